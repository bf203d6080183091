// Stand-in for EasyWindow (com.hjq.window, not served on Maven Central): a floating window added
// through the WindowManager, with the members the app uses.
package com.hjq.window.draggable;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.WindowManager;

import com.hjq.window.EasyWindow;

/** Moves the window with touches on its root view; subclasses decide how in onTouch. */
public abstract class BaseDraggable implements View.OnTouchListener {
    private EasyWindow<?> window;

    public void start(EasyWindow<?> window) {
        this.window = window;
        window.getDecorView().setOnTouchListener(this);
    }

    protected EasyWindow<?> getWindow() {
        return window;
    }

    /** The height of the screen part above the window's area (the status bar when shown). */
    protected int getWindowInvisibleHeight() {
        Rect rect = new Rect();
        window.getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.top;
    }

    /** Puts the window's top-left corner at (x, y) on the screen. */
    protected void updateLocation(float x, float y) {
        WindowManager.LayoutParams params = window.getWindowParams();
        params.gravity = Gravity.TOP | Gravity.START;
        params.x = (int) x;
        params.y = (int) y;
        window.update();
    }

    /** Whether the finger moved further than a tap allows. */
    protected boolean isFingerMove(float downX, float upX, float downY, float upY) {
        int slop = ViewConfiguration.get(window.getContext()).getScaledTouchSlop();
        return Math.abs(downX - upX) >= slop || Math.abs(downY - upY) >= slop;
    }
}
