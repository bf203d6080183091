/*
 * Nested scroll view whose intercept check records the down point and, on each move, declines the
 * gesture while the drag is mostly sideways and past the touch slop; in every other case
 * NestedScrollView decides as usual.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.core.widget.NestedScrollView;

/**
 * Scroll view that takes a drag only when it is more vertical than horizontal, so sideways pagers
 * and lists inside it keep their swipes.
 */
public class MyNestedScrollView extends NestedScrollView {
    public float downX;
    public float downY;
    public int touchSlop;

    public MyNestedScrollView(Context context) {
        this(context, null);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyNestedScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = Math.abs(ev.getX() - downX);
                float dy = Math.abs(ev.getY() - downY);
                // With a slop of 8 px, a move of dx 20, dy 10 returns false, so the child keeps
                // the event; dx 20, dy 30 goes to super. The test runs again on every move.
                if (dx > touchSlop && dx > dy) {
                    return false;
                }
                break;
        }
        return super.onInterceptTouchEvent(ev);
    }
}
