/*
 * Switches the game activity to landscape when the page wants landscape and the activity has not
 * yet requested it. Before rotating, it writes landscape width, height and display metrics into
 * the page container and asks the navigation bar for a landscape layout, so both are sized for the
 * new orientation. It returns early, changing nothing, for an invalid activity or when no switch
 * is needed.
 */
package app.jsengine;

import android.app.Activity;
import android.content.pm.ActivityInfo;

import com.tencent.mobileqq.triton.filesystem.GamePackage;
import com.tencent.qqmini.sdk.launcher.AppLoaderFactory;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.utils.LiuHaiUtils;
import com.tencent.qqmini.sdk.utils.ViewUtils;

/**
 * 横屏适配
 */
public class LandscapeAdjustTask implements Runnable {

    public final GamePage page;

    public LandscapeAdjustTask(GamePage page) {
        this.page = page;
    }

    @Override
    public void run() {
        Activity activity = page.activity;
        if (ViewUtils.isActivityInvalid(activity)) {
            return;
        }

        boolean toLandscape = page.orientation == GamePackage.Orientation.LANDSCAPE
                && activity.getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE;

        QMLog.d("GamePage", "adjustView: toLandscape =" + toLandscape + ", orientation = " + activity.getRequestedOrientation());
        if (!toLandscape) {
            // 如果不需要切横屏则直接返回
            return;
        }

        if (page.container != null) {
            // 交换宽高，为横屏做准备
            int screenWidth = ViewUtils.getScreenWidth();
            int screenHeight = ViewUtils.getScreenHeight();
            int width, height;
            // A screen already wider than tall is used as is; otherwise the sides swap, e.g. 1080
            // x 2340 gives width 2340, plus the status bar height when
            // LiuHaiUtils.isLiuHaiUseValid() is true, and height 1080.
            if (screenWidth > screenHeight) {
                width = screenWidth;
                height = screenHeight;
            } else {
                width = screenHeight + (LiuHaiUtils.isLiuHaiUseValid() ? LiuHaiUtils.getStatusBarHeight(page.container.getContext()) : 0);
                height = screenWidth;
            }

            page.container.width = width;
            page.container.height = height;
            page.container.displayMetrics = AppLoaderFactory.g().getContext().getResources().getDisplayMetrics();
        }

        if (page.navigationBar != null) {
            page.navigationBar.requestLandscapeLayout();
        }
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }
}
