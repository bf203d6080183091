/*
 * Scheduled job that runs when its delay ends and queues an event flush on the manager's executor,
 * but only if the in-memory event maps hold records.
 */
package app.report2;

import app.proto.JobScheduler;

public class EventFlushJob extends JobScheduler.Job {

    public final ReportManager manager;
    public EventFlushJob(ReportManager reportManager) {
        super();
        this.manager = reportManager;
    }
    @Override
    public String getJobId() {
        // This id is the one addEvent cancels after flushing at once.
        return "100888";
    }

    @Override
    public void run() {
        if (ReportManager.getEventCount(manager) > 0) {
            ReportManager.getExecutor(manager).execute(new EventFlushTask(this));
        }
    }
}
