/*
 * Writes debug logcat lines only while the volatile switch is on, independent of SWLog's library
 * flag. A null or empty tag becomes "SWLog".
 */
package com.baidu.armvm.log;

import android.util.Log;

/**
 * Verbose debug output, off until enabled.
 */
public class DebugLog {
    private static volatile boolean sEnabled = false;

    public static void setEnabled(boolean enabled) {
        sEnabled = enabled;
    }

    public static boolean isEnabled() {
        return sEnabled;
    }

    public static void debug(String tag, String msg) {
        if (sEnabled) {
            Log.d(SWLog.tag(tag), String.valueOf(msg));
        }
    }
}
