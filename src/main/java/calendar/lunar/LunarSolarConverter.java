/*
 * Builds a Gregorian instant for the given solar date in China time and reads the lunar fields
 * from an ICU ChineseCalendar set to that instant.
 */
package calendar.lunar;

import android.icu.util.ChineseCalendar;
import android.os.Build;

import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts a Gregorian (solar) date to the Chinese lunar date, using the platform's Chinese
 * calendar (computed for China time).
 */
public class LunarSolarConverter {

    /** Chinese calendar era years start 2637 years before year 1 of the Gregorian count. */
    public static final int EXTENDED_YEAR_OFFSET = 2637;

    public static final TimeZone CHINA = TimeZone.getTimeZone("GMT+08:00");

    /**
     * The lunar year (Gregorian numbering of the year in which it begins), month (1-12), day
     * (1-30) and leap-month flag of solar. Before Android 7.0 there is no Chinese calendar on the
     * device and the fields stay 0.
     */
    public static LunarDate solarToLunar(SolarDate solar) {
        LunarDate lunar = new LunarDate();
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return lunar;
        }
        // Noon China time, so the day cannot slip across midnight.
        GregorianCalendar gregorian = new GregorianCalendar(CHINA);
        // clear zeroes every field, milliseconds included, so the instant is exactly noon; month
        // is 1-based in SolarDate and 0-based in Calendar, hence the minus one.
        gregorian.clear();
        gregorian.set(solar.year, solar.month - 1, solar.day, 12, 0, 0);

        ChineseCalendar chinese = new ChineseCalendar(android.icu.util.TimeZone.getTimeZone("GMT+08:00"));
        chinese.setTimeInMillis(gregorian.getTimeInMillis());
        // Example: 2024-02-10, Lunar New Year, has extended year 4661, giving lunarYear 2024,
        // lunarMonth 1 (ICU MONTH is 0-based, hence the plus one) and lunarDay 1.
        lunar.lunarYear = chinese.get(ChineseCalendar.EXTENDED_YEAR) - EXTENDED_YEAR_OFFSET;
        lunar.lunarMonth = chinese.get(ChineseCalendar.MONTH) + 1;
        lunar.lunarDay = chinese.get(ChineseCalendar.DAY_OF_MONTH);
        // ICU sets IS_LEAP_MONTH to 1 inside a leap month and 0 otherwise.
        lunar.isLeap = chinese.get(ChineseCalendar.IS_LEAP_MONTH) == 1;
        return lunar;
    }
}
