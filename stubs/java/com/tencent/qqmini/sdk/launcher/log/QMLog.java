// Stand-in for the QQ mini-game SDK logger (com.tencent.qqmini.sdk.launcher.log.QMLog).
// Answers by writing to android.util.Log; colour-level (verbose) logging follows Log.isLoggable.
package com.tencent.qqmini.sdk.launcher.log;

import android.util.Log;

public class QMLog {

    public static boolean isColorLevel() {
        return Log.isLoggable("QMLog", Log.DEBUG);
    }

    public static void d(String tag, String msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void d(String tag, String msg, Throwable t) {
        Log.d(tag, String.valueOf(msg), t);
    }

    public static void i(String tag, String msg) {
        Log.i(tag, String.valueOf(msg));
    }

    public static void i(String tag, String msg, Throwable t) {
        Log.i(tag, String.valueOf(msg), t);
    }

    public static void w(String tag, String msg) {
        Log.w(tag, String.valueOf(msg));
    }

    public static void w(String tag, String msg, Throwable t) {
        Log.w(tag, String.valueOf(msg), t);
    }

    public static void e(String tag, String msg) {
        Log.e(tag, String.valueOf(msg));
    }

    public static void e(String tag, String msg, Throwable t) {
        Log.e(tag, String.valueOf(msg), t);
    }
}
