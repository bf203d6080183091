/*
 * Job that uploads the stored report events each time the scheduler runs it.
 */
package app.proto;

import android.content.Context;

import app.report2.ReportManager;

/**
 * Periodic upload of the stored report events.
 */
public class EventJob extends JobScheduler.Job {
    public final Context context;

    public EventJob(Context context) {
        this.context = context;
    }

    @Override
    public String getJobId() {
        // A fixed id, so the scheduler refuses a second upload job while one is still pending.
        return "100886";
    }

    @Override
    public void run() {
        ReportManager.getInstance(context).uploadEvents();
    }
}
