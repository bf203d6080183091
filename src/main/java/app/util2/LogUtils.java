/*
 * Thin wrappers over android.util.Log at debug, info, warn, error and verbose levels. Each
 * two-argument method writes only when ConfigStore.isFlag() is true and turns a null message into
 * an empty string. Each one-argument form forwards to it with this class's TAG.
 */
package app.util2;

import android.util.Log;

import app.resources.ConfigStore;

public class LogUtils {

    /**
     * Tag used by every one-argument overload.
     */
    public static final String TAG = "oo000o";

    public static void warn(String msg) {
        LogUtils.warn(TAG, msg);
    }

    public static void debug(String msg) {
        LogUtils.debug(TAG, msg);
    }

    public static void debug(String tag, String msg) {
        if (!ConfigStore.isFlag()) return;
        // Null is replaced because Log's println rejects a null message.
        Log.d(tag, msg == null ? "" : msg);
    }

    public static void error(String msg) {
        LogUtils.error(TAG, msg);
    }

    public static void error(String tag, String msg) {
        if (!ConfigStore.isFlag()) return;
        Log.e(tag, msg == null ? "" : msg);
    }

    public static void info(String tag, String msg) {
        if (!ConfigStore.isFlag()) return;
        Log.i(tag, msg == null ? "" : msg);
    }

    public static void info(String msg) {
        LogUtils.info(TAG, msg);
    }

    public static void verbose(String msg) {
        LogUtils.verbose(TAG, msg);
    }

    public static void verbose(String tag, String msg) {
        if (!ConfigStore.isFlag()) return;
        Log.v(tag, msg == null ? "" : msg);
    }

    public static void warn(String tag, String msg) {
        if (!ConfigStore.isFlag()) return;
        Log.w(tag, msg == null ? "" : msg);
    }
}
