/*
 * Helpers for the decoder's output thread. ThreadChecker pins code to a single thread, and
 * joinThread waits for a thread to end within an overall timeout, even if the wait is interrupted.
 */
package com.baidu.armvm.videodecoder;

import android.os.SystemClock;

public class ThreadUtils {

    public static class ThreadChecker {
        /**
         * Bound to the thread that constructs the checker. detach() unbinds it, and the next
         * checkThread call then re-binds to whichever thread makes that call.
         */
        public Thread ownerThread = Thread.currentThread();

        public ThreadChecker() {
        }

        public void checkThread() {
            if (this.ownerThread == null) {
                this.ownerThread = Thread.currentThread();
            }

            // Throws IllegalStateException when called from any thread other than the bound one.
            if (Thread.currentThread() != this.ownerThread) {
                throw new IllegalStateException("Wrong thread");
            }
        }

        public void detach() {
            this.ownerThread = null;
        }
    }

    /**
     * Returns true only if the thread has ended within timeoutMs. An interrupt does not end the
     * wait early: the remaining time is recomputed from the elapsed clock and the join is retried.
     * A zero or negative timeout skips the join and only checks whether the thread is still alive.
     */
    public static boolean joinThread(Thread thread, long timeoutMs) {
        long startTimeMs = SystemClock.elapsedRealtime();
        long timeRemainingMs = timeoutMs;
        boolean wasInterrupted = false;

        while(timeRemainingMs > 0L) {
            try {
                thread.join(timeRemainingMs);
                break;
            } catch (Exception e) {
                e.printStackTrace();
                wasInterrupted = true;
                long elapsedTimeMs = SystemClock.elapsedRealtime() - startTimeMs;
                timeRemainingMs = timeoutMs - elapsedTimeMs;
            }
        }

        // Restores the interrupt status that the caught interruption cleared, so callers still see
        // it.
        if (wasInterrupted) {
            Thread.currentThread().interrupt();
        }

        boolean isAlive;

        try {
            isAlive = thread.isAlive();
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        return !isAlive;
    }

}
