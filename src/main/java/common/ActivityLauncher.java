package common;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.util.Log;

/**
 * Starts activities from any context: outside an Activity the intent gets
 * FLAG_ACTIVITY_NEW_TASK, and an intent that nothing handles is logged instead of crashing.
 */
public class ActivityLauncher {

    public static final String TAG = "ActivityLauncher";

    public static void startIntent(Context context, Intent intent) {
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        try {
            context.startActivity(intent);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "no activity for " + intent);
        }
    }

    /**
     * Hands the url to whatever app handles it (browser, or the app behind a scheme such as
     * weixin:// or mqq://).
     */
    public static void openUrl(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        startIntent(context, intent);
    }
}
