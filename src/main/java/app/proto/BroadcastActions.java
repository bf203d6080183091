package app.proto;

public class BroadcastActions {
    /**
     * Uses the numeric value of the report type as a string.
     */
    public static final String ACTION_RESTARTED = String.valueOf(ReportType.BroadcastActionRestarted.getValue());
    
    public static final String ACTION_CHANGED = String.valueOf(ReportType.BroadcastActionChanged.getValue());

    /**
     * A shared monitor that callers synchronize on.
     */
    public static final Object LOCK = new Object();
}
