/*
 * Runs one-tap phone-number login through the PhoneNumberAuthHelper SDK and reports the outcome to
 * one shared LoginCallback. initAuthSdk must run first: it creates the helper only when no privacy
 * prompt is pending and HomeConfig supplies the SDK info string. It registers a single token
 * listener and a UI click listener. Without a helper, login reports onLoginFinished(true) and
 * prefetchNumber does nothing. login shows a waiting dialog, restyles the auth page and requests a
 * token. The listener then dismisses the dialog on the main thread, parses a TokenRet and reports
 * to the callback.
 */
package app.util;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.a3733.gamebox.widget.dialog.UserPrivacyDialog;
import com.alibaba.fastjson.JSON;
import com.bayuol.qqss.R;
import com.mobile.auth.gatewayauth.AuthRegisterViewConfig;
import com.mobile.auth.gatewayauth.AuthUIConfig;
import com.mobile.auth.gatewayauth.AuthUIControlClickListener;
import com.mobile.auth.gatewayauth.CustomInterface;
import com.mobile.auth.gatewayauth.LoginAuthActivity;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.mobile.auth.gatewayauth.PreLoginResultListener;
import com.mobile.auth.gatewayauth.TokenResultListener;
import com.mobile.auth.gatewayauth.model.TokenRet;

import java.lang.reflect.Field;

import org.json.JSONObject;

import app.api.ApiEndpoints;
import app.user.HomeConfig;
import app.user.UserManager;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;
import app.util2.LogUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;
import loader.PrivacyChecker;

public class OneKeyLoginManager {
    private static final String TAG = "o0000oo";
    /**
     * This single field is read by every listener, so whichever login or setLoginCallback call ran
     * last receives the results. prefetchNumber(true) clears it, and every use is null-checked.
     */
    private LoginCallback callback;
    public static final int CHECK_ENV_TYPE = 2;
    public static final int CHECK_ENV_TYPE_DEFAULT = 1;

    /**
     * volatile is required for the double-checked locking in getInstance, so no thread sees a
     * partly constructed instance.
     */
    private static volatile OneKeyLoginManager instance;
    private PhoneNumberAuthHelper authHelper;
    /**
     * Starts false and is switched on in onTokenSuccess when a raw result contains the pending
     * code; nothing here resets it. Once true, prefetch and token requests wait 5000 ms instead of
     * 1000 ms.
     */
    private boolean useLongTimeout = false;

    /**
     * Compared as strings against TokenRet.getCode, and CODE_PENDING also as a substring of the
     * raw result.
     */
    private final static String CODE_SUCCESS = "600000";
    private final static String CODE_UNSUPPORTED = "600001";
    private final static String CODE_PENDING = "600024";
    private final static String CODE_CANCEL = "700000";

    private OneKeyLoginManager() {
    }

    public static OneKeyLoginManager getInstance() {
        if (instance == null) {
            synchronized (OneKeyLoginManager.class) {
                if (instance == null) {
                    instance = new OneKeyLoginManager();
                }
            }
        }
        return instance;
    }

    /**
     * onLoginFinished(false) goes out on success or cancellation; onTokenReceived follows only on
     * success. true goes out when there is no helper, the environment check fails, the other-way
     * link is tapped, a result cannot be parsed, or a code is unexpected.
     */
    public interface LoginCallback {
        void onLoginFinished(boolean result);

        void onTokenReceived(String token);
    }

