/*
 * Shows a pageable month calendar in a ViewPager backed by CalendarViewPagerAdapter. The adapter
 * is built when the view is created, from the single-choice flag in the arguments and whatever
 * sign-in data was set before then. The host context must implement OnMonthChangeListener. Each
 * newly selected page, whether swiped or reached through preMonth or nextMonth, is reported to it
 * as the year and month the adapter gives for that position.
 */
package com.a3733.gamebox.widget.sign;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.a3733.cwbgamebox.bean.GameSignInHomeData;
import com.a3733.gamebox.R;

import javax.annotation.Nullable;

public class CalendarViewPagerFragment extends Fragment {

    public ViewPager viewPager;
    public CalendarViewPagerAdapter adapter;

    public boolean choiceModeSingle;
    /**
     * Handed to the adapter only in initViewPager, so setSignInHomeData must run before
     * onCreateView for the calendar to receive it.
     */
    public GameSignInHomeData signInHomeData;

    public static final String CHOICE_MODE_SINGLE = "choice_mode_single";
    public OnMonthChangeListener listener;

    /**
     * Updated only from onPageSelected, so it stays 0 until the first page change; the initial
     * position 100 is never recorded here.
     */
    public int currentPosition;

    public CalendarViewPagerFragment() {
    }

    public static CalendarViewPagerFragment newInstance(boolean choiceModeSingle) {
        CalendarViewPagerFragment fragment = new CalendarViewPagerFragment();
        Bundle args = new Bundle();
        args.putBoolean(CHOICE_MODE_SINGLE, choiceModeSingle);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Fails attachment at once when the host is not an OnMonthChangeListener, since
        // onPageSelected calls listener without a null check.
        try {
            listener = (OnMonthChangeListener) context;
        } catch (ClassCastException e) {
            throw new ClassCastException(context.toString() + "must implement OnDateClickListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            choiceModeSingle = getArguments().getBoolean(CHOICE_MODE_SINGLE, false);
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View rootView = inflater.inflate(R.layout.fragment_calendar_viewpager, container, false);
        initViewPager(rootView);
        return rootView;
    }

    public final void initViewPager(View rootView) {
        viewPager = rootView.findViewById(R.id.viewpager);

        viewPager.setOffscreenPageLimit(2);
        adapter = new CalendarViewPagerAdapter(getChildFragmentManager(), choiceModeSingle, signInHomeData);
        viewPager.setAdapter(adapter);

        // Set before the page listener is added, so opening at position 100 does not notify the
        // host; the adapter decides which year and month this position maps to.
        viewPager.setCurrentItem(100);

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v, int i1) {

            }

            @Override
            public void onPageSelected(int i) {
                int year = adapter.getYearByPosition(i);
                int month = adapter.getMonthByPosition(i);
                currentPosition = i;
                listener.onPageChange(year, month);
            }

            @Override
            public void onPageScrollStateChanged(int i) {

            }
        });
    }

    /**
     * Does nothing before the view exists. Moving one page fires onPageSelected, which reports the
     * new month; at position 0 the ViewPager clamps -1 back to 0 and nothing is reported.
     */
    public void preMonth() {
        if (viewPager != null) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() - 1);
        }
    }

    public void nextMonth() {
        if (viewPager != null) {
            viewPager.setCurrentItem(viewPager.getCurrentItem() + 1);
        }
    }

    public interface OnMonthChangeListener {
        void onPageChange(int year, int month);
    }

    public GameSignInHomeData getSignInHomeData() {
        return signInHomeData;
    }

    public void setSignInHomeData(GameSignInHomeData signInHomeData) {
        this.signInHomeData = signInHomeData;
    }


}
