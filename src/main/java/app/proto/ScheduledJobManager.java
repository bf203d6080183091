package app.proto;

/**
 * Jobs that run on the shared TaskExecutor.
 */
public final class ScheduledJobManager {
    private ScheduledJobManager() {
    }

    /** A job for TaskExecutor.submit. */
    public abstract static class Job extends SerialTaskProcessor.Task {
    }
}
