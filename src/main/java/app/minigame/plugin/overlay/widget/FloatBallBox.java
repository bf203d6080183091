/*
 * Shows the host's float ball over the game page. onShow posts a FloatViewAttacher to the UI
 * thread, setFloatState shows or hides the ball once it exists, and onRelease posts its removal
 * from the container.
 */
package app.minigame.plugin.overlay.widget;

import android.view.View;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.shell.IMiniGameEnv;

import briveno.BriveNoBase;
import briveno.FloatViewAttacher;

/**
 * The float ball plugin of the game page: the ball view comes from the host's float view
 * operator and is added to the page container on the UI thread (FloatViewAttacher).
 */
public class FloatBallBox extends BriveNoBase {

    /**
     * The host operator that builds the ball view; getFloatViewOperator returns it too.
     */
    public IMiniGameEnv.IMiniGameFloatViewOperator viewFactory;
    public View floatView;

    public FloatBallBox(IMiniGameEnv.IMiniGameFloatViewOperator viewFactory) {
        this.viewFactory = viewFactory;
    }

    @Override
    public IMiniGameEnv.IMiniGameFloatViewOperator getFloatViewOperator() {
        return viewFactory;
    }

    @Override
    public void onShow() {
        // Shown once; the container and factory must be set first.
        if (floatView != null || container == null || viewFactory == null) {
            return;
        }
        ThreadManager.getUIHandler().post(new FloatViewAttacher(this));
    }

    @Override
    public void setFloatState(int state) {
        if (floatView != null) {
            // 0 sets GONE, so the ball takes no space; any other value shows it. Before the ball
            // exists, the state is not kept.
            floatView.setVisibility(state == 0 ? View.GONE : View.VISIBLE);
        }
    }

    @Override
    public void onData(String data) {
    }

    @Override
    public void onRelease() {
        // The field is cleared at once, so setFloatState stops touching this view and a later
        // onShow can attach a new ball. The removal is posted because views may change only on the
        // UI thread.
        final View view = floatView;
        floatView = null;
        if (view != null && container != null) {
            ThreadManager.getUIHandler().post(new Runnable() {
                @Override
                public void run() {
                    container.removeView(view);
                }
            });
        }
    }
}
