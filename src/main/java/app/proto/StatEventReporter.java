/*
 * Builds an EventRecord through ReportManager for a given package and interface id and hands it
 * back to the manager to report, using one instance that is created lazily.
 */
package app.proto;

import android.content.Context;

import app.report.EventRecord;
import app.report2.ReportManager;

/**
 * Reports push events (registration and the like) through the report manager's event upload.
 */
public final class StatEventReporter {
    private static volatile StatEventReporter instance;
    private final Context context;

    private StatEventReporter(Context context) {
        this.context = context;
    }

    /**
     * Double-checked locking on a volatile field: only the first caller's context is kept, and
     * later contexts are ignored.
     */
    public static StatEventReporter getInstance(Context context) {
        if (instance == null) {
            synchronized (StatEventReporter.class) {
                if (instance == null) {
                    instance = new StatEventReporter(context);
                }
            }
        }
        return instance;
    }

    /**
     * One event of the package: the interface id names what happened, content is the subject
     * (e.g. the message id), eventType its code; a non-null detail is appended to the content.
     */
    public void reportEvent(String packageName, String interfaceId, String content, int eventType, String detail) {
        ReportManager manager = ReportManager.getInstance(context);
        // For content "m1" and detail "x" the record text is "m1 x"; with a null detail it is just
        // the content.
        EventRecord event = manager.createEvent(eventType, detail == null ? content : content + " " + detail);
        event.clientInterfaceId = interfaceId;
        event.setPkgName(packageName);
        manager.reportEvent(event);
    }
}
