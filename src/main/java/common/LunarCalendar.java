/*
 * Converts a date by counting days. getLunarDay takes the days since its 1900-01-31 base,
 * subtracts whole lunar years with yearDays and then whole months with monthDays and leapDays, all
 * read from LUNAR_INFO, and what remains gives the day. getAnimalsYear and getCyclical need only
 * the year, shifted by 4 and taken modulo 12 or 60.
 */
package common;

import java.util.Calendar;

/**
 * Chinese lunar calendar for the sign-in calendar (years 1900 to 2049): the lunar day of a
 * Gregorian date, the zodiac animal and the stem-branch name of a year. getLunarDay also sets
 * leapMonth to the leap month of the lunar year it landed in (0 for none).
 */
public class LunarCalendar {
    /**
     * One entry per lunar year from 1900: bits 4..15 say which months have 30 days, bits 0..3 the
     * leap month, bit 16 whether the leap month has 30 days.
     */
    static final int[] LUNAR_INFO = {
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2,
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977,
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970,
            0x06566, 0x0d4a0, 0x0ea50, 0x06e95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950,
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557,
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5d0, 0x14573, 0x052d0, 0x0a9a8, 0x0e950, 0x06aa0,
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0,
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b5a0, 0x195a6,
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570,
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x055c0, 0x0ab60, 0x096d5, 0x092e0,
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5,
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930,
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530,
            0x05aa0, 0x076a3, 0x096d0, 0x04bd7, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45,
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0};

    static final String[] STEMS = {"甲", "乙", "丙", "丁", "戊", "己", "庚", "辛", "壬", "癸"};
    static final String[] BRANCHES = {"子", "丑", "寅", "卯", "辰", "巳", "午", "未", "申", "酉", "戌", "亥"};
    static final String[] ANIMALS = {"鼠", "牛", "虎", "兔", "龙", "蛇", "马", "羊", "猴", "鸡", "狗", "猪"};
    static final String[] MONTHS = {"正", "二", "三", "四", "五", "六", "七", "八", "九", "十", "冬", "腊"};
    static final String[] DIGITS = {"一", "二", "三", "四", "五", "六", "七", "八", "九", "十"};
    static final String[] TENS = {"初", "十", "廿", "卅"};

    /** Leap month of the lunar year of the last getLunarDay, 0 for none. */
    public int leapMonth;

    static int leapMonthOf(int year) {
        return LUNAR_INFO[year - 1900] & 0xf;
    }

    static int leapDays(int year) {
        if (leapMonthOf(year) == 0) return 0;
        return (LUNAR_INFO[year - 1900] & 0x10000) != 0 ? 30 : 29;
    }

    static int monthDays(int year, int month) {
        // 0x10000 >> month tests bit 15 for month 1, down to bit 4 for month 12.
        return (LUNAR_INFO[year - 1900] & (0x10000 >> month)) != 0 ? 30 : 29;
    }

    static int yearDays(int year) {
        // 348 is twelve months of 29 days. The loop visits the month bits from 0x8000 down to
        // 0x10, adds one day for each 30-day month, and then the leap month's days are added.
        int sum = 348;
        for (int i = 0x8000; i > 0x8; i >>= 1) {
            if ((LUNAR_INFO[year - 1900] & i) != 0) sum++;
        }
        return sum + leapDays(year);
    }

