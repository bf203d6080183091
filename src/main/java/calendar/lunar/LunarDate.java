package calendar.lunar;

/**
 * 农历日期信息。
 *
 * <p>作用：记录农历年、月、日以及是否闰月（isleap）、节日等信息，
 * 并提供将"日"转换为中文文本的静态方法。</p>
 * <p>示例：</p>
 * <pre>
 * LunarDate lunar = new LunarDate();
 * lunar.lunarYear = 2023;
 * lunar.lunarMonth = 3;
 * lunar.lunarDay = 12;
 * lunar.isLeap = false;
 * String cnDay = LunarDate.toChineseDay(lunar.lunarDay); // "十二"
 * </pre>
 */
public class LunarDate {

    /** 中文数字，用于拼接日文字。 */
    public static final String[] chineseNumber = {"一", "二", "三", "四", "五", "六",
            "七", "八", "九", "十", "十一", "十二"};

    //--------------------------------------------------查询结果-------------------------------------
    /**
     * 是否闰月（阴历闰月）。当该月为闰月时，lunarMonth 仍然记录数字月份。
     */
    public boolean isLeap;

    /**
     * 农历"日"，1-30。
     */
    public int lunarDay;

    /**
     * 农历"月"，1-12。
     */
    public int lunarMonth;

    /**
     * 农历"年"。
     */
    public int lunarYear;

    /** 是否农历节日（例如 春节、中秋等）。 */
    public boolean isLFestival;

    /** 农历节日名称。 */
    public String lunarFestivalName;

    /**
     * 阿拉伯数字转中文日文字。
     *
     * <p>day 大于 30 时返回空字符串。</p>
     * <p>常用数值对照：</p>
     * <ul>
     *   <li>1 -> "初一"</li>
     *   <li>10 -> "初十"</li>
     *   <li>13，16，17 -> "十三"/"十六"/"十七"</li>
     * </ul>
     *
     * @param day 农历日（1-30）
     * @return 中文日文字，如"十三"等；超出范围返回空字符串
     */
    public static String toChineseDay(int day) {
        // 日期前缀（初/十/廿/卅），下标=天数/10
        String[] prefixes = {"初", "十", "廿", "卅"};
        // number = day % 10，取个位；个位为 0 时取 chineseNumber[9]，即 "十"。
        int number = day % 10; // 例如：13 -> 3
        // A units digit of 0 maps to index 9 ("十"); 10, 20 and 30 are handled separately below; digits
        // 1-9 map to indexes 0-8.
        if (number == 0) {
            number = 9;
        } else {
            number = number - 1;//数组下标从 0 开始
        }
        String dayText = "";
        //天数大于30错误返回空字符串
        if (day > 30) {
            // Checked after number is computed; the range check only rejects days above 30, while
            // 0 still takes the else branch.
            return "";
        }
        //10号是例外
        if (day == 10) {//10号为例外  “初十”
            // 10 is special-cased because prefixes[1] is "十", and the general rule would otherwise give
            // "十十".
            dayText = "初十";
        } else if (day == 20) {
            dayText = "二十";
        } else if (day == 30) {
            dayText = "三十";
        } else {
            // prefixes[day / 10]：day=13 -> 1 -> "十"；day=20 -> 2 -> "廿"；day=30 -> 3 -> "卅"
            // 对于 day=1 ~ 9，prefixes[0] -> "初"，number -> 0..8，拼接后 "初一" 到 "初九"。
            dayText = prefixes[day / 10] + chineseNumber[number];
        }
        return dayText;
    }

    @Override
    public String toString() {
        return "Lunar [isleap=" + isLeap + ", lunarDay=" + lunarDay
                + ", lunarMonth=" + lunarMonth + ", lunarYear=" + lunarYear
                + ", isLFestival=" + isLFestival + ", lunarFestivalName="
                + lunarFestivalName + "]";
    }
}
