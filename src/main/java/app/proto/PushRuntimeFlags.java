/*
 * Holds one process-wide flag as a volatile static field, so a write on any thread is seen by
 * later reads on other threads.
 */
package app.proto;

/**
 * Process-wide switches of the push client that are set in code rather than stored.
 */
public final class PushRuntimeFlags {
    private PushRuntimeFlags() {
    }

    /** When set, the XMSF bridge treats the service as incompatible whatever is installed. */
    public static volatile boolean xmsfDisabled = false;
}
