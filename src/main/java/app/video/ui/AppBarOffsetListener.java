/*
 * Turns an app bar's scroll offset into one of three states. An offset of zero is expanded, an
 * offset of at least 180 dp in either direction is collapsed, and anything else is idle.
 * onStateChanged fires only when the state differs from the one last recorded in currentState.
 */
package app.video.ui;

import com.google.android.material.appbar.AppBarLayout;

import app.util2.DisplayUtil2;

/**
 * App bar 滚动状态监听
 */
public abstract class AppBarOffsetListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (currentState != AppBarState.EXPANDED) {
                onStateChanged(appBarLayout, AppBarState.EXPANDED);
            }
            currentState = AppBarState.EXPANDED;
        } else if (Math.abs(offset) >= DisplayUtil2.dpToPx(180.0F)) {
            if (currentState != AppBarState.COLLAPSED) {
                onStateChanged(appBarLayout, AppBarState.COLLAPSED);
            }
            currentState = AppBarState.COLLAPSED;
        } else {
            if (currentState != AppBarState.IDLE) {
                onStateChanged(appBarLayout, AppBarState.IDLE);
            }
            currentState = AppBarState.IDLE;
        }
        appBarLayout.addOnOffsetChangedListener(this);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, AppBarState state);

    /** Hears the state changes the listener works out (expanded, collapsed, in between). */
    public interface Callback {
        void onStateChanged(AppBarLayout appBarLayout, AppBarState state);
    }

    public enum AppBarState {

        EXPANDED,

        /** 折叠了 */
        COLLAPSED,

        /** 中间状态 */
        IDLE
    }

    /**
     * Starts as idle, so the first offset in the middle range raises no callback.
     */
    public AppBarState currentState = AppBarState.IDLE;
}
