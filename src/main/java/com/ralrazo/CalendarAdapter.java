/*
 * Supplies a seven-column grid of day cells for a sign-in calendar, one cell per day. Each cell
 * holds the solar day and its lunar text, but only the day is displayed. initDate fixes a base
 * date from a timestamp or the clock, applies a month offset and calls getCalendar. getCalendar
 * asks SolarCalendar for the month's length and starting weekday, then fills dateCells through
 * fillMonthDays, which builds 42 cells spanning the previous, shown and next month, or through
 * fillWeekDays, which keeps only the flagged days of the current week. getView parses each cell
 * string back and styles it from selectedSet, signedSet and whether it is the base date;
 * setSelected and setCanSignAgainDays fill those sets and refresh the grid. The expanded flag must
 * change through setExpand so the cells are rebuilt in the matching shape.
 */
package com.ralrazo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.util.SparseBooleanArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import cn.melsavio.libraries.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;

import common.SolarCalendar;
import common.LunarCalendar;

import app.util2.DisplayUtil2;

/**
 * 日历适配器，用于展示月份数据
 */
public class CalendarAdapter extends BaseAdapter {

    // 总日期显示格子数量（6行 * 7列）
    public final int cellCount = 42;

    // 存储当前月份的日期数据，包含日、农历、标记
    public String[] dateCells = new String[cellCount];

    // 是否是闰年
    public boolean isLeapYear = false;
    // 当前月的天数
    public int monthDays = 0;
    // 当月1号是星期几（偏移）
    public int firstDayOffset = 0;
    // 上个月的天数
    public int prevMonthDays = 0;

    // 日历计算工具
    public SolarCalendar solarCalendar = null;
    // 农历信息数据
    public LunarCalendar lunarInfo = null;

    // 选中日期的背景
    public Drawable selectedDrawable = null;

    // 当前显示的年月日
    public String calYear = "", calMonth = "", calDay = "";
    // 日期格式
    @SuppressLint("SimpleDateFormat")
    public SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-M-d");

    // 上下文
    public final Context context;
    // 当前选中的位置
    public int selectedPosition = -1;

    // 展示年月、农历信息
    public String showYear = "", showMonth = "", animalsYear = "";
    /**
     * leapMonth holds the lunar leap month number as text, or is empty when lunarInfo.leapMonth is
     * 0; fullDate is the base date as formatted by dateFormat.
     */
    public String leapMonth = "", cyclical = "", fullDate = "";

    // 基准日期的年月日
    public String year = "", month = "", day = "";

    /** 当前时间戳 */
    public long dateMillis;

    /** 每个日期的高度 */
    public int itemHeight;

    // 是否展开显示整月
    public boolean expanded = true;

    // 选中日期集合（已选）
    public final SparseBooleanArray selectedSet = new SparseBooleanArray();

    // 可补签日期集合
    public final SparseBooleanArray signedSet = new SparseBooleanArray();

    // 签到背景样式
    public Drawable signBackground = null;

    /**
     * 构造方法（传入时间戳）
     */
    public CalendarAdapter(Context context, long dateMillis) {
        this.context = context;
        // Every constructor routes through initDate, where a zero timestamp, year, month or day
        // means "use the stored or current date" and zero offsets keep the base month.
        initDate(dateMillis, 0, 0, 0, 0, 0);
    }

    /** 默认构造 */
    public CalendarAdapter(Context context) {
        this.context = context;
        initDate(0, 0, 0, 0, 0, 0);
    }

    /** 传入月份偏移构造 */
    public CalendarAdapter(Context context, int monthOffset, int dayOffset) {
        this.context = context;
        initDate(0, monthOffset, dayOffset, 0, 0, 0);
    }

    /** 传入完整日期构造 */
    public CalendarAdapter(Context context, int year, int month, int day) {
        this.context = context;
        initDate(0, 0, 0, year, month, day);
    }

    /** 全量构造 */
    public CalendarAdapter(Context context, int monthOffset, int dayOffset, int year, int month, int day) {
        this.context = context;
        initDate(0, monthOffset, dayOffset, year, month, day);
    }

