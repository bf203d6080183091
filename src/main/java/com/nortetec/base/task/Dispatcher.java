/*
 * Tasks queue on one daemon thread named nortetec-dispatcher, so they run in the order submitted
 * and the thread does not keep the JVM alive.
 */
package com.nortetec.base.task;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs SDK background work one task at a time, off the caller's thread.
 */
public class Dispatcher {
    private static final ExecutorService EXECUTOR = Executors.newSingleThreadExecutor(r -> {
        Thread t = new Thread(r, "nortetec-dispatcher");
        t.setDaemon(true);
        return t;
    });

    public static void execute(Runnable task) {
        // Returns at once; the task waits behind any earlier tasks.
        EXECUTOR.execute(task);
    }
}
