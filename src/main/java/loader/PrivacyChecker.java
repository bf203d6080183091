/*
 * Static checks that forward to app singletons: the consent state comes from AppPrefs, and the
 * device verdicts come from DeviceChecker. The context argument is not read either, so the results
 * depend only on those singletons.
 */
package loader;

import android.content.Context;

import app.user.AppPrefs;
import app.util2.DeviceChecker;

/**
 * Checks made before privacy-sensitive work: whether the privacy consent still has to be shown,
 * and whether the device is a virtual one (emulator or generic image). The second argument of each
 * check is an optional hint that no current caller uses; it may be null.
 */
public class PrivacyChecker {

    /** True while the user has not yet accepted the privacy and permission tips. */
    public static boolean shouldShowPrivacy(Context context, Object hint) {
        return AppPrefs.getInstance().isShowPrivacyAndPermissionTips();
    }

    /** True on an emulator or generic test image (the verdict of {@link DeviceChecker}). */
    public static boolean isVirtualPhone(Context context, Object hint) {
        // Reads isBlocked, while check below reads DeviceChecker.check, so the two methods forward
        // to different calls.
        return DeviceChecker.isBlocked();
    }

    /** The device verdict, for callers that only need to know whether to take the plain path. */
    public static boolean check(Context context, Object hint) {
        return DeviceChecker.check();
    }
}
