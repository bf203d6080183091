package app.proto;

import android.content.Context;

/**
 * Runnable that carries one awake event onto the scheduler and reports it when it runs.
 */
public final class ReportTask implements Runnable {

    public final Context context;

    public final String awakeInfo;

    public final int eventType;

    public final String description;

    public ReportTask(Context context, String awakeInfo, int eventType, String description) {
        this.context = context;
        this.awakeInfo = awakeInfo;
        this.eventType = eventType;
        this.description = description;
    }

    @Override // java.lang.Runnable
    public void run() {
        PushReporter.reportAwake(this.context, this.awakeInfo, this.eventType, this.description);
    }
}
