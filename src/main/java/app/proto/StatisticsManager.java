/*
 * Decides, per key, whether a recurring collection may run, using a timestamp kept in private
 * preferences.
 */
package app.proto;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Keeps collections of one kind apart in time across the push client: a key counts as already
 * taken while its last collection is less than a day old; a key that is not taken is recorded at
 * the given time.
 */
public final class StatisticsManager {
    private static final long INTERVAL_MS = 24L * 60 * 60 * 1000;

    private StatisticsManager() {
    }

    /** True when the key was collected within the last day (the caller then does not collect). */
    public static synchronized boolean isAllowed(Context context, String key, long currentTime) {
        SharedPreferences prefs = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
        String prefKey = "dc_job_mutual_" + key;
        long last = prefs.getLong(prefKey, 0L);
        // With last at 1,000 and currentTime one hour later, the gap is under 86,400,000 ms, so
        // the key counts as taken and the stored time is not refreshed. abs also treats a clock
        // moved back by less than a day as taken, and last 0 means the key was never recorded.
        if (last > 0 && Math.abs(currentTime - last) < INTERVAL_MS) {
            return true;
        }
        prefs.edit().putLong(prefKey, currentTime).apply();
        return false;
    }
}
