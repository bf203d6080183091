/*
 * Gives one boolean for log uploading; with no application context it is always off.
 */
package app.proto;

import android.content.Context;

/**
 * Whether the push client's log files are uploaded: on in debuggable builds, or when switched on
 * in the "mipush_extra" preferences ("log_upload_enabled").
 */
public final class LogSwitch {
    private LogSwitch() {
    }

    public static boolean isLogEnabled() {
        Context context = AppContext.get();
        if (context == null) {
            return false;
        }
        // Debug mode decides before the preference is read.
        return DebugUtils.isDebugMode()
                || context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getBoolean("log_upload_enabled", false);
    }
}
