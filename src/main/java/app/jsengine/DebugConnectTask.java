/*
 * Reacts to a debugger connecting by logging it, posting a debug overlay update to the UI thread
 * and then scheduling a page refresh.
 */
package app.jsengine;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import app.debug.DebugServer;

/**
 * 调试器已连接回调
 */
public class DebugConnectTask implements DebugServer.DebugListener {

    public final GameJsEngine host;

    public DebugConnectTask(GameJsEngine host) {
        this.host = host;
    }

    @Override
    public void onDebuggerConnected() {
        QMLog.e("GameRuntime DebugSocket", "launchGame debugger connected ");

        // Views may only be changed on the UI thread; visible=false hides the mask and no toast is
        // shown.
        host.page.activity.runOnUiThread(new DebuggerOverlayTask(host.page, "已连接", null, false));
        host.scheduleRefresh();
    }
}
