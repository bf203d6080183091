/*
 * Wraps one ScheduledThreadPoolExecutor shared by the process and adds bookkeeping by job id.
 * scheduleOnce and addPeriodicJob record the future of a job that has an id, and isScheduled
 * treats a recorded future that is done as free, so a finished or failed job no longer blocks its
 * id. One-shot jobs remove their own entry when they end, while periodic ones stay until cancel.
 * All access to jobs goes through that map's own monitor.
 */
package app.proto;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ScheduledThreadPoolExecutor;
import java.util.concurrent.TimeUnit;

/**
 * Process-wide scheduler for the push and report jobs. Delays and intervals are in seconds. Jobs
 * with an id are kept by that id until they finish (one-shot) or are cancelled (periodic), so a
 * second job with the same id is refused while the first one is still scheduled.
 */
public class JobScheduler {
    /**
     * volatile lets the double-checked creation in getInstance publish a fully built scheduler to
     * other threads.
     */
    private static volatile JobScheduler instance;

    private final ScheduledThreadPoolExecutor executor;
    private final Map<String, ScheduledFuture<?>> jobs = new HashMap<String, ScheduledFuture<?>>();

    /**
     * A schedulable unit of work. The id names the job for cancel and for the duplicate check;
     * null means the job is not tracked.
     */
    public static abstract class Job implements Runnable {
        public String getJobId() {
            return null;
        }
    }

    JobScheduler(int threads) {
        // getInstance builds it with one thread, so all jobs run one after another and a slow job
        // delays the rest.
        executor = new ScheduledThreadPoolExecutor(threads);
    }

    public static JobScheduler getInstance(Context context) {
        if (instance == null) {
            synchronized (JobScheduler.class) {
                if (instance == null) {
                    instance = new JobScheduler(1);
                }
            }
        }
        return instance;
    }

    /** Runs the task as soon as the worker is free. */
    public void scheduleNow(Runnable task) {
        scheduleAfter(task, 0);
    }

    /** Runs the task once, delaySeconds from now, whether or not a job of the same id exists. */
    public void scheduleAfter(Runnable task, int delaySeconds) {
        // Negative delays are clamped to 0. The task is not recorded, so it cannot be cancelled by
        // id.
        executor.schedule(task, Math.max(0, delaySeconds), TimeUnit.SECONDS);
    }

    /** Runs the job once after delaySeconds, unless a job with the same id is already pending. */
    public boolean scheduleOnce(final Job job, int delaySeconds) {
        final String id = job.getJobId();
        if (id == null) {
            scheduleAfter(job, delaySeconds);
            return true;
        }
        synchronized (jobs) {
            if (isScheduled(id)) {
                return false;
            }
            // The entry is put while holding the lock, and the wrapper's removal needs the same
            // lock. So even a job with delay 0 that starts at once cannot remove its entry before
            // it is added.
            jobs.put(id, executor.schedule(new Runnable() {
                @Override
                public void run() {
                    try {
                        job.run();
                    } finally {
                        synchronized (jobs) {
                            // Removal runs in finally, so a job that throws still frees its id for
                            // the next scheduleOnce.
                            jobs.remove(id);
                        }
                    }
                }
            }, Math.max(0, delaySeconds), TimeUnit.SECONDS));
            return true;
        }
    }

    /** Runs the job once, now (unless a job of the same id is pending). */
    public boolean addJob(Job job) {
        return scheduleOnce(job, 0);
    }

    /** Adds the job to run every intervalSeconds, the first run one interval from now. */
    public boolean addJobAfter(Job job, int intervalSeconds) {
        return addPeriodicJob(job, intervalSeconds, intervalSeconds);
    }

    /** Adds the job to run every intervalSeconds, the first run delaySeconds from now. */
    public boolean addPeriodicJob(Job job, int intervalSeconds, int delaySeconds) {
        // scheduleAtFixedRate rejects a non-positive period, so such calls are refused here with
        // false instead.
        if (intervalSeconds <= 0) {
            return false;
        }
        String id = job.getJobId();
        synchronized (jobs) {
            if (id != null && isScheduled(id)) {
                return false;
            }
            // If a run throws, the executor stops later runs and the future becomes done, which
            // isScheduled then reports as not scheduled.
            ScheduledFuture<?> future = executor.scheduleAtFixedRate(job, Math.max(0, delaySeconds), intervalSeconds, TimeUnit.SECONDS);
            // A periodic job without an id keeps no future here, so it cannot be cancelled by id.
            if (id != null) {
                jobs.put(id, future);
            }
            return true;
        }
    }

    public boolean isScheduled(String id) {
        synchronized (jobs) {
            ScheduledFuture<?> future = jobs.get(id);
            return future != null && !future.isDone();
        }
    }

    /** Cancels the job of that id; a run already in progress finishes. */
    public void cancel(String id) {
        synchronized (jobs) {
            // Removing before cancelling makes isScheduled report false at once, so a new job with
            // the same id can be added right away.
            ScheduledFuture<?> future = jobs.remove(id);
            if (future != null) {
                future.cancel(false);
            }
        }
    }
}
