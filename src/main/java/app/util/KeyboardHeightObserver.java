/*
 * Reports the soft keyboard showing and hiding by measuring the height of the window's visible
 * frame on every global layout of the decor view. The first layout records a baseline, and later
 * layouts compare against it and pass the height difference to the listener. Passing null to
 * setListener detaches the layout listener and drops the view.
 */
package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;

/**
 * 监听键盘高度的变化
 *
 */
public class KeyboardHeightObserver {

    private View rootView;
    private int lastHeight;
    private KeyboardListener listener;

    public KeyboardHeightObserver(Activity activity, KeyboardListener listener) {
        // With a null activity, nothing is registered and no callbacks ever arrive.
        if (activity == null) return;
        this.listener = listener;
        this.rootView = activity.getWindow().getDecorView();
        if (rootView == null) return;
        rootView.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
    }

    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            if (rootView == null) {
                rootView.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                return;
            }

            Rect rect = new Rect();
            rootView.getWindowVisibleDisplayFrame(rect);
            // 当前高度
            int currentHeight = rect.height();

            // 高度变化超过 200 时视为键盘显示或隐藏
            if (lastHeight == 0) {
                // Zero means no baseline yet, so the first layout only records the height.
                lastHeight = currentHeight;

            } else if (lastHeight != currentHeight) {

                // Only shifts larger than 200 pixels count, and the baseline moves only then, so
                // smaller shifts are measured against the old height. Example: baseline 1800 and
                // frame 1000 gives onKeyboardShown(800); going back to 1800 gives
                // onKeyboardHidden(800).
                if ((lastHeight - currentHeight) > 200) {
                    if (listener != null) {
                        listener.onKeyboardShown(lastHeight - currentHeight);
                    }
                    lastHeight = currentHeight;
                } else if ((currentHeight - lastHeight) > 200) {
                    if (listener != null) {

                        listener.onKeyboardHidden(currentHeight - lastHeight);
                    }
                    lastHeight = currentHeight;
                }


            }
        }
    };

    public void setListener(KeyboardListener listener) {
        this.listener = listener;

        if (listener == null) {
            // Clearing the listener also ends observation for good, since the view reference is
            // dropped.
            rootView.getViewTreeObserver().removeOnGlobalLayoutListener(layoutListener);
            rootView = null;
        }
    }

    public interface KeyboardListener {
        void onKeyboardShown(int height);
        void onKeyboardHidden(int height);
    }
}
