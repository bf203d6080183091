/*
 * Runnable wrapper that lets an EventJob be passed to the scheduler as a plain task; run only
 * delegates to the job.
 */
package app.report2;

import app.proto.EventJob;

public class EventJobTask implements Runnable {
    public final EventJob job;
    public final ReportManager manager;

    public EventJobTask(ReportManager mgr, EventJob eventJob) {
        this.manager = mgr;
        this.job = eventJob;
    }
    @Override
    public void run() {
        job.run();
    }
}
