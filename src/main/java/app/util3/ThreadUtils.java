package app.util3;

import android.content.Context;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.SystemClock;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.util.concurrent.Executor;
import java.util.concurrent.Executors;
import java.util.concurrent.ThreadFactory;

public class ThreadUtils {

    /**
     * Handler that posts tasks to its own HandlerThread
     */
    public static Handler backgroundHandler = null;
    public static final Object backgroundLock = new Object();

    public static Handler getHandler() {
        return getBackgroundHandler();
    }

    /**
     * Interface for a task that has a return value.
     *
     * @param <T> The return type of {@link #call()}.
     */
    public interface Task<T> {
        /**
         * Called on a background thread.
         *
         * @return The return value of this {@link Task}.
         */
        @Nullable
        T call();
    }

    /**
     * Interface for a callback for a task that has a return value.
     *
     * @param <T> The return type of the corresponding {@link Task#call()}.
     */
    public interface Callback<T> {
        /**
         * Called on the UI thread with the return value of the corresponding {@link Task}.
         *
         * @param result The return value of the corresponding {@link Task}.
         */
        void onResult(@Nullable T result);
    }

    /**
     * Four worker threads, named from "ThreadUtils: 0" upward. Extra tasks wait in the queue.
     */
    public static final Executor executor = Executors.newFixedThreadPool(4, new ThreadFactory() {
        private int count = -1;

        @Override
        public Thread newThread(@NonNull Runnable r) {
            count++;
            return new Thread(r, "ThreadUtils: " + count);
        }
    });


    /**
     * One HandlerThread is started on first use and then reused; the lock stops two callers from
     * each starting one.
     */
    public static Handler getBackgroundHandler() {
        synchronized (backgroundLock) {
            if (backgroundHandler == null) {
                final HandlerThread thread = new HandlerThread("daemon-handler-thread");
                thread.start();
                backgroundHandler = new Handler(thread.getLooper());
            }
            return backgroundHandler;
        }
    }

    /**
     * The token is the context itself, the value the Context overloads of postBackground tag
     * tasks with.
     */
    public static void removeBackgroundTasks(Context hashId) {
        if (hashId != null) {
            getBackgroundHandler().removeCallbacksAndMessages(hashId);
        }
    }

    public static void removeBackgroundTask(Runnable runnable) {
        getBackgroundHandler().removeCallbacks(runnable);
    }

    public static void removeMainTasks(Context hashId) {
        if (hashId != null) {
            getMainHandler().removeCallbacksAndMessages(hashId);
        }
    }

    public static void removeMainTasksDelayed(Context hashId, long delayMillis) {
        if (hashId != null) {
            final Object hash = hashId;
            postBackgroundDelayed(new Runnable() {
                @Override
                public void run() {
                    getMainHandler().removeCallbacksAndMessages(hash);
                }
            }, delayMillis);
        }
    }

    public static void removeMainTask(Runnable runnable) {
        getMainHandler().removeCallbacks(runnable);
    }

    // Runs the runnable on the thread pool
    public static void execute(@NonNull final Runnable runnable) {
        // Null is ignored despite @NonNull. A rejected or failing submission is printed, not
        // thrown.
        if (runnable == null) {
            return;
        }

        try {
            executor.execute(runnable);
        } catch (Throwable e) {
            e.printStackTrace();
        }
    }

    // Do work on a background thread and then return the results on the UI thread
    // Does not preserve the activity lifecycle
    public static <T> void executeWithCallback(@NonNull final Task<T> task, @Nullable final Callback<T> callback) {
        // Does nothing for a null task. Unlike execute, a rejected submission here is thrown to
        // the caller.
        if (task == null) {
            return;
        }
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // Execute the task on a background thread
                T result = null;
                // If call() throws, the callback still runs and receives null.
                try {
                    result = task.call();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
                // Without a callback the result is discarded and nothing is posted to the main
                // thread.
                if (callback == null) {
                    return;
                }
                // Post the result back to the main thread
                final T value = result;
                postMain(new Runnable() {
                    @Override
                    public void run() {
                        // Callback exceptions are caught so they do not propagate out of the main
                        // looper's message.
                        try {
                            callback.onResult(value);
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                });
            }
        });
    }

    public static String getCurrentThreadInfo() {
        return Thread.currentThread().getName() + " : " + Thread.currentThread().getId();
    }


    // Main Thread

    public static Handler mainHandler = null;
    public static final Object mainLock = new Object();

    public static Handler getMainHandler() {
        synchronized (mainLock) {
            if (mainHandler == null) {
                mainHandler = new Handler(Looper.getMainLooper());
            }
            return mainHandler;
        }
    }

    public static boolean isMainThread() {
        // Compares thread ids, so this works without creating the main Handler.
        return Thread.currentThread().getId() == Looper.getMainLooper().getThread().getId();
    }

    public static boolean postBackground(Runnable r) {
        return getBackgroundHandler().post(r);
    }

    public static boolean postBackground(Context activity, Runnable r) {
        if (activity == null) {
            return postBackground(r);
        }

        // Runs as soon as possible and carries the context as its token.
        return getBackgroundHandler().postAtTime(r, activity, SystemClock.uptimeMillis());
    }

    public static boolean postMain(Context activity, Runnable r) {
        if (activity == null) {
            return postMain(r);
        }

        return getMainHandler().postAtTime(r, activity, SystemClock.uptimeMillis());
    }

    public static boolean postMain(Runnable r) {
        return getMainHandler().post(r);
    }

    public static boolean postBackgroundDelayed(Runnable r, long delayMillis) {
        return getBackgroundHandler().postDelayed(r, delayMillis);
    }

    public static boolean postBackgroundDelayed(Context activity, Runnable r, long delayMillis) {
        if (activity == null) {
            return postBackgroundDelayed(r, delayMillis);
        }

        // The run time is now plus delayMillis on the uptime clock, which does not advance during
        // deep sleep.
        return getBackgroundHandler().postAtTime(r, activity, SystemClock.uptimeMillis() + delayMillis);
    }

    public static boolean postMainDelayed(Context activity, Runnable r, long delayMillis) {
        if (activity == null) {
            return postMainDelayed(r, delayMillis);
        }

        return getMainHandler().postAtTime(r, activity, SystemClock.uptimeMillis() + delayMillis);
    }

    public static boolean isOnBackgroundLooper() {
        return getBackgroundHandler().getLooper() == Looper.myLooper();
    }

    public static boolean postMainDelayed(Runnable r, long delayMillis) {
        return getMainHandler().postDelayed(r, delayMillis);
    }

    public static boolean isOnMainLooper() {
        return getMainHandler().getLooper() == Looper.myLooper();
    }

    /**
     * Asserts we are being called from the main thread, this can be used to check the contract
     * of a method being invoked.
     */
    public static void assertOnMainThread(String memberName) {
        // Throws instead of logging, so a call from the wrong thread fails at once.
        if (!isOnMainLooper()) {
            throw new RuntimeException("ThreadUtils safeCheck alert " + memberName);
        }
    }
}
