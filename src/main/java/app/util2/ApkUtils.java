/*
 * Checks by package name whether an app is installed, using a package manager lookup that throws
 * when the name is unknown.
 */
package app.util2;

import android.content.Context;
import android.content.pm.PackageManager;
import android.text.TextUtils;

public class ApkUtils {

    /**
     * True when an app with this package name is installed for the current user.
     */
    public static boolean isPackageInstalled(Context context, String packageName) {
        if (context == null || TextUtils.isEmpty(packageName)) return false;
        try {
            // Flag 0 asks for the basic record only; whether the lookup succeeds is the whole
            // answer.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
