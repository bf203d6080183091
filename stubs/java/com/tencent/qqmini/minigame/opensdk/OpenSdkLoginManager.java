// Stand-in for the QQ mini-game open-SDK login manager (com.tencent.qqmini.minigame.opensdk.OpenSdkLoginManager).
// init records the open-SDK settings (read back through MiniOpenSDKDataProvider); saveLoginInfo keeps
// the login for LoginManager and writes it as JSON to a private preferences file (null removes it).
package com.tencent.qqmini.minigame.opensdk;

import android.content.Context;
import android.content.SharedPreferences;

import com.tencent.qqmini.minigame.opensdk.config.OpenSdkConfig;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;

public class OpenSdkLoginManager {

    private static volatile OpenSdkConfig config;

    public static void init(OpenSdkConfig openSdkConfig) {
        config = openSdkConfig;
    }

    /** The settings given to init, or null before init. */
    public static OpenSdkConfig getConfig() {
        return config;
    }

    public static void saveLoginInfo(Context context, OpenSdkLoginInfo loginInfo) {
        LoginManager.getInstance().setOpenSdkLoginInfo(loginInfo);
        SharedPreferences sp = context.getSharedPreferences("mini_game_sdk_open_sdk_login", Context.MODE_PRIVATE);
        if (loginInfo != null) {
            sp.edit().putString("login_info", loginInfo.toLoginInfoJson().toString()).apply();
        } else {
            sp.edit().remove("login_info").apply();
        }
    }
}
