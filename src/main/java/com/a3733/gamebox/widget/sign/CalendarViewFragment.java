/*
 * Shows one month of the sign-in calendar in a GridView and handles day picks and make-up sign-in
 * requests. The host activity must implement the listener interfaces, and the arguments give the
 * year, month and choice mode. setSignInHomeData has to supply the server data before bindDays
 * runs. onViewCreated builds the month grid on the executor; bindDays then runs on the UI thread
 * to mark signed and make-up days, install the adapter and click handling, and post a step that
 * checks today's cell. A confirmed make-up click calls requestRepair, which updates the cell when
 * the server reports success.
 */
package com.a3733.gamebox.widget.sign;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.GridView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.a3733.cwbgamebox.bean.GameSignInHomeData;
import com.a3733.cwbgamebox.bean.SignInLog;
import com.a3733.cwbgamebox.widget.dialog.SignInConfirmDialog;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanGetCardNumber;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;
import app.util2.ToastUtil;

import calendar.lunar.CalendarDay;
import calendar.lunar.DateUtil;
import calendar.lunar.MonthGridBuilder;

public class CalendarViewFragment extends Fragment {
    /**
     * Keys under which newInstance stores the arguments that onCreate reads back.
     */
    public static final String ARG_YEAR = "year";
    public static final String ARG_MONTH = "month";
    public static final String ARG_CHOICE_MODE_SINGLE = "choice_mode_single";

    /**
     * Month passed to MonthGridBuilder.buildMonthGrid; the pager supplies values from 1 to 12.
     */
    public int year;
    public int month;
    /**
     * True gives one highlighted day at a time. False, which is the value when the argument is
     * absent, lets each click toggle its own day.
     */
    public boolean singleChoiceMode;

    public GridView gridView;
    public OnDateClickListener dateClickListener;
    public OnDateCancelListener dateCancelListener;

    /**
     * Each fragment owns its pool; onDestroy shuts it down, so a view created again later
     * can still submit work to it.
     */
    public final ExecutorService executor = Executors.newFixedThreadPool(5); // 创建一个线程池，最大线程数为5
    /**
     * May be null. In that case bindDays marks nothing, repairGold stays 0 and gameId stays null.
     */
    public GameSignInHomeData signInHomeData;
    public String gameId;
    public int repairGold;
    public CalendarGridViewAdapter gridAdapter;

