// Stand-in for the QQ mini-game open-SDK WeChat request listener
// (com.tencent.qqmini.minigame.opensdk.proxy.IWXRequestListener). Interface only.
package com.tencent.qqmini.minigame.opensdk.proxy;

import org.json.JSONObject;

public interface IWXRequestListener {

    void onRequestSucceed(JSONObject result);

    void onRequestFailed(int errorCode, String errorMsg);
}
