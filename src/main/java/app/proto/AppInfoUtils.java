/*
 * Reads an installed package's version name and version code through the package manager and falls
 * back to defaults when the lookup fails. Also defines the device status number sent with an
 * acknowledgement.
 */
package app.proto;

import android.content.Context;
import android.content.pm.PackageInfo;

/**
 * Version of an installed package, and the states a device reports for a delivered message.
 */
public final class AppInfoUtils {
    private AppInfoUtils() {
    }

    /** Device state sent back with a hybrid message acknowledgement. */
    public enum DeviceStatus {
        NOT_ALLOWED(1);

        private final int value;

        DeviceStatus(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    public static String getVersionName(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // "1.0" covers a missing package, a failed lookup and a package without a version name, so
        // callers cannot tell these cases apart.
        return info == null || info.versionName == null ? "1.0" : info.versionName;
    }

    public static int getVersionCode(Context context, String packageName) {
        PackageInfo info = getPackageInfo(context, packageName);
        // A version code of 0 means the lookup failed or the package is not installed.
        return info == null ? 0 : info.versionCode;
    }

    private static PackageInfo getPackageInfo(Context context, String packageName) {
        // Flags 0 ask for basic package info only. Any exception, including a package that is not
        // installed, becomes null.
        try {
            return context.getPackageManager().getPackageInfo(packageName, 0);
        } catch (Exception e) {
            return null;
        }
    }
}
