package app.user;

import android.app.Activity;
import android.text.TextUtils;

/**
 * Records a click or page event: to our statistics server (StatisticsManager) and to the
 * analytics SDK. Events without an id are dropped.
 */
public class EventLogger {

    public static final EventLogger INSTANCE = new EventLogger();

    public static EventLogger getInstance() {
        return INSTANCE;
    }

    public void logEvent(Activity activity, String eventId) {
        if (activity == null || TextUtils.isEmpty(eventId)) return;
        StatisticsManager.getInstance().logEvent(activity, eventId);
        UmengAnalytics.getInstance().logEvent(activity, eventId);
    }
}
