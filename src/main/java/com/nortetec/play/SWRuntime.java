/*
 * Provides a process-wide singleton that initialises the native runtime and hands out native ids.
 * init() starts initInternal on a new thread and returns after a short sleep, without waiting for
 * native setup to finish. initInternal and genId share the lock, so genId waits for an init in
 * progress. initInternal chooses the log level and the log directory, keeps the previous log file,
 * sets the static dataPath and then calls nativeInit.
 */
package com.nortetec.play;

import tools.SdkLogFiles;

import android.app.Application;
import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.report.ErrorReporter;
import com.nortetec.base.util.CommonUtils;

import java.io.File;

public class SWRuntime {

    private static SWRuntime instance = new SWRuntime();
    public static String dataPath;
    private byte[] lock = new byte[0];
    /**
     * 0 means not initialised and 1 means initialisation done; only initInternal sets it to 1, at
     * its end.
     */
    private int initState = 0;// 0:未初始化;1:初始化完成

    private SWRuntime() {
    }

    public static SWRuntime getInstance() {
        return instance;
    }

    private static native void nativeInit(int level, String dataPath);

    private static native int nativeGenId();

    private static native String nativeVersion();

    public String getVersion() {
        return nativeVersion();
    }

    private volatile boolean initThreadStarted = false;

    /**
     * A second call returns early once initialisation has finished or its thread has been started.
     * The flag is set only after the sleep, so a call that arrives within that window is not
     * blocked by it.
     */
    public synchronized void init(final Application application, String apName, final int level,
                                  final boolean writeLog, final String path) {
        SWLog.i("init inited: " + initState + ", mIisStartInitThread: " + initThreadStarted);
        if (initState == 1) {
            return;
        }
        if (initThreadStarted) {
            return;
        }

        new Thread(new Runnable() {
            @Override
            public void run() {
                CommonUtils.setLogPath(path);
                initRuntime(SWRuntime.this, application, level, writeLog, path);
            }
        }).start();

        try {
            Thread.sleep(10l);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        initThreadStarted = true;
    }

    public static void initRuntime(SWRuntime runtime, Application application, int level, boolean writeLog, String path) {

        runtime.initInternal(application, level, writeLog, path);

    }

    private void initInternal(Application application, int level, boolean writeLog, String path) {
        synchronized (lock) {
            if (initState == 1) {
                return;
            }

            // A custom error-report path forces level 1 and log writing, whatever the caller
            // passed.
            if (!TextUtils.isEmpty(ErrorReporter.getCustomPath())) {
                // An empty caller path is replaced by the default path here, while a non-empty one
                // is kept.
                if(TextUtils.isEmpty(path)){
                    path = ErrorReporter.getDefaultPath();
                }

                level = 1;
                writeLog = true;
            }
            // A trailing slash is stripped once, so "/a/logs/" becomes "/a/logs" and the file name
            // joins with a single "/". A failure here is only printed, and nativeInit still runs
            // with the path as computed so far.
            if (writeLog) {
                try {
                    if (path == null) {
                        path = ErrorReporter.getDefaultPath();
                    }
                    if (path.endsWith("/")) {
                        path = path.substring(0, path.length() - 1);
                    }
                    File file = new File(path);
                    if (!file.exists()) {
                        file.mkdirs();
                    }
                    String lastLogName = SdkLogFiles.findName(path);
                    if (!TextUtils.isEmpty(lastLogName)) {
                        SdkLogFiles.keepAsLast(path + "/" + lastLogName);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            } else {
                path = null;
            }

            dataPath = path;
            // nativeInit runs before initState is set, so a failed native init leaves the state at
            // 0.
            nativeInit(level, path);
            SWLog.i("SWRuntime-j", String.format("SWPlay SDK version:%s-%s, so:%s", "2.20.1",
                    "release", nativeVersion()));
            initState = 1;
        }
    }

    /**
     * Holds the lock, so it blocks while initInternal is running.
     */
    public int genId() {
        synchronized (lock) {
            return nativeGenId();
        }
    }

}
