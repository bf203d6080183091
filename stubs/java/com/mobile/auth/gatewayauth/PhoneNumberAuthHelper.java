// Stand-in for the Aliyun one-click phone-number sign-in SDK: there is no carrier service; every check
// and token request answers through the failure callback that the service is not available.
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class PhoneNumberAuthHelper {
    /** The failure every check and request reports: the service is not available. */
    public static final String CODE_UNAVAILABLE = "600011";
    static final String UNAVAILABLE = "{\"code\":\"" + CODE_UNAVAILABLE
            + "\",\"msg\":\"one-click sign-in is not part of this build\"}";

    private static PhoneNumberAuthHelper instance;

    private TokenResultListener listener;
    private final PnsReporter reporter = new PnsReporter();

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.listener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else {
            instance.listener = listener;
        }
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.listener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String secretInfo) {
    }

    /**
     * Always false here, unlike the SDK, which checks whether the device's carrier network allows
     * one-click sign-in.
     */
    public boolean checkEnvAvailable() {
        return false;
    }

    /** The listener hears onTokenFailed: the service is not available. */
    public void checkEnvAvailable(int type) {
        fail();
    }

    public void accelerateLoginPage(int timeout, final PreLoginResultListener listener) {
        if (listener != null) {
            post(() -> listener.onTokenFailed("", UNAVAILABLE));
        }
    }

    /** The listener hears onTokenFailed: no token without the service. */
    public void getLoginToken(Context context, int timeout) {
        // No sign-in page opens and no token arrives, unlike the SDK, which shows its page and
        // returns a token on success.
        fail();
    }

    public void quitLoginPage() {
    }

    public void hideLoginLoading() {
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
    }

    public void setAuthUIConfig(AuthUIConfig config) {
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
    }

    public void removeAuthRegisterViewConfig() {
    }

    public void removeAuthRegisterXmlConfig() {
    }

    private void fail() {
        final TokenResultListener l = listener;
        if (l != null) {
            post(() -> l.onTokenFailed(UNAVAILABLE));
        }
    }

    private static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }
}
