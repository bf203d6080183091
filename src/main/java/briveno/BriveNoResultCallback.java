/*
 * Forwards a successful asynchronous result, serialized as a JSON string, to the manager's onData
 * on the UI thread.
 */
package briveno;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import org.json.JSONObject;

import app.minigame.plugin.overlay.widget.BriveNoManager;

public class BriveNoResultCallback implements AsyncResult{

    public final BriveNoManager manager;

    public BriveNoResultCallback(BriveNoManager manager) {
        this.manager = manager;
    }

    @Override
    public void onReceiveResult(boolean isSuccess, JSONObject result) {
        if (QMLog.isColorLevel()) {
            QMLog.i("briveNo.BriveNoManager", "[onReceiveResult], isSuccess:" + isSuccess + ",result:" + result);
        }
        // Failed results are dropped without reaching the manager.
        if (!isSuccess) {
            return;
        }

        // onData runs on the UI thread, so it can update views whatever thread delivered the
        // result.
        ThreadManager.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                manager.onData(result.toString());
            }
        });
    }

}
