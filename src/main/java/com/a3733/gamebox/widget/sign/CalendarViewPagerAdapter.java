/*
 * Supplies 200 month pages for a ViewPager, with page 100 as the current month. Each page is a
 * CalendarViewFragment given the same choice mode and sign-in data.
 */
package com.a3733.gamebox.widget.sign;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.a3733.cwbgamebox.bean.GameSignInHomeData;

import calendar.lunar.DateUtil;

public class CalendarViewPagerAdapter extends FragmentStatePagerAdapter {
    public static final int NUM_ITEMS = 200;
    public static final int NUM_ITEMS_CURRENT = 100;
    public final int currentMonthIndex;
    public final int startMonthIndex;
    public final boolean singleChoiceMode;
    public GameSignInHomeData signInHomeData;

    public CalendarViewPagerAdapter(FragmentManager fm, boolean singleChoiceMode, GameSignInHomeData signInHomeData) {
        super(fm);
        // Months are counted as year*12 + month - 1. Page 100 maps back to the current year and
        // month, and going one page past month 12 rolls to month 1 of the next year through the /
        // and % below.
        currentMonthIndex = DateUtil.getCurrentYear() * 12 + DateUtil.getCurrentMonth() - 1;
        startMonthIndex = currentMonthIndex - NUM_ITEMS_CURRENT;
        this.singleChoiceMode = singleChoiceMode;
        this.signInHomeData = signInHomeData;
    }

    @Override
    public int getCount() {
        return NUM_ITEMS;
    }

    public int getMonthByPosition(int position) {
        return (position + startMonthIndex) % 12 + 1;
    }

    public int getYearByPosition(int position) {
        return (position + startMonthIndex) / 12;
    }

    @NonNull
    @Override
    public CalendarViewFragment getItem(int position) {
        // The data is set before the pager adds the fragment, so bindDays can read it.
        CalendarViewFragment fragment = CalendarViewFragment.newInstance(getYearByPosition(position), getMonthByPosition(position), singleChoiceMode);
        fragment.setSignInHomeData(signInHomeData);
        return fragment;
    }
}
