/*
 * Keeps a single static CommandCallback, set under the class lock; the interface declares no
 * methods of its own.
 */
package app.push.core;

/**
 * Holds where push commands that wait for a permission go once it is granted: the callback is set
 * by the push manager of the main process.
 */
public final class PermissionGatedDispatcher {
    private static CommandCallback callback;

    private PermissionGatedDispatcher() {
    }

    /** Receives the commands let through. */
    public interface CommandCallback {
    }

    /**
     * Each call replaces the previous callback; passing null clears it.
     */
    public static synchronized void setCallback(CommandCallback commandCallback) {
        callback = commandCallback;
    }
}
