/*
 * Adjusts an Android window's system bars. It caches the status bar height, hides the bars in
 * immersive mode, or makes the status bar transparent and reports its measurements to a listener,
 * and it pads views found by tag so content sits below the bar. The static translucentStatus flag,
 * set by callers, decides whether hideSystemBars and makeStatusBarTransparent also hide the
 * navigation bar. The padding and placeholder methods do nothing unless views tagged
 * toolbar_container or notch_container exist in the decor view's hierarchy.
 */
package app.util3;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.FrameLayout;

import app.statusbar.StatusBarHelper;

import app.statusbar.impl.StatusBarInfo;
import app.statusbar.impl.StatusBarListener;

public class StatusBarUtils {
    /**
     * The value -1 marks the height as not yet read. Once cached, this value is returned on every
     * later call, whatever context is passed.
     */
    public static int statusBarHeight = -1;

    /**
     * When true, hideSystemBars and makeStatusBarTransparent leave the navigation bar visible;
     * when false, both also hide it.
     */
    public static boolean translucentStatus;

    public static int getStatusBarHeight(Context context) {
        int statusHeightFinal = statusBarHeight;
        if (statusHeightFinal != -1) {
            return statusBarHeight;
        }

        // Looks up the platform's status_bar_height dimension. If it is missing, the id is 0 and
        // the cache stays -1, so -1 is returned and the lookup runs again on the next call.
        int resourceId = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        if (resourceId > 0) {
            statusHeightFinal = context.getResources().getDimensionPixelSize(resourceId);
            statusBarHeight = statusHeightFinal;
        }

        return statusBarHeight;
    }

    public static void hideSystemBars(Window window, boolean listen) {
        WindowManager.LayoutParams attrs = window.getAttributes();
        attrs.flags |= WindowManager.LayoutParams.FLAG_FULLSCREEN;
        window.setAttributes(attrs);
        // IMMERSIVE_STICKY lets a swipe show the bars for a short time without clearing the hide
        // flags.
        int typeView = View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY;

        typeView |= translucentStatus ?
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_FULLSCREEN :
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION |
                        View.SYSTEM_UI_FLAG_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;

        window.getDecorView().setSystemUiVisibility(typeView);
        if (listen) {
            window.getDecorView().setOnSystemUiVisibilityChangeListener(new View.OnSystemUiVisibilityChangeListener() {
                @Override
                public void onSystemUiVisibilityChange(int v) {
                    // A value of 0 means the bars became visible again, so they are hidden once
                    // more. Passing false here avoids registering another listener.
                    if (v == 0) {
                        hideSystemBars(window, false);
                    }
                }
            });
        }
    }

    public static void makeStatusBarTransparent(Window window, StatusBarListener statusBarHeightListener) {
        window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        try {
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
        } catch (Throwable e) {
            e.printStackTrace();
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(Color.TRANSPARENT);
        if (!translucentStatus) {
            // setSystemUiVisibility replaces all flags, so the LAYOUT_STABLE and
            // LAYOUT_FULLSCREEN flags set above are repeated here.
            window.getDecorView().setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION);
        }
        StatusBarInfo resultObj = new StatusBarInfo();
        resultObj.setColor(StatusBarHelper.getInstance().getStatusBarHeight(window));
        resultObj.setTopInset(StatusBarHelper.getInstance().getTopInset(window));
        resultObj.setLight(StatusBarHelper.getInstance().isLightStatusBar(window));
        // The listener may be null, as initStatusBar passes it, and then the measurements are
        // computed and dropped.
        if (statusBarHeightListener != null) {
            statusBarHeightListener.onResult(resultObj);
        }
    }

    public static void adjustToolbarPadding(Window window) {
        int statusBarHeight = StatusBarHelper.getInstance().getStatusBarHeight(window);
        ViewGroup statusBarContainer = getToolbarContainer(window);
        if (statusBarContainer == null || statusBarContainer.getChildCount() < 1) {
            return;
        }
        View child = statusBarContainer.getChildAt(0);
        if (child == null) {
            return;
        }

        // The cast needs the container to give its child FrameLayout params; otherwise it throws a
        // ClassCastException.
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) child.getLayoutParams();
        int height = layoutParams.height;
        // A fixed height grows by the bar height so the content keeps its own size below the bar:
        // 56 plus 24 gives 80. Wrap or match sizes (zero or negative) get top padding instead.
        if (height > 0) {
            height += statusBarHeight;
            layoutParams.height = height;
            child.setLayoutParams(layoutParams);
        } else {
            // setPadding also resets any left, right and bottom padding to 0.
            child.setPadding(0, statusBarHeight, 0, 0);
        }
    }


    public static void addBlackPlaceholder(Window window) {
        // Old children are removed first, so repeated calls leave a single placeholder, sized to
        // the window's top inset.
        ViewGroup notchContainer = clearNotchContainer(window);
        if (notchContainer == null) {
            return;
        }

        View view = new View(window.getContext());
        ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                StatusBarHelper.getInstance().getTopInset(window));
        view.setLayoutParams(layoutParams);
        view.setBackgroundColor(Color.BLACK);

        notchContainer.addView(view);
    }

    public static ViewGroup clearNotchContainer(Window window) {
        ViewGroup notchContainer = getNotchContainer(window);
        if (notchContainer == null) {
            return null;
        }


        if (notchContainer.getChildCount() > 0) {
            notchContainer.removeAllViews();
        }
        return notchContainer;
    }


    public static ViewGroup getToolbarContainer(Window window) {
        ViewGroup statusBarContainer;

        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }
        // findViewWithTag searches the decor view and all its descendants. The cast throws if the
        // tagged view is not a ViewGroup.
        statusBarContainer = (ViewGroup) decorView.findViewWithTag("toolbar_container");
        return statusBarContainer;
    }

    public static ViewGroup getNotchContainer(Window window) {
        View decorView = window.getDecorView();
        if (decorView == null) {
            return null;
        }

        return (ViewGroup) decorView.findViewWithTag("notch_container");
    }

    /** Lets the activity draw under a transparent status bar (no listener). */
    public static void initStatusBar(Activity activity) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        makeStatusBarTransparent(activity.getWindow(), null);
    }

    /** The status bar's background color. */
    public static void setStatusBarColor(Activity activity, int color) {
        if (activity == null || activity.getWindow() == null) {
            return;
        }
        Window window = activity.getWindow();
        // Translucent status is cleared and bar backgrounds are turned on because
        // setStatusBarColor has no effect without them.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        window.setStatusBarColor(color);
    }

    /** Same as initStatusBar: content under a transparent status bar. */
    public static void makeStatusBarTransparent(Activity activity) {
        initStatusBar(activity);
    }
}
