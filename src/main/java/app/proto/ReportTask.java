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

    public ReportTask(Context context, String str, int i, String str2) {
        this.context = context;
        this.awakeInfo = str;
        this.eventType = i;
        this.description = str2;
    }

    @Override // java.lang.Runnable
    public void run() {
        PushReporter.reportAwake(this.context, this.awakeInfo, this.eventType, this.description);
    }
}
