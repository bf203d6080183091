/*
 * Exposes methods that JavaScript in a WebView can call, and turns each call into an activity
 * launch, a dialog, a window change or a returned value about the device and session. The three
 * constructors differ only in optional collaborators: a VerifyCallback for a verification page, or
 * the WebView itself so results can be pushed back into the page. Share and WeChat login subscribe
 * to RxBus events and drop their subscription after the first matching event; disposeSubscriptions
 * releases any that are still pending when the host goes away. When a host has set a close or data
 * callback, close and postMessage are routed through it instead of acting on the activity.
 */
package app.webbridge;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.a3733.cwbgamebox.ui.home.SecondClassifyActivity;
import com.a3733.cwbgamebox.ui.home.UpCouponCenterActivity;
import com.a3733.cwbgamebox.ui.mine.ForceBindEmailAndPasswordActivity;
import com.a3733.gamebox.bean.BeanCard;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JSBeanAuthInfo;
import com.a3733.gamebox.bean.SVIPWebReceiveData;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.download.DownloadHelper;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.MainActivity;
import com.a3733.gamebox.ui.account.CertificationActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.closed_beta.ClosedBetaActivity;
import com.a3733.gamebox.ui.collect.GameZeroMainActivity;
import com.a3733.gamebox.ui.coupon.mine.MyCouponActivity;
import com.a3733.gamebox.ui.etc.FullScreenWebViewActivity;
import com.a3733.gamebox.ui.etc.GoldShopActivity;
import com.a3733.gamebox.ui.etc.GoldTurnTableActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.etc.VideoPlayerActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.fanli.FanliGuideActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.BtnMakeGoldActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.pickup.PickUpHomeActivity;
import com.a3733.gamebox.ui.player.PlayerRecommendActivity;
import com.a3733.gamebox.ui.trial_play.TrialPlayActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.InviteFriendsActivity;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.widget.dialog.BindPhoneDialog;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.alibaba.fastjson.JSON;
import com.bayuol.qqss.R;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;

import app.api.ApiCallback;
import app.api.GameApi;

import callback.ItemSelectListener;

import app.cloud.ChannelHolder;
import app.cloud.CouponRedeemUtils;

import app.core.RxBus;

import app.pair.TextPair;

import screen.OrientationHelper;

import app.share.model.ShareRequest;

import app.user.AppPrefs;
import app.user.AppUpdater;
import app.user.ChannelManager;
import app.user.HomeConfig;
import app.user.ReyunTracking;
import app.user.UserManager;

import app.util.SocialLoginManager;
import app.util.ShareHelper;
import app.util.ShortcutHelper;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.GsonHolder;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

public class JsBridge {

    /**
     * Read once at construction from PackageUtils and only reported through getAuthInfo.
     */
    private int versionCode;
    /**
     * Lets a verification page report its outcome to native code; only the two-argument
     * constructor taking a VerifyCallback sets it, so on other instances verifySuccess and
     * closeVerifyDialog do nothing.
     */
    public interface VerifyCallback{
        void onVerifySuccess(String challenge, String validate);
        void onClose();
    }

    private Activity activity;
    /**
     * Created lazily by downloadGame and reused on later calls; it is never added to a layout and
     * only drives its own download logic.
     */
    private DownloadButton downloadButton;
    private AppUpdater helper;
    /**
     * Time of the last accepted login call; it starts at 0, so the first call always passes the
     * 200 ms check.
     */
    private long lastLoginTime;
    /**
     * Non-null while a share is waiting for its success event; the null check in share stops a
     * second subscription from being added.
     */
    private Disposable shareSubscription;
    /**
     * Activity id from the most recent share call, read only when the success event arrives, so a
     * second share before that event replaces the id that gets reported.
     */
    private String shareContent;
    /**
     * Non-null while a WeChat login is waiting for its code event; wxOAuth2 subscribes only when
     * this is null.
     */
    private Disposable wxSubscription;
    private VerifyCallback verifyListener;
    /**
     * Only the WebView constructor sets this; without it WxCodeConsumer cannot hand the WeChat
     * code back to the page.
     */
    private WebView webView;
    private ItemSelectListener<Boolean> closeCallback;
    /**
     * Last payload parsed by postMessage; it stays null until the first successful parse and keeps
     * its old value when a later parse throws.
     */
    private SVIPWebReceiveData receivedData;
    private ItemSelectListener<SVIPWebReceiveData> dataCallback;

