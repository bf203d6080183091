/*
 * Sorts an app bar's offset into expanded (zero), collapsed (the offset's size reaches the bar's
 * total scroll range) or idle. Subclasses hear about a state only when it differs from the stored
 * currentState.
 */
package app.video.ui;

import com.google.android.material.appbar.AppBarLayout;

/**
 * 判断 AppBarLayout 滚动范围
 */
public abstract class ScrollRangeStateListener implements AppBarLayout.OnOffsetChangedListener {

    @Override
    public final void onOffsetChanged(AppBarLayout appBarLayout, int offset) {
        if (offset == 0) {
            if (currentState != State.EXPANDED) {
                onStateChanged(appBarLayout, State.EXPANDED);
            }
            currentState = State.EXPANDED;
        } else if (Math.abs(offset) >= appBarLayout.getTotalScrollRange()) {
            if (currentState != State.COLLAPSED) {
                onStateChanged(appBarLayout, State.COLLAPSED);
            }
            currentState = State.COLLAPSED;
        } else {
            if (currentState != State.IDLE) {
                onStateChanged(appBarLayout, State.IDLE);
            }
            currentState = State.IDLE;
        }
        appBarLayout.addOnOffsetChangedListener(this);
    }

    public abstract void onStateChanged(AppBarLayout appBarLayout, State state);

    public enum State {

        //展开
        EXPANDED,

        //折叠
        COLLAPSED,

        //中间状态
        IDLE
    }

    /**
     * Starts as idle, so no callback fires until the bar first reaches zero or its full range.
     */
    public State currentState = State.IDLE;
}
