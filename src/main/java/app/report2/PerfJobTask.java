/*
 * Runnable wrapper that lets a PerfJob be passed to the scheduler as a plain task; run only
 * delegates to the job.
 */
package app.report2;

import app.proto.PerfJob;

public class PerfJobTask implements Runnable {
    public final PerfJob job;
    public final  ReportManager manager;
    public PerfJobTask(ReportManager reportManager, PerfJob perfJob) {
        this.manager = reportManager;
        this.job = perfJob;
    }
    @Override
    public void run() {
        job.run();
    }
}
