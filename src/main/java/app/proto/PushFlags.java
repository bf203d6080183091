/*
 * Reads a boolean switch from private shared preferences through the app-wide context; false when
 * no context is set.
 */
package app.proto;

import android.content.Context;

/**
 * Switches of the push client kept in the "mipush_extra" preferences.
 */
public final class PushFlags {
    private PushFlags() {
    }

    /** True when the push service has been switched off ("service_disabled"), so it is not bound. */
    public static boolean isServiceDisabled() {
        Context context = AppContext.get();
        return context != null && context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getBoolean("service_disabled", false);
    }
}
