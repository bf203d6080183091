/*
 * Every touch passes through dispatchTouchEvent, which updates the drag state from the press point
 * and the platform touch slop before the normal dispatch; the lifecycle overrides only log first
 * and then call through.
 */
package cn.melsavio.libraries.base;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import app.util2.LogUtils;

/**
 * Lowest activity base: keeps itself as mActivity for inner classes, tells whether the user is
 * dragging on the screen (lists skip costly refreshes meanwhile), and logs each lifecycle
 * callback under the subclass name before deferring to AppCompatActivity.
 */
public abstract class BasicActivity extends AppCompatActivity {
    /**
     * Uses the runtime class, so a subclass logs under its own name.
     */
    public final String logTag = getClass().getSimpleName();

    /**
     * Null until onCreate runs.
     */
    public BasicActivity mActivity;

    // True from the moment a finger on the screen has moved past the touch slop until it lifts.
    public boolean userDragging;
    public float touchDownX;
    public float touchDownY;

    public boolean isDragging() {
        return userDragging;
    }

    // Safe to call more than once with the same event.
    public void trackDragging(MotionEvent ev) {
        // getActionMasked drops the pointer index, so extra fingers (POINTER_DOWN and POINTER_UP)
        // match no case and leave the state as it is.
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = ev.getX();
                touchDownY = ev.getY();
                userDragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is in pixels for this screen's density, and a move past it on either
                // axis counts. Example: slop 24, press at x 100, a move to x 125 sets the flag.
                int slop = ViewConfiguration.get(this).getScaledTouchSlop();
                if (Math.abs(ev.getX() - touchDownX) > slop || Math.abs(ev.getY() - touchDownY) > slop) {
                    userDragging = true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                userDragging = false;
                break;
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Tracked before dispatch, so the state is updated even when a child view consumes the
        // event.
        trackDragging(ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        LogUtils.verbose(logTag, "onCreate");
        // Assigned before super.onCreate, so it is already set for anything that call runs.
        mActivity = this;
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onNewIntent(Intent intent) {
        LogUtils.verbose(logTag, "onNewIntent");
        super.onNewIntent(intent);
    }

    @Override
    public void onStart() {
        LogUtils.verbose(logTag, "onStart");
        super.onStart();
    }

    @Override
    public void onResume() {
        LogUtils.verbose(logTag, "onResume");
        super.onResume();
    }

    @Override
    public void onPause() {
        LogUtils.verbose(logTag, "onPause");
        super.onPause();
    }

    @Override
    public void onStop() {
        LogUtils.verbose(logTag, "onStop");
        super.onStop();
    }

    @Override
    public void onDestroy() {
        LogUtils.verbose(logTag, "onDestroy");
        super.onDestroy();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        // requestCode and resultCode are logged; data is passed on without being logged.
        LogUtils.verbose(logTag, "onActivityResult -> " + requestCode + ", " + resultCode);
        super.onActivityResult(requestCode, resultCode, data);
    }
}
