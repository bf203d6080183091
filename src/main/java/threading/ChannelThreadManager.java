/*
 * Routes each posted Runnable, by a type number, to one of three lazily started HandlerThreads or
 * to the main thread. The Runnable is wrapped in a TaskRunnable with the poster's looper, and the
 * wrapper is recorded under the caller's Runnable so that removeTask can pull it off the handlers.
 * All state is public static, and nothing here quits the threads once they are started. The init
 * methods are synchronized and check for null, so each thread starts once.
 */
package threading;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.HashMap;

/**
 * Static hub that posts tasks to lazily created handler threads or to the main thread, and keeps a
 * map so a posted task can be cancelled later by its original Runnable.
 */
public final class ChannelThreadManager {
    /**
     * Pairs the wrapper that was actually posted (runnable) with the type it was posted with.
     */
    public static final class TaskInfo {
        public Runnable runnable;
        public Integer type;

        public TaskInfo(Runnable runnable, Integer type) {
            this.runnable = runnable;
            this.type = type;
        }
    }
    public static HandlerThread backgroundThread;
    public static Handler backgroundHandler;
    public static Handler mainHandler;
    /**
     * Keyed by the caller's Runnable, not by the wrapper. Posting the same Runnable again
     * overwrites the entry, so removeTask can only cancel the most recent wrapper. Guard every
     * access with synchronized (tasks).
     */
    public static HashMap<Object, TaskInfo> tasks = new HashMap<>();
    public static Handler workHandler;
    public static HandlerThread workThread;
    public static Handler waHandler;
    public static HandlerThread waThread;

    /**
     * Idempotent and synchronized, so concurrent callers share one thread. The second constructor
     * argument is an android.os.Process priority.
     */
    public static synchronized void startWorkThread() {
        if (workThread == null) {
            HandlerThread handlerThread = new HandlerThread("WorkHandler", 5);
            workThread = handlerThread;
            // HandlerThread.getLooper blocks until the started thread has created its looper, so
            // the handler can be built right after start.
            handlerThread.start();
            workHandler = new Handler(workThread.getLooper());
        }
    }
    /**
     * Returns the live map, raw-typed; callers must lock it as the note on tasks says.
     */
    public static HashMap getTasks() {
        return tasks;
    }
    public static void postTask(int type, Runnable runnable) {
        // A delay of 0 still goes through postDelayed, so the task always runs later on its
        // handler's thread, never inline.
        postTaskDelayed(type, runnable, 0L);
    }

    /**
     * A null runnable is ignored. The delay is in milliseconds and is passed straight to
     * Handler.postDelayed.
     */
    public static void postTaskDelayed(int type, Runnable runnable, long delay) {
        if (runnable == null) {
            return;
        }
        // mainHandler must exist before the looper fallback below dereferences it.
        if (mainHandler == null) {
            initMainHandler();
        }
        // 0: background thread, 1: work thread, 3: wa thread, anything else: main thread
        Handler handler = null;
        // For example, postTask(1, r) starts the work thread on first use and runs r's wrapper
        // there, while postTask(7, r) runs on the main thread like type 2.
        switch (type) {
            case 0:
                // The null check outside the lock is repeated inside initBackgroundThread, so two
                // racing posters still start only one thread.
                if (backgroundThread == null) {
                    initBackgroundThread();
                }
                handler = backgroundHandler;
                break;
            case 1:
                if (workThread == null) {
                    startWorkThread();
                }
                handler = workHandler;
                break;
            case 2:
                handler = mainHandler;
                break;
            case 3:
                if (waThread == null) {
                    initWaThread();
                }
                handler = waHandler;
                break;
            default:
                handler = mainHandler;
                break;
        }
        // Reached only if the chosen handler is still null; the task is then dropped without being
        // recorded.
        if (handler == null) {
            return;
        }
        // Captures the poster's looper for the wrapper. Threads without a looper fall back to the
        // main looper.
        Looper looper = Looper.myLooper();
        if (looper == null) {
            looper = mainHandler.getLooper();
        }
        TaskRunnable taskRunnable = new TaskRunnable(runnable, looper);
        // Register before posting, so a task with zero delay cannot run and remove its entry
        // before it has been added.
        synchronized (tasks) {
            tasks.put(runnable, new TaskInfo(taskRunnable, type));
        }
        handler.postDelayed(taskRunnable, delay);
    }
    public static void postTimeoutTask(Runnable runnable) {
        // 900000 ms is 15 minutes, run on the main thread (type 2).
        postTaskDelayed(2, runnable, 900000L);
    }

    /**
     * The stored type is not consulted, so the wrapper is removed from every handler that exists.
     * This is harmless because it was posted to only one. Runnables that are unknown or have
     * already started are ignored.
     */
    public static void removeTask(Runnable runnable) {
        TaskInfo taskInfo;
        if (runnable == null) {
            return;
        }
        synchronized (tasks) {
            // Only the lookup holds the lock; removeCallbacks runs outside it, so the lock is
            // never held while a handler is touched.
            taskInfo = tasks.get(runnable);
        }
        if (taskInfo == null) {
            return;
        }
        Runnable wrapper = taskInfo.runnable;
        if (wrapper != null) {
            // Each handler field is read into a local once, so the null check and the call use the
            // same value.
            Handler handler = backgroundHandler;
            if (handler != null) {
                handler.removeCallbacks(wrapper);
            }
            Handler handler2 = workHandler;
            if (handler2 != null) {
                handler2.removeCallbacks(wrapper);
            }
            Handler handler3 = mainHandler;
            if (handler3 != null) {
                handler3.removeCallbacks(wrapper);
            }
            Handler handler4 = waHandler;
            if (handler4 != null) {
                handler4.removeCallbacks(wrapper);
            }
        }
        synchronized (tasks) {
            // The entry goes even when the wrapper was already gone, so a second removeTask for
            // the same runnable returns early.
            tasks.remove(runnable);
        }
    }
    public static Handler getMainHandler() {
        return mainHandler;
    }
    public static synchronized void initMainHandler() {
        if (mainHandler == null) {
            // Bound to the main looper, so main-thread tasks run on the UI thread whichever thread
            // created the handler.
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Priority 10 is the background priority, lower than the work and wa threads at 5.
     */
    public static synchronized void initBackgroundThread() {
        if (backgroundThread == null) {
            HandlerThread handlerThread = new HandlerThread("BackgroundHandler", 10);
            backgroundThread = handlerThread;
            handlerThread.start();
            backgroundHandler = new Handler(backgroundThread.getLooper());
        }
    }

    /**
     * The same idempotent start as the other threads; waHandler is assigned only after the looper
     * exists.
     */
    public static synchronized void initWaThread() {
        if (waThread == null) {
            HandlerThread handlerThread = new HandlerThread("WaHandler", 5);
            waThread = handlerThread;
            handlerThread.start();
            waHandler = new Handler(waThread.getLooper());
        }
    }
}
