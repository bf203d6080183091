package app.proto;

import android.content.Context;
import android.os.Build;

/**
 * Platform checks of the push client.
 */
public final class SdkUtils {
    private SdkUtils() {
    }

    public static boolean isMainProcess(Context context) {
        return ProcessUtils.isMainProcess(context);
    }

    /**
     * True where a background app may no longer start services (Android 8 and later), so the
     * client binds instead.
     */
    public static boolean isForegroundStartBlocked() {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.O;
    }
}
