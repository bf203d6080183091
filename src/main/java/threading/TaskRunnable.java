/*
 * Wraps one task for ChannelThreadManager and shares that manager's task collection and main
 * handler. The removal step locks the collection object itself, so other code touching the
 * collection needs the same monitor to stay consistent with it.
 */
package threading;

import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import app.settings.NetworkConfig;

/**
 * Wrapper posted by ChannelThreadManager. It unregisters itself, runs the task and swallows anything
 * thrown.
 */
public final class TaskRunnable implements Runnable {
    public final Looper callerLooper;
    public final Runnable runnable;
    public final Runnable callback;
    public final boolean forceMainLooper;

    public TaskRunnable(Runnable runnable, Looper looper) {
        this.runnable = runnable;
        this.callback = null;
        this.forceMainLooper = false;
        this.callerLooper = looper;
    }
    @Override
    public final void run() {
        synchronized (ChannelThreadManager.getTasks()) {
            // Removes the wrapped runnable, not this wrapper, so the collection has to hold the
            // original task object for the removal to match.
            ChannelThreadManager.getTasks().remove(runnable);
        }
        try {
            runnable.run();
        } catch (Throwable e) {
            // Throwables are logged only when NetworkConfig reports enabled, and run() continues
            // either way.
            if (NetworkConfig.getInstance().isEnabled()) {
                Log.d("ThreadManager", "Exception Occurred", e);
            }
        }
        if (callback != null) {
            if (forceMainLooper || callerLooper == ChannelThreadManager.getMainHandler().getLooper()) {
                ChannelThreadManager.getMainHandler().post(callback);
            } else {
                new Handler(callerLooper).post(callback);
            }
        }
    }
}
