/*
 * Passes every touch through a GestureDetector in dispatchTouchEvent and reports down and
 * up/cancel itself. It then dispatches as a normal frame, so the children still get every event.
 * Two listener kinds can be set side by side, each through its own setOnListener overload, and a
 * double tap reaches both.
 */
package com.a3733.gamebox.widget.video;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * The frame around the video pager of the video screens. It watches the touches that go through
 * it to the pager (it takes none of them) and tells its listener about taps, double taps, a swipe
 * to the left, and the finger going down and up.
 */
public class VideoOuterLayout extends FrameLayout {

    /** Taps and the swipe to the left (to the game of the video). */
    public interface OnGestureListener {
        void onDoubleTap();

        void onSingleTap();

        void onSwipeLeft();
    }

    /** The finger going down and up, and double taps. */
    public interface VideoOuterListener {
        void onUp();

        void onDown();

        void onDoubleTap();
    }

    /** A fling counts as a swipe to the left when it is mostly sideways and at least this fast. */
    public static final int MIN_SWIPE_VELOCITY = 600;

    public final GestureDetector gestureDetector;
    public OnGestureListener gestureListener;
    public VideoOuterListener outerListener;

    public VideoOuterLayout(Context context) {
        this(context, null);
    }

    public VideoOuterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                return true;
            }

            // Fires only after the double-tap timeout has passed, so a single tap is reported only
            // when no second tap follows.
            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onSingleTap();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (gestureListener != null) {
                    gestureListener.onDoubleTap();
                }
                if (outerListener != null) {
                    outerListener.onDoubleTap();
                }
                return true;
            }

            // A fling counts as a left swipe when it moved left, more sideways than vertically,
            // and faster leftward than MIN_SWIPE_VELOCITY. Example: dx -200, dy 50 and velocityX
            // -900 qualifies, while velocityX -400 or dy 250 does not. e1 can be null when the
            // detector never saw the down, hence the check.
            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
                if (e1 == null || e2 == null) {
                    return false;
                }
                float dx = e2.getX() - e1.getX();
                float dy = e2.getY() - e1.getY();
                if (dx < 0 && Math.abs(dx) > Math.abs(dy) && -velocityX > MIN_SWIPE_VELOCITY) {
                    if (gestureListener != null) {
                        gestureListener.onSwipeLeft();
                    }
                    return true;
                }
                return false;
            }
        });
    }

    public void setOnListener(OnGestureListener listener) {
        this.gestureListener = listener;
    }

    public void setOnListener(VideoOuterListener listener) {
        this.outerListener = listener;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // The detector's result is ignored; this layout never consumes a touch itself.
        gestureDetector.onTouchEvent(ev);
        if (outerListener != null) {
            int action = ev.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN) {
                outerListener.onDown();
            } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                outerListener.onUp();
            }
        }
        return super.dispatchTouchEvent(ev);
    }
}
