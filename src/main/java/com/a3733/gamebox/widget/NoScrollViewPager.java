/*
 * Keeps the pager from reacting to touches while noScroll is true: it neither intercepts nor
 * handles them, so child views still get their own touches. Clearing the flag gives back the plain
 * ViewPager behaviour, and the same flag decides whether setCurrentItem animates.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

/**
 * A ViewPager that does not page by swiping while noScroll is set (the default); pages change
 * only through setCurrentItem.
 */
public class NoScrollViewPager extends ViewPager {

    /**
     * Read on every touch and on every setCurrentItem call, so a change applies from the next one.
     */
    public boolean noScroll = true;

    public NoScrollViewPager(Context context) {
        super(context);
    }

    public NoScrollViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setNoScroll(boolean noScroll) {
        this.noScroll = noScroll;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // The short-circuit means the pager's own drag handling is not run at all while noScroll
        // is set.
        return !noScroll && super.onTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return !noScroll && super.onInterceptTouchEvent(ev);
    }

    @Override
    public void setCurrentItem(int item) {
        // without the page animation while swiping is off
        super.setCurrentItem(item, !noScroll);
    }
}
