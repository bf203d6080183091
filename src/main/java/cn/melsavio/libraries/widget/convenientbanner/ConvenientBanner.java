/*
 * Shows a list of items as looping pages, with a row of dots and a self-repeating timer that
 * advances one page at a time. setPages wraps the list in a LoopPagerAdapter, jumps to a middle
 * start page and builds one dot per item. Page changes refresh the dots, and taps are mapped back
 * to list items for the click listener. Turning rests on two flags: canTurn says turning was asked
 * for, and turning says turnTask is scheduled. Touches, hiding and detaching pause the task
 * without clearing canTurn, so turning resumes; only stopTurning ends it.
 */
package cn.melsavio.libraries.widget.convenientbanner;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.viewpager.widget.ViewPager;

import app.banner.BannerPageFactory;
import app.banner.LoopPagerAdapter;

import banner.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Banner of pages that loops and turns by itself. setPages fills it from a page factory and a
 * list; startTurning moves to the next page every interval until stopTurning, a touch, or the
 * banner being hidden (onShownChanged). A dot row shows the current item.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class ConvenientBanner<T> extends RelativeLayout {
    public CBViewPager viewPager;
    public LinearLayout indicatorLayout;
    public LoopPagerAdapter<T> pageAdapter;
    // The list the pages show; getRealCount and the tap and dot code read it.
    public List<T> data = new ArrayList<>();
    public ArrayList<ImageView> indicatorViews = new ArrayList<>();
    // Two entries: [0] for the other items' dots and [1] for the current item's; null means no
    // dots are built.
    public int[] indicatorRes;
    public boolean canLoop = true;
    public boolean indicatorVisible = true;

    // Set by startTurning; turning is true while the timer runs.
    public long turningTime;
    // True from startTurning until stopTurning, pauses included; touch and shown changes resume
    // turning only while it holds.
    public boolean canTurn;
    public boolean turning;
    public OnItemClickListener<T> onItemClickListener;

    public final Runnable turnTask = new Runnable() {
        @Override
        public void run() {
            // Stops rescheduling itself when turning was cleared, no adapter is set, or there is
            // at most one item; after that only startTurning starts it again.
            if (turning && viewPager.getAdapter() != null && getRealCount() > 1) {
                // Moves one page forward with animation.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
                postDelayed(this, turningTime);
            }
        }
    };

    public ConvenientBanner(Context context) {
        this(context, null);
    }

    public ConvenientBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new CBViewPager(context);
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));

        indicatorLayout = new LinearLayout(context);
        indicatorLayout.setOrientation(LinearLayout.HORIZONTAL);
        indicatorLayout.setGravity(Gravity.CENTER_VERTICAL);
        // 10 dp around the dot row, which sits at the bottom centre.
        int margin = (int) (10 * getResources().getDisplayMetrics().density);
        LayoutParams indicatorParams = new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        indicatorParams.addRule(ALIGN_PARENT_BOTTOM);
        indicatorParams.addRule(CENTER_HORIZONTAL);
        indicatorParams.setMargins(margin, margin, margin, margin);
        addView(indicatorLayout, indicatorParams);

        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Runs on every page change, so the focused dot follows both swipes and timed
                // turns.
                updateIndicator();
            }
        });
        viewPager.setOnPageTapListener(new CBViewPager.OnPageTapListener() {
            @Override
            public void onPageTap(int realPosition) {
                // realPosition is checked against the list size before the item is read.
                if (onItemClickListener != null && realPosition < data.size()) {
                    onItemClickListener.onItemClick(realPosition, data.get(realPosition));
                }
            }
        });
    }

    // Number of items in the list, not the number of pages the looping adapter exposes.
    public int getRealCount() {
        return data.size();
    }

    /**
     * Shows the list through pages made by the factory. Looping starts from a middle page of the
     * repeated range so both directions can be swiped.
     */
    public ConvenientBanner<T> setPages(BannerPageFactory<T> factory, List<T> data) {
        // A null list becomes an empty one; a given list is kept as the same object.
        this.data = data == null ? new ArrayList<T>() : data;
        pageAdapter = new LoopPagerAdapter<>(factory, this.data);
        pageAdapter.setLoopEnabled(canLoop);
        // The adapter is attached before the current item is set and before the dots are built, so
        // both read the new page range.
        viewPager.setAdapter(pageAdapter);
        viewPager.setCurrentItem(startPosition(), false);
        buildIndicators();
        return this;
    }

    public int startPosition() {
        // A whole multiple of the item count near the middle of the repeated range; LOOP_FACTOR /
        // 2 is integer division. Without looping the first page is 0.
        return canLoop ? getRealCount() * (LoopPagerAdapter.LOOP_FACTOR / 2) : 0;
    }

    public void setCanLoop(boolean canLoop) {
        this.canLoop = canLoop;
        if (pageAdapter != null) {
            pageAdapter.setLoopEnabled(canLoop);
            // The page count changes with looping, so the pager is refreshed and moved back to the
            // start page, which resets the shown item.
            pageAdapter.notifyDataSetChanged();
            viewPager.setCurrentItem(startPosition(), false);
        }
    }

    // Dot images for the other items and the current one.
    public ConvenientBanner<T> setPageIndicator(int normalRes, int focusedRes) {
        // Dots show only after this is called, since buildIndicators does nothing while
        // indicatorRes is null.
        indicatorRes = new int[]{normalRes, focusedRes};
        buildIndicators();
        return this;
    }

    public ConvenientBanner<T> setPageIndicatorAlign(PageIndicatorAlign align) {
        LayoutParams params = (LayoutParams) indicatorLayout.getLayoutParams();
        // A rule value of 0 removes that rule, so only the chosen alignment stays; the bottom
        // alignment is left as it is.
        params.addRule(ALIGN_PARENT_LEFT, align == PageIndicatorAlign.ALIGN_PARENT_LEFT ? TRUE : 0);
        params.addRule(ALIGN_PARENT_RIGHT, align == PageIndicatorAlign.ALIGN_PARENT_RIGHT ? TRUE : 0);
        params.addRule(CENTER_HORIZONTAL, align == PageIndicatorAlign.CENTER_HORIZONTAL ? TRUE : 0);
        indicatorLayout.setLayoutParams(params);
        return this;
    }

    public void setIndicatorVisible(boolean visible) {
        indicatorVisible = visible;
        // GONE also frees the space the dots took.
        indicatorLayout.setVisibility(visible ? VISIBLE : GONE);
    }

    public void buildIndicators() {
        indicatorLayout.removeAllViews();
        indicatorViews.clear();
        if (indicatorRes == null) {
            return;
        }
        int padding = (int) (3 * getResources().getDisplayMetrics().density);
        // One dot per list item, with 3 dp padding on each side; the old dots were removed above.
        for (int i = 0; i < getRealCount(); i++) {
            ImageView dot = new ImageView(getContext());
            dot.setPadding(padding, 0, padding, 0);
            indicatorLayout.addView(dot);
            indicatorViews.add(dot);
        }
        updateIndicator();
    }

    public void updateIndicator() {
        if (indicatorRes == null || indicatorViews.isEmpty()) {
            return;
        }
        // Uses the real item, so on a looping pager the dot matches the list item and not the
        // repeated page.
        int current = viewPager.getRealItem();
        for (int i = 0; i < indicatorViews.size(); i++) {
            indicatorViews.get(i).setImageResource(i == current ? indicatorRes[1] : indicatorRes[0]);
        }
    }

    // Height = width x scale, the width being the screen width less this view's side margins.
    // A scale of 0 or less keeps the height.
    public ConvenientBanner<T> setHeight(Activity activity, double scale) {
        if (scale <= 0) {
            return this;
        }
        ViewGroup.LayoutParams params = getLayoutParams();
        // Example: a screen 1080 px wide with 16 px margins on each side and scale 0.5 gives 1048
        // x 0.5 = 524 px. Margins count only when the params are MarginLayoutParams.
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        if (params instanceof MarginLayoutParams) {
            width -= ((MarginLayoutParams) params).leftMargin + ((MarginLayoutParams) params).rightMargin;
        }
        if (params == null) {
            // Without params, the view gets MATCH_PARENT width and the computed height.
            params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
        }
        // The cast drops any fraction of a pixel.
        params.height = (int) (width * scale);
        setLayoutParams(params);
        return this;
    }

    public ConvenientBanner<T> startTurning(long turningTime) {
        if (turning) {
            // Removes a pending task so two turn chains never run; the flags are set again below.
            stopTurning();
        }
        this.turningTime = turningTime;
        canTurn = true;
        turning = true;
        // The first turn comes after a full interval.
        postDelayed(turnTask, turningTime);
        return this;
    }

    public void stopTurning() {
        // Clearing canTurn keeps touches and onShownChanged from resuming turning.
        canTurn = false;
        pauseTurning();
    }

    private void pauseTurning() {
        // canTurn is left as it is, so a resume path can restart turning.
        turning = false;
        removeCallbacks(turnTask);
    }

    // Turning pauses while the banner is hidden and goes on when it shows again.
    public void onShownChanged(boolean shown) {
        if (!canTurn) {
            return;
        }
        if (shown) {
            // Restarts with the last interval, so the countdown begins fresh.
            startTurning(turningTime);
        } else {
            pauseTurning();
        }
    }

    // A finger on the banner holds the page; turning goes on after it lifts.
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        int action = ev.getActionMasked();
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL
                || action == MotionEvent.ACTION_OUTSIDE) {
            // Handled at dispatch, so the banner sees the lift even when the pager consumes the
            // touch; turning restarts with a full interval after the lift.
            if (canTurn) {
                startTurning(turningTime);
            }
        } else if (action == MotionEvent.ACTION_DOWN) {
            if (canTurn) {
                pauseTurning();
            }
        }
        // The event always goes on to the pager.
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDetachedFromWindow() {
        // turning stays true, so onAttachedToWindow can schedule the task again.
        removeCallbacks(turnTask);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Only a run that was scheduled before detaching is resumed.
        if (turning) {
            removeCallbacks(turnTask);
            postDelayed(turnTask, turningTime);
        }
    }

    public ConvenientBanner<T> setPageTransformer(ViewPager.PageTransformer transformer) {
        // true sets reverse drawing order for the transformed pages.
        viewPager.setPageTransformer(true, transformer);
        return this;
    }

    public ConvenientBanner<T> setOffscreenPageLimit(int limit) {
        // Number of pages kept on each side of the current one.
        viewPager.setOffscreenPageLimit(limit);
        return this;
    }

    // Gap between pages in pixels.
    public ConvenientBanner<T> setPageMargin(int margin) {
        viewPager.setPageMargin(margin);
        return this;
    }

    public ConvenientBanner<T> setOnItemClickListener(OnItemClickListener<T> listener) {
        onItemClickListener = listener;
        return this;
    }

    // The listener is told the item's real position in the list, not the looping page's.
    public ConvenientBanner<T> addOnPageChangeListener(final ViewPager.OnPageChangeListener listener) {
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float offset, int offsetPixels) {
                // pageAdapter is read when each callback fires, so setPages must have run before
                // the pager scrolls.
                listener.onPageScrolled(pageAdapter.toRealPosition(position), offset, offsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                listener.onPageSelected(pageAdapter.toRealPosition(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // The scroll state needs no mapping and is passed as is.
                listener.onPageScrollStateChanged(state);
            }
        });
        return this;
    }

    public enum PageIndicatorAlign {
        /**
         * Each value selects the matching RelativeLayout rule in setPageIndicatorAlign.
         */
        ALIGN_PARENT_LEFT, ALIGN_PARENT_RIGHT, CENTER_HORIZONTAL
    }
}
