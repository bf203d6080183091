/*
 * Runs as a scheduled job: it drains the manager's queue of pending database operations and passes
 * them on as one batch. Draining and dispatching are split so that the queue lock is held only for
 * the copy.
 */
package app.proto;

import java.util.ArrayList;

/**
 * The scheduled pass over the operations the manager queued: they are taken out of the queue and
 * run grouped by database file.
 */
public class PendingOperationsTask extends JobScheduler.Job {
    public final DatabaseManager manager;

    public PendingOperationsTask(DatabaseManager manager) {
        this.manager = manager;
    }

    @Override
    public String getJobId() {
        // A fixed job id, so every instance of this task shares the same id in the scheduler.
        return "100957";
    }

    @Override
    public void run() {
        ArrayList<DatabaseManager.DbOperation> pending = DatabaseManager.getPendingOps(manager);
        ArrayList<DatabaseManager.DbOperation> batch;
        // The copy and the clear happen under the list's own monitor. An operation added at the
        // same time lands either in this batch or in the next run, never in both. The dispatch
        // runs after the lock is released.
        synchronized (pending) {
            batch = new ArrayList<>(pending);
            pending.clear();
        }
        if (!batch.isEmpty()) {
            manager.dispatchBatch(batch);
        }
    }
}