    public void prefetchNumber(boolean isClear) {
        // Dropping the callback first means token results that arrive later reach nobody until
        // login or setLoginCallback sets a new one.
        if (isClear) {
            callback = null;
        }
        if (authHelper == null) {
            return;
        }
        PreLoginResultListener preLoginListener = new PreLoginResultListener() {
            @Override
            public void onTokenSuccess(String vendor) {
                LogUtils.debug(TAG, "预取号成功: vendor -> " + vendor);
                // Both prefetch outcomes only close the waiting dialog; the work is posted to the
                // main looper because the dialog is a UI object.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }

            @Override
            public void onTokenFailed(String vendor, String ret) {
                LogUtils.debug(TAG, "预取号失败: vendor -> " + vendor + ", ret -> " + ret);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                    }
                });
            }
        };
        // Worked number: before any pending result the timeout is 1000 ms; after one, it is 5000
        // ms.
        authHelper.accelerateLoginPage(useLongTimeout ? 5000 : 1000, preLoginListener);
    }

    private void setupLoginPage(Activity activity) {
        if (authHelper == null) {
            return;
        }
        //移除通过 xml 注册的自定义控件
        authHelper.removeAuthRegisterXmlConfig();
        //删除在注册页面的时候添加的自定义控件
        authHelper.removeAuthRegisterViewConfig();

        // Inflated with no parent, so the RelativeLayout params below must be set by hand before
        // the SDK places the view.
        TextView otherWayLoginTv = (TextView) View.inflate(activity, R.layout.one_key_other_way_login, null);

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.CENTER_HORIZONTAL);
        layoutParams.setMargins(0, DisplayUtil2.dpToPx(320.0F), 0, 0);
        otherWayLoginTv.setLayoutParams(layoutParams);

        //添加其他方式登录的文字

        authHelper.addAuthRegistViewConfig("login_other_way", new AuthRegisterViewConfig.Builder()
                .setView(otherWayLoginTv)
                .setRootViewId(0)
                .setCustomInterface(new CustomInterface() {
                    @Override
                    public void onClick(Context context) {
                        // The dialog is closed before the 500 ms debounce check, so even a
                        // rejected fast tap clears it. An accepted tap closes the auth page and
                        // reports true, the same value used for failures.
                        dismissLoading();
                        if (ClickGuard.isFastClick(500L)) {
                            return;
                        }
                        authHelper.quitLoginPage();
                        if (callback != null) {
                            callback.onLoginFinished(true);
                        }
                    }
                })
                .build());


        int direction;
        // Only on API 26 does the page follow the orientation of the activity behind it; every
        // other level asks for sensor portrait.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.O) {
            direction = ActivityInfo.SCREEN_ORIENTATION_BEHIND;
        } else {
            direction = ActivityInfo.SCREEN_ORIENTATION_SENSOR_PORTRAIT;
        }
        int colorPrimary = activity.getResources().getColor(R.color.colorPrimary);
        int white = activity.getResources().getColor(R.color.white);
        int black = activity.getResources().getColor(R.color.black);
        int grey666 = activity.getResources().getColor(R.color.trade_grey666);
        int grey999 = activity.getResources().getColor(R.color.trade_grey999);
        int privacyBlue = activity.getResources().getColor(R.color.privacy_blue);

        //自定义授权页面样式
        AuthUIConfig uiConfig = new AuthUIConfig.Builder()
                .setStatusBarColor(white)
                .setLightColor(true)
                .setWebViewStatusBarColor(white)
                .setNavColor(white)
                .setNavText(activity.getString(R.string.one_click_login_with_local_number))
                .setNavTextColor(black)
                .setNavTextSize(18)
                .setNavReturnImgPath("icon_left")
                .setNavReturnImgWidth(DisplayUtil2.dpToPx(10.0F))
                .setNavReturnImgHeight(DisplayUtil2.dpToPx(10.0F))
                .setWebNavColor(white)
                .setWebNavTextColor(black)
                .setWebNavTextSize(18)
                .setWebNavReturnImgPath("icon_left")

                .setLogoHidden(true)
                //授权页 logo 图片的缩放类型
                .setLogoScaleType(ImageView.ScaleType.FIT_XY)
                //号码栏颜色
                .setNumberColor(black)
                .setNumberSize(32)
                .setNumberLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setNumFieldOffsetY(160)
                .setSloganTextSize(12)
                .setSloganTextColor(activity.getResources().getColor(R.color.text_333))
                .setSloganOffsetY(210)
                .setSloganText("未注册手机号通过验证将自动注册")

                //登录按钮
                .setLogBtnText(activity.getString(R.string.one_click_login_with_local_number))
                .setLogBtnTextSize(16)
                .setLogBtnTextColor(activity.getResources().getColor(R.color.white))
                .setLogBtnBackgroundPath("one_key_login_btn_bg")
                .setLogBtnOffsetY(270)
                .setLogBtnLayoutGravity(Gravity.CENTER_HORIZONTAL)
                .setSwitchAccHidden(true)//隐藏‘切换登录方式’按钮
                //隐私协议：用户协议和隐私政策
                .setAppPrivacyOne(activity.getString(R.string.user_agreement_2), ApiEndpoints.HelpPages.agreementUrl())
                .setAppPrivacyTwo(activity.getString(R.string.privacy_policy_2), ApiEndpoints.HelpPages.privacyUrl())
                .setPrivacyTextSize(12)
                .setAppPrivacyColor(grey666, colorPrimary)
                .setCheckBoxHeight(14)
                .setCheckBoxWidth(14)
                .setCheckedImgPath("ic_login_checked")
                .setUncheckedImgPath("ic_login_check_normal")
                .setPrivacyOffsetY_B(DisplayUtil2.dpToPx(15.0F))
                .setPrivacyState(false)
                .setPrivacyMargin(DisplayUtil2.dpToPx(10.0F))
                //显示协议勾选框
                .setCheckboxHidden(false)
                .setLogBtnToastHidden(true)//隐藏未勾选协议时点击登录按钮的 toast 提示
                /*
                 * 协议文案。
                 * 开头+{app协议}+{运营商协议}+结尾构成完整的协议文案。
                 */
                .setPrivacyBefore(activity.getString(R.string.login_means_consent))//协议的开头部分
                .setPrivacyEnd(activity.getString(R.string.authorization_to_obtain_local_number))//协议的结尾部分

                .setVendorPrivacyPrefix("《")
                .setVendorPrivacySuffix("》")
                .setPageBackgroundPath(null)

                .setScreenOrientation(direction)
                .create();
        // setupLoginPage runs on each login, so this style replaces whatever config was set
        // before.
        authHelper.setAuthUIConfig(uiConfig);

    }

    private void dismissLoading() {
        // Errors are swallowed so that a dialog that is missing or already closed cannot stop the
        // result handling that follows each call.
        try {
            ProgressDialogUtils.dismissProgressDialog();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void requestLoginToken(Context context) {
        int tmo = useLongTimeout ? 5000 : 1000;
        authHelper.getLoginToken(context, tmo);
    }

    private TokenResultListener createTokenListener() {
        return new TokenResultListener() {
            @Override
            public void onTokenFailed(String result) {
                LogUtils.debug(TAG, "onTokenFailed(): ret -> " + result);
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        // A result that cannot be parsed leaves ret null; that path reports true
                        // and returns without hiding the loading or quitting the page.
                        TokenRet ret = null;
                        try {
                            ret = JSON.parseObject(result, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ret == null) {
                            if (callback != null) {
                                callback.onLoginFinished(true);
                            }
                            return;
                        }
                        // On the failure path, a success or cancel code reports false; any other
                        // code reports the inverse of the login state. For example, a user who is
                        // already logged in gets false.
                        if (CODE_SUCCESS.equals(ret.getCode()) || CODE_CANCEL.equals(ret.getCode())) {
                            if (callback != null) {
                                callback.onLoginFinished(false);
                            }
                        } else {
                            if (callback != null) {
                                boolean isLoggedIn = UserManager.getInstance().isLoggedIn();
                                callback.onLoginFinished(!isLoggedIn);
                            }
                        }
                        // Every parsed failure ends by hiding the SDK loading and closing the auth
                        // page.
                        authHelper.hideLoginLoading();
                        authHelper.quitLoginPage();
                    }
                });
            }

            @Override
            public void onTokenSuccess(String result) {
                LogUtils.debug(TAG, "onTokenSuccess(): ret -> " + result);
                // 返回 600024 后改用较长的超时时间
                if (result != null && result.contains(CODE_PENDING)) {
                    useLongTimeout = true;
                }

                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        dismissLoading();
                        TokenRet ret = null;
                        try {
                            ret = JSON.parseObject(result, TokenRet.class);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        if (ret == null) {
                            if (callback != null) {
                                callback.onLoginFinished(true);
                            }
                            return;
                        }
                        switch (ret.getCode()) {
                            case CODE_SUCCESS:
                                // Reports false, then hands over the token, then closes the page;
                                // the callback must be set before the result arrives or the token
                                // is lost.
                                String token = ret.getToken();
                                if (callback != null) {
                                    callback.onLoginFinished(false);
                                    callback.onTokenReceived(token);
                                }
                                authHelper.quitLoginPage();
                                break;
                            // Unsupported and pending codes report nothing and leave the page
                            // open, so the caller keeps waiting for a later result.
                            case CODE_UNSUPPORTED:
                                break;
                            case CODE_PENDING:
                                break;
                            default:
                                // Any other code is treated as a failure: the caller gets true and
                                // the page closes.
                                if (callback != null) {
                                    callback.onLoginFinished(true);
                                }
                                authHelper.quitLoginPage();
                                break;
                        }
                    }
                });
            }
        };

    }

    public void initAuthSdk(Activity activity) {
        // While the privacy prompt is still due, the helper stays null, so login falls straight
        // back with onLoginFinished(true).
        boolean showPrivacy = PrivacyChecker.shouldShowPrivacy(activity, null);
        if (showPrivacy) {
            return;
        }

        // This HomeConfig value is passed to setAuthSDKInfo; when it is null or empty, no helper
        // is created.
        String aLiRzmy = HomeConfig.getInstance().getAliRzmyUrl();
        if (TextUtils.isEmpty(aLiRzmy)) {
            return;
        }

        TokenResultListener mTokenResultListener = createTokenListener();
        // The same listener instance goes to both getInstance and setAuthListener, so all token
        // results flow through createTokenListener.
        authHelper = PhoneNumberAuthHelper.getInstance(activity, mTokenResultListener);
        authHelper.setAuthListener(mTokenResultListener);
        authHelper.getReporter().setLoggerEnable(false);
        authHelper.setAuthSDKInfo(aLiRzmy);
        // The typed check uses CHECK_ENV_TYPE; isEnvUnavailable later calls the no-argument
        // overload.
        authHelper.checkEnvAvailable(CHECK_ENV_TYPE);
        authHelper.setUIClickListener(new AuthUIControlClickListener() {
            @Override
            public void onClick(String code, Context context, String jsonString) {
                LogUtils.debug(TAG, "OnUIControlClick:code=" + code + ", jsonString=" + (jsonString == null ? "" : jsonString));
                JSONObject jsonObject = null;
                try {
                    // An empty jsonString leaves jsonObject null. A string that fails to parse
                    // becomes an empty object, where optBoolean returns false.
                    if (!TextUtils.isEmpty(jsonString)) {
                        jsonObject = new JSONObject(jsonString);
                    }
                } catch (Exception e) {
                    jsonObject = new JSONObject();
                }

                switch (code) {
                    // For click code 700002, the dialog opens only when isChecked is false or
                    // missing in the JSON.
                    case "700002":
                        if (!jsonObject.optBoolean("isChecked")) {
                            showPrivacyDialog(context);
                        }
                        break;
                    default:
                        break;
                }
            }
        });

    }

    private void showPrivacyDialog(Context context) {
        // The default fast-click guard keeps repeated taps from stacking dialogs.
        if (ClickGuard.isFastClick()) {
            return;
        }
        // The top activity comes from the blankj utility rather than the context argument, because
        // the dialog must attach to the SDK's own page.
        Context activity = com.blankj.utilcode.util.ActivityUtils.getTopActivity();
        if (activity instanceof LoginAuthActivity) {
            try {
                LoginAuthActivity loginAuthActivity = (LoginAuthActivity) activity;

                // 获取私有成员变量
                Class loginAuthActivityClass = Class.forName("com.mobile.auth.gatewayauth.LoginAuthActivity");
                Field protocolField = loginAuthActivityClass.getDeclaredField("mVendorProtocol");
                Field vendorClickField = loginAuthActivityClass.getDeclaredField("mVendorClick");

                protocolField.setAccessible(true);  // 设置为可访问
                vendorClickField.setAccessible(true);   // 设置为可访问

                String mProtocol = String.valueOf(protocolField.get(loginAuthActivity));
                String mVendorClick = String.valueOf(vendorClickField.get(loginAuthActivity));
                LogUtils.debug(TAG, "LoginAuthActivity: mProtocol -> " + mProtocol + " mVendorClick ->" + mVendorClick);

                // Accessibility is switched back off after reading, and the values are kept in the
                // local strings.
                protocolField.setAccessible(false);  // 设置为不可访问
                vendorClickField.setAccessible(false);   // 设置为不可访问

                UserPrivacyDialog dialog = new UserPrivacyDialog(loginAuthActivity, mProtocol, mVendorClick);
                dialog.setOnUserChoose(new UserPrivacyDialog.OnUserChooseListener() {
                    @Override
                    public void onChoose(boolean agree) {
                        if (agree) {
                            // Agreeing ticks the SDK's own checkbox, looked up by
                            // authsdk_checkbox_view; declining leaves it as it was.
                            CheckBox checkBox = (CheckBox) loginAuthActivity.findViewById(R.id.authsdk_checkbox_view);
                            if (checkBox != null) {
                                checkBox.setChecked(true);
                            }
                        }
                    }
                });
                dialog.show();

            } catch (Exception e) {
                e.printStackTrace();
                // Reached when reflection or building the dialog fails; the toast text is taken
                // from the top activity.
                ToastUtil.show(context, activity.getString(R.string.please_agree_to_the_terms_of_service));
            }
        } else {
            // When the top activity is not the auth page, only a toast asks the user to agree.
            ToastUtil.show(context, context.getString(R.string.please_agree_to_the_terms_of_service));
        }
    }

    /**
     * Replaces the shared callback without starting a login, so later results from the already
     * registered listener go to this callback.
     */
    public void setLoginCallback(LoginCallback callback) {
        this.callback = callback;
    }

    public boolean isEnvUnavailable(Activity activity) {
        // With no helper, the environment counts as unavailable; otherwise the result is the
        // inverse of checkEnvAvailable().
        if (authHelper == null) {
            return true;
        }
        boolean checkEnvAvailable = authHelper.checkEnvAvailable();
        return !checkEnvAvailable;
    }

    public void login(Activity activity, LoginCallback callback) {
        // Stored before any check, so the token listener reports to this callback even on the
        // immediate fallback paths below.
        this.callback = callback;
        if (authHelper == null) {
            if (callback != null) {
                callback.onLoginFinished(true);
            }
            return;
        }
        if (!isEnvUnavailable(activity)) {
            // Order matters: the waiting dialog and the page style must be in place before the
            // token request opens the page. The listener closes the dialog once a result arrives.
            ProgressDialogUtils.showWaiting(activity);
            setupLoginPage(activity);
            requestLoginToken(activity);
        } else {
            if (callback != null) {
                callback.onLoginFinished(true);
            }
        }
    }
}
