/*
 * Runnable posted by PerfFlushJob that flushes the perf store of that job's manager.
 */
package app.report2;

public class PerfFlushTask implements Runnable {
    public final PerfFlushJob job;

    public PerfFlushTask(PerfFlushJob perfFlushJob) {
        this.job = perfFlushJob;
    }
    @Override
    public void run() {
        ReportManager.flushPerf(job.manager);
    }
}
