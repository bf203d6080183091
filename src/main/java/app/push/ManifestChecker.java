/*
 * Looks up the app's own package info when run, then passes it through ManifestValidator's
 * permission, receiver and service checks in that order.
 */
package app.push;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.util.Log;

/**
 * Utility class to check if manifest has been correctly configured for Mi push.
 */
public final class ManifestChecker implements Runnable {

    public final Context context;

    public ManifestChecker(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        // A Throwable from the lookup or from any check skips the remaining checks and is only
        // logged, rather than thrown out of run.
        try {
            // GET_SERVICES | GET_DISABLED_COMPONENTS | GET_PERMISSIONS
            PackageInfo packageInfo = context.getPackageManager().getPackageInfo(context.getPackageName(), 4612);
            ManifestValidator.verifyPermissions(context);
            ManifestValidator.verifyReceivers(context, packageInfo);
            ManifestValidator.verifyServices(context, packageInfo);
        } catch (Throwable t) {
            Log.e("ManifestChecker", "", t);
        }
    }
}
