/*
 * A single eagerly created instance stores the latest reported activity weakly and its class name
 * as a plain string.
 */
package cloud;

import android.app.Activity;
import android.util.Log;

import java.lang.ref.WeakReference;

/**
 * Knows which page is in front: base activities report themselves once they are shown, so cloud
 * features can attach to the current page without holding it alive.
 */
public class CloudManager {

    public static final String TAG = "CloudManager";

    public static final CloudManager instance = new CloudManager();

    /**
     * Starts as an empty reference, so get() returns null before any report or once the page has
     * been collected.
     */
    public WeakReference<Activity> currentPage = new WeakReference<>(null);
    /**
     * Keeps the last simple class name even after the page itself is gone.
     */
    public String currentPageName;

    /** Records activity as the page in front; a finishing activity is not recorded. */
    public void reportPage(Activity activity) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        currentPage = new WeakReference<>(activity);
        currentPageName = activity.getClass().getSimpleName();
        Log.d(TAG, "page shown: " + currentPageName);
    }
}
