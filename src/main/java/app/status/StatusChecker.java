/*
 * Scans a logging context's status list for an error recorded at or after a given time, and gives
 * false when there is no context or status manager to ask.
 */
package app.status;

import java.util.List;

import ch.qos.logback.core.Context;
import ch.qos.logback.core.status.Status;
import ch.qos.logback.core.status.StatusManager;

/**
 * Looks at the status messages of a logging context.
 */
public class StatusChecker {

    public final Context context;

    public StatusChecker(Context context) {
        this.context = context;
    }

    /**
     * True when an error was recorded at or after the given time (milliseconds).
     */
    public boolean hasErrorsSince(long threshold) {
        if (context == null) return false;
        StatusManager manager = context.getStatusManager();
        if (manager == null) return false;
        // The scan walks this copy rather than the manager's live list, so statuses added by other
        // threads during the loop do not disturb it.
        List<Status> statuses = manager.getCopyOfStatusList();
        for (Status status : statuses) {
            // The bound is inclusive: a status dated 1000 matches a threshold of 1000. Warnings
            // and info statuses never count, and neither does a status with no date.
            if (status.getLevel() == Status.ERROR && status.getDate() != null && status.getDate() >= threshold) {
                return true;
            }
        }
        return false;
    }
}
