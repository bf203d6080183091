package com.a3733.cwbgamebox.widget.floating.draggable;

import android.view.MotionEvent;
import android.view.View;

import com.hjq.window.draggable.BaseDraggable;

/**
 * Touch handler that lets the window move only vertically: X is pinned so the window's left edge
 * stays at screen x = 0.
 */
public class FixedLeftDraggable extends BaseDraggable {
    public float downX;
    public float downY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float statusBarHeight = event.getRawY() - getWindowInvisibleHeight();
                // X is the negated touch offset, so the view's left edge, not the finger, sits at
                // 0; Y is the raw finger Y less the invisible top area, less the touch offset.
                updateLocation(0 - downX, statusBarHeight - downY);
                break;
            case MotionEvent.ACTION_UP:
                // A release after a real drag returns true, so the drag is consumed and not also
                // treated as a click; a tap falls through and returns false.
                if (isFingerMove(downX, event.getX(), downY, event.getY())) {
                    return true;
                }
                break;
        }
        return false;
    }
}
