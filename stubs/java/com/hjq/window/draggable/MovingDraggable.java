// Stand-in for EasyWindow (com.hjq.window, not served on Maven Central): a floating window added
// through the WindowManager, with the members the app uses.
package com.hjq.window.draggable;

import android.view.MotionEvent;
import android.view.View;

/** The window follows the finger; a drag is not also a click. */
public class MovingDraggable extends BaseDraggable {
    private float downX;
    private float downY;

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                updateLocation(event.getRawX() - downX, event.getRawY() - getWindowInvisibleHeight() - downY);
                break;
            case MotionEvent.ACTION_UP:
                return isFingerMove(downX, event.getX(), downY, event.getY());
            default:
                break;
        }
        return false;
    }
}
