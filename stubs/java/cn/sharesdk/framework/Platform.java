// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.framework;

import android.os.Handler;
import android.os.Looper;

public class Platform {
    public static final int ACTION_USER_INFOR = 8;
    public static final int ACTION_SHARE = 9;

    private final String name;
    private PlatformActionListener listener;

    Platform(String name) {
        this.name = name;
    }

    public String getName() {
        return name;
    }

    /** Nobody is ever signed in. */
    public boolean isAuthValid() {
        return false;
    }

    /**
     * The body is empty here, whereas ShareSDK's removeAccount clears the platform's stored
     * sign-in.
     */
    public void removeAccount(boolean removeCookie) {
    }

    /**
     * The argument is ignored here, whereas ShareSDK uses it to turn client sign-in off.
     */
    public void SSOSetting(boolean disable) {
    }

    public void setPlatformActionListener(PlatformActionListener listener) {
        this.listener = listener;
    }

    /** Signs nobody in: the listener hears onError, the platform is not available. */
    public void showUser(String account) {
        final PlatformActionListener l = listener;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(this, ACTION_USER_INFOR,
                    new IllegalStateException(name + " is not available in this build")));
        }
    }
}
