/*
 * Overrides the pull check: with a scroll-up child set, a pull can start only when that view can
 * not scroll further up; otherwise the default check of the direct child applies.
 * HMRecyclerView.attach sets the child.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

/**
 * Pull-to-refresh layout whose pull is allowed only while the scroll-up child (when set) is at
 * its top, so a list that is not a direct child still scrolls up first.
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public class HMSwipeRefreshLayout extends SwipeRefreshLayout {
    public View scrollUpChild;

    public HMSwipeRefreshLayout(Context context) {
        super(context);
    }

    public HMSwipeRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScrollUpChild(View view) {
        scrollUpChild = view;
    }

    @Override
    public boolean canChildScrollUp() {
        if (scrollUpChild != null) {
            // -1 asks about scrolling toward the top.
            return scrollUpChild.canScrollVertically(-1);
        }
        return super.canChildScrollUp();
    }
}
