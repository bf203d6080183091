package app.badge;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Bundle;

/**
 * The unread count on the launcher icon. Launchers differ: the count is sent both as the common
 * BADGE_COUNT_UPDATE broadcast (Samsung, LG, Sony and others) and to the Huawei/Honor launcher's
 * badge provider. Launchers that support neither simply show no number. A count of 0 removes it.
 */
public class BadgeHelper {

    public static void showBadge(Context context, int count) {
        if (context == null) return;
        setCount(context.getApplicationContext(), Math.max(count, 0));
    }

    public static void hideBadge(Context context) {
        if (context == null) return;
        setCount(context.getApplicationContext(), 0);
    }

    public static void setCount(Context context, int count) {
        String launcherClass = launcherClassName(context);
        if (launcherClass == null) return;
        Intent intent = new Intent("android.intent.action.BADGE_COUNT_UPDATE");
        intent.putExtra("badge_count", count);
        intent.putExtra("badge_count_package_name", context.getPackageName());
        intent.putExtra("badge_count_class_name", launcherClass);
        context.sendBroadcast(intent);
        try {
            Bundle extra = new Bundle();
            extra.putString("package", context.getPackageName());
            extra.putString("class", launcherClass);
            extra.putInt("badgenumber", count);
            context.getContentResolver().call(Uri.parse("content://com.huawei.android.launcher.settings/badge/"),
                    "change_badge", null, extra);
        } catch (Exception e) {
            // Not a Huawei/Honor launcher: the broadcast above is all there is.
        }
    }

    /**
     * The activity the launcher starts for this app, or null.
     */
    public static String launcherClassName(Context context) {
        Intent main = new Intent(Intent.ACTION_MAIN);
        main.addCategory(Intent.CATEGORY_LAUNCHER);
        main.setPackage(context.getPackageName());
        ResolveInfo info = context.getPackageManager().resolveActivity(main, PackageManager.MATCH_DEFAULT_ONLY);
        return info == null || info.activityInfo == null ? null : info.activityInfo.name;
    }
}
