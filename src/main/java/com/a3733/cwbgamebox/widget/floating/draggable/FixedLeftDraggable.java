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
    private float downRawX;
    private float downRawY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                downRawX = event.getRawX();
                downRawY = event.getRawY();
                break;
            case MotionEvent.ACTION_MOVE:
                float statusBarHeight = event.getRawY() - getWindowInvisibleHeight();
                // X is 0, so the view's left edge, not the finger, sits at
                // 0; Y is the raw finger Y less the invisible top area, less the touch offset.
                updateLocation(0, statusBarHeight - downY);
                break;
            case MotionEvent.ACTION_UP:
                // A release after a real drag returns true, so the drag is consumed and not also
                // treated as a click; a tap falls through and returns false.
                if (isFingerMove(downRawX, event.getRawX(), downRawY, event.getRawY())) {
                    return true;
                }
                break;
        }
        return false;
    }
}
