/*
 * Runnable that builds the floating ball through the host's view factory and adds it to the host
 * container at a fixed offset.
 */
package briveno;

import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.tencent.qqmini.sdk.launcher.utils.DisplayUtil;

import app.minigame.plugin.overlay.widget.FloatBallBox;

/**
 * detail:增加悬浮球
 */
public class FloatViewAttacher implements Runnable {
    public final FloatBallBox host;

    public FloatViewAttacher(FloatBallBox host) {
        this.host = host;
    }

    @Override
    public void run() {
        // Stored on the host even when null, replacing any earlier reference.
        host.floatView = host.viewFactory.createView(1, host.container.getContext());

        if (host.floatView != null) {
            RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
            );
            // dp values become pixels, so the 39dp top and 2dp left offset keep their size across
            // screen densities.
            params.topMargin = DisplayUtil.dip2px(host.floatView.getContext(), 39);
            params.leftMargin = DisplayUtil.dip2px(host.floatView.getContext(), 2);

            host.container.addView(host.floatView, params);
        }
    }
}
