/*
 * Holds one Gregorian date plus festival and solar-term fields. MonthGridBuilder fills year, month
 * and day and stores the object in a CalendarDay. The two text getters pad day and month to two
 * digits.
 */
package calendar.lunar;

/**
 * 公历（阳历）日期信息。
 *
 * <p>作用：记录公历日期、节日、节气等信息，并提供少量辅助方法。</p>
 * <p>相关说明：日期相关的通用工具（如格式化）见 {@link DateUtil}。</p>
 */
public class SolarDate {

    /** 公历的日（1-31） */
    public int day;
    /** 公历的月（1-12） */
    public int month;
    /** 公历的年，四位年份，例如 2025 */
    public int year;
    /** 是否为公历节日 */
    public boolean isSolarFestival;

    /** 公历节日名称 */
    public String festivalName;

    /** 二十四节气（如“立春”“雨水”等） */
    public String term24;

    /**
     * 将“日”格式化为两位数字字符串。
     * 例如： day=5 -> "05"；day=12 -> "12"。
     */
    public String getDayText() {
        // One character means 0-9, so a zero is prefixed. A value like -5 has two characters and
        // comes back unpadded.
        if (("" + day).length() == 1) {
            return "0" + day;
        } else {
            return day + "";
        }
    }

    /**
     * 将“月”格式化为两位数字字符串。
     * 例如： month=3 -> "03"；month=10 -> "10"。
     */
    public String getMonthText() {
        if (("" + month).length() == 1) {
            return "0" + month;
        } else {
            return month + "";
        }
    }

    @Override
    public String toString() {
        return "Solar [solarDay=" + day + ", solarMonth=" + month
                + ", solarYear=" + year + ", isSFestival=" + isSolarFestival
                + ", solarFestivalName=" + festivalName + ", solar24Term="
                + term24 + "]";
    }


}
