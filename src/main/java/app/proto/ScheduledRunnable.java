package app.proto;

/**
 * Calls owner.handle with the saved request when it is run, so the handling is deferred.
 */
public class ScheduledRunnable implements Runnable {
    public final SerialTaskProcessor owner;
    public final SerialTaskProcessor.Request task;

    public ScheduledRunnable(SerialTaskProcessor owner, SerialTaskProcessor.Request task) {
        this.owner = owner;
        this.task = task;
    }

    @Override
    public void run() {
        owner.handle(task);
    }
}
