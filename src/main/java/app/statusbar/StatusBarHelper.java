/*
 * Reads status bar facts from a window and turns the status bar transparent. makeTransparent
 * changes window flags. The getters only read the resources, insets and system UI flags, and each
 * gives 0 or false for a null window. getTopInset prefers the live insets and falls back to
 * getStatusBarHeight.
 */
package app.statusbar;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowInsets;
import android.view.WindowManager;

/**
 * Facts about a window's status bar (height, top inset including a display cutout, light or dark
 * icons) and making it transparent.
 */
public class StatusBarHelper {
    /**
     * Declared volatile so that the double-checked locking in getInstance never hands out a
     * half-built instance to another thread.
     */
    private static volatile StatusBarHelper instance;

    public static StatusBarHelper getInstance() {
        if (instance == null) {
            synchronized (StatusBarHelper.class) {
                if (instance == null) {
                    instance = new StatusBarHelper();
                }
            }
        }
        return instance;
    }

    /** Draws the content under a transparent status bar. */
    public static void makeTransparent(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // The translucent flag makes the system draw its own tinted bar, which would override the
        // colour set below, so it is cleared first.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        // setStatusBarColor only takes effect while the window draws the system bar backgrounds
        // itself.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decor = window.getDecorView();
        // The existing visibility bits are ORed in so that flags such as the light-status-bar flag
        // survive. The layout flags let the content extend under the bar.
        decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        window.setStatusBarColor(Color.TRANSPARENT);
    }

    /** The status bar height from the system dimension. */
    public int getStatusBarHeight(Window window) {
        if (window == null) {
            return 0;
        }
        // getIdentifier returns 0 when the system has no such dimension, and the ternary below
        // then gives 0.
        int id = window.getContext().getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? window.getContext().getResources().getDimensionPixelSize(id) : 0;
    }

    /**
     * The space the content must leave at the top: the window's top system inset once it is laid
     * out (a cutout can make it taller than the status bar), else the status bar height.
     */
    public int getTopInset(Window window) {
        if (window == null) {
            return 0;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // getRootWindowInsets is null until the decor view is attached, so a call made before
            // layout falls through to the resource height.
            WindowInsets insets = window.getDecorView().getRootWindowInsets();
            if (insets != null) {
                int top = insets.getSystemWindowInsetTop();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P && insets.getDisplayCutout() != null) {
                    // On a notched screen the cutout's safe top can exceed the system inset. For
                    // example, with an inset of 24 and a safe inset of 32, the method gives 32.
                    top = Math.max(top, insets.getDisplayCutout().getSafeInsetTop());
                }
                // A zero inset, as a window laid out without a top bar might report, is not
                // trusted; the status bar height is used instead.
                if (top > 0) {
                    return top;
                }
            }
        }
        return getStatusBarHeight(window);
    }

    /** True when the status bar draws dark icons (a light status bar). */
    public boolean isLightStatusBar(Window window) {
        // The light status bar flag only exists from API level M, so older devices always report a
        // dark bar.
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            return false;
        }
        return (window.getDecorView().getSystemUiVisibility() & View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0;
    }
}
