// Stand-in for the QQ mini-game open-SDK user-info request listener, kept under the shrunk name our
// QQRequestFailureListener casts to (com.tencent.qqmini.minigame.opensdk.qq.QQOpenSdkHelper$mdO6784Ooo).
// It holds the handler that receives the user info; failures are handled by QQRequestFailureListener.
// A completed request carries the QQ profile, which the QQ Connect stand-in never returns, so
// onComplete only logs.
package com.tencent.qqmini.minigame.opensdk.qq;

import org.json.JSONObject;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import app.callback2.LoginResultHandler;
import app.login.callback.QQRequestFailureListener;

public class QQOpenSdkHelper$mdO6784Ooo extends QQRequestFailureListener {

    public final LoginResultHandler val$mdO6784Ooo;

    public QQOpenSdkHelper$mdO6784Ooo(LoginResultHandler handler) {
        this.val$mdO6784Ooo = handler;
    }

    @Override
    public void onComplete(JSONObject response) {
        QMLog.i("QQOpenSdkHelper", "user info request completed");
    }
}
