/*
 * Holds the views and state of one mini-game screen, which other tasks fill in and read: activity,
 * root view, navigation bar, debugger overlay views, loading ad view, orientation, container,
 * session and engine. prepareGame runs before launch; it applies the orientation at once and
 * updates the task description on a disk IO thread. dismissLoadingAd takes the ad view off the
 * root.
 */
package app.jsengine;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.tencent.mobileqq.triton.filesystem.GamePackage;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.ICapsuleButton;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.BaseGameNavigationBar;
import com.tencent.qqmini.sdk.utils.ViewUtils;

import app.ui.action.container.GameContainer;

/**
 * The page a mini game runs in: its activity and root view, the navigation bar with the capsule
 * button, the debugger overlay (DebuggerOverlayTask), the loading ad view, and the game that is
 * launched into it (LoadGameTask).
 */
public class GamePage {
    public Activity activity;
    public Context context;
    // Root of the page; the overlays (debugger, mask) are added to it with RelativeLayout params.
    public ViewGroup rootView;
    public BaseGameNavigationBar navigationBar;

    // 调试悬浮窗
    public ViewGroup debuggerLayout;
    public TextView debuggerStatusTv;
    public TextView debuggerEndBtn;
    public View debuggerMask;

    // The loading ad over the page until the game is ready; null when none is shown.
    public View loadingAdView;

    /**
     * Portrait until something changes it.
     */
    public GamePackage.Orientation orientation = GamePackage.Orientation.PORTRAIT;
    public GameContainer container;
    // The game to launch; null until the page knows it.
    public MiniAppInfo session;
    public GameJsEngine engine;

    public GamePage(Activity activity, ViewGroup rootView) {
        this.activity = activity;
        // The activity doubles as the context, so both fields start as the same object.
        this.context = activity;
        this.rootView = rootView;
    }

    /**
     * A page without a live activity (closed or finishing) gets no more work.
     */
    public static boolean isPageInvalid(GamePage page) {
        // A null page counts as invalid, so callers need only this one check.
        return page == null || ViewUtils.isActivityInvalid(page.activity);
    }

    public ICapsuleButton getCapsuleButton() {
        // Null until a navigation bar has been set.
        return navigationBar == null ? null : navigationBar.getCapsuleButton();
    }

    /**
     * Sets the page up for the game before it is launched: the orientation it asks for, and the
     * game's name and icon in the recent-tasks list (loaded off the UI thread).
     */
    public void prepareGame() {
        // Runs now, on the calling thread, before the task description work is queued.
        new LandscapeAdjustTask(this).run();
        // With no session yet, only the orientation step happens.
        if (session != null) {
            ThreadManager.executeOnDiskIOThreadPool(new TaskDescriptionUpdater(this, session, activity));
        }
    }

    /**
     * Removes the loading ad from the page. adFinished tells whether the ad ran to its end; the
     * ad view goes either way, so the game is never left covered.
     */
    public void dismissLoadingAd(boolean adFinished) {
        if (loadingAdView != null && rootView != null) {
            rootView.removeView(loadingAdView);
            // Cleared so that a second dismiss does nothing.
            loadingAdView = null;
        }
    }
}
