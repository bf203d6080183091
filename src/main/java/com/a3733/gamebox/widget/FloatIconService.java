/*
 * attachTo places the icon once, in a FrameLayout or RelativeLayout container, at the bottom
 * right, 60 dp above bottomLimit. onTouchEvent then moves it only vertically through translationY.
 * A move past the touch slop turns the gesture into a drag, each move is clamped to the limits,
 * and the up event that ends a drag is consumed so it does not count as a tap. attachTo reads
 * bottomLimit for its margin, so set it first.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;

/**
 * The customer-service icon floating over a screen. It sits at the right edge and can be dragged
 * up and down between the top and bottom limits; a tap (a touch that did not drag) is a click.
 */
public class FloatIconService extends AppCompatImageView {

    public final int touchSlop;
    public int topLimit;
    public int bottomLimit;
    /**
     * Raw Y and translationY at the last down; every move is measured from these.
     */
    public float downRawY;
    public float downTranslationY;
    public boolean dragging;

    public FloatIconService(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        setImageResource(R.mipmap.ic_service);
        setScaleType(ScaleType.FIT_CENTER);
    }

    public void setTopLimit(int topLimit) {
        this.topLimit = topLimit;
    }

    public void setBottomLimit(int bottomLimit) {
        this.bottomLimit = bottomLimit;
    }

    /** Adds the icon over the container's content, at its right edge, near the bottom limit. */
    public void attachTo(ViewGroup container) {
        // Already attached: nothing is added again.
        if (getParent() != null) return;
        int size = DisplayUtil2.dpToPx(56.0F);
        ViewGroup.MarginLayoutParams lp;
        if (container instanceof RelativeLayout) {
            RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(size, size);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_END);
            rlp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            lp = rlp;
        } else {
            // Any container other than a RelativeLayout gets FrameLayout params.
            lp = new FrameLayout.LayoutParams(size, size, Gravity.END | Gravity.BOTTOM);
        }
        lp.bottomMargin = bottomLimit + DisplayUtil2.dpToPx(60.0F);
        lp.rightMargin = DisplayUtil2.dpToPx(8.0F);
        container.addView(this, lp);
    }

    /** Stops a drag or settle animation in progress, leaving the icon where it is. */
    public void release() {
        animate().cancel();
        dragging = false;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downRawY = event.getRawY();
                downTranslationY = getTranslationY();
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                float dy = event.getRawY() - downRawY;
                // While the finger stays within touchSlop of the down point (for example 5 px with
                // a slop of 8), the move is still left to super as a possible tap.
                if (!dragging && Math.abs(dy) > touchSlop) dragging = true;
                if (dragging) {
                    // Moves by the whole distance from the down point, slop included, clamped to
                    // the limits.
                    setTranslationY(clamp(downTranslationY + dy));
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
                if (dragging) {
                    dragging = false;
                    // Consuming the up that ends a drag keeps super from firing a click.
                    return true;
                }
                break;
        }
        return super.onTouchEvent(event);
    }

    /** Keeps the icon between topLimit from the parent's top and bottomLimit from its bottom. */
    public final float clamp(float translationY) {
        // Not yet in a ViewGroup, so there are no limits to apply.
        if (!(getParent() instanceof ViewGroup)) return translationY;
        ViewGroup parent = (ViewGroup) getParent();
        float top = getTop() + translationY;
        float minTop = topLimit;
        float maxTop = parent.getHeight() - bottomLimit - getHeight();
        if (top < minTop) return minTop - getTop();
        // For example, parent 1000 px, bottomLimit 100 and height 56 give maxTop 844; with top
        // 800, a translation of 100 gives top 900, so 44 is returned.
        if (top > maxTop) return maxTop - getTop();
        return translationY;
    }
}
