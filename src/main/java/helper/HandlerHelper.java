/*
 * Null-tolerant wrappers around Handler: each call checks the handler, and the message where there
 * is one, before touching it. A false result therefore means either that there was no handler or
 * that Handler itself refused the message, for example once its looper has quit.
 */
package helper;

import android.os.Handler;
import android.os.Message;

/**
 * Message calls on a handler that may already be gone (null after release): then they do nothing.
 */
public class HandlerHelper {

    public static boolean sendMessage(Handler handler, Message msg) {
        return handler != null && msg != null && handler.sendMessage(msg);
    }

    public static boolean sendEmptyMessage(Handler handler, int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }

    public static boolean sendEmptyMessageDelayed(Handler handler, int what, long delayMillis) {
        return handler != null && handler.sendEmptyMessageDelayed(what, delayMillis);
    }

    public static boolean sendDelayed(Handler handler, int what, long delayMillis) {
        // Same as sendEmptyMessageDelayed under a shorter name.
        return sendEmptyMessageDelayed(handler, what, delayMillis);
    }

    public static void removeMessages(Handler handler, int what) {
        if (handler != null) {
            handler.removeMessages(what);
        }
    }

    /** Removes every pending callback and message with this token (null: all of them). */
    public static void cancelAll(Handler handler, Object token) {
        if (handler != null) {
            handler.removeCallbacksAndMessages(token);
        }
    }

    public static boolean sendMessageDelayed(Handler handler, Message msg, long delayMillis) {
        // The delay counts from now on the uptime clock.
        return handler != null && msg != null && handler.sendMessageDelayed(msg, delayMillis);
    }

    /** A message of the handler with what and both args; with no handler, a plain message. */
    public static Message obtainMessage(Handler handler, int what, int arg1, int arg2) {
        // Without a handler the message has no target, so it can only be delivered once a
        // Handler's send call sets itself as the target.
        return handler != null ? handler.obtainMessage(what, arg1, arg2) : Message.obtain(null, what, arg1, arg2);
    }
}
