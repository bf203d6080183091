/*
 * A RecyclerView whose rows can be dragged left to reveal a menu. A row whose item view has
 * exactly two children treats the second child as the menu and scrolls horizontally by up to its
 * width. onInterceptTouchEvent records the down point, finds the touched row, closes any other
 * open row and claims the gesture once horizontal speed or distance dominates. onTouchEvent then
 * drags the row and, on release, settles it fully open or closed through the Scroller, which
 * computeScroll advances frame by frame. Mapping positions to children relies on a
 * LinearLayoutManager.
 */
package com.a3733.gamebox.widget;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Scroller;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.LinearLayoutManager;

import cn.melsavio.libraries.widget.HMRecyclerView;

/**
 * 可侧滑显示菜单的RecyclerView
 */
public class SlideRecyclerView extends HMRecyclerView {

    public final static String TAG = "SlideRecyclerView";
    /**
     * Pixels per second, because velocity is computed with units of 1000 (per second).
     */
    public final static int FLING_VELOCITY = 600;

    public final static int INVALID_POSITION = -1;
    public final static int INVALID_WIDTH = -1;

    /**
     * Minimum horizontal travel before a move counts as a slide.
     */
    public int touchSlop;
    public VelocityTracker velocityTracker;
    public Scroller scroller;

    public float downX;
    public float downY;
    /**
     * Updated on down and during drag moves.
     */
    public float lastX;

    public boolean isSliding;
    public boolean isSlideEnabled = true;
    /**
     * Adapter position of the row under the gesture, or INVALID_POSITION when the touch hit no row
     * or the gesture has ended.
     */
    public int slidePosition;

    public ViewGroup slideView;
    public Rect hitRect;
    /**
     * Width of the row's second child, or INVALID_WIDTH when the row does not have exactly two
     * children, in which case dragging does nothing.
     */
    public int menuWidth;
    /**
     * The row's scrollX at touch-down, so dragging an already open row continues from its open
     * offset.
     */
    public float startScrollX;

    public SlideRecyclerView(Context context) {
        this(context, null);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideRecyclerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        scroller = new Scroller(context);
    }

    /**
     * The tracker is obtained lazily and reused for the whole gesture.
     */
    public final void addVelocityTrackerEvent(MotionEvent event) {
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
    }

    public final void recycleVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.clear();
            // After recycle the field is nulled, so the next addVelocityTrackerEvent obtains a
            // fresh tracker.
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    public void closeMenu() {
        // Animates the scrollX property back to 0 over 200 ms. It does nothing when no row was
        // touched or the row is already closed.
        if (slideView != null && slideView.getScrollX() != 0) {
            ObjectAnimator animator = ObjectAnimator.ofInt(slideView, "scrollX", 0)
                    .setDuration(200);
            animator.start();
        }
    }

    @Override
    public void computeScroll() {
        // While a settle is running, each draw pass moves the row to the Scroller's current offset
        // and invalidates again to get the next frame.
        if (scroller.computeScrollOffset()) {
            slideView.scrollTo(scroller.getCurrX(), scroller.getCurrY());
            invalidate();
        }
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (!isSlideEnabled) {
            return super.onInterceptTouchEvent(event);
        }

        // These locals hold the current event's coordinates and shadow the fields of the same
        // name, so deltaX in the move branch measures distance from the down point.
        int lastX = (int) event.getX();
        int lastY = (int) event.getY();
        addVelocityTrackerEvent(event);

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // A new touch stops an in-flight settle so the row stays where the finger caught
                // it.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                }

                this.downX = lastX;
                this.lastX = lastX;
                this.downY = lastY;

                slidePosition = pointToPosition(lastX, lastY);
                if (slidePosition != INVALID_POSITION) {
                    ViewGroup oldSlideView = slideView;
                    // pointToPosition returns the first visible position plus the child index, so
                    // subtracting it gives the child back. Example: first visible 5 and a touched
                    // position of 7 give getChildAt(2).
                    slideView = (ViewGroup) getChildAt(slidePosition -
                            ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition());

                    // Touching a different row collapses the previously open one.
                    if (oldSlideView != null && slideView != oldSlideView &&
                            oldSlideView.getScrollX() != 0) {
                        ObjectAnimator animator = ObjectAnimator.ofInt(oldSlideView, "scrollX", 0)
                                .setDuration(200);
                        animator.start();
                    }

                    // 只处理两个子View的情况，第二个View当做菜单
                    if (slideView.getChildCount() == 2) {
                        menuWidth = slideView.getChildAt(1).getWidth();
                    } else {
                        menuWidth = INVALID_WIDTH;
                    }

                    startScrollX = slideView.getScrollX();
                }
                break;
           case MotionEvent.ACTION_MOVE: {
               velocityTracker.computeCurrentVelocity(1000);
               float velocityX = velocityTracker.getXVelocity();
               float velocityY = velocityTracker.getYVelocity();
               // 水平方向快速滑动
               if (Math.abs(velocityX) > FLING_VELOCITY && Math.abs(velocityX) > Math.abs(velocityY)) {
                   isSliding = true;
                   // Returning true sends the rest of the gesture to onTouchEvent here instead of
                   // to the child.
                   return true;
               }
               float deltaX = downX - lastX;
               float deltaY = downY - lastY;
               // 水平滑动距离超过阈值
               if (Math.abs(deltaX) >= touchSlop && Math.abs(deltaX) > Math.abs(deltaY)) {
                   isSliding = true;
                   return true;
               }
               break;
            }
            case MotionEvent.ACTION_UP: {
                // An unclaimed gesture ends here, so the tracker is released and taps still reach
                // the children.
                recycleVelocityTracker();
                break;
            }
        }
        return super.onInterceptTouchEvent(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isSlideEnabled) {
            return super.onTouchEvent(event);
        }

