package calendar.lunar;

import android.content.Context;

import com.bayuol.qqss.R;
import com.blankj.utilcode.util.Utils;

import java.sql.Timestamp;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

/**
 * 日期时间辅助工具类。
 * 提供日期解析、格式化、判断是否为“今天/当前月”等常用功能。
 */
public class DateUtil {

    /** Day key pattern shared with the sign-in logs, e.g. "2024-03-05". */
    public static final String DATE_PATTERN = "yyyy-MM-dd";

    // 类加载时创建的日历实例；“当前”取值的方法在每次调用时重新获取当前时间。
    public static Calendar calendar = Calendar.getInstance();

    /**
     * 获取当前月份（1-12）。
     * @return 1-12 的月份，1 表示 1 月。
     */
    public static int getCurrentMonth() {
        // Calendar 的 MONTH 从 0 开始，因此需要 +1。
        return Calendar.getInstance().get(Calendar.MONTH) + 1;
    }

    /**
     * 将指定格式的时间字符串解析为毫秒时间戳。
     * @param formatDate 需要被解析的时间字符串。
     * @param format     时间字符串的格式，例如 "yyyy-MM-dd HH:mm"。
     * @return 毫秒时间戳；解析失败时返回 0。
     */
    public static long parseTimeMillis(String formatDate, String format) {
        // Stays 0 when parsing fails, so callers cannot tell a failure apart from the epoch.
        long startTime = 0;

        try {
            SimpleDateFormat sdf = new SimpleDateFormat(format);
            Date date = sdf.parse(formatDate);
            startTime = date.getTime();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return startTime;
    }

    /**
     * 将阿拉伯数字的月份转换为中文月份。
     * @param month 1-12 的月份（字符串）。
     * @return 对应的中文月份，示例 "xx月"；转换失败返回空字符串。
     */
    public static String toChineseMonth(String month) {
        String changeM = "";
        String str[] = {"一月",
                "二月", "三月", "四月", "五月", "六月", "七月", "八月", "九月", "十月", "十一月", "十二月"};
        try {
            // A non-numeric value or one outside 1-12 throws, and the result stays as the empty
            // string.
            changeM = str[Integer.valueOf(month) - 1];
        } catch (Exception e) {
            e.printStackTrace();
        }

        return changeM;
    }
    /**
     * 获取当前系统时间的毫秒时间戳。
     * @return 当前时间戳（毫秒）。
     */
    public static long currentTimeMillis() {
        return System.currentTimeMillis();
    }

    /**
     * 获取当前的“日”（月份中的天，1-31）。
     * @return 当天的日期数字。
     */
    public static int getCurrentDay() {
        // Like every getCurrent* method, this reads a fresh Calendar, so the value reflects
        // the moment of the call.
        return Calendar.getInstance().get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 获取当前小时（0-23）。
     * @return 小时数。
     */
    public static int getCurrentHour() {
        return Calendar.getInstance().get(Calendar.HOUR_OF_DAY);
    }

    /**
     * 重新格式化日期字符串。
     * @param date         原日期字符串。
     * @param inputFormat  输入日期的格式，如 "yyyy-MM-dd"。
     * @return 以相同格式重新输出的日期字符串，解析失败时返回空字符串。
     */
    public static String reformatDate(String date,String inputFormat){
        String reformatDate = "";
        SimpleDateFormat sdf = new SimpleDateFormat(inputFormat);
        try {
            // 解析日期字符串，若格式不匹配则抛出 ParseException。
            reformatDate = sdf.format(sdf.parse(date));
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return reformatDate;
    }

    /**
     * 获取今天在一周中的索引（0-6）。
     * @return 0 表示星期天，0-6 对应周日到周六。
     */
    public static int getTodayWeekIndex() {
        // Uses a fresh Calendar, unlike the static field, so the weekday is the actual current
        // one.
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // Calendar 的 DAY_OF_WEEK 中 1 表示周日，减 1 后周日为 0。
        int index = instance.get(Calendar.DAY_OF_WEEK) - 1;
        // 负数直接按 0 处理，防止索引越界。
        return index < 0 ? 0 : index;
    }

    /**
     * 获取当前分钟值（0-59）。
     */
    public static int getCurrentMinute() {
        return Calendar.getInstance().get(Calendar.MINUTE);
    }
    /**
     * 获取当前秒数（0-59）。
     */
    public static int getCurrentSecond() {
        return Calendar.getInstance().get(Calendar.SECOND);
    }
    /**
     * 使用指定的 SimpleDateFormat 将当前时间格式化为字符串。
     * 该方法的调用方负责传入正确的 pattern。
     */
    public static String formatNow(SimpleDateFormat simpleDateFormat) {
        Date date = new Date();

        return simpleDateFormat.format(date);
    }

    /**
     * 获取今天的中文星期名称，如“星期一”。
     */
    public static String getTodayWeekName() {
        String weekOfDays[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar instance = Calendar.getInstance();
        instance.setTime(new Date());
        // 这里使用 DAY_OF_WEEK - 1，以便让周日索引为 0，与 weekOfDays 对齐。
        int index = instance.get(Calendar.DAY_OF_WEEK) - 1;
        // DAY_OF_WEEK minus 1 gives 0-6, matching the seven-entry array from Sunday onwards.
        return weekOfDays[index < 0 ? 0 : index];
    }

    /**
     * 获取指定日期（"yyyy-MM-dd"）对应的星期名（格式 "E"）。
     */
    public static String getWeekdayOf(String dateStr) {
        SimpleDateFormat inSdf = new SimpleDateFormat("yyyy-MM-dd");
        SimpleDateFormat outSdf = new SimpleDateFormat("E");
        Date date = null;
        try {
            date = inSdf.parse(dateStr);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return outSdf.format(date);
    }
    /**
     * 根据指定时间戳获取其中文星期名称，如“星期一”。
     */
    public static String getWeekName(long now) {
        String weekOfDays[] = {"星期日", "星期一", "星期二", "星期三", "星期四", "星期五", "星期六"};
        Calendar instance = Calendar.getInstance();
        instance.setTimeInMillis(now);
        int index = instance.get(Calendar.DAY_OF_WEEK) - 1;
        return weekOfDays[index < 0 ? 0 : index];
    }

    /**
     * 获取当前年份（4 位数字）。
     */
    public static int getCurrentYear() {
        return Calendar.getInstance().get(Calendar.YEAR);
    }
    /**
     * 判断给定年月是否不早于当前月份。
     * @param year  年（例如 2025）。
     * @param month 月（1-12）。
     * @return true 表示给定年月等于或晚于当前月份；否则为 false。
     */
    public static boolean isAfterCurrentMonth(int year, int month){
        // Compares against the current year and month; a month equal to the current
        // one counts as true.
        if(year > getCurrentYear()){
            return true;
        }
        // 年份相同时，再比较月份。
        if(year == getCurrentYear() && month >= getCurrentMonth()){
            return true;
        }
        return false;
    }
    /**
     * 将毫秒时间戳格式化为指定格式的字符串。
     * 若 format 为空或长度为 0，则默认使用 "yyyy-MM-dd HH:mm:ss"。
     */
    public static String formatTimestamp(long time, String format) {
        // A null or empty pattern falls back to "yyyy-MM-dd HH:mm:ss".
        if (format == null || format.length() == 0)
            format = "yyyy-MM-dd HH:mm:ss";
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        return sdf.format(new Date(time));
    }

    /**
     * 判断给定年月日是否「晚于/等于今天」。
     * @param year  公历年
     * @param month 公历月(1-12)
     * @param day   公历日(1-31)
     * @return true 表示 date >= 今天
     */
    public static boolean isAfterToday(int year, int month, int day) {
        // Equality on all three parts returns true, so today itself counts as not earlier; the
        // reference date is taken at the time of the call.
        int currentYear = getCurrentYear();
        if (year > currentYear) {
            return true;
        }
        if (year == currentYear) {
            int currentMonth = getCurrentMonth();
            if (month > currentMonth) {
                return true;
            }
            if (month == currentMonth && day >= getCurrentDay()) {
                return true;
            }
        }
        return false;
    }

    // ---- Formats used by the list and detail screens (time stamps from the server are seconds,
    // local ones milliseconds; every method below takes either, see toMillis) ----
    public static final String DATE_FORMAT = "yyyy-MM-dd";
    public static final String DATE_FORMAT_PATTERN = "yyyy-MM-dd";
    public static final String FORMAT_DATE = "yyyy-MM-dd";
    public static final String PATTERN_y_M_d = "yyyy-MM-dd";
    public static final String PATTERN = "yyyy.MM.dd";
    public static final String DEFAULT_PATTERN = "yyyy-MM-dd HH:mm";
    public static final String DEFAULT_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DEFAULT = "yyyy-MM-dd HH:mm";
    public static final String FORMAT_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String PATTERN_DATE_TIME = "yyyy-MM-dd HH:mm";
    public static final String ZYB_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String SHELF_TIME_FORMAT = "yyyy-MM-dd HH:mm";
    public static final String DATE_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String DATE_TIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
    public static final String TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String TRANSACTION_TIME_FORMAT = "yyyy-MM-dd HH:mm:ss";
    public static final String LIST_TIME_FORMAT = "MM-dd HH:mm";
    public static final String DEFAULT_FORMAT_NO_YEAR = "MM-dd HH:mm";
    public static final String NEWS_TIME_FORMAT = "MM-dd";
    public static final String TIME_PATTERN = "HH:mm";
    public static final String FORMAT_TIME = "HH:mm";
    /** Day key for "already shown today" marks in the preferences. */
    public static final SimpleDateFormat datePattern = new SimpleDateFormat("yyyy-MM-dd");

    public static final long ONE_MINUTE = 60 * 1000L;
    public static final long ONE_HOUR = 60 * ONE_MINUTE;
    public static final long ONE_DAY = 24 * ONE_HOUR;
    /** How long a dismissed prompt stays quiet (isWithinCooldown). */
    public static final long COOLDOWN = ONE_DAY;

    /** Seconds (server time stamps, below 10^11) are turned into milliseconds; milliseconds stay. */
    public static long toMillis(long time) {
        return time < 100000000000L ? time * 1000L : time;
    }

    /** A time stamp given as text; 0 when it is not a number. */
    public static long parseTime(String time) {
        if (time == null || time.trim().length() == 0) {
            return 0;
        }
        try {
            return Long.parseLong(time.trim());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    public static String format(long time, String pattern) {
        return formatTimestamp(toMillis(time), pattern);
    }

    public static String format(String time, String pattern) {
        return format(parseTime(time), pattern);
    }

    /** 刚刚 / n分钟前 / n小时前 / 昨天 HH:mm / yyyy-MM-dd, for comments and posts. */
    public static String format(long time) {
        return format(Utils.getApp(), time);
    }

    public static String format(String time) {
        return format(parseTime(time));
    }

    public static String format(Context context, String time) {
        return format(context, parseTime(time));
    }

    public static String format(Context context, long time) {
        long millis = toMillis(time);
        long diff = System.currentTimeMillis() - millis;
        if (diff < 0) {
            return formatTimestamp(millis, DEFAULT_PATTERN);
        }
        if (diff < ONE_MINUTE) {
            return context.getString(R.string.names_just_now);
        }
        if (diff < ONE_HOUR) {
            return context.getString(R.string.names_minutes_ago, (int) (diff / ONE_MINUTE));
        }
        if (isToday(millis)) {
            return context.getString(R.string.names_hours_ago, (int) (diff / ONE_HOUR));
        }
        if (isYesterday(millis)) {
            return context.getString(R.string.names_yesterday_at, formatTimestamp(millis, TIME_PATTERN));
        }
        return formatTimestamp(millis, DATE_PATTERN);
    }

    public static String formatDate(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatDate(String time, String pattern) {
        return format(time, pattern);
    }

    /** The date only (yyyy-MM-dd). */
    public static String formatDate(long time) {
        return format(time, DATE_PATTERN);
    }

    public static String formatDate(String time) {
        return format(time, DATE_PATTERN);
    }

    public static String formatTime(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(String time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTime(long time, SimpleDateFormat format) {
        return format.format(new Date(toMillis(time)));
    }

    /** Relative time, as format(long). */
    public static String formatTime(long time) {
        return format(time);
    }

    public static String formatTime(String time) {
        return format(time);
    }

    public static String formatStamp(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatStamp(String time, String pattern) {
        return format(time, pattern);
    }

    public static String longToStr(long time, String pattern) {
        return format(time, pattern);
    }

    public static String formatTimestamp(Date date, String format) {
        return date == null ? "" : formatTimestamp(date.getTime(), format);
    }

    public static Timestamp toTimestamp(long time) {
        return new Timestamp(toMillis(time));
    }

    /** A countdown in seconds: "n天 HH:mm:ss", or "HH:mm:ss" under a day. */
    public static String formatCountdown(Context context, long seconds) {
        if (seconds < 0) {
            seconds = 0;
        }
        long days = seconds / 86400;
        String clock = String.format(Locale.getDefault(), "%02d:%02d:%02d",
                (seconds % 86400) / 3600, (seconds % 3600) / 60, seconds % 60);
        return days > 0 ? context.getString(R.string.names_countdown_days, (int) days, clock) : clock;
    }

    /** Whole days in a duration of milliseconds. */
    public static long getDay(long durationMillis) {
        return durationMillis / ONE_DAY;
    }

    /** Hours left over after the whole days (0-23). */
    public static long getHour(long durationMillis) {
        return (durationMillis % ONE_DAY) / ONE_HOUR;
    }

    public static long getMinute(long durationMillis) {
        return (durationMillis % ONE_HOUR) / ONE_MINUTE;
    }

    public static long getSecond(long durationMillis) {
        return (durationMillis % ONE_MINUTE) / 1000L;
    }

    public static boolean isSameDay(long time1, long time2) {
        Calendar c1 = Calendar.getInstance();
        c1.setTimeInMillis(toMillis(time1));
        Calendar c2 = Calendar.getInstance();
        c2.setTimeInMillis(toMillis(time2));
        return c1.get(Calendar.YEAR) == c2.get(Calendar.YEAR)
                && c1.get(Calendar.DAY_OF_YEAR) == c2.get(Calendar.DAY_OF_YEAR);
    }

    /** Same day as today. */
    public static boolean isSameDay(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isToday(long time) {
        return isSameDay(time, System.currentTimeMillis());
    }

    public static boolean isYesterday(long time) {
        return isSameDay(time, System.currentTimeMillis() - ONE_DAY);
    }

    /** True while less than COOLDOWN has passed since lastTime (both in milliseconds). */
    public static boolean isWithinCooldown(long now, long lastTime) {
        return lastTime > 0 && now >= lastTime && now - lastTime < COOLDOWN;
    }
}
