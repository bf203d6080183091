/*
 * Checks the app's manifest for what the push client needs: the two permissions, an enabled
 * receiver for the message action in the app's own package, and a declared, enabled push service.
 * Each check returns quietly on success and throws IllegalStateException whose message names the
 * entry to add or fix. Callers therefore run the checks in turn and stop at the first failure.
 */
package app.push;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.ServiceInfo;

import java.util.List;

/**
 * The checks ManifestChecker runs: each throws IllegalStateException naming what is missing from
 * the manifest for the push client to work.
 */
public final class ManifestValidator {
    public static final String[] REQUIRED_PERMISSIONS = {"android.permission.INTERNET",
            "android.permission.ACCESS_NETWORK_STATE"};
    public static final String RECEIVE_MESSAGE_ACTION = "com.xiaomi.mipush.RECEIVE_MESSAGE";
    public static final String PUSH_SERVICE = "com.xiaomi.push.service.XMPushService";

    private ManifestValidator() {
    }

    public static void verifyPermissions(Context context) {
        PackageManager packageManager = context.getPackageManager();
        String packageName = context.getPackageName();
        // Permissions are checked in array order, and the first one not granted throws.
        for (String permission : REQUIRED_PERMISSIONS) {
            if (packageManager.checkPermission(permission, packageName) != PackageManager.PERMISSION_GRANTED) {
                throw new IllegalStateException("<uses-permission android:name=\"" + permission + "\"/> is missing in AndroidManifest.");
            }
        }
    }

    /** A receiver of the message action must be declared in this package and be enabled. */
    public static void verifyReceivers(Context context, PackageInfo packageInfo) {
        Intent intent = new Intent(RECEIVE_MESSAGE_ACTION);
        intent.setPackage(packageInfo.packageName);
        // GET_DISABLED_COMPONENTS makes disabled receivers come back too, so a declared but
        // disabled receiver is reported as wrongly set rather than as missing.
        List<ResolveInfo> receivers = context.getPackageManager().queryBroadcastReceivers(intent, PackageManager.GET_DISABLED_COMPONENTS);
        boolean found = false;
        if (receivers != null) {
            for (ResolveInfo info : receivers) {
                // Receivers of other packages are ignored; among this package's receivers, any
                // disabled one throws even when an enabled one was already found.
                if (info.activityInfo != null && packageInfo.packageName.equals(info.activityInfo.packageName)) {
                    if (!info.activityInfo.enabled) {
                        throw new IllegalStateException("Wrong attribute: android:enabled of receiver "
                                + info.activityInfo.name + " should be true.");
                    }
                    found = true;
                }
            }
        }
        if (!found) {
            throw new IllegalStateException("Receiver for action " + RECEIVE_MESSAGE_ACTION + " is missing in AndroidManifest.");
        }
    }

    /** The push service must be declared and enabled. */
    public static void verifyServices(Context context, PackageInfo packageInfo) {
        // PackageInfo.services is null unless the info was fetched with GET_SERVICES, and a null
        // array ends in the missing-service error.
        if (packageInfo.services != null) {
            for (ServiceInfo service : packageInfo.services) {
                // Matched by full class name; the first match decides: enabled returns, disabled
                // throws.
                if (PUSH_SERVICE.equals(service.name)) {
                    if (!service.enabled) {
                        throw new IllegalStateException("Wrong attribute: android:enabled of service " + PUSH_SERVICE + " should be true.");
                    }
                    return;
                }
            }
        }
        throw new IllegalStateException("<service android:name=\"" + PUSH_SERVICE + "\"/> is missing in AndroidManifest.");
    }
}
