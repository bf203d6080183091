// Stand-in for the QQ mini-game SDK async callback (com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult).
// Interface only: implemented by our code.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import org.json.JSONObject;

public interface AsyncResult {
    void onReceiveResult(boolean isSuccess, JSONObject result);
}
