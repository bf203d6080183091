/*
 * Runs submitted items one at a time, in submission order, on a worker thread that starts lazily,
 * and reports each finish on the main looper. submit, and submitDelayed through handle, feed one
 * unbounded LinkedBlockingQueue. Worker drains it, calls execute, logs any throwable, then posts
 * finish to mainHandler, so finishes also run in order. The worker field is shared state guarded
 * by the processor's lock: submit starts a thread when none is alive, and an idle worker clears
 * the field under that same lock before it exits.
 */
package app.proto;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.LinkedBlockingQueue;

import app.log.LogUtil;

/**
 * A serial task processor: items submitted here run one after another on a single worker thread
 * (execute), and each item's finish then runs on the main thread. The worker thread ends after
 * keepAliveSeconds without work and is started again by the next submission.
 */
public class SerialTaskProcessor {
    /** A unit of work: execute runs on the worker thread, finish afterwards on the main thread. */
    public abstract static class Item {
        /**
         * Called on the worker thread; if it throws, the throwable is logged and finish is still
         * posted.
         */
        public abstract void execute();

        public void finish() {
        }
    }

    /** An item whose work is its run method; it has nothing to do on the main thread. */
    public abstract static class Task extends Item implements Runnable {
        /**
         * Final, so a subclass puts its work in run and cannot bypass it.
         */
        @Override
        public final void execute() {
            run();
        }
    }

    /** An item waiting for its delay to pass before it is queued. */
    public static class Request {
        public final Item item;

        public Request(Item item) {
            this.item = item;
        }
    }

    private final LinkedBlockingQueue<Item> queue = new LinkedBlockingQueue<Item>();
    private final boolean daemon;
    private final int keepAliveSeconds;
    /**
     * Bound to the main looper at construction, so finish runs on the main thread whichever thread
     * built the processor.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Worker worker;

    public SerialTaskProcessor(boolean daemon, int keepAliveSeconds) {
        this.daemon = daemon;
        this.keepAliveSeconds = keepAliveSeconds;
    }

    public synchronized void submit(Item item) {
        queue.add(item);
        // isAlive also covers a worker that ended on interrupt, because that path returns without
        // clearing the field.
        if (worker == null || !worker.isAlive()) {
            worker = new Worker();
            worker.setDaemon(daemon);
            worker.start();
        }
    }

    /** Queues the item after delayMs milliseconds. */
    public void submitDelayed(Item item, long delayMs) {
        mainHandler.postDelayed(new ScheduledRunnable(this, new Request(item)), delayMs);
    }

    /** Queues a request whose delay has passed. */
    public void handle(Request request) {
        submit(request.item);
    }

    private final class Worker extends Thread {
        Worker() {
            super("PushTaskProcessor");
        }

        @Override
        public void run() {
            while (true) {
                final Item item;
                try {
                    // A keepAliveSeconds of 0 makes poll return at once on an empty queue, so the
                    // worker exits as soon as the queue drains.
                    item = queue.poll(keepAliveSeconds, java.util.concurrent.TimeUnit.SECONDS);
                } catch (InterruptedException e) {
                    return;
                }
                if (item == null) {
                    synchronized (SerialTaskProcessor.this) {
                        // New work may have come in between the timeout and the lock.
                        if (queue.isEmpty()) {
                            worker = null;
                            return;
                        }
                    }
                    continue;
                }
                try {
                    item.execute();
                } catch (Throwable e) {
                    LogUtil.logThrowableError(e);
                }
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        item.finish();
                    }
                });
            }
        }
    }
}
