/*
 * Runs the chain of pop-ups that follows the app update check: channel or pop-up ads, daily
 * coupons, a first-coupon offer, identity certification, a returning-user offer, a birthday
 * greeting and the installed-game update prompt. startChecks is the entry point, and when the
 * updater dialog is dismissed or fails it starts three independent branches: ads, a delayed update
 * prompt and the birthday check. In the ad branch, steps mostly hand on to the next one only when
 * they show no dialog or their request fails. Once-a-day and once-an-hour limits are kept in
 * AppPrefs, and login state from UserManager gates most steps.
 */
package app.util;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;

import cn.melsavio.libraries.bean.BeanApkInfo;

import com.a3733.gamebox.bean.BeanAction;
import com.a3733.gamebox.bean.BeanCoupon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanAdAndCoupon;
import com.a3733.gamebox.bean.JBeanCheckBirthday;
import com.a3733.gamebox.bean.JBeanCoupon;
import com.a3733.gamebox.bean.JBeanCouponFisrtReceive;
import com.a3733.gamebox.bean.JBeanFirstCoupon;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanUserRegression;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.widget.dialog.ActionAdDialog;
import com.a3733.gamebox.widget.dialog.CertificationCheckDialog;
import com.a3733.gamebox.widget.dialog.ChannelAdDialog;
import com.a3733.gamebox.widget.dialog.CheckBirthdayDialog;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.a3733.gamebox.widget.dialog.GameCheckUpdateDialog;
import com.a3733.gamebox.widget.dialog.GetCouponDialog;
import com.a3733.gamebox.widget.dialog.OldUserComeBackDialog;
import com.bayuol.qqss.R;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;
import app.user.AppPrefs;
import app.user.AppUpdater;
import app.user.HomeConfig;
import app.user.UserManager;
import app.util2.ActivityUtils;
import calendar.lunar.DateUtil;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public class PromoController {

    public static final String TAG           = "o000000";
    /**
     * Created lazily in getInstance; volatile so the double-checked lock publishes a fully built
     * instance.
     */
    public static volatile PromoController instance;

    /**
     * Replaced on each startChecks call with a new updater for that activity.
     */
    public AppUpdater checker;

    /**
     * Lets showHtmlNotice tell its caller that the notice is finished, whether it was skipped or
     * shown and then dismissed.
     */
    public interface DismissCallback {
        void onDismiss();
    }
    public static PromoController getInstance() {
        if (instance == null) {
            synchronized (PromoController.class) {
                if (instance == null) {
                    instance = new PromoController();
                }
            }
        }
        return instance;
    }
    /*** 显示渠道广告 */
    private void showChannelAd(Activity activity) {
        // The flag and the info object are both required, and shouldShow can still refuse; in
        // either case control falls through to the pop-up ad.
        if (HomeConfig.getInstance().isChannelShowAd() && HomeConfig.getInstance().getChannelAdInfo() != null) {
            JBeanIndexExtra.ChannelAdInfoBean channelAdInfoBean = HomeConfig.getInstance().getChannelAdInfo();
            ChannelAdDialog channelAdDialog = new ChannelAdDialog(activity, channelAdInfoBean);
            if (channelAdDialog.shouldShow(channelAdInfoBean)) {
                channelAdDialog.show();
                return;
            }
        }
        showPopupAd(activity);
    }

    /*** 显示广告 and 优惠券 */
    private void showAdAndCoupon(Activity activity) {
        // Compares today's formatted date with the stored one, so the request is skipped entirely
        // once a coupon dialog has been shown today.
        String format = DateUtil.format(System.currentTimeMillis() / 1000L, DateUtil.DATE_PATTERN);
        if (format.equals(AppPrefs.getInstance().getCouponDialogShowedData())) {
            return;
        }
        GameApi.getInstance().getAdAndCoupon(activity, new ApiCallback<JBeanAdAndCoupon>() {
            @Override
            public void onSuccess(JBeanAdAndCoupon jBeanAdAndCoupon) {
                JBeanAdAndCoupon.DataBean dataBean = jBeanAdAndCoupon.getData();
                List<BeanCoupon> couponList = dataBean.getCouponList();
                if (couponList == null || couponList.isEmpty()) {
                    return;
                }
                Iterator<BeanCoupon> iterator = couponList.iterator();
                while (iterator.hasNext()) {
                    BeanCoupon next = iterator.next();
                    // Coupons whose get status is true are dropped; if none remain,
                    // showCouponDialog shows nothing and does not record the date.
                    if (next.isGetStatus()) {
                        iterator.remove();
                    }
                }
                showCouponDialog(activity, couponList);
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /*** 弹出广告弹窗 */
    private void showPopupAd(Activity activity) {
        GameApi.getInstance().getAdAndCoupon(activity, new ApiCallback<JBeanAdAndCoupon>() {
            @Override
            public void onSuccess(JBeanAdAndCoupon jBeanAdAndCoupon) {
                JBeanAdAndCoupon.DataBean dataBean = jBeanAdAndCoupon.getData();
                List<BeanCoupon> couponList = dataBean.getCouponList();
                // The coupon dialog does not end the chain; the pop-up ad below is still
                // evaluated, so both dialogs can appear.
                if (couponList != null && !couponList.isEmpty()) {
                    Iterator<BeanCoupon> iterator = couponList.iterator();
                    while (iterator.hasNext()) {
                        BeanCoupon next = iterator.next();
                        if (next.isGetStatus()) {
                            iterator.remove();
                        }
                    }
                    showCouponDialog(activity, couponList);
                }

                BeanAction beanAction = dataBean.getPopAd();
                if (beanAction != null) {
                    ActionAdDialog actionAdDialog = new ActionAdDialog(activity, beanAction);
                    // Only an ad that is actually shown stops here; a missing ad or a refused
                    // shouldShow continues to the first-coupon check.
                    if (actionAdDialog.shouldShow(beanAction)) {
                        actionAdDialog.show();
                        return;
                    }
                }
                checkFirstCouponReceive(activity);
            }

            @Override
            public void onFail(int code, String msg) {
                // A failed request still moves on, so later checks are not blocked.
                checkFirstCouponReceive(activity);
            }
        });
    }

    /*** 检查首次优惠券是否可领取 */
    private void checkFirstCouponReceive(Activity activity) {
        GameApi.getInstance().isFirstCouponReceivable(activity, new ApiCallback<JBeanCouponFisrtReceive>() {

            @Override
            public void onSuccess(JBeanCouponFisrtReceive t) {
                // The offer is fetched only when it has not been received and the channel is not a
                // CPS channel; otherwise the chain skips ahead to certification.
                if (!t.getData().isIsReceive() && !ChannelVisibility.isCpsChannel(activity)) {
                    fetchFirstCoupon(activity);
                } else {
                    checkCertification(activity);
                }
            }

            @Override
            public void onFail(int code, String msg) {
                checkCertification(activity);
            }
        });
    }

    /*** 获取首次优惠券 */
    private void fetchFirstCoupon(Activity activity) {
        GameApi.getInstance().getFirstCoupon(activity, new ApiCallback<JBeanFirstCoupon>() {
            @Override
            public void onSuccess(JBeanFirstCoupon jBeanFirstCoupon) {
                JBeanFirstCoupon.DataBean dataBean = jBeanFirstCoupon.getData();
                // With null data nothing is shown and the chain ends; only a failed request falls
                // back to the daily ad-and-coupon check.
                if (dataBean != null) {
                    showFirstCouponHelper(activity, dataBean.getCoupon());
                }
            }

            @Override
            public void onFail(int code, String msg) {
                showAdAndCoupon(activity);
            }
        });
    }

    /*** 检查认证状态 */
    private void checkCertification(Activity activity) {
        // Logged-out users go straight to the regression step, which itself returns at once
        // without a login, so the chain ends for them.
        if (!UserManager.getInstance().isLoggedIn()) {
            checkOldUserRegression(activity);
            return;
        }

        GameApi.getInstance().getUserInfoEx(activity, new ApiCallback<JBeanUserEx>() {
            @Override
            public void onSuccess(JBeanUserEx jBeanUserEx) {
                BeanUserEx beanUserEx = jBeanUserEx.getData();
                // An empty payload falls back to a default bean, so the status check below does
                // not dereference null.
                if (beanUserEx == null) {
                    beanUserEx = new BeanUserEx();
                }
                // Only status 2 skips the certification dialog; any other value shows it and ends
                // the chain there.
                if (beanUserEx.getAuthStatus() == 2) {
                    checkOldUserRegression(activity);
                } else {
                    CertificationCheckDialog certificationCheckDialog = new CertificationCheckDialog(activity);
                    certificationCheckDialog.show();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                checkOldUserRegression(activity);
            }
        });
    }

    /*** 检查老用户回归 */
    private void checkOldUserRegression(Activity activity) {
        if (!UserManager.getInstance().isLoggedIn()) {
            return;
        }
        GameApi.getInstance().isRegressionV1(activity, new ApiCallback<JBeanUserRegression>() {
            @Override
            public void onSuccess(JBeanUserRegression t) {
                JBeanUserRegression.DataBean data = t.getData();
                // The dialog is filled with the returned data through initData before it is shown.
                if (data != null && data.isRegression()) {
                    OldUserComeBackDialog dialog = new OldUserComeBackDialog(activity);
                    dialog.initData(data);
                    dialog.show();
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /*** 检查游戏更新 */
    private void checkGameUpdates(Activity activity) {
        // The installed-package list is the request payload; when it is empty nothing is sent and
        // the timestamp below is not updated.
        List<BeanApkInfo> apkInfoList = PackageUtils.getApkInfoList(activity);
        if (apkInfoList.isEmpty()) {
            return;
        }
        // The time is saved before the request, so even a failed request starts the one-hour wait
        // in checkAutoUpdatePrompt.
        AppPrefs.getInstance().setGameUpgradeMillis(System.currentTimeMillis());

        GameApi.getInstance().upgradeGames(apkInfoList, activity, new ApiCallback<JBeanGameList>() {
            @Override
            public void onSuccess(JBeanGameList jBeanGameList) {
                List<BeanGame> data = jBeanGameList.getData().getList();
                // The dialog also requires the auto-check preference to still be on when the
                // response arrives.
                if (data == null || data.isEmpty() || !AppPrefs.getInstance().isCheckGameUpdate()) {
                    return;
                }

                // The number of returned games fills the format string; for example, three
                // updatable games format the message with 3.
                String message = String.format(Locale.CHINA, activity.getString(R.string.update_game_now), data.size());
                GameCheckUpdateDialog gameCheckUpdateDialog = new GameCheckUpdateDialog(activity, message);
                gameCheckUpdateDialog.setUserChooseGameUpdate(new GameCheckUpdateDialog.UpdateChoiceListener() {
                    @Override
                    public void onChoice(boolean isChecked, boolean isConfirm) {
                        // The checkbox state is saved for either button; only confirm opens the
                        // app manager on its update tab.
                        AppPrefs.getInstance().setCheckGameUpdate(isChecked);
                        if (isConfirm) {
                            AppManagerActivity.start(activity, AppManagerActivity.ITEM_UPDATE);
                        }
                    }
                });
                gameCheckUpdateDialog.show();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /*** 调度延迟检查 */
    private void scheduleDelayedCheck(Activity activity) {
        if (activity == null) {
            return;
        }

        // Posting to the activity's main looper runs the check on the UI thread five seconds
        // later; the activity may be gone by then, hence the liveness check.
        new Handler(activity.getMainLooper()).postDelayed(new Runnable() {
            @Override
            public void run() {
                if (ActivityUtils.isActivityDead(activity)) {
                    return;
                }
                if (UserManager.getInstance().isLoggedIn()) {
                    checkAutoUpdatePrompt(activity);
                }
            }
        }, 5000L);
    }

    /*** 检查自动更新提示 */
    private void checkAutoUpdatePrompt(Activity activity) {
        long millis = AppPrefs.getInstance().getGameUpgradeMillis();
        // Limits runs to one per hour (3,600,000 ms) after the last recorded game-upgrade request;
        // for example, a request 40 minutes ago returns here.
        if (System.currentTimeMillis() - millis < 3600000L) {
            return;
        }

        int installedCount = AppPrefs.getInstance().getGetInstalledAppTimes();
        if (AppPrefs.getInstance().isCheckGameUpdate()) {
            checkGameUpdates(activity);
        } else if (installedCount == 0 || installedCount == 1) {
            CommonDialog commonDialog = new CommonDialog(activity, true);
            commonDialog.setMsg(activity.getString(R.string.automatic_update_requires_a_list_of_installed_devices));
            commonDialog.setTitle(activity.getString(R.string.turn_on_automatic_update));
            commonDialog.setPositiveBtn(activity.getString(R.string.confirm), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPrefs.getInstance().setCheckGameUpdate(true);
                    ToastUtil.showToast(activity, activity.getString(R.string.game_update_check_turned_on));
                    checkGameUpdates(activity);
                }
            });
            // The first prompt offers the not-required-for-now label and the second the
            // do-not-prompt-again label, since a second decline raises the count to 2 and ends
            // prompting.
            commonDialog.setCancelBtn(installedCount == 0 ? activity.getString(R.string.not_required_for_the_time_being) : activity.getString(R.string.do_not_prompt_again), new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    AppPrefs.getInstance().setGetInstalledAppTimes(installedCount + 1);
                    ToastUtil.showToast(activity, activity.getString(R.string.game_update_check_not_enabled));
                }
            });
            commonDialog.show();
        }
    }

    /*** 接收优惠券 */
    private void receiveCoupon(GetCouponDialog getCouponDialog, Activity activity) {
        // 检查用户是否已登录
        if (!UserManager.getInstance().isLoggedIn()) {
            // Claiming needs an account, so logged-out users are sent to login and nothing is
            // requested.
            LoginActivity.start(activity);
            return;
        }

        // 显示加载中的对话框
        ProgressDialogUtils.showWaiting(activity);

        // 请求获取推送的优惠券
        GameApi.getInstance().loadPushCoupons(activity, new ApiCallback<JBeanCoupon>() {
            @Override
            public void onSuccess(JBeanCoupon t) {
                // 隐藏加载中的对话框
                ProgressDialogUtils.dismissProgressDialog();
                // With no dialog to close, the result is shown in a new coupon dialog; an empty
                // list returns early, skipping the new-coupon flag and the event below.
                if (getCouponDialog == null) {
                    List<BeanCoupon> couponList = t.getData().getCouponList();
                    if (couponList == null || couponList.isEmpty()) {
                        return;
                    }
                    HomeConfig.getInstance().setCouponReceived(true);
                    GetCouponDialog getCouponDialog = new GetCouponDialog(activity);
                    getCouponDialog.setCouponList(couponList);
                    getCouponDialog.show();
                } else {
                    getCouponDialog.dismiss();
                    HomeConfig.getInstance().setCouponReceived(true);
                    // The server message is used when present; an empty one falls back to the
                    // local success text.
                    ToastUtil.showToast(activity, isEmptyText(t.getMsg()) ? activity.getString(R.string.received_successfully) : t.getMsg());
                }
                // The flag is set before the show_notice event is posted on RxBus.
                HomeConfig.getInstance().setHasNewCoupon(true);
                RxBus.getDefault().post("show_notice");
            }

            @Override
            public void onFail(int code, String msg) {
                // The progress dialog is closed on failure too, so it does not stay on screen.
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    private boolean isEmptyText(CharSequence sequence) {
        return TextUtils.isEmpty(sequence);
    }

    /*** 显示优惠券 */
    private void showCouponDialog(Activity activity, List<BeanCoupon> list) {
        String currentDate = DateUtil.format(System.currentTimeMillis() / 1000L, DateUtil.DATE_PATTERN);
        // This uses the same stored date as showAdAndCoupon, so both paths share one coupon dialog
        // per day.
        if (currentDate.equals(AppPrefs.getInstance().getCouponDialogShowedData())) {
            return;
        }

        if (list != null && !list.isEmpty()) {
            GetCouponDialog couponDialog = new GetCouponDialog(activity);
            couponDialog.setCouponList(list);
            couponDialog.setGetMode(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    receiveCoupon(couponDialog, activity);
                }
            });
            couponDialog.show();

            // The date is recorded only after a dialog is shown; an empty list leaves it unset, so
            // another call the same day can still show one.
            AppPrefs.getInstance().saveCouponDialogShowedData(System.currentTimeMillis() / 1000L);
        }
    }

    /*** 显示首次优惠券 */
    private void showFirstCouponHelper(Activity activity, List<JBeanFirstCoupon.CouponBean> couponBeans) {
        // Delegates to CouponHelper, which is passed only the activity.
        CouponHelper.getInstance().showFirstCoupon(activity);
    }

    /*** 显示HTML通知 */
    public void showHtmlNotice(Activity activity, String htmlContent, DismissCallback dismissCallback) {
        // Each path ends by calling dismissCallback, so the caller can continue its own sequence;
        // it must not be null.
        if (TextUtils.isEmpty(htmlContent) || !UserManager.getInstance().isLoggedIn()) {
            dismissCallback.onDismiss();
            return;
        }
        // 检查今天是否已经显示过通知
        long now = System.currentTimeMillis();
        // The stored time acts as a once-per-day guard: if a notice was already shown today, the
        // method returns at once.
        if (DateUtil.isSameDay(now, AppPrefs.getInstance().getSetPasswordNotTipsTime())) {
            dismissCallback.onDismiss();
            return;
        }
        CommonDialog commonDialog = new CommonDialog(activity);
        commonDialog.setHtmlMsg(htmlContent);
        commonDialog.setTitle(activity.getString(R.string.important_note));
        commonDialog.setOnDismissListener(dialog -> {
            dismissCallback.onDismiss();
        });
        commonDialog.show();
        // The time is stored right after show, marking today as done even if the user closes the
        // dialog at once.
        AppPrefs.getInstance().setSetPasswordNotTipsTime(now);
    }

    /*** 检查应用更新后依次执行各项弹窗检查 */
    public void startChecks(Activity activity) {
        // Returns without starting anything when ActivityUtils reports the activity dead.
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        checker = new AppUpdater(activity);
        checker.requestUpdateCheck(false, true);
        // Dismissal and failure start the same three branches, so the later pop-ups run whatever
        // the update outcome.
        checker.startUpdate_setListener(new AppUpdater.UpdateListener() {
            @Override
            public void onDismiss() {
                showChannelAd(activity);
                scheduleDelayedCheck(activity);
                checkBirthday(activity);
            }

            @Override
            public void onFailure() {
                showChannelAd(activity);
                scheduleDelayedCheck(activity);
                checkBirthday(activity);
            }
        });
    }

    private void checkBirthday(Activity activity) {
        if (activity == null) {
            return;
        }
        GameApi.getInstance().checkBirthday(false, activity, new ApiCallback<JBeanCheckBirthday>() {
            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(JBeanCheckBirthday jBeanCheckBirthday) {
                // The dialog appears only when isBirth equals 1; missing data or any other value
                // does nothing.
                if (jBeanCheckBirthday.getData() == null || jBeanCheckBirthday.getData().getIsBirth() != 1) return;
                CheckBirthdayDialog checkBirthdayDialog = new CheckBirthdayDialog(activity);
                checkBirthdayDialog.setContent(jBeanCheckBirthday.getData().getContent());
                checkBirthdayDialog.show();
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }
}
