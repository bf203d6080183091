/*
 * Static tap debounce. isFastClick, isRapidClick, isRepeatedClick and isBlocked all share
 * lastClickTime, so an accepted tap on one button also makes a tap on another count as fast within
 * the interval.
 */
package app.util2;

/**
 * One shared guard against repeated taps. A call is "fast" (and should be dropped by the caller)
 * when it comes less than the interval after the last accepted call; only accepted calls move
 * lastClickTime, so a stream of rejected taps never extends the window. Example with the default
 * 500 ms: calls at 1000, 1300 and 1600 ms give false, true, false.
 */
public class ClickGuard {

    public static final long DEFAULT_INTERVAL = 500L;

    /**
     * Starts at 0, so the first call is accepted; it is written only inside the class lock below.
     */
    public static long lastClickTime;

    public static boolean isFastClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isFastClick(long interval) {
        // The class lock makes the read-compare-write atomic, so two threads cannot both pass.
        synchronized (ClickGuard.class) {
            long now = System.currentTimeMillis();
            // If the clock is set back, now - lastClickTime becomes negative and every call counts
            // as fast until the clock passes the stored time again.
            if (now - lastClickTime >= interval) {
                lastClickTime = now;
                return false;
            }
            return true;
        }
    }

    public static boolean isRapidClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isRapidClick(long interval) {
        return isFastClick(interval);
    }

    public static boolean isRepeatedClick() {
        return isFastClick(DEFAULT_INTERVAL);
    }

    public static boolean isBlocked() {
        return isFastClick(DEFAULT_INTERVAL);
    }
}
