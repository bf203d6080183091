package app.util;

import android.app.Activity;

/**
 * Sets up the third-party login SDKs (QQ and WeChat, held by SocialLoginManager) once the main screen
 * is up. SocialLoginManager's QQ and WeChat calls need this to have run first.
 */
public class LoginSdkManager {

    public static final LoginSdkManager INSTANCE = new LoginSdkManager();

    public static LoginSdkManager getInstance() {
        return INSTANCE;
    }

    public boolean initialized;

    /**
     * Only the first call does the setup; later calls, from any activity, are ignored.
     */
    public synchronized void init(Activity activity) {
        if (initialized || activity == null) return;
        initialized = true;
        SocialLoginManager.getInstance().init(activity);
    }
}
