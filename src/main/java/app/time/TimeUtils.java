/*
 * Compares a timestamp with the current moment by calendar date in the default time zone.
 */
package app.time;

import java.util.Calendar;

/**
 * Date checks on timestamps in milliseconds.
 */
public class TimeUtils {

    /** True when the time falls on today's date (local time zone). */
    public static boolean isToday(long timeMillis) {
        Calendar now = Calendar.getInstance();
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        // Year and day of year must both match. The same day of year in another year is not today,
        // and any moment after today's midnight is.
        return now.get(Calendar.YEAR) == then.get(Calendar.YEAR)
                && now.get(Calendar.DAY_OF_YEAR) == then.get(Calendar.DAY_OF_YEAR);
    }
}
