// Stand-in for the QQ mini-game open-SDK data provider
// (com.tencent.qqmini.minigame.opensdk.account.MiniOpenSDKDataProvider). Answers with the settings
// recorded by OpenSdkLoginManager.init (null before init).
package com.tencent.qqmini.minigame.opensdk.account;

import android.content.Context;

import com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager;
import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;

public class MiniOpenSDKDataProvider {

    public static OpenSdkConfig getOpenSdkConfig(Context context) {
        return OpenSdkLoginManager.getConfig();
    }
}
