/*
 * Scheduled job that, when it fires, queues a perf flush on the manager's executor only if the
 * summed perf count is above zero.
 */
package app.report2;

import app.proto.JobScheduler;

/**
 * Job that flushes the pending perf records.
 */

public class PerfFlushJob extends JobScheduler.Job {
    public final ReportManager manager;
    public PerfFlushJob(ReportManager reportManager) {
        super();
        this.manager = reportManager;
    }
    @Override
    public String getJobId() {
        // addPerfRecord cancels this id after an immediate flush.
        return "100889";
    }

    @Override
    public void run() {

        if (ReportManager.getPerfCount(manager) > 0) {
            ReportManager.getExecutor(manager).execute(new PerfFlushTask(this));
        }
    }
}