    /**
     * Stores no choice-mode argument, so onCreate falls back to multiple choice.
     */
    public static CalendarViewFragment newInstance(int year, int month) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        fragment.setArguments(args);
        return fragment;
    }

    public static CalendarViewFragment newInstance(int year, int month, boolean isSingleChoiceMode) {
        CalendarViewFragment fragment = new CalendarViewFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_YEAR, year);
        args.putInt(ARG_MONTH, month);
        args.putBoolean(ARG_CHOICE_MODE_SINGLE, isSingleChoiceMode);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        // The host context is cast to the listener types. A host that lacks one gets a
        // ClassCastException whose message names the context.
        try {
            dateClickListener = (OnDateClickListener) context;
            if (!singleChoiceMode) {
                dateCancelListener = (OnDateCancelListener) context;
            }
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement OnDateClickListener or OnDateCancelListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without arguments, year and month stay 0 and the mode stays multiple choice.
        if (getArguments() != null) {
            year = getArguments().getInt(ARG_YEAR);
            month = getArguments().getInt(ARG_MONTH);
            singleChoiceMode = getArguments().getBoolean(ARG_CHOICE_MODE_SINGLE, false);
        }

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_calendar, container, false);
        gridView = view.findViewById(R.id.gv_calendar);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // 子线程中计算日期数据
        executor.execute(new Runnable() {
            @Override
            public void run() {
                // The grid is built off the main thread. requireActivity below throws
                // IllegalStateException if the fragment is no longer attached by then.
                final List<CalendarDay> days = MonthGridBuilder.buildMonthGrid(year, month);
                // 在主线程中设置Grid Adapter
                requireActivity().runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // bindDays touches gridView, so it must run on the UI thread.
                        bindDays(days);
                    }
                });
            }
        });
    }

    public final void bindDays(List<CalendarDay> days) {

        // 根据今天的星期计算可补签的天数
        int weekIndex = DateUtil.getTodayWeekIndex();
        // Number of days before today that can be made up. Index 1 gives 0, indexes 2 to 6 give
        // one less than the index, and 0 gives 6. For example, index 4 gives 3, which covers the
        // three days before today.
        int totalDaysToRemove = 0;
        switch (weekIndex) {
            case 1:
                totalDaysToRemove = 0;
                break;
            case 2:
                totalDaysToRemove = 1;
                break;
            case 3:
                totalDaysToRemove = 2;
                break;
            case 4:
                totalDaysToRemove = 3;
                break;
            case 5:
                totalDaysToRemove = 4;
                break;
            case 6:
                totalDaysToRemove = 5;
                break;
            case 0:
                totalDaysToRemove = 6;
                break;
            default:
                totalDaysToRemove = weekIndex - 1;
                break;
        }

        // Activity bounds in milliseconds. They stay 0 when act_info is missing, so every
        // candidate fails the end check below and none is offered.
        long actStartTime = 0;
        long actEndTime = 0;
        if (signInHomeData != null && signInHomeData.getData() != null) {
            if (signInHomeData.getData().getAct_info() != null) {
                repairGold = signInHomeData.getData().getAct_info().getRepair_gold();
                // Start and end are treated as seconds and multiplied by 1000 for Calendar.
                actStartTime = signInHomeData.getData().getAct_info().getStart_time() * 1000L;
                actEndTime = signInHomeData.getData().getAct_info().getEnd_time() * 1000L;
            }
            if (signInHomeData.getData().getGame_info() != null) {
                gameId = signInHomeData.getData().getGame_info().getId();
            }
        }

        List<String> monthLastDays = new ArrayList<>();
        if (totalDaysToRemove != 0) {

            Calendar actStartTimeCalendar = Calendar.getInstance();
            actStartTimeCalendar.setTimeInMillis(actStartTime);
            Calendar actEndTimeCalendar = Calendar.getInstance();
            actEndTimeCalendar.setTimeInMillis(actEndTime);

            // Walks back one day at a time from now; i = 1 is yesterday at the current clock time.
            // The comparisons therefore use full timestamps, and a day whose moment falls before
            // the start or after the end is dropped.
            for (int i = 1; i < totalDaysToRemove + 1; i++) {
                boolean actFlag;
                Calendar calendar = Calendar.getInstance();
                calendar.setTime(new Date());
                calendar.add(Calendar.DATE, -i);
                Date amDate = calendar.getTime();
                Date actStartTime_ = actStartTimeCalendar.getTime();
                Date actEndTime_ = actEndTimeCalendar.getTime();
                if (amDate.compareTo(actStartTime_) >= 0) { // 只保留活动期间内的日期
                    if (amDate.compareTo(actEndTime_) <= 0) {
                        actFlag = true;
                    } else {
                        actFlag = false;
                    }
                } else {
                    actFlag = false;
                }
                if (actFlag) { // 今天之前可补签的日期
                    // Kept days are stored as DATE_PATTERN strings so they can be compared with
                    // the log days and with the cell keys built below.
                    monthLastDays.add(DateUtil.formatTimestamp(calendar.getTime().getTime(), DateUtil.DATE_PATTERN));
                }
            }
        }

        // Collects each log day and removes it from the make-up candidates, so a day that is
        // already signed is not offered for make-up.
        List<String> logData = new ArrayList<>();
        if (signInHomeData != null) {
            if (signInHomeData.getData() != null) {
                if (signInHomeData.getData().getSign_in_log() != null && signInHomeData.getData().getSign_in_log().size() > 0) {
                    List<SignInLog> signInLogList = signInHomeData.getData().getSign_in_log();
                    if (signInLogList != null && signInLogList.size() > 0) {
                        for (SignInLog signInLog : signInLogList) {
                            if (signInLog != null) {
                                logData.add(signInLog.getDay()); // 签到日志日期
                            }
                            if (totalDaysToRemove != 0 && monthLastDays.size() > 0) { // 已签到的日期不再补签
                                String day = signInLog.getDay();
                                if (day != null) {
                                    if (monthLastDays.contains(signInLog.getDay())) {
                                        monthLastDays.remove(signInLog.getDay());
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A cell matches only when year-getMonthText-getDayText equals the string exactly. Log
        // days and DATE_PATTERN output must therefore have that same form.
        if (logData.size() > 0 || monthLastDays.size() > 0) {
            for (CalendarDay day : days) {
                if (day != null) {
                    if (day.getSolar() != null) {
                        if (logData.size() > 0) { // 设置已签到状态
                            for (String log : logData) {
                                if (!TextUtils.isEmpty(log)) {
                                    if (log.equals(day.getSolar().year+"-"+day.getSolar().getMonthText()+"-"+day.getSolar().getDayText())) {
                                        day.setSelected(true); // 已签到
                                        break;
                                    }
                                }
                            }
                        }

                        if (monthLastDays.size() > 0) { // 设置可补签状态
                            for (String monthDay : monthLastDays) {
                                if (!TextUtils.isEmpty(monthDay)) {
                                    String day_ = day.getSolar().year+"-"+day.getSolar().getMonthText()+"-"+day.getSolar().getDayText();
                                    if (monthDay.equals(day_)) {
                                        day.setCurrentMonth(true);  // 可补签日期
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

        // A fresh adapter wraps the same list that the click handlers and requestRepair later
        // change.
        gridAdapter = new CalendarGridViewAdapter(days);
        gridView.setAdapter(gridAdapter);
        if (singleChoiceMode) {
            gridView.setChoiceMode(GridView.CHOICE_MODE_SINGLE);
        } else {
            gridView.setChoiceMode(GridView.CHOICE_MODE_MULTIPLE);
        }
        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                CalendarDay selectedDay = ((CalendarGridViewAdapter) gridView.getAdapter()).getListData().get(position);
                // Only in-month days notify the listener, but any clicked cell becomes the one
                // highlighted day.
                if (singleChoiceMode) {
                    if (days.get(position).isInMonth()) {
                        dateClickListener.onDateClick(selectedDay);
                    }
                    clearAllChecked();
                    setDayCheckedAt(position, true);
                } else {
                    // A click toggles the highlight. For in-month days, the cancel listener hears
                    // of a day that was highlighted and the click listener of one that was not,
                    // before the flag flips.
                    if (days.get(position).isInMonth()) {
                        if (selectedDay.isHighlighted()) {
                            dateCancelListener.onDateCancel(selectedDay);
                        } else {
                            dateClickListener.onDateClick(selectedDay);
                        }
                        setDayCheckedAt(position, !selectedDay.isHighlighted());
                    } else {
                        setDayCheckedAt(position, !selectedDay.isHighlighted());
                    }
                }

                // Prompt only for a flagged day inside the shown month. Dialog value 1 starts
                // requestRepair and other values do nothing; selectedDay is captured, so the
                // request targets the clicked cell.
                if (selectedDay.isCurrentMonth() && selectedDay.isInMonth()) {
                    SignInConfirmDialog dialog = new SignInConfirmDialog(requireActivity(), "是否消耗" + repairGold + "金币进行补签！");
                    dialog.setOnClickLister(new Function1<Integer, Unit>() {
                        @Override
                        public Unit invoke(Integer integer) {
                            switch (integer) {
                                case 1:
                                    requestRepair(selectedDay);
                                    break;
                            }
                            return null;
                        }
                    });
                    dialog.show();
                }
            }
        });

        // Posted so it runs after the grid lays out its children. Today's cell, if it has a view
        // and is in the month, is reported to the click listener and checked in the GridView's own
        // choice state, apart from the highlight flag. getChildAt counts from the first visible
        // cell.
        gridView.post(new Runnable() {
            @Override
            public void run() {
                List<CalendarDay> days = ((CalendarGridViewAdapter) gridView.getAdapter()).getListData();
                for (int j = 0, size = days.size(); j < size; j++) {
                    if (days.get(j).getSolar().day == DateUtil.getCurrentDay()
                            && days.get(j).getSolar().month == DateUtil.getCurrentMonth()
                            && days.get(j).getSolar().year == DateUtil.getCurrentYear()) {
                        if (gridView.getChildAt(j) != null && days.get(j).isInMonth()) {
                            dateClickListener.onDateClick(days.get(j));
                            gridView.setItemChecked(j, true);
                        }
                    }
                }
            }
        });
    }

    /**
     * Clears the highlight on every day and redraws; does nothing before an adapter is set.
     */
    public final void clearAllChecked() {
        if (gridView != null) {
            if (gridView.getAdapter() != null && gridView.getAdapter() instanceof CalendarGridViewAdapter) {
                List<CalendarDay> days = ((CalendarGridViewAdapter) gridView.getAdapter()).getListData();
                for (CalendarDay day : days) {
                    day.setHighlightedFlag(false);
                }
                ((CalendarGridViewAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        }

    }

    /**
     * The date is built from the raw int fields, so month 3 day 5 is sent as year-3-5 with no zero
     * padding.
     */
    public final void requestRepair(CalendarDay day) {
        int year = day.getSolar().year;
        int month = day.getSolar().month;
        int getDayOfMonth = day.getSolar().day;
        String date = year + "-" + month + "-" + getDayOfMonth;

        GameApi.getInstance().supplySign(gameId, date, requireActivity(), new ApiCallback<JBeanGetCardNumber>() {
            @Override
            public void onFail(int state, String msg) {
            }

            @Override
            public void onSuccess(JBeanGetCardNumber jBeanGetCardBase) {
                // Only a positive code counts as success. It posts message 10006 with the game id
                // on RxBus and shows the server text or a default. It then turns the cell from
                // make-up to signed and redraws; other codes leave the grid unchanged.
                if (jBeanGetCardBase.getCode() > 0) {
                    RxBus.getDefault().post(new RxBusBaseMessage(10006, gameId));
                    ToastUtil.show(requireActivity(), TextUtils.isEmpty(jBeanGetCardBase.getMsg()) ? "补签成功" : jBeanGetCardBase.getMsg());
                    day.setCurrentMonth(false);
                    day.setSelected(true);
                    if (gridAdapter != null) {
                        gridAdapter.notifyDataSetChanged();
                    }
                }

            }
        });
    }

    /**
     * position must be inside the adapter's list; the flag is set and the grid is asked to redraw.
     */
    public final void setDayCheckedAt(int position, boolean checked) {
        if (gridView != null) {
            if (gridView.getAdapter() != null && gridView.getAdapter() instanceof CalendarGridViewAdapter) {
                List<CalendarDay> listData = ((CalendarGridViewAdapter) gridView.getAdapter()).getListData();
                listData.get(position).setHighlightedFlag(checked);
                ((CalendarGridViewAdapter) gridView.getAdapter()).notifyDataSetChanged();
            }
        }
    }

    /**
     * Implemented by the host activity; receives clicked in-month days and today's cell.
     */
    public interface OnDateClickListener {
        void onDateClick(CalendarDay date);
    }

    /**
     * Implemented by the host; receives an in-month day that is clicked again while highlighted in
     * multiple choice mode.
     */
    public interface OnDateCancelListener {
        void onDateCancel(CalendarDay date);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Refuses new tasks and waits up to 500 seconds for a running grid build before
        // interrupting it. An interrupt during the wait forces the stop at once.
        try {
            executor.shutdown();
            if (!executor.awaitTermination(500, TimeUnit.SECONDS)) {
                executor.shutdownNow();
            }
        } catch (InterruptedException e) {
            executor.shutdownNow();
        }
    }

    /**
     * bindDays reads this once, so it has to be set before the grid build finishes; setting it
     * later does not redraw.
     */
    public void setSignInHomeData(GameSignInHomeData signInHomeData) {
        this.signInHomeData = signInHomeData;
    }
}
