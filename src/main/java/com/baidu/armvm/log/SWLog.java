/*
 * Sends all logging through one tag rule: a null or empty string tag becomes "SWLog", and an int
 * type becomes "SW-" plus the number, so 7 gives "SW-7". Debug, info and warning output wait for
 * setSoLoadSuccess(true), while errors are always written. Null messages print as "null".
 */
package com.baidu.armvm.log;

import android.util.Log;

/**
 * Cloud-play log. A numeric tag is a log type (see ILogTypes) and is written as "SW-<type>".
 * Nothing but errors is written until the native library has loaded.
 */
public class SWLog {
    private static final String TAG = "SWLog";
    /**
     * Volatile so that a flag set on the loading thread is seen by logging threads.
     */
    private static volatile boolean sSoLoadSuccess = false;

    public static void setSoLoadSuccess(boolean success) {
        sSoLoadSuccess = success;
    }

    static String tag(String tag) {
        return tag == null || tag.isEmpty() ? TAG : tag;
    }

    static String tag(int type) {
        return "SW-" + type;
    }

    public static void d(String msg) {
        d(TAG, msg);
    }

    public static void d(int type, String msg) {
        d(tag(type), msg);
    }

    public static void d(String tag, String msg) {
        if (sSoLoadSuccess) {
            Log.d(tag(tag), String.valueOf(msg));
        }
    }

    public static void i(String msg) {
        i(TAG, msg);
    }

    public static void i(int type, String msg) {
        i(tag(type), msg);
    }

    public static void i(String tag, String msg) {
        if (sSoLoadSuccess) {
            Log.i(tag(tag), String.valueOf(msg));
        }
    }

    public static void w(String tag, String msg) {
        if (sSoLoadSuccess) {
            Log.w(tag(tag), String.valueOf(msg));
        }
    }

    public static void e(String msg) {
        e(TAG, msg);
    }

    public static void e(int type, String msg) {
        e(tag(type), msg);
    }

    public static void e(String tag, String msg) {
        // There is no library check here, so errors appear even before loading succeeds.
        Log.e(tag(tag), String.valueOf(msg));
    }

    public static void ex(String tag, Throwable t) {
        // Logs the throwable's text together with its stack trace.
        Log.e(tag(tag), String.valueOf(t), t);
    }
}