    /**
     * 初始化日期数据（核心初始化方法）
     */
    public final void initDate(long dateMillis, int monthOffset, int dayOffset, int year, int month, int day) {
        Date date;
        // A zero timestamp falls back to the previously stored one, and to the current clock only
        // if none was ever stored.
        if (dateMillis == 0) {
            date = (this.dateMillis == 0) ? new Date() : new Date(this.dateMillis);
        } else {
            date = new Date(dateMillis);
        }
        // Only a non-zero timestamp is remembered, so later setDate(0) calls from setExpand keep
        // showing the same base date.
        if (dateMillis != 0) this.dateMillis = dateMillis;

        // The pattern has no zero padding, so the split parts later compare equal to
        // String.valueOf of ints, for example "3" rather than "03".
        fullDate = dateFormat.format(date);
        this.year = fullDate.split("-")[0];
        this.month = fullDate.split("-")[1];
        this.day = fullDate.split("-")[2];
        solarCalendar = new SolarCalendar();
        lunarInfo = new LunarCalendar();

        // Zero arguments inherit the base date, so the year, month and day constructor can
        // override any subset of them.
        if (year == 0) year = Integer.parseInt(this.year);
        if (month == 0) month = Integer.parseInt(this.month);
        if (day == 0) day = Integer.parseInt(this.day);
        // total is the target month counted from the start of year; values above 12 wrap forward
        // and values of zero or below wrap backward.
        int total = month + monthOffset;

        int newYear, newMonth;
        if (total > 0) {
            // Example: month 11 plus offset 3 gives total 14 and mod 2, so year + 1 and month 2;
            // total 12 has mod 0 and must stay in year as month 12, hence the minus one.
            int monthMod = total % 12;
            if (monthMod == 0) {
                newYear = total / 12 + year - 1;
                newMonth = 12;
            } else {
                newYear = total / 12 + year;
                newMonth = monthMod;
            }
        } else {
            // Java division and remainder truncate toward zero, so total 0 gives year - 1 and
            // month 12, and total -13 (January minus 14 months) gives year - 2 and month 11.
            newYear = year - 1 + total / 12;
            newMonth = 12 + total % 12;
        }

        calYear = String.valueOf(newYear);
        calMonth = String.valueOf(newMonth);
        // calDay keeps the unshifted day; getView builds make-up click dates from calYear and
        // calMonth.
        calDay = String.valueOf(day);

        getCalendar(Integer.parseInt(calYear), Integer.parseInt(calMonth));
        // itemHeight is reset to 30 dp on every initDate call, so a value from setItemHeight lasts
        // only until the next setDate or setExpand.
        itemHeight = DisplayUtil2.dpToPx(30.0F);

        // The defaults are created only when unset, so drawables supplied through
        // setSelectedDrawable or setCanSignAgainDays survive re-initialisation.
        if (selectedDrawable == null) {
            selectedDrawable = new ColorDrawable(Color.rgb(23, 126, 214));
        }
        if (signBackground == null) {
            signBackground = context.getResources().getDrawable(R.drawable.shape_gray_r8);
        }
    }

    /**
     * 计算当月及前后月日期数据
     */
    public void getCalendar(int year, int month) {
        // The shown year's leap flag is also used for the previous month's length, which matters
        // only when that month is February.
        isLeapYear = this.solarCalendar.isLeapYear(year);
        monthDays = this.solarCalendar.getMonthDays(isLeapYear, month);
        firstDayOffset = this.solarCalendar.getFirstDayOfWeek(year, month);
        prevMonthDays = this.solarCalendar.getMonthDays(isLeapYear, month - 1);

        // A fresh 42-slot array is needed because fillWeekDays may have replaced dateCells with a
        // shorter compacted one.
        dateCells = new String[cellCount];
        if (expanded) {
            fillMonthDays(year, month);
        } else {
            fillWeekDays(year, month);
        }
    }

