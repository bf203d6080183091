/*
 * Returns false both for a null handler and when the handler fails to queue the message, so
 * callers cannot tell the two apart.
 */
package util;

import android.os.Handler;

/**
 * Small helpers for posting to a {@link Handler} that may not have been created yet.
 */
public class HandlerUtils {

    /** Sends an empty message with the given what; a null handler sends nothing. */
    public static boolean sendEmptyMessage(Handler handler, int what) {
        return handler != null && handler.sendEmptyMessage(what);
    }
}
