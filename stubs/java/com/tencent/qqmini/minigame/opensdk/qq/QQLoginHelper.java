// Stand-in for the QQ mini-game open-SDK QQ login helper (com.tencent.qqmini.minigame.opensdk.qq.QQLoginHelper).
// callbackResult would hand the login to the mini-game waiting for it; the engine is not available,
// so a successful login is kept for LoginManager and the result is logged.
package com.tencent.qqmini.minigame.opensdk.qq;

import android.app.Activity;

import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.model.OpenSdkLoginInfo;
import com.tencent.qqmini.sdk.manager.LoginManager;

public class QQLoginHelper {

    public static void callbackResult(Activity activity, OpenSdkLoginInfo loginInfo) {
        if (loginInfo != null) {
            LoginManager.getInstance().setOpenSdkLoginInfo(loginInfo);
        }
        QMLog.i("QQLoginHelper", "login result " + (loginInfo != null ? "succeeded" : "failed")
                + " (no mini-game waiting for it)");
    }
}
