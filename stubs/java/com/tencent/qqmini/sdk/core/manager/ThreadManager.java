// Stand-in for the QQ mini-game SDK thread helper (com.tencent.qqmini.sdk.core.manager.ThreadManager).
// Answers with real handlers and executors: the main-looper handler, one background HandlerThread,
// and small thread pools for network, IO and disk work.
package com.tencent.qqmini.sdk.core.manager;

import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class ThreadManager {

    private static Handler uiHandler;
    private static Handler subThreadHandler;
    private static final ExecutorService NET_POOL = Executors.newFixedThreadPool(4);
    private static final ExecutorService IO_POOL = Executors.newFixedThreadPool(2);
    private static final ExecutorService DISK_POOL = Executors.newSingleThreadExecutor();

    public static synchronized Handler getUIHandler() {
        if (uiHandler == null) {
            uiHandler = new Handler(Looper.getMainLooper());
        }
        return uiHandler;
    }

    public static synchronized Handler getSubThreadHandler() {
        if (subThreadHandler == null) {
            HandlerThread thread = new HandlerThread("qqmini-sub");
            thread.start();
            subThreadHandler = new Handler(thread.getLooper());
        }
        return subThreadHandler;
    }

    public static void runNetTask(Runnable task) {
        NET_POOL.execute(task);
    }

    public static void runIOTask(Runnable task) {
        IO_POOL.execute(task);
    }

    public static void executeOnDiskIOThreadPool(Runnable task) {
        DISK_POOL.execute(task);
    }
}
