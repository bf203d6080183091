/*
 * Holds static debug switches, set at class load from AppBuildConfig.DEBUG. init can also turn
 * them on for a debuggable package, but never turns them off.
 */
package app.resources;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import app.build.AppBuildConfig;

/**
 * The debug switches of the app. All start from the build type (release builds have them off);
 * init(Context) also turns them on when the installed package is debuggable, as on test devices.
 * <ul>
 * <li>isDebug: a debug build; some decorations (enter transitions) are skipped.</li>
 * <li>enabled: the same switch, read by the screens that skip the explode transitions.</li>
 * <li>isFlag(): verbose logging and printed stack traces.</li>
 * </ul>
 */
public class ConfigStore {

    /**
     * Public and mutable: until init runs, both fields hold only the build flag.
     */
    public static boolean isDebug = AppBuildConfig.DEBUG;

    public static boolean enabled = AppBuildConfig.DEBUG;

    public static void init(Context context) {
        // A null context leaves the build-time values in place.
        if (context == null) return;
        boolean debuggable = (context.getApplicationInfo().flags & ApplicationInfo.FLAG_DEBUGGABLE) != 0;
        // The two flags are ORed, so a release build installed as debuggable turns debug on, and a
        // debug build stays on regardless.
        isDebug = AppBuildConfig.DEBUG || debuggable;
        // enabled always matches isDebug after init.
        enabled = isDebug;
    }

    /**
     * Returns isDebug unchanged.
     */
    public static boolean isFlag() {
        return isDebug;
    }
}
