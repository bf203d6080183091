/*
 * Draws each CalendarDay of a month grid as one reused cell that shows the day number and, when
 * isCurrentMonth is set, the label "补签". The fragment builds the list, sets the signed flag
 * (isSelected) and the make-up flag (isCurrentMonth), and then hands the list to this adapter.
 * getView turns those flags, isInMonth and today's date from DateUtil into backgrounds and text
 * colors. Reused cells get their views back from the DayViewHolder stored as the view tag.
 */
package com.a3733.gamebox.widget.sign;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.a3733.gamebox.R;

import java.util.List;

import calendar.lunar.CalendarDay;
import calendar.lunar.DateUtil;

public class CalendarGridViewAdapter extends BaseAdapter {

    /**
     * The caller's list itself is kept, not a copy, so the fragment can change these CalendarDay
     * objects through getListData and then call notifyDataSetChanged.
     */
    public final List<CalendarDay> days;

    public CalendarGridViewAdapter(List<CalendarDay> days) {
        this.days = days;
    }

    @Override
    public int getCount() {
        return days.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the position, not the CalendarDay; code that needs the day reads it through
        // getListData.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public List<CalendarDay> getListData() {
        return days;
    }

    @SuppressLint("SetTextI18n")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        CalendarDay day = days.get(position);

        DayViewHolder holder;
        // With nothing to reuse, the cell is inflated without attaching it, since the GridView
        // adds it. Its child views are looked up once and cached in the tag.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) parent.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            convertView = inflater.inflate(R.layout.item_calendar, parent, false);
            holder = new DayViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (DayViewHolder) convertView.getTag();
        }

        // A reused cell still shows the previous day's text and backgrounds, so these are written
        // on both sides of each check below.
        DayViewHolder.getDayText(holder).setText(day.getSolar().day + "");
        DayViewHolder.getLunarText(holder).setText(day.isCurrentMonth() ? "补签" : "");

        if (day.isCurrentMonth()) {
            DayViewHolder.getContentView(holder).setBackgroundResource(R.drawable.shape_white_r8);
        } else {
            DayViewHolder.getContentView(holder).setBackgroundResource(0);
        }

        if (day.isSelected()) {
            DayViewHolder.getDayText(holder).setBackgroundResource(R.drawable.bg_signed);
        } else {
            DayViewHolder.getDayText(holder).setBackgroundResource(0);
        }
        // Days outside the shown month give both texts one shared color. A flagged make-up day
        // also loses its panel and label, and a signed day loses its signed background.
        if (!days.get(position).isInMonth()) {
            DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#CFCAE2"));
            DayViewHolder.getLunarText(holder).setTextColor(Color.parseColor("#CFCAE2"));
            if (day.isCurrentMonth()) {
                DayViewHolder.getContentView(holder).setBackgroundResource(0);
                DayViewHolder.getLunarText(holder).setText("");
            } else {
                if (day.isSelected()) {
                    DayViewHolder.getDayText(holder).setBackgroundResource(0);
                }
            }
        } else {
            // In-month cells of DateUtil's current month: today's number takes the label color,
            // and a signed day takes the alpha-prefixed form of the normal number color. An
            // unsigned day after today gets a third color; any other day keeps the colors set just
            // above.
            if (day.getSolar().month == DateUtil.getCurrentMonth()) {
                DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#181621"));
                DayViewHolder.getLunarText(holder).setTextColor(Color.parseColor("#FE6600"));
                if (day.getSolar().day == DateUtil.getCurrentDay() && day.getSolar().month == DateUtil.getCurrentMonth() && day.getSolar().year == DateUtil.getCurrentYear()) {
                    DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#FE6600"));
                } else {
                    if (day.isSelected()) {
                        DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#4d181621"));
                    } else {
                        if (day.getSolar().month == DateUtil.getCurrentMonth()) {
                            if (day.getSolar().day > DateUtil.getCurrentDay()) {
                                DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#857F9E"));
                            }
                        }
                    }
                }
            } else {
                // In-month cells of any other month: signed days use the alpha-prefixed number
                // color. Make-up days get the same pair as the current month, and the rest share
                // one color for both texts.
                if (day.isSelected()) {
                    DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#4d181621"));
                } else {
                    if (day.isCurrentMonth()) {
                        DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#181621"));
                        DayViewHolder.getLunarText(holder).setTextColor(Color.parseColor("#FE6600"));
                    } else {
                        DayViewHolder.getDayText(holder).setTextColor(Color.parseColor("#857F9E"));
                        DayViewHolder.getLunarText(holder).setTextColor(Color.parseColor("#857F9E"));
                    }
                }
            }
        }


        return convertView;
    }

    /**
     * Holds one inflated cell's child views so getView looks them up only once per inflation.
     */
    public static class DayViewHolder {
        public final TextView dayText;
        public final TextView lunarText;
        public final View circleView;
        public final View contentView;

        public DayViewHolder(View view) {
            dayText = (TextView) view.findViewById(R.id.tv_day);
            lunarText = (TextView) view.findViewById(R.id.tv_lunar_day);
            circleView = view.findViewById(R.id.bg_circle_view);
            contentView = view.findViewById(R.id.ll_content);
        }

        public static View getContentView(DayViewHolder holder) {
            return holder.contentView;
        }

        public static TextView getDayText(DayViewHolder holder) {
            return holder.dayText;
        }

        public static TextView getLunarText(DayViewHolder holder) {
            return holder.lunarText;
        }
    }
}
