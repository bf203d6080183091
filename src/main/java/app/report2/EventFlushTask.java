/*
 * Runnable posted by EventFlushJob that flushes the event store of that job's manager.
 */
package app.report2;

public class EventFlushTask implements Runnable {
    public final EventFlushJob job;
    public EventFlushTask(EventFlushJob task) {
        this.job = task;
    }

    @Override
    public void run() {
        ReportManager.flushEvents(job.manager);
    }
}
