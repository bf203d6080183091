/*
 * A lazily created singleton that passes each event name straight on to UmengAnalytics and keeps
 * no other state.
 */
package analytics;

import android.content.Context;

import app.user.UmengAnalytics;

/**
 * Counts user actions (event names) with the app's analytics.
 */
public class EventTracker {
    /**
     * volatile lets the double-checked lock hand other threads a fully built instance.
     */
    private static volatile EventTracker instance;

    public static EventTracker getInstance() {
        if (instance == null) {
            synchronized (EventTracker.class) {
                // Checked again under the lock, so two threads racing past the first check create
                // only one instance.
                if (instance == null) {
                    instance = new EventTracker();
                }
            }
        }
        return instance;
    }

    public void logEvent(Context context, String event) {
        UmengAnalytics.getInstance().logEvent(context, event);
    }
}
