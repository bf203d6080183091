// Stand-in for the QQ mini-game open-SDK WeChat helper (com.tencent.qqmini.minigame.opensdk.wx.WXOpenSDKHelper).
// getWXAPI answers with a WeChat API client for the WeChat app id recorded by OpenSdkLoginManager.init,
// or null when none is set.
package com.tencent.qqmini.minigame.opensdk.wx;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;

public class WXOpenSDKHelper {

    public static IWXAPI getWXAPI(Context context) {
        OpenSdkConfig config = OpenSdkLoginManager.getConfig();
        if (config == null || TextUtils.isEmpty(config.wxOpenAppId)) {
            return null;
        }
        return WXAPIFactory.createWXAPI(context.getApplicationContext(), config.wxOpenAppId, false);
    }
}
