/*
 * Auto-turning image pager: an ImageAdapter supplies the pages through a wrapping androidx
 * PagerAdapter, and one Runnable, turnTask, moves to the next page and reposts itself every period
 * milliseconds. Every path that starts the timer goes through scheduleTurn, which clears any
 * pending turn first, so at most one turn is ever queued. The timer stops on a finger down and on
 * detach. It restarts on finger up or cancel, on attach, on a new adapter and on a new period. A
 * tap is told from a swipe by comparing the up position with the down position against the system
 * touch slop.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

/**
 * Pager that turns to the next page every period (ms) and back to the first after the last. The
 * pages come from an ImageAdapter; a tap on a page reports its position. Turning pauses while a
 * finger is down and while the pager is off the window.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ImagePager extends ViewPager {
    public static final long DEFAULT_PERIOD = 3000;

    public ImageAdapter imageAdapter;
    public long period = DEFAULT_PERIOD;
    // Where the last finger-down landed, in view coordinates; the up event is measured against it
    // to tell a tap from a swipe.
    public float downX;
    public float downY;
    // System touch slop in pixels for this context; movement under it on both axes counts as a
    // tap.
    public int touchSlop;

    // Wraps from the last page back to the first without animation: with 3 pages, current 2 gives
    // next 0 and a jump, while current 0 gives next 1 and a smooth scroll. With one page, no pages
    // or no adapter it only reschedules, so the loop keeps running.
    public final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            if (imageAdapter != null && imageAdapter.getCount() > 1) {
                int next = (getCurrentItem() + 1) % imageAdapter.getCount();
                setCurrentItem(next, next != 0);
            }
            scheduleTurn();
        }
    };

    public ImagePager(Context context) {
        this(context, null);
    }

    public ImagePager(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    // Overloads ViewPager.setAdapter; the inner call passes an androidx PagerAdapter, so it
    // reaches ViewPager's version rather than this one. The wrapper reads imageAdapter at call
    // time and uses each page view as its own key, so isViewFromObject is an identity check.
    public void setAdapter(ImageAdapter adapter) {
        imageAdapter = adapter;
        // Fully qualified because the nested ImagePager.PagerAdapter shadows the androidx name
        // inside this class.
        setAdapter(new androidx.viewpager.widget.PagerAdapter() {
            @Override
            public int getCount() {
                return imageAdapter.getCount();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = imageAdapter.createView(position);
                imageAdapter.bindView(view, position);
                container.addView(view);
                return view;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
        scheduleTurn();
    }

    // Time each page stays, in milliseconds. Values of 0 or less keep the current period.
    public void setPeriod(long period) {
        if (period > 0 && period != this.period) {
            this.period = period;
            scheduleTurn();
        }
    }

    public void scheduleTurn() {
        removeCallbacks(turnTask);
        if (isAttachedToWindow()) {
            postDelayed(turnTask, period);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Checked in dispatchTouchEvent so the timer sees every event, even those a page or the
        // pager itself consumes; the event is always passed on afterwards, so swiping still works.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                removeCallbacks(turnTask);
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_UP:
                // A tap is an up within touchSlop of the down point on both axes, e.g. a move of 3
                // px and 2 px with a slop of 8 px. The position reported is the current item at
                // the time of the up.
                if (imageAdapter != null && Math.abs(ev.getX() - downX) < touchSlop
                        && Math.abs(ev.getY() - downY) < touchSlop) {
                    imageAdapter.onItemClick(getCurrentItem());
                }
                scheduleTurn();
                break;
            case MotionEvent.ACTION_CANCEL:
                scheduleTurn();
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        scheduleTurn();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before the detach so no turn runs on a detached view; scheduleTurn also refuses
        // to post while detached.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    /**
     * Pages of an ImagePager: createView makes the page, bindView fills it.
     */
    public abstract static class ImageAdapter {
        public abstract int getCount();

        public abstract View createView(int position);

        public abstract void bindView(View view, int position);

        public void onItemClick(int position) {
        }
    }

    /**
     * The same pages under the names getView and onPageBind.
     */
    public abstract static class PagerAdapter extends ImageAdapter {
        public abstract View getView(int position);

        public abstract void onPageBind(View view, int position);

        @Override
        public View createView(int position) {
            return getView(position);
        }

        @Override
        public void bindView(View view, int position) {
            onPageBind(view, position);
        }
    }
}
