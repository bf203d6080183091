/*
 * Formats server timestamps with a SimpleDateFormat pattern the caller supplies, in the default
 * locale and time zone. format takes seconds and multiplies them by 1000 before calling the
 * millisecond variant, so 90 becomes 90,000 ms.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

/**
 * Formats server timestamps.
 */
public class TimeUtil {
    public static final String DATE_FORMAT = "yyyy-MM-dd";

    /** Formats a timestamp in seconds (as the server sends them). */
    public static String format(long timeSeconds, String pattern) {
        return formatTimestamp_ss(timeSeconds * 1000L, pattern);
    }

    /** Formats a timestamp in milliseconds. */
    public static String formatTimestamp_ss(long timeMillis, String pattern) {
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
