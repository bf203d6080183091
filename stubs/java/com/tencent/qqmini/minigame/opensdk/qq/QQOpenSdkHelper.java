// Stand-in for the QQ mini-game open-SDK QQ helper (com.tencent.qqmini.minigame.opensdk.qq.QQOpenSdkHelper).
// getQQApi answers with the QQ Connect client for the QQ app id recorded by OpenSdkLoginManager.init,
// or null when none is set.
package com.tencent.qqmini.minigame.opensdk.qq;

import android.content.Context;
import android.text.TextUtils;

import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.tauth.Tencent;

public class QQOpenSdkHelper {

    public static Tencent getQQApi(Context context) {
        OpenSdkConfig config = OpenSdkLoginManager.getConfig();
        if (config == null || TextUtils.isEmpty(config.qqOpenAppId)) {
            return null;
        }
        return Tencent.createInstance(config.qqOpenAppId, context.getApplicationContext());
    }
}
