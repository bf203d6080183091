package calendar.lunar;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.List;

/**
 * 月历网格构建
 *
 * <p>把 {@link CalendarUtil#buildMonthDays(int, int)} 返回的含前后补齐的日期
 * 转换成 {@link CalendarDay} 列表，并把每个 solar 转成 {@link LunarDate}。</p>
 *
 * <p>"highlighted" 初始为 false，由 UI 层按需覆盖。</p>
 */
public class MonthGridBuilder {

    /**
     * 构建年月下的日期格子。
     *
     * @param year  公历年
     * @param month 公历月, 1-12
     */
    public static List<CalendarDay> buildMonthGrid(int year, int month) {
        List<CalendarDay> dates = new ArrayList<CalendarDay>();

        // Starts as an empty list so that a parse failure yields an empty grid instead of a null
        // dereference.
        List<CalendarUtil.SimpleDate> simpleDates = new ArrayList<CalendarUtil.SimpleDate>();
        try {
            simpleDates = CalendarUtil.buildMonthDays(year, month);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        int count = simpleDates.size();
        for (int i = 0; i < count; i++) {
            SolarDate solar = new SolarDate();
            solar.year = simpleDates.get(i).getYear();
            solar.month = simpleDates.get(i).getMonth();
            solar.day = simpleDates.get(i).getDay();

            LunarDate lunar = LunarSolarConverter.solarToLunar(solar);

            // inMonth is true only for days whose month equals the requested month; leading and
            // trailing padding days get false.
            dates.add(new CalendarDay(
                    !(month != simpleDates.get(i).getMonth()),
                    false,
                    solar,
                    lunar));
        }

        return dates;
    }
}
