/*
 * Three independent calculations with no shared state: the leap-year rule, a month length that
 * takes a leap flag rather than a year, and the weekday of a month's first day from
 * java.util.Calendar.
 */
package common;

import java.util.Calendar;

/**
 * Gregorian month arithmetic for the sign-in calendar: leap years, days in a month and on which
 * weekday a month starts.
 */
public class SolarCalendar {

    public boolean isLeapYear(int year) {
        // A year divisible by 4 but not by 100, or divisible by 400, is a leap year: 2024 and 2000
        // are leap years, 1900 is not.
        return (year % 4 == 0 && year % 100 != 0) || year % 400 == 0;
    }

    /**
     * Days in the month (1..12). Month 0 is the December before and 13 the January after, so the
     * neighbours of January and December can be asked for directly.
     */
    public int getMonthDays(boolean isLeapYear, int month) {
        if (month <= 0) {
            month += 12;
        } else if (month > 12) {
            month -= 12;
        }
        switch (month) {
            case 2:
                return isLeapYear ? 29 : 28;
            case 4:
            case 6:
            case 9:
            case 11:
                return 30;
            default:
                return 31;
        }
    }

    /** Weekday of the month's first day, 0 for Sunday to 6 for Saturday. */
    public int getFirstDayOfWeek(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        // Calendar months count from 0, hence month - 1, and DAY_OF_WEEK runs from 1 for Sunday,
        // hence the final - 1.
        return calendar.get(Calendar.DAY_OF_WEEK) - 1;
    }
}