    /**
     * The lunar day of the Gregorian date (month 1..12; 0 and 13 roll into the years around). The
     * first day of a lunar month is shown as the month's name ("正月", "闰四月"), other days as the
     * day's name ("初二", "十五"). Dates outside 1900-02-01..2049 give "".
     */
    public String getLunarDay(int year, int month, int day, boolean isDay) {
        Calendar date = Calendar.getInstance();
        date.clear();
        date.set(year, month - 1, day);
        Calendar base = Calendar.getInstance();
        base.clear();
        base.set(1900, 0, 31);
        // Rounding instead of truncating absorbs an hour gained or lost to daylight saving between
        // the two dates: 23 hours is 0.96 days, which rounds to 1.
        long offset = Math.round((date.getTimeInMillis() - base.getTimeInMillis()) / 86400000d);
        if (offset < 0) {
            return "";
        }
        int lunarYear = 1900;
        int days = 0;
        // Whole lunar years are subtracted while days remain. A remainder of exactly 0 has already
        // moved lunarYear on to the next year, whose first day is the date; a negative remainder
        // is undone below.
        for (; lunarYear < 2050 && offset > 0; lunarYear++) {
            days = yearDays(lunarYear);
            offset -= days;
        }
        if (offset < 0) {
            offset += days;
            lunarYear--;
        }
        if (lunarYear >= 2050) {
            return "";
        }
        int leap = leapMonthOf(lunarYear);
        // This is set only after the range checks, so a "" result leaves leapMonth at its previous
        // value.
        leapMonth = leap;
        boolean isLeap = false;
        int lunarMonth;
        for (lunarMonth = 1; lunarMonth < 13 && offset > 0; lunarMonth++) {
            // The leap month comes right after the month with the same number. With leap 4, on
            // reaching month 5 the counter steps back to 4 and this pass counts the leap month
            // with leapDays; the next pass counts month 5 and clears isLeap.
            if (leap > 0 && lunarMonth == leap + 1 && !isLeap) {
                --lunarMonth;
                isLeap = true;
                days = leapDays(lunarYear);
            } else {
                days = monthDays(lunarYear, lunarMonth);
            }
            if (isLeap && lunarMonth == leap + 1) {
                isLeap = false;
            }
            offset -= days;
        }
        // The loop ended exactly at a month start next to the leap month. After the regular month
        // 4 (with leap 4), isLeap is false and the date is the first day of the leap month, so the
        // month steps back. After the leap month itself, isLeap is true and the date starts month
        // 5.
        if (offset == 0 && leap > 0 && lunarMonth == leap + 1) {
            if (isLeap) {
                isLeap = false;
            } else {
                isLeap = true;
                --lunarMonth;
            }
        }
        // The last month counted overshot the date, so its days are added back and the month is
        // undone; isLeap is still set when that month was the leap one.
        if (offset < 0) {
            offset += days;
            --lunarMonth;
        }
        // A remainder of 0 is the first day of the month: the base date 1900-01-31 gives offset 0,
        // skips both loops and returns "正月".
        int lunarDay = (int) offset + 1;
        if (lunarDay == 1) {
            return (isLeap ? "闰" : "") + MONTHS[lunarMonth - 1] + "月";
        }
        return dayName(lunarDay);
    }

    static String dayName(int day) {
        if (day == 10) return "初十";
        if (day == 20) return "二十";
        if (day == 30) return "三十";
        // TENS is picked by the tens and DIGITS by the units: 2 gives "初二", 15 gives "十五" and 21
        // gives "廿一". Exact tens are handled above because day % 10 - 1 would be -1 for them.
        return TENS[day / 10] + DIGITS[day % 10 - 1];
    }

    /** Zodiac animal of the year, e.g. 2024 gives "龙". */
    public String getAnimalsYear(int year) {
        // For 2024, 2020 % 12 = 4, the fifth animal. Adding 12 before the second modulo keeps the
        // index from going negative for years before 4, where Java's % gives a negative result.
        return ANIMALS[((year - 4) % 12 + 12) % 12];
    }

    /** Stem-branch name of the year, e.g. 2024 gives "甲辰". */
    public String getCyclical(int year) {
        // For 2024, (2024 - 4) % 60 = 40, so the stem is 40 % 10 = 0 and the branch is 40 % 12 =
        // 4. One index serves both because 60 is a multiple of both 10 and 12.
        int n = ((year - 4) % 60 + 60) % 60;
        return STEMS[n % 10] + BRANCHES[n % 12];
    }
}