        // Touches that are not a row slide, such as a vertical scroll, get normal list handling
        // and also close any open menu.
        if (!isSliding || slidePosition == INVALID_POSITION) {
            closeMenu();
            recycleVelocityTracker();
            return super.onTouchEvent(event);
        }

        float nowX = event.getX();
        addVelocityTrackerEvent(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_MOVE: {
                if (menuWidth != INVALID_WIDTH) {
                    float distanceX = downX - nowX;
                    // Example: startScrollX 0, downX 500 and nowX 380 give 120. With menuWidth
                    // 200, nowX 200 would give 300, which is clamped to 200.
                    float targetScrollX = startScrollX + distanceX;
                    if (targetScrollX > menuWidth) {
                        targetScrollX = menuWidth;
                    } else if (targetScrollX < 0) {
                        targetScrollX = 0;
                    }

                    slideView.scrollTo((int) targetScrollX, 0);

                    lastX = nowX;
                }
                break;
            }
            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                if (menuWidth != INVALID_WIDTH) {
                    int scrollX = slideView.getScrollX();
                    velocityTracker.computeCurrentVelocity(1000);
                    float velocityX = velocityTracker.getXVelocity();
                    // Negative velocity means the finger moved left, which opens the menu fully; a
                    // fast rightward move closes it. The duration in ms equals the distance in
                    // pixels.
                    if (velocityX < -FLING_VELOCITY) {
                        scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0,
                                Math.abs(menuWidth - scrollX));
                    } else if (velocityX >= FLING_VELOCITY) {
                        scroller.startScroll(scrollX, 0, -scrollX, 0,
                                Math.abs(scrollX));
                    } else {
                        // Slow release snaps to the nearer end. Example: menuWidth 200 and scrollX
                        // 120 reach the halfway mark of 100, so the row opens over 80 ms.
                        if (scrollX >= menuWidth / 2) {
                            scroller.startScroll(scrollX, 0, menuWidth - scrollX, 0,
                                    Math.abs(menuWidth - scrollX));
                        } else {
                            scroller.startScroll(scrollX, 0, -scrollX, 0,
                                    Math.abs(scrollX));
                        }
                    }
                    invalidate();
                }
                // Reset so the next gesture must be claimed again by onInterceptTouchEvent.
                menuWidth = INVALID_WIDTH;
                isSliding = false;
                slidePosition = INVALID_POSITION;
                recycleVelocityTracker();
                break;
            }
        }
        // Consumes every event of a claimed slide so the list does not scroll at the same time.
        return true;
    }

    /**
     * Scans children from last to first, so the child drawn last wins where hit rects overlap.
     * hitRect is allocated once and reused for every call.
     */
    public int pointToPosition(int x, int y) {
        int firstPosition = ((LinearLayoutManager)getLayoutManager()).findFirstVisibleItemPosition();
        Rect frame = hitRect;
        if (frame == null) {
            hitRect = new Rect();
            frame = hitRect;
        }

        for (int i = getChildCount() - 1; i >= 0; i--) {
            View child = getChildAt(i);
            if (child.getVisibility() == View.VISIBLE) {
                child.getHitRect(frame);
                if (frame.contains(x, y)) {
                    return firstPosition + i;
                }
            }
        }
        return INVALID_POSITION;
    }



    /**
     * Disabling or enabling slides also closes any open row.
     */
    public void setIsSlide(boolean isSlide) {
        this.isSlideEnabled = isSlide;
        closeMenu();
    }
}
