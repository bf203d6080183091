/*
 * Picks a label from the gap between a time and now, both in milliseconds. The one-argument format
 * reads the system clock; the two-argument one takes now as a parameter, so callers can fix it.
 */
package app.util2;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * Formats a time in milliseconds as a short relative text for news lists: under a minute "刚刚",
 * then minutes, hours and days ago; a week or more ago (or in the future) as the date, with the
 * year only when it is not this year.
 */
public class TimeFormatter {

    public static final long MINUTE = 60 * 1000L;
    public static final long HOUR = 60 * MINUTE;
    public static final long DAY = 24 * HOUR;

    public String format(long timeMillis) {
        return format(timeMillis, System.currentTimeMillis());
    }

    public String format(long timeMillis, long now) {
        long diff = now - timeMillis;
        // A negative gap (a time in the future) skips the relative labels. Each bucket divides
        // with truncation: a gap of 5,400,000 ms is past one HOUR but under a DAY, so it reads
        // "1小时前".
        if (diff >= 0) {
            if (diff < MINUTE) return "刚刚";
            if (diff < HOUR) return (diff / MINUTE) + "分钟前";
            if (diff < DAY) return (diff / HOUR) + "小时前";
            if (diff < 7 * DAY) return (diff / DAY) + "天前";
        }
        Calendar then = Calendar.getInstance();
        then.setTimeInMillis(timeMillis);
        Calendar current = Calendar.getInstance();
        current.setTimeInMillis(now);
        // Years are compared in the default time zone. A new SimpleDateFormat is made on every
        // call because that class must not be shared between threads.
        String pattern = then.get(Calendar.YEAR) == current.get(Calendar.YEAR) ? "MM-dd" : "yyyy-MM-dd";
        return new SimpleDateFormat(pattern, Locale.getDefault()).format(new Date(timeMillis));
    }
}