    /**
     * 填充整月日期
     */
    public final void fillMonthDays(int year, int month) {
        // next counts the following month's days that pad the grid after the last cell of the
        // shown month.
        int next = 1;
        for (int i = 0; i < cellCount; i++) {
            if (i < firstDayOffset) {
                // Leading cells end at the previous month's last day: with 30 days and
                // firstDayOffset 3, cells 0 to 2 get 28, 29 and 30.
                int prevDay = prevMonthDays - firstDayOffset + 1 + i;
                String lunar = lunarInfo.getLunarDay(year, month - 1, prevDay, false);
                dateCells[i] = prevDay + "." + lunar;
            } else if (i < firstDayOffset + monthDays) {
                int day = i - firstDayOffset + 1;
                String sDay = String.valueOf(day);
                String lunar = lunarInfo.getLunarDay(year, month, day, false);
                dateCells[i] = day + "." + lunar;

                // Records the cell holding the base date; when the shown month differs from the
                // base month, selectedPosition keeps its previous value.
                if (this.year.equals(String.valueOf(year)) && this.month.equals(String.valueOf(month)) && this.day.equals(sDay)) {
                    selectedPosition = i;
                }
                // These header values are identical for every cell of the shown month, so the
                // repeated assignments all leave the same result.
                setShowYear(String.valueOf(year));
                setShowMonth(String.valueOf(month));
                setAnimalsYear(lunarInfo.getAnimalsYear(year));
                int leap = lunarInfo.leapMonth;
                setLeapMonth(leap == 0 ? "" : String.valueOf(leap));
                setCyclical(lunarInfo.getCyclical(year));
            } else {
                String lunar = lunarInfo.getLunarDay(year, month + 1, next, false);
                dateCells[i] = next + "." + lunar;
                next++;
            }
        }

        // Joins every cell with colons only for the debug log line below.
        String aa = "";
        for (String s : dateCells) {
            aa += s + ":";
        }
        Log.d("DAYNUMBER", aa);
    }

