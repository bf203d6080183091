package app.proto;

/**
 * Lets collectAndSchedule run as a JobScheduler job.
 */
public class SchedulerTask implements Runnable{
    public final StatsScheduler scheduler;

    public SchedulerTask(StatsScheduler statsScheduler) {
        this.scheduler = statsScheduler;
    }

    @Override
    public void run() {
        StatsScheduler.runCollection(scheduler);
    }
}
