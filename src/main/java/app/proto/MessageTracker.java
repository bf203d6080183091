/*
 * Keeps running totals, per action, of how many messages were sent and how many bytes they took,
 * in the private "mipush_extra" preferences, and logs each send. The caller supplies the size, and
 * the package name only goes into the log line.
 */
package app.proto;

import android.content.Context;

import app.log.LogUtil;

/**
 * Counts what the client hands to the push service: per action, the number of messages and bytes
 * sent, in the "mipush_extra" preferences.
 */
public final class MessageTracker {
    private MessageTracker() {
    }

    public static synchronized void trackMessage(String packageName, Context context, MessageBase message, ActionType action, int size) {
        android.content.SharedPreferences prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String key = "msg_stats_" + action.name();
        // The counter key is built from the enum constant name, so an action FOO uses
        // "msg_stats_FOO_count" and "msg_stats_FOO_bytes", with a missing key read as 0. Both
        // reads and the write happen inside the synchronized method, so two calls in this process
        // cannot add to the same old total. apply() saves in the background.
        prefs.edit()
                .putLong(key + "_count", prefs.getLong(key + "_count", 0L) + 1)
                .putLong(key + "_bytes", prefs.getLong(key + "_bytes", 0L) + size)
                .apply();
        LogUtil.logDebug("send " + action + " for " + packageName + ", " + size + " bytes");
    }
}
