/*
 * Adds a back-to-game bar to the inherited container once, on the UI thread, and only when the
 * launch parameters name a taskAppId; onRelease posts its removal to the same thread.
 */
package briveno;

import android.text.TextUtils;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;

import app.minigame.overlay.BackToGameView;

/**
 * The back-to-game box: a bar over the page that takes the user back to the game that opened
 * it (BackToGameView). Added when shown, removed on the UI thread when released
 * (FloatViewDetacher).
 */
public class BackToGameBox extends BriveNoBase {

    public BackToGameView backToGameView;

    @Override
    public void onShow() {
        // Only a game opened from another one (taskAppId) has a game to go back to.
        if (backToGameView != null || container == null || appInfo == null || appInfo.launchParam == null
                || TextUtils.isEmpty(appInfo.launchParam.taskAppId)) {
            return;
        }
        // The view is built on the UI thread; onShow may be called again before this runs, so run
        // checks backToGameView again to add at most one bar.
        ThreadManager.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                if (backToGameView != null || container == null) return;
                backToGameView = new BackToGameView(container.getContext());
                backToGameView.setActivity(activity);
                backToGameView.setAppInfo(appInfo);
                container.addView(backToGameView);
            }
        });
    }

    @Override
    public void onData(String data) {
    }

    @Override
    public void onRelease() {
        ThreadManager.getUIHandler().post(new FloatViewDetacher(this));
    }
}
