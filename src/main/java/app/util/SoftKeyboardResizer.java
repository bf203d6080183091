package app.util;

import android.app.Activity;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

/**
 * Resizes the activity's first content child so it stays above the soft keyboard. It keeps itself
 * alive through the layout listener it registers.
 */
public class SoftKeyboardResizer {
    public View contentView;
    public int lastVisibleHeight;
    public FrameLayout.LayoutParams contentLayoutParams;

    public SoftKeyboardResizer(Activity activity) {
        // Assumes android.R.id.content is a FrameLayout and that it already has a child; call this
        // after setContentView.
        FrameLayout content = (FrameLayout) activity.findViewById(android.R.id.content);
        contentView = content.getChildAt(0);
        contentView.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                onLayoutChanged();
            }
        });
        contentLayoutParams = (FrameLayout.LayoutParams) contentView.getLayoutParams();
    }

    private void onLayoutChanged() {
        adjustContentHeight();
    }

    public static void attach(Activity activity) {
        new SoftKeyboardResizer(activity);
    }

    public final int getVisibleHeight() {
        Rect visibleArea = new Rect();
        contentView.getWindowVisibleDisplayFrame(visibleArea);
        return visibleArea.bottom - visibleArea.top;
    }

    // 软键盘占用超过屏幕四分之一时，把内容高度缩到可见区域
    public final void adjustContentHeight() {
        int visibleHeight = getVisibleHeight();
        // The height is recomputed only when the visible height changes. This stops requestLayout
        // from re-triggering the listener endlessly.
        if (visibleHeight != lastVisibleHeight) {
            int screenHeight = contentView.getRootView().getHeight();
            int keyboardHeight = screenHeight - visibleHeight;
            // A gap larger than a quarter of the screen counts as a keyboard. For a 2000px screen
            // with a 1200px visible area, the gap is 800, which is over 500, so the height becomes
            // 1200.
            if (keyboardHeight > screenHeight / 4) {
                contentLayoutParams.height = screenHeight - keyboardHeight;
            } else {
                contentLayoutParams.height = screenHeight;
            }
            contentView.requestLayout();
            lastVisibleHeight = visibleHeight;
        }
    }
}
