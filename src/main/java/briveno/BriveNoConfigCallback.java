/*
 * Receives the asynchronous float-enable config and copies its isShowGameBoxFloatEnable flag onto
 * the JS bridge of the manager's app context.
 */
package briveno;

import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

import app.jsengine.GameJsEngine;

import org.json.JSONObject;

import app.minigame.plugin.overlay.widget.BriveNoManager;

public class BriveNoConfigCallback implements AsyncResult {
    public final BriveNoManager briveNo;

    public BriveNoConfigCallback(BriveNoManager briveNo) {
        this.briveNo = briveNo;
    }

    @Override
    public void onReceiveResult(boolean isSuccess, JSONObject result) {
        if (QMLog.isColorLevel()) {
            QMLog.i("briveNo.BriveNoManager", "getGameFloatEnableConfig [onReceiveResult], isSuccess:" + isSuccess + ",result:" + result);
        }

        // A failed request leaves the bridge flag unchanged.
        if (!isSuccess) return;
        // optBoolean yields false when the key is missing or not a boolean, so the flag is then
        // set to false.
        boolean enable = result.optBoolean("isShowGameBoxFloatEnable");

        IMiniAppContext appContext = this.briveNo.appContext;
        // Only a GameJsEngine context carries a jsBridge. Any other context type, or null, is
        // skipped.
        if(appContext instanceof GameJsEngine){
            ((GameJsEngine)appContext).jsBridge.isShowGameBoxFloatEnable = enable;
        }
    }
}