    /**
     * 填充周视图日期
     */
    public final synchronized void fillWeekDays(int year, int month) {
        // The week is the one containing today on the device clock, not the shown base date; w
        // runs from 0 for Sunday to 6 for Saturday.
        int w = getIntWeek();
        int startDiff = w;
        int endDiff;
        // For Sunday, 6 - w is also 6, so both branches give a Sunday-to-Saturday span.
        if (w == 0) {
            startDiff = 0;
            endDiff = 6;
        } else {
            endDiff = 6 - w;
        }

        // start and end are the Sunday and Saturday bounding that week, possibly in neighbouring
        // months or years.
        Calendar start = Calendar.getInstance();
        if (startDiff != 0) start.add(Calendar.DAY_OF_MONTH, -startDiff);
        Calendar end = Calendar.getInstance();
        if (endDiff != 0) end.add(Calendar.DAY_OF_MONTH, endDiff);

        int next = 1;
        for (int i = 0; i < cellCount; i++) {
            // temp rebuilds each cell as a Calendar in the shown year so its month and day can be
            // compared with start and end; Calendar is lenient by default, so month - 2 of -1 for
            // January rolls back to December of the previous year.
            Calendar temp = Calendar.getInstance();
            temp.set(Calendar.YEAR, year);

            if (i < firstDayOffset) {
                int prevDay = prevMonthDays - firstDayOffset + 1 + i;
                String lunar = lunarInfo.getLunarDay(year, month - 1, prevDay, false);
                temp.set(Calendar.MONTH, month - 2);
                temp.set(Calendar.DAY_OF_MONTH, prevDay);
                int tm = temp.get(Calendar.MONTH) + 1;
                int td = temp.get(Calendar.DAY_OF_MONTH);
                int sm = start.get(Calendar.MONTH) + 1;

                // A previous-month cell is kept with a trailing .0 flag when it falls inside the
                // week, either on or after start in start's month or up to end in end's month;
                // otherwise it becomes an empty string.
                if (tm == sm) {
                    if (td >= start.get(Calendar.DAY_OF_MONTH)) {
                        dateCells[i] = prevDay + "." + lunar + ".0";
                    } else {
                        dateCells[i] = "";
                    }
                } else {
                    if (tm == end.get(Calendar.MONTH) + 1 && td <= end.get(Calendar.DAY_OF_MONTH)) {
                        dateCells[i] = prevDay + "." + lunar + ".0";
                    } else {
                        dateCells[i] = "";
                    }
                }
            } else if (i < firstDayOffset + monthDays) {
                int day = i - firstDayOffset + 1;
                String sDay = String.valueOf(day);
                String lunar = lunarInfo.getLunarDay(year, month, day, false);
                temp.set(Calendar.MONTH, month - 1);
                temp.set(Calendar.DAY_OF_MONTH, day);
                int td = temp.get(Calendar.DAY_OF_MONTH);
                int tm = temp.get(Calendar.MONTH);
                int sm = start.get(Calendar.MONTH);
                int em = end.get(Calendar.MONTH);

                // When the whole week lies in one month, a day must sit between both bounds;
                // otherwise it is checked against the bound sharing its month, and days in neither
                // month are dropped. Both sides are 0-based here.
                if (start.get(Calendar.MONTH) == end.get(Calendar.MONTH)) {
                    if (td >= start.get(Calendar.DAY_OF_MONTH) && td <= end.get(Calendar.DAY_OF_MONTH)) {
                        // The .1 flag marks a cell of the shown month; in collapsed mode getView
                        // reads this flag instead of the position range.
                        dateCells[i] = i - firstDayOffset + 1 + "." + lunar + ".1";
                    } else {
                        dateCells[i] = "";
                    }
                } else if (tm == sm) {
                    if (td >= start.get(Calendar.DAY_OF_MONTH)) {
                        dateCells[i] = i - firstDayOffset + 1 + "." + lunar + ".1";
                    } else {
                        dateCells[i] = "";
                    }
                } else if (tm == em) {
                    if (td <= end.get(Calendar.DAY_OF_MONTH)) {
                        dateCells[i] = i - firstDayOffset + 1 + "." + lunar + ".1";
                    } else {
                        dateCells[i] = "";
                    }
                } else {
                    dateCells[i] = "";
                }

                if (this.year.equals(String.valueOf(year)) && this.month.equals(String.valueOf(month)) && this.day.equals(sDay)) {
                    selectedPosition = i;
                }
                setShowYear(String.valueOf(year));
                setShowMonth(String.valueOf(month));
                setAnimalsYear(lunarInfo.getAnimalsYear(year));
                int leap = lunarInfo.leapMonth;
                setLeapMonth(leap == 0 ? "" : String.valueOf(leap));
                setCyclical(lunarInfo.getCyclical(year));
            } else {
                // Following-month cells get the .0 flag from start's day when they share start's
                // month and from end's day otherwise, counting next upward from 1.
                String lunar = lunarInfo.getLunarDay(year, month + 1, next, false);
                temp.set(Calendar.MONTH, month);
                temp.set(Calendar.DAY_OF_MONTH, next);
                int tm = temp.get(Calendar.MONTH) + 1;
                int td = temp.get(Calendar.DAY_OF_MONTH);
                int sm = start.get(Calendar.MONTH) + 1;

                if (tm == sm) {
                    if (td >= start.get(Calendar.DAY_OF_MONTH)) {
                        dateCells[i] = next + "." + lunar + ".0";
                    } else {
                        dateCells[i] = "";
                    }
                } else {
                    if (td <= end.get(Calendar.DAY_OF_MONTH)) {
                        dateCells[i] = next + "." + lunar + ".0";
                    } else {
                        dateCells[i] = "";
                    }
                }
                next++;
            }
        }

        // Empty cells are removed, leaving only the week's days in order, so getCount and getView
        // index this shorter array from 0.
        try {
            List<String> list = new ArrayList<>();
            for (String s : dateCells) {
                if (!TextUtils.isEmpty(s)) list.add(s);
            }
            dateCells = list.toArray(new String[0]);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // ====================== 适配器核心方法 ======================

    @Override
    public int getCount() {
        // The collapsed view shows one row of at most 7, limited to the entries fillWeekDays
        // leaves.
        return expanded ? cellCount : Math.min(7, dateCells.length);
    }

    @Override
    public Object getItem(int position) { return position; }

    @Override
    public long getItemId(int position) { return position; }

    /**
     * 获取单个日期视图
     */
    @SuppressLint("ViewHolder")
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        View view = convertView;

        // A row is inflated only when no recycled view is passed in; the holder caches its four
        // child views in the view's tag.
        if (view == null) {
            holder = new ViewHolder();
            LayoutInflater inflater = LayoutInflater.from(context);
            view = inflater.inflate(R.layout.item_sign_calendar, parent, false);
            holder.signText = (TextView) view.findViewById(R.id.tv_sign);
            holder.dayText = (TextView) view.findViewById(R.id.tv_day);
            holder.itemLayout = view.findViewById(R.id.ll_item);
            holder.tickIcon = view.findViewById(R.id.iv_tick);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }

        try {
            // Cells are "day.lunar" in the month view and "day.lunar.flag" in the week view; only
            // the day part is shown.
            String[] arr = dateCells[position].split("\\.");
            final String dayStr = arr[0];
            holder.dayText.setText(dayStr);
            holder.dayText.setTextColor(0xFFC1C1C1);
            // Clears any make-up listener left on a recycled view; only the signedSet branch
            // installs a new one.
            view.setOnClickListener(null);

            boolean isCurrentMonth;
            if (expanded) {
                // In the month view a cell belongs to the shown month when its position runs from
                // firstDayOffset to firstDayOffset + monthDays - 1, for example 3 to 33 for offset
                // 3 and 31 days.
                isCurrentMonth = position < firstDayOffset + monthDays && position >= firstDayOffset;
            } else {
                isCurrentMonth = arr[2].equals("1");
            }

            // Both sets are keyed by day of month only, so they apply to whichever month is shown;
            // selectedSet takes priority over signedSet.
            if (isCurrentMonth) {
                // 状态判断
                if (selectedSet.get(Integer.parseInt(dayStr))) {
                    holder.dayText.setTextColor(0xFF000000);
                    holder.itemLayout.setBackgroundDrawable(signBackground);
                    holder.signText.setVisibility(View.GONE);
                    holder.tickIcon.setVisibility(View.VISIBLE);
                } else if (signedSet.get(Integer.parseInt(dayStr))) {
                    holder.itemLayout.setBackgroundDrawable(signBackground);
                    holder.dayText.setTextColor(0xFF000000);
                    holder.tickIcon.setVisibility(View.GONE);
                    holder.signText.setVisibility(View.VISIBLE);
                    holder.signText.setTextColor(0xFF686EFF);
                    holder.signText.setText("补签");
                    // Only days in signedSet but not in selectedSet react to clicks, reporting
                    // calYear-calMonth-day without zero padding.
                    view.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (onSignListener != null) {
                                // The date is built from the shown calYear and calMonth.
                                onSignListener.onSignClick(calYear + "-" + calMonth + "-" + dayStr);
                            }
                        }
                    });
                } else {
                    holder.itemLayout.setBackgroundDrawable(null);
                    holder.dayText.setTextColor(0xFF797979);
                    holder.signText.setVisibility(View.GONE);
                    holder.tickIcon.setVisibility(View.GONE);
                }

                // 选中今天
                if (this.year.equals(calYear) && this.month.equals(calMonth) && this.day.equals(dayStr)) {
                    // The base date overrides the background and text colour set above but leaves
                    // the tick and make-up label visibility unchanged.
                    holder.itemLayout.setBackgroundDrawable(selectedDrawable);
                    holder.dayText.setTextColor(0xFF686EFF);
                } else {
                    // Re-applies the background chosen above, so every other day ends with the
                    // sign background or none.
                    if (selectedSet.get(Integer.parseInt(dayStr))) {
                        holder.itemLayout.setBackgroundDrawable(signBackground);
                    } else if (signedSet.get(Integer.parseInt(dayStr))) {
                        holder.itemLayout.setBackgroundDrawable(signBackground);
                    } else {
                        holder.itemLayout.setBackgroundDrawable(null);
                    }
                }

            } else {
                // Days outside the shown month keep the gray text set earlier and lose any
                // background, label and tick left from a recycled view.
                holder.itemLayout.setBackgroundDrawable(null);
                holder.signText.setText("");
                holder.signText.setVisibility(View.GONE);
                holder.tickIcon.setVisibility(View.GONE);
            }

        } catch (Exception e) {
            // A malformed cell or an unparsable day is logged, and the view is returned with
            // whatever was bound before the failure.
            e.printStackTrace();
        }
        return view;
    }

    // ====================== 日历控制方法 ======================

    public void setExpand(boolean isExpand) {
        // Setting the flag alone does not rebuild the cells; setDate(0) re-runs initDate with the
        // stored timestamp and zero offsets, so any constructor month offset is dropped.
        this.expanded = isExpand;
        dateCells = new String[cellCount];
        this.setDate(0);
    }

    public void setItemHeight(int height) { this.itemHeight = height; }
    /**
     * Returns the raw cell string, whose shape depends on the mode; when collapsed, pos indexes
     * the compacted week array.
     */
    public String getDateByClickItem(int pos) { return dateCells[pos]; }

    /**
     * Re-initialises around the given timestamp, or the stored one for 0, then redraws the grid.
     */
    public void setDate(long dateMillis) {
        initDate(dateMillis, 0, 0, 0, 0, 0);
        notifyDataSetChanged();
    }

    // ====================== Getter Setter ======================
    public int getStartPositon() { return firstDayOffset + 7; }
    /**
     * Both positions are shifted by one row of seven: offset 3 with 31 days gives start 10 and end
     * 40.
     */
    public int getEndPosition() { return firstDayOffset + monthDays + 7 - 1; }

    public int getIntWeek() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(new Date());
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, so dayW is 0 to 6.
        int dayW = calendar.get(Calendar.DAY_OF_WEEK) - 1;
        return Math.max(dayW, 0);
    }

    public String getShowYear() { return showYear; }
    public String getShowMonth() { return showMonth; }
    public String getAnimalsYear() { return animalsYear; }
    public String getLeapMonth() { return leapMonth; }
    public String getCyclical() { return cyclical; }
    public String getYear() { return year; }
    public String getMonth() { return month; }

    public void setShowYear(String year) { this.showYear = year; }
    public void setShowMonth(String month) { this.showMonth = month; }
    public void setAnimalsYear(String animalsYear) { this.animalsYear = animalsYear; }
    public void setLeapMonth(String leapMonth) { this.leapMonth = leapMonth; }
    public void setCyclical(String cyclical) { this.cyclical = cyclical; }

    /**
     * 设置选中背景
     */
    public void setSelectedDrawable(Drawable drawable) {
        // Takes effect on the next redraw because initDate keeps any non-null drawable.
        this.selectedDrawable = drawable;
        notifyDataSetChanged();
    }

    public void matchScheduleDate(int year, int month, int day) {}

    /**
     * ViewHolder 提高列表滑动性能
     */
    public static class ViewHolder {
        /**
         * References are looked up once per inflated row and reused while the row is recycled.
         */
        public TextView dayText;
        public View itemLayout;
        public TextView signText;
        public View tickIcon;
    }

    /**
     * 设置选中日期列表
     */
    public void setSelected(List<String> list) {
        // A null or empty list returns early without clearing, so the previous selection stays
        // shown.
        if (list == null || list.isEmpty()) return;
        selectedSet.clear();
        try {
            for (String s : list) {
                // Each string must be a day number; a parse failure stops the loop but keeps the
                // days already added, and the grid is still refreshed.
                selectedSet.append(Integer.parseInt(s), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * 设置可补签日期列表
     */
    public void setCanSignAgainDays(List<String> list, Drawable drawable, OnSignListener listener) {
        // Empty input also leaves the old background and listener in place, because they are
        // replaced only together with a non-empty list.
        if (list == null || list.isEmpty()) return;
        this.signBackground = drawable;
        this.onSignListener = listener;
        signedSet.clear();
        try {
            for (String s : list) {
                signedSet.append(Integer.parseInt(s), true);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        notifyDataSetChanged();
    }

    /**
     * Set by setCanSignAgainDays or directly; make-up clicks do nothing while it is null.
     */
    public OnSignListener onSignListener;

    // 补签点击事件接口
    public interface OnSignListener {
        /**
         * Receives the tapped make-up day as year-month-day text.
         */
        void onSignClick(String date);
    }
}
