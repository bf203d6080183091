/*
 * Hands runnables to a shared cached thread pool and offers a main-thread Handler for posting
 * results back.
 */
package app.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Runs work off the main thread; mainHandler posts back to it.
 */
public class AsyncRunner {
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * The cached pool reuses idle threads and creates new ones on demand, so tasks never queue
     * behind one another.
     */
    private static final ExecutorService executor = Executors.newCachedThreadPool();

    public static void execute(Runnable runnable) {
        // A null runnable is ignored rather than passed to the executor.
        if (runnable != null) {
            executor.execute(runnable);
        }
    }
}
