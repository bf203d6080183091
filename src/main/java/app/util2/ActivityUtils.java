/*
 * Null-checked helpers for starting activities, opening web addresses and setting the status bar
 * icon tone. Every start except the two for-result ones funnels into startIntent, which returns
 * false instead of throwing. getActivity and isActivityDead unwrap a context to its activity, so
 * callers can skip work for a screen that is going away. The many same-purpose wrappers
 * (showActivity, setStatusBarMode and others) each reach a single implementation.
 */
package app.util2;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.Toast;

import androidx.fragment.app.Fragment;

import com.bayuol.qqss.R;

/**
 * Starting activities and the state of the hosting activity: every start goes through here so that a
 * start from a non-activity context gets FLAG_ACTIVITY_NEW_TASK and a missing target never crashes.
 */
public class ActivityUtils {
    public static final String TAG = "ActivityUtils";

    /** The activity behind a context, unwrapping ContextWrappers; null when there is none. */
    public static Activity getActivity(Context context) {
        // The wrapper chain, such as a theme wrapper around an activity, is walked through
        // getBaseContext until an Activity turns up. An application context ends the walk with
        // null, because its base is not a wrapper.
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }

    /** True when the context is an activity that is finishing or destroyed (or there is no context). */
    public static boolean isActivityDead(Context context) {
        if (context == null) {
            return true;
        }
        Activity activity = getActivity(context);
        // A context with no activity behind it, such as the application context, counts as alive,
        // so callers go on with it.
        if (activity == null) {
            return false;
        }
        // isDestroyed exists from API 17, so the check is guarded; below that level only
        // isFinishing decides.
        return activity.isFinishing()
                || (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1 && activity.isDestroyed());
    }

    public static boolean isFinishing(Activity activity) {
        return activity == null || activity.isFinishing();
    }

    public static boolean startIntent(Context context, Intent intent) {
        if (context == null || intent == null) {
            return false;
        }
        if (!(context instanceof Activity)) {
            // Starting from a non-activity context without NEW_TASK throws on Android. The flag is
            // added to the caller's own intent object, so the caller's intent keeps it afterwards.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        } else if (((Activity) context).isDestroyed()) {
            // a finishing activity still starts the next screen, as Android lets it; a destroyed one can't
            return false;
        }
        try {
            context.startActivity(intent);
            return true;
        } catch (ActivityNotFoundException | SecurityException e) {
            Log.e(TAG, "startIntent: " + e);
            return false;
        }
    }

    public static boolean showActivity(Context context, Intent intent) {
        return startIntent(context, intent);
    }

    public static boolean startActivity(Context context, Intent intent) {
        return startIntent(context, intent);
    }

    public static boolean startActivity(Context context, Class<?> cls) {
        if (context == null || cls == null) {
            return false;
        }
        // Builds an explicit intent for the class, so resolution depends only on the class being
        // declared in the app.
        return startIntent(context, new Intent(context, cls));
    }

    public static void startActivityForResult(Activity activity, Class<?> cls, int requestCode) {
        // Unlike startIntent, a finishing activity is refused here too, since isActivityDead
        // treats finishing as dead.
        if (isActivityDead(activity) || cls == null) {
            return;
        }
        try {
            // The result comes back to this activity's onActivityResult with the given
            // requestCode.
            activity.startActivityForResult(new Intent(activity, cls), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startActivityForResult: " + e);
        }
    }

    /** Starts the activity for a result that comes back to the fragment's onActivityResult. */
    public static void startFragmentForResult(Fragment fragment, Class<?> cls, int requestCode) {
        // A fragment not attached to a context is skipped, because the intent cannot be built
        // without one.
        if (fragment == null || fragment.getContext() == null || cls == null) {
            return;
        }
        try {
            fragment.startActivityForResult(new Intent(fragment.getContext(), cls), requestCode);
        } catch (ActivityNotFoundException e) {
            Log.e(TAG, "startFragmentForResult: " + e);
        }
    }

    /** Returns to an activity already in the back stack, closing the ones above it and this one. */
    public static void backToActivity(Activity activity, Class<?> cls) {
        if (isActivityDead(activity) || cls == null) {
            return;
        }
        Intent intent = new Intent(activity, cls);
        // CLEAR_TOP closes the activities above the target in its task. SINGLE_TOP then hands the
        // intent to the existing instance instead of creating a new one.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        if (startIntent(activity, intent)) {
            // The current activity is finished only when the start succeeded, so a failed start
            // leaves the user where they were.
            activity.finish();
        }
    }

    /** Opens a web address in the browser (or the app that handles it). */
    public static boolean openUrl(Context context, String url) {
        if (context == null || TextUtils.isEmpty(url)) {
            return false;
        }
        // Surrounding whitespace is trimmed before parsing; the address is opened with ACTION_VIEW
        // by whatever app claims it.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url.trim()));
        return startIntent(context, intent);
    }

    /** As {@link #openUrl}; when nothing can open the address and showToast is set, says so. */
    public static boolean openUrlWithErrorToast(Context context, String url, boolean showToast) {
        boolean opened = openUrl(context, url);
        // The toast is skipped for a null context and for a finishing or destroyed activity.
        if (!opened && showToast && context != null && !isActivityDead(context)) {
            Toast.makeText(context, R.string.names_open_url_failed, Toast.LENGTH_SHORT).show();
        }
        return opened;
    }

    /**
     * dark = true: dark status bar icons and text (for a light page); false: light icons (for a dark
     * or image header).
     */
    public static void setStatusBarDark(Context context, boolean dark) {
        Activity activity = getActivity(context);
        // SYSTEM_UI_FLAG_LIGHT_STATUS_BAR exists from API 23 (M), so older versions return without
        // any change.
        if (isActivityDead(activity) || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return;
        }
        Window window = activity.getWindow();
        if (window == null) {
            return;
        }
        View decor = window.getDecorView();
        // Only the light-status-bar bit is set or cleared; the other system UI flags read from the
        // decor view are kept.
        int flags = decor.getSystemUiVisibility();
        if (dark) {
            flags |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        } else {
            flags &= ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
        }
        decor.setSystemUiVisibility(flags);
    }

    public static void setStatusBarDarkMode(Context context, boolean dark) {
        setStatusBarDark(context, dark);
    }

    public static void setStatusBarMode(Context context, boolean dark) {
        setStatusBarDark(context, dark);
    }

    /** Light status bar (Android's term): dark icons on a light background. */
    public static void setStatusBarLightMode(Context context, boolean light) {
        // A light status bar and dark icons are the same thing, so the value passes straight
        // through as dark.
        setStatusBarDark(context, light);
    }
}