    /**
     * Basic constructor: no verify callback and no WebView, so verification calls are ignored and
     * a WeChat code is never delivered to the page.
     */
    public JsBridge(Activity activity){
        this.activity = activity;
        versionCode = PackageUtils.getCachedVersionCode(activity);
        helper = new AppUpdater(this.activity);
    }

    /**
     * Posts to the main looper with a 100 ms delay, so it works from any thread, then opens the
     * main screen and broadcasts the "jump_xiao_hao_trans" string event on RxBus.
     */
    public void jumpToMain() {
        Handler handler = new Handler(Looper.getMainLooper());
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                MainActivity.start(activity, null);
                RxBus.getDefault().post("jump_xiao_hao_trans");
            }
        }, 100);
    }

    public SVIPWebReceiveData getReceivedData() {
        return receivedData;
    }

    /**
     * Nulling each field after disposal lets a later share or wxOAuth2 call subscribe again
     * instead of assuming a live subscription.
     */
    public void disposeSubscriptions() {
        RxBus.dispose(shareSubscription);
        shareSubscription = null;
        RxBus.dispose(wxSubscription);
        wxSubscription = null;
    }

    /**
     * When set, close() passes its result here and leaves finishing the activity to the callback.
     */
    public void setCloseCallback(ItemSelectListener<Boolean> closeCallback) {
        this.closeCallback = closeCallback;
    }

    public void setDataCallback(ItemSelectListener<SVIPWebReceiveData> dataCallback) {
        this.dataCallback = dataCallback;
    }

    /**
     * Used by verification pages; verifySuccess and closeVerifyDialog forward to this listener.
     */
    public JsBridge(Activity activity, VerifyCallback verifyListener) {
        this.verifyListener = verifyListener;
        this.activity = activity;
        versionCode = PackageUtils.getCachedVersionCode(activity);
        helper = new AppUpdater(this.activity);
    }

    /**
     * Keeps the WebView so WxCodeConsumer can run script in it after a WeChat login.
     */
    public JsBridge(Activity activity, WebView webView) {
        this.activity = activity;
        this.webView = webView;
        versionCode = PackageUtils.getCachedVersionCode(activity);
        helper = new AppUpdater(this.activity);
    }

    /**
     * Dialogs must be created on the UI thread, so the call from script is posted there.
     */
    @JavascriptInterface
    public void bindPhone() {
        activity.runOnUiThread(() -> new BindPhoneDialog(activity).show());
    }

    /**
     * Takes effect only when the host activity implements StatusBarHost; otherwise the call is
     * ignored, and it runs on the calling thread.
     */
    @JavascriptInterface
    public void changeStatusBarColor(String color) {
        if (activity instanceof StatusBarHost) {
            ((StatusBarHost) activity).changeStatusBarColor(color);
        }
    }

    @JavascriptInterface
    public boolean checkInstall(String packageName) {
        return true;
    }

    @JavascriptInterface
    public void checkUpdate() {
        helper.checkUpdate();
    }

    @JavascriptInterface
    public void close() {
        close(false);
    }

    /**
     * Without a callback, true sets RESULT_OK before finishing and false finishes with no result
     * set; with a callback neither happens and only the boolean is handed over.
     */
    @JavascriptInterface
    public void close(boolean result) {
        if (closeCallback != null) {
            closeCallback.onItemSelected(result);
        } else {
            if (result) {
                activity.setResult(Activity.RESULT_OK);
            }
            activity.finish();
        }

    }

    @JavascriptInterface
    public void closeVerifyDialog() {
        if (verifyListener != null) {
            verifyListener.onClose();
        }
    }

    /**
     * All three strings must be non-empty or nothing happens; the third argument is passed where
     * ShortcutHelper expects the icon URL.
     */
    @JavascriptInterface
    public void createShortcut(String shortcutId, String shortcutName, String inConBitmap) {
        if (!TextUtils.isEmpty(shortcutId) && !TextUtils.isEmpty(shortcutName) && !TextUtils.isEmpty(inConBitmap)) {
            ShortcutHelper.createShortcutFromUrl(activity, inConBitmap, shortcutName, shortcutId, true);
        }
    }

    /**
     * Parses the game JSON with fastjson and reuses a hidden DownloadButton so its click logic
     * decides what to do; the click is skipped when the existing download info reports state 3.
     * Parse or init failures are logged and swallowed, so the page gets no error.
     */
    @JavascriptInterface
    public void downloadGame(String gameMessage) {
        try {
            BeanGame beanGame = JSON.parseObject(gameMessage, BeanGame.class);
            if (downloadButton == null) {
                downloadButton = new DownloadButton(activity);
            }
            downloadButton.init(activity, beanGame);
            downloadButton.setVisibility(View.GONE);

            DownloadInfo downloadInfo = downloadButton.getDownloadInfo();
            if (downloadInfo == null || downloadInfo.getState() != 3) {
                downloadButton.performClick();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Collects channel, decrypted token, uuid, version code and device identifiers into a
     * JSBeanAuthInfo and returns it as a Gson JSON string; the sim_operator_name field is filled
     * with the ChannelHolder channel value, and the app name comes from the package manager label
     * of this application.
     */
    @JavascriptInterface
    public String getAuthInfo() {
        JSBeanAuthInfo sBeanAuthInfo = new JSBeanAuthInfo();
        sBeanAuthInfo.setChannel(ChannelManager.getInstance().getChannel());
        sBeanAuthInfo.setTest(false);
        sBeanAuthInfo.setToken(UserManager.getInstance().getDecryptedToken());
        sBeanAuthInfo.setUuid(app.user.AppPrefs.getInstance().getUuid());
        sBeanAuthInfo.setVersionCode(versionCode); // 版本号
        sBeanAuthInfo.setDeviceid(app.user.ReyunTracking.getInstance().getDeviceId());
        sBeanAuthInfo.setImei(app.user.AppPrefs.getInstance().getImei());
        sBeanAuthInfo.setOaid(app.user.AppPrefs.getInstance().getOaid());
        sBeanAuthInfo.setAndroidid(app.user.AppPrefs.getInstance().getAndroidId());
        sBeanAuthInfo.setSim_operator_name(app.cloud.ChannelHolder.INSTANCE.getChannel());
        sBeanAuthInfo.setCompany("bayu");
        PackageManager packageManager = activity.getPackageManager();
        ApplicationInfo applicationInfo = activity.getApplicationInfo();
        String appNameStr = packageManager.getApplicationLabel(applicationInfo).toString();
        sBeanAuthInfo.setAppName(appNameStr);
        return GsonHolder.getGson().toJson(sBeanAuthInfo);
    }

    @JavascriptInterface
    public String getFrom() {
        return "6";
    }

    @JavascriptInterface
    public String getModel() {
        return Build.MODEL;
    }

    @JavascriptInterface
    public String getPackageName() {
        return activity.getPackageName();
    }

    @JavascriptInterface
    public String getProtocolKey() {
        return "4zesx";
    }

    /**
     * Returned as a decimal string of the value DisplayUtil2 reports for this activity's
     * resources.
     */
    @JavascriptInterface
    public String getStatusBarHeight() {
        return String.valueOf(DisplayUtil2.getStatusBarHeight(activity.getResources()));
    }

    /**
     * Same decrypted token that getAuthInfo embeds, returned on its own.
     */
    @JavascriptInterface
    public String getToken() {
        return UserManager.getInstance().getDecryptedToken();
    }

    /**
     * Null or empty ids are ignored; a non-numeric id makes Integer.parseInt throw, and that is
     * caught and logged.
     */
    @JavascriptInterface
    public void goToBoxRoleDetail(String xhTradeId) {
        if (!TextUtils.isEmpty(xhTradeId)) {
            try {
                AccountSaleDetailActivity.startByTradeId(activity, Integer.parseInt(xhTradeId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Any rule_type other than 1 or 2 sets formatFanli: rule_type 3 gives true, rule_type 2 gives
     * false.
     */
    @JavascriptInterface
    public void goToFanliDetails(String activeId, String title, String url, int rule_type) {
        boolean formatFanli = rule_type != 1 && rule_type != 2;
        WebViewActivity.startByGameActive(activity, activeId, true, title, url, formatFanli);
    }

    /**
     * Single-argument overloads of goToGame, goToGameCoupon and goToGameGift delegate to the
     * two-argument forms with an empty classId.
     */
    @JavascriptInterface
    public void goToGame(String gameId) {
        goToGame(gameId,"");
    }

    @JavascriptInterface
    public void goToGameCoupon(String gameId) {
        goToGameCoupon(gameId, "");
    }

    @JavascriptInterface
    public void goToGameFanli(String activeId, String from) {
        GameDetailActivity.startDetailAndFanli(activity,activeId, from);
    }

    @JavascriptInterface
    public void goToGameGift(String gameId) {
        goToGameGift(gameId, "");
    }

    @JavascriptInterface
    public void goToUpCouponCenter(int showType) {
        UpCouponCenterActivity.Companion.start(activity, showType);
    }

    /**
     * isInPictureInPictureMode exists from API 24, so older devices always report false.
     */
    @JavascriptInterface
    public boolean isMinimization() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.N && activity.isInPictureInPictureMode();
    }

    /**
     * Requires API 26 and the picture-in-picture system feature; both must hold.
     */
    @JavascriptInterface
    public boolean isSupportMinimization() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
                activity.getPackageManager().hasSystemFeature(PackageManager.FEATURE_PICTURE_IN_PICTURE);
    }

    /**
     * Drops calls that arrive within 200 ms of the last accepted one: accepted at t=1000, a call
     * at t=1150 is dropped (150 < 200), and one at t=1250 is accepted (250). Dropped calls do not
     * move the timestamp.
     */
    @JavascriptInterface
    public void login() {
        long currentTime = System.currentTimeMillis();
        if (currentTime - lastLoginTime < 200) {
            return;
        }

        lastLoginTime = currentTime;

        LoginActivity.startForResult(activity);
    }

    @JavascriptInterface
    public void makeGold() {
        ActivityUtils.startActivity(activity, BtnMakeGoldActivity.class);
    }

    @JavascriptInterface
    public void memAuth() {
        ActivityUtils.startActivity(activity, CertificationActivity.class);
    }

    @JavascriptInterface
    public void minimization() {
        if (activity instanceof MinimizationHandler) {
            ((MinimizationHandler) activity).minimization();
        }
    }

    /**
     * Loads share data from the server and shares it only on success; a failed request is silently
     * ignored.
     */
    @JavascriptInterface
    public void mobShare(String shareType, String shareActiveId) {
        GameApi.getInstance().loadShareInfo(activity, shareType, shareActiveId, new ApiCallback<JBeanShareInfo>() {
            @Override
            public void onFail(int code, String msg) {
            }

            @Override
            public void onSuccess(JBeanShareInfo jBeanShareInfo) {
                ShareHelper.share(activity, jBeanShareInfo.getData().getShareInfo());
            }
        });
    }

    /**
     * An empty code only shows a toast; otherwise a waiting dialog is shown and dismissed on both
     * outcomes, the user is saved on success, and the failure message is toasted.
     */
    @JavascriptInterface
    public void onUserLogin(String oneTimeCode) {
        if (TextUtils.isEmpty(oneTimeCode)) {
            ToastUtil.showToast(activity, activity.getString(R.string.token_cannot_be_empty));
        } else {
            ProgressDialogUtils.showWaiting(activity);
            UserManager.getInstance().loginByOneTimeCode(activity, oneTimeCode, new UserManager.LoginListener() {
                @Override
                public void onSuccess(BeanUser userInfo) {
                    ProgressDialogUtils.dismissProgressDialog();
                    UserManager.getInstance().saveUser(activity, userInfo);
                }

                @Override
                public void onFailure(String msg) {
                    ProgressDialogUtils.dismissProgressDialog();
                    ToastUtil.showToast(activity, msg);
                }
            });
        }
    }

    /**
     * Launches only when PackageUtils reports the package as installed; otherwise a toast is
     * shown.
     */
    @JavascriptInterface
    public void openApp(String packageName) {
        if (PackageUtils.isPackageInstalled(activity, packageName)) {
            Intent intent = activity.getPackageManager().getLaunchIntentForPackage(packageName);
            activity.startActivity(intent);
        } else {
            ToastUtil.showToast(activity, activity.getString(R.string.the_app_is_not_installed));
        }
    }

    /**
     * Passes a null fail message, so any failure is reported by ActivityUtils with its own toast.
     */
    @JavascriptInterface
    public void openInBrowser(String url) {
        openInBrowser(url, null);
    }

    /**
     * With an empty failMessage ActivityUtils shows its error toast; with a failMessage that toast
     * is off and, if opening failed for a non-empty url while the activity is still alive, a
     * dialog shows failMessage instead. Returns whether the URL was opened.
     */
    @JavascriptInterface
    public boolean openInBrowser(String url, String failMessage) {
        boolean openUrlWithErrorToast = ActivityUtils.openUrlWithErrorToast(activity, url, TextUtils.isEmpty(failMessage));
        if (!TextUtils.isEmpty(url) && !openUrlWithErrorToast && !TextUtils.isEmpty(failMessage) && !ActivityUtils.isActivityDead(activity)) {
            CommonDialog commonDialog = new CommonDialog(activity);
            commonDialog.setTitle(this.activity.getString(R.string.tips));
            commonDialog.setMsg(failMessage);
            commonDialog.show();
        }
        return openUrlWithErrorToast;
    }

    /**
     * ClickGuard.isFastClick suppresses rapid repeated calls; openInNewWindowHiddenToolBar has no
     * such guard and opens on every call.
     */
    @JavascriptInterface
    public void openInNewFullScreenWindow(String url) {
        if (!ClickGuard.isFastClick()) {
            FullScreenWebViewActivity.start(this.activity, url);
        }
    }

    @JavascriptInterface
    public void openInNewFullScreenWindow(String url, String taskLabel) {
        if (!ClickGuard.isFastClick()) {
            FullScreenWebViewActivity.start(this.activity, url, taskLabel);
        }
    }

    @JavascriptInterface
    public void openInNewWindow(String url) {
        if (!ClickGuard.isFastClick()) {
            WebViewActivity.start(this.activity, url);
        }
    }

    @JavascriptInterface
    public void openInNewWindowHiddenToolBar(String url) {
        WebViewActivity.startNoToolBar(this.activity, url);
    }

    /**
     * Started for a result with request code 1001, so the host activity gets the outcome in
     * onActivityResult.
     */
    @JavascriptInterface
    public void openInNewWindowRefresh(String url) {
        if (!ClickGuard.isFastClick()) {
            WebViewActivity.startForResult(this.activity, url, true, 1001);
        }
    }

    @JavascriptInterface
    public void openQQ(String qqNum) {
        SystemUtils.openQqChat(activity, qqNum);
    }

    @JavascriptInterface
    public void popToRecommend() {
        PlayerRecommendActivity.start(activity);
    }

    /**
     * Parses with Gson, stores the result for getReceivedData and forwards it to the data callback
     * on the calling script thread; if parsing throws, the callback is not invoked.
     */
    @JavascriptInterface
    public void postMessage(String json) {
        try {
            receivedData = GsonHolder.getGson().fromJson(json, SVIPWebReceiveData.class);
            if (dataCallback != null) {
                dataCallback.onItemSelected(receivedData);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Posts the "float_image_first_coupon_hide" event from the UI thread.
     */
    @JavascriptInterface
    public void receiveFirstChargeSuccess() {
        this.activity.runOnUiThread(() -> {
            RxBus.getDefault().post("float_image_first_coupon_hide");
        });
    }

    @JavascriptInterface
    public void sendEmail(String email) {
        SystemUtils.sendEmail(this.activity, email, "", "");
    }

    /**
     * FLAG_SECURE blocks screenshots and screen recording of this window; window flags are changed
     * on the UI thread.
     */
    @JavascriptInterface
    public void setCanScreenShots(boolean canScreenShots) {
        activity.runOnUiThread(() -> {
            if (canScreenShots) {
                activity.getWindow().clearFlags(WindowManager.LayoutParams.FLAG_SECURE);
            } else {
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_SECURE);
            }
        });
    }

    /**
     * 0 selects portrait, 1 landscape, and any other number is ignored.
     */
    @JavascriptInterface
    public void setScreenOrientation(int orientation) {
        if (orientation == 0) {
            OrientationHelper.setPortrait(this.activity);
        } else if (orientation == 1) {
            OrientationHelper.setLandscape(this.activity);
        }
    }

    /**
     * Any value other than "0", null included, selects landscape.
     */
    @JavascriptInterface
    public void setScreenOrientation(String orientation) {
        // Android 8.0 上不改变方向
        if (Build.VERSION.SDK_INT != Build.VERSION_CODES.O) {
            activity.setRequestedOrientation("0".equals(orientation)
                    ? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
    }

    /**
     * Stores the flag in HomeConfig; nothing here redraws the UI.
     */
    @JavascriptInterface
    public void setShowRedPoint(boolean redPoint) {
        HomeConfig.getInstance().setRedPointVisible(redPoint);
    }

    @JavascriptInterface
    public void setStatusBarVisibility(boolean visible) {
        if (activity instanceof StatusBarHost) {
            ((StatusBarHost) activity).setStatusBarVisibility(visible);
        }
    }

    /**
     * Stores the activity id, parses the share request with Gson and starts sharing, then
     * subscribes once to wait for "share_success". If parsing throws, shareContent is already
     * updated but no subscription is made.
     */
    @JavascriptInterface
    public void share(String shareInfo, String shareActiveId) {
        try {
            shareContent = shareActiveId;
            ShareRequest shareRequest = GsonHolder.getGson().fromJson(shareInfo, ShareRequest.class);
            ShareHelper.share(activity, shareRequest);
            if (shareSubscription == null) {
                // Receives every String event on the bus; all except "share_success" are ignored,
                // and that one reports shareContent to the server and ends the subscription.
                shareSubscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String event) throws Exception {
                        if ("share_success".equals(event)) {
                            GameApi.getInstance().reportActivity(activity, shareContent);
                            RxBus.dispose(shareSubscription);
                            shareSubscription = null;
                        }
                    }
                });
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Short keys map to fixed screens; any other name is treated as a fully qualified class name
     * handled in the default branch.
     */
    @JavascriptInterface
    public void showActivity(String name) {
        Intent intent;
        switch (name) {
            case "zjb":
                makeGold();
                return;
            case "jbsc":
                ActivityUtils.startActivity(activity, GoldShopActivity.class);
                return;
            case "jbzp":
                ActivityUtils.startActivity(activity, GoldTurnTableActivity.class);
                return;
            case "bdyx":
                ForceBindEmailAndPasswordActivity.ForceBindLauncher.start(activity, false);
                return;
            // Finishes this activity first, while jumpToMain delays opening the main screen by 100
            // ms.
            case "jy":
                activity.finish();
                jumpToMain();
                return;
            case "yygl":
                AppManagerActivity.start(activity, 0, true);
                return;
            // Fires the mission reward request with "1" and opens the guide right away without
            // waiting for the response.
            case "fl":
                GameApi.getInstance().claimMissionReward(activity, "1");
                FanliGuideActivity.start(activity);
                return;
            case "qd":
                ActivityUtils.startActivity(activity, ClockInActivity.class);
                return;
            case "qbyx":
                SecondClassifyActivity.start(activity, "1", "26", "0.1折充值特惠");
                return;
            case "tjyx":
                PlayerRecommendActivity.start(activity);
                return;
            case "grzx":
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
                return;
            case "fx":
                ActivityUtils.startActivity(activity, InviteFriendsActivity.class);
                return;
            // Finishes this activity, then starts MainActivity through the finishing activity as
            // context.
            case "index":
                activity.finish();
                ActivityUtils.startActivity(activity, MainActivity.class);
                return;
            case "wddjq":
                MyCouponActivity.start(activity, true);
                return;
            case "lycw":
                GameZeroMainActivity.start(activity);
                return;
            case "jl":
                PickUpHomeActivity.start(activity);
                return;
            case "xhhs":
                ActivityUtils.startActivity(activity, XiaoHaoRecycleActivity.class);
                return;
            // Both the "yxsw" and "yxncy" entries require a login: logged-out users are sent to
            // LoginActivity instead of the target screen.
            case "yxsw":
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                } else {
                    TrialPlayActivity.start(activity);
                    return;
                }
            case "yxncy":
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                } else {
                    ClosedBetaActivity.start(activity);
                    return;
                }
            // Class.forName resolves the name, and getActivityInfo throws when no activity with
            // that class is registered in this package, e.g. NameNotFoundException for a plain
            // class; activities not marked exported are skipped, and every failure is only logged.
            default:
                try {
                    intent = new Intent(activity, Class.forName(name));
                    ActivityInfo info = activity.getPackageManager().getActivityInfo(intent.getComponent(), 0);
                    if (!info.exported) {
                        break;
                    }
                    ActivityUtils.startIntent(activity, intent);
                    break;
                } catch (Exception e) {
                    e.printStackTrace();
                    break;
                }
        }
    }

    /**
     * Wraps the URL in a VideoBean titled with the platform introduction string and plays it with
     * no game attached.
     */
    @JavascriptInterface
    public void showPlatformIntroduced(String url) {
        BeanGame.VideoBean videoBean = new BeanGame.VideoBean();
        videoBean.setTitle(activity.getString(R.string.platform_introduction));
        videoBean.setUrl(url);
        VideoPlayerActivity.start(activity, null, videoBean, true);
    }

    @JavascriptInterface
    public void showVideoAd(int num) { // 暂无实际功能。

    }

    /**
     * Unlike downloadGame, parses with Gson and hands the game straight to DownloadHelper to
     * resume or start, with no button state check.
     */
    @JavascriptInterface
    public void startDownload(String jSONString) {
        try {
            BeanGame bean = GsonHolder.getGson().fromJson(jSONString, BeanGame.class);
            DownloadHelper.getInstance().resumeOrStartDownload(activity, bean);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Payment tracking is sent only when HomeConfig enables it.
     */
    @JavascriptInterface
    public void submitTrackingPayment(String orderId, String itemId, String type, float money) {
        if (HomeConfig.getInstance().isAccessTrackingIo()) {
            ReyunTracking.getInstance().trackPayment(orderId, itemId, type, money);
        }
    }


    /**
     * Parsing and redemption both run inside the UI-thread runnable, so parse errors are caught
     * there and never reach the script call.
     */
    @JavascriptInterface
    public void takeCoupon(String couponJson, int type) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    JBeanAllCoupon.DataBean.BeanAllCoupon beanCoupon = JSON.parseObject(couponJson, JBeanAllCoupon.DataBean.BeanAllCoupon.class);
                    CouponRedeemUtils.INSTANCE.takeCoupon(activity, beanCoupon, type);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Same pattern as takeCoupon, for a gift card parsed as BeanCard.
     */
    @JavascriptInterface
    public void takeGift(String cardJson, int giftType) {
        this.activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                try {
                    BeanCard beanCard = JSON.parseObject(cardJson, BeanCard.class);
                    CouponRedeemUtils.INSTANCE.takeCard(activity, beanCard, giftType);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Ignored unless a VerifyCallback was given to the constructor.
     */
    @JavascriptInterface
    public void verifySuccess(String challenge, String validate) {
        if (this.verifyListener != null) {
            this.verifyListener.onVerifySuccess(challenge, validate);
        }
    }

    @JavascriptInterface
    public void viewImage(String imageUrl) {
        ImageViewerActivity.start(this.activity, null, imageUrl);
    }

    /**
     * Starts the WeChat login and subscribes once to TextPair events; WxCodeConsumer carries the
     * returned code back to the page.
     */
    @JavascriptInterface
    public void wxOAuth2() {
        SocialLoginManager.getInstance().loginWechat(activity);
        if (wxSubscription == null) {
            wxSubscription = RxBus.getDefault().observeEvent(TextPair.class)
                    .subscribe(new WxCodeConsumer(this));
        }
    }

    @JavascriptInterface
    public void goToGame(String id, String classId) {
        GameDetailActivity.start(this.activity, id, classId);
    }

    @JavascriptInterface
    public void goToGameCoupon(String id, String classId) {
        GameDetailActivity.startDetailAndCoupon(this.activity, id, classId);
    }

    @JavascriptInterface
    public void goToGameGift(String id, String classId) {
        GameDetailActivity.startDetailAndGift(this.activity, id, classId);
    }

    /**
     * Static nested consumer that reaches the bridge through an explicit reference to read its
     * WebView and activity and to clear its subscription.
     */
    public static class WxCodeConsumer implements Consumer<TextPair> {
        private final JsBridge bridge;

        public WxCodeConsumer(JsBridge bridge) {
            this.bridge = bridge;
        }

        /**
         * The TextPair tag holds the WeChat code. Any non-null event ends the subscription, even
         * when the code is empty or no WebView is set, so one login attempt delivers at most one
         * code.
         */
        @Override
        public void accept(TextPair eventBean) throws Exception {
            if (eventBean != null) {
                final String wxCode = eventBean.getTag();
                // Needs the WebView constructor; otherwise the code is dropped without notice.
                if (bridge.webView != null && bridge.activity != null && !TextUtils.isEmpty(wxCode)) {
                    // 切到主线程执行webview加载
                    try {
                        bridge.activity.runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                // A javascript: URL evaluates the expression in the page: code
                                // "abc" runs getWxUserInfo({"wxCode":"abc"}), so the page must
                                // define a global getWxUserInfo.
                                bridge.webView.loadUrl("javascript:getWxUserInfo("
                                        + buildWxCodeJson(wxCode) + ")");
                            }
                        });
                    } catch (Exception e) {
                    }
                }
                // Runs on the bus thread right after the UI work is posted, so a second TextPair
                // event does not trigger another page call.
                RxBus.dispose(bridge.wxSubscription);
                bridge.wxSubscription = null;
            }

        }

        /**
         * Building a map and letting Gson serialize it escapes quotes and backslashes in the code,
         * so it cannot break the script expression.
         */
        private String buildWxCodeJson(String wxCode) {
            Map<String, String> map = new HashMap<>();
            map.put("wxCode", wxCode);
            return GsonHolder.getGson().toJson(map);
        }
    }
}
