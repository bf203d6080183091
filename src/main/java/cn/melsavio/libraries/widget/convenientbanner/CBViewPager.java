/*
 * A ViewPager that links a LoopPagerAdapter to itself and turns a press-and-release with little
 * movement into a tap callback. onTouchEvent records where the press began and, on release,
 * compares the move on each axis with the touch slop. getRealItem then converts the current page
 * through the adapter.
 */
package cn.melsavio.libraries.widget.convenientbanner;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import app.banner.LoopPagerAdapter;

/**
 * Pager of a ConvenientBanner. A tap (press and release without a drag) on a page reports the
 * real item index, which the loop adapter maps from the repeated page index.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class CBViewPager extends ViewPager {
    public OnPageTapListener onPageTapListener;
    public float downX;
    public float downY;
    // Distance in pixels a finger may move and still count as a tap, taken from the system's
    // scaled touch slop.
    public int touchSlop;

    public CBViewPager(Context context) {
        this(context, null);
    }

    public CBViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        // The adapter is given this pager before it is attached.
        if (adapter instanceof LoopPagerAdapter) {
            ((LoopPagerAdapter<?>) adapter).setViewPager(this);
        }
        super.setAdapter(adapter);
    }

    public int getRealItem() {
        PagerAdapter adapter = getAdapter();
        if (adapter instanceof LoopPagerAdapter) {
            return ((LoopPagerAdapter<?>) adapter).toRealPosition(getCurrentItem());
        }
        return getCurrentItem();
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        if (onPageTapListener != null) {
            switch (ev.getActionMasked()) {
                case MotionEvent.ACTION_DOWN:
                    downX = ev.getX();
                    downY = ev.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    // Both axes must stay under the slop. Example: with a slop of 16 px, a release
                    // 10 px right and 3 px down of the press is a tap.
                    if (Math.abs(ev.getX() - downX) < touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                        onPageTapListener.onPageTap(getRealItem());
                    }
                    break;
            }
        }
        // The event is always passed on, so a tap listener never stops swiping.
        return super.onTouchEvent(ev);
    }

    public void setOnPageTapListener(OnPageTapListener listener) {
        onPageTapListener = listener;
    }

    public interface OnPageTapListener {
        void onPageTap(int realPosition);
    }
}
