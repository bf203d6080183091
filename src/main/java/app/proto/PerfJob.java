/*
 * Runs as a scheduled job that asks the report manager to upload the stored perf records. The
 * upload itself is left entirely to the manager.
 */
package app.proto;

import android.content.Context;

import app.report2.ReportManager;

/**
 * Periodic upload of the stored perf records.
 */
public class PerfJob extends JobScheduler.Job {
    public final Context context;

    public PerfJob(Context context) {
        this.context = context;
    }

    @Override
    public String getJobId() {
        // A fixed id, distinct from the pending-operations job's id.
        return "100887";
    }

    @Override
    public void run() {
        ReportManager.getInstance(context).uploadPerf();
    }
}
