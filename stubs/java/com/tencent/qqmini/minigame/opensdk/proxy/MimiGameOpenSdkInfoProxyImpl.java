// Stand-in for the QQ mini-game open-SDK info proxy (com.tencent.qqmini.minigame.opensdk.proxy.MimiGameOpenSdkInfoProxyImpl,
// the SDK's own spelling). Our MiniGameProxyImpl extends it; the defaults here leave an invalid token
// unhandled and keep the anti-addiction token check on.
package com.tencent.qqmini.minigame.opensdk.proxy;

import android.content.Context;

import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;

public class MimiGameOpenSdkInfoProxyImpl {

    public boolean handleTokenInvalid(Context context, MiniAppInfo miniAppInfo, int tokenInvalidCode, AsyncResult loginResult) {
        return false;
    }

    public boolean needCheckAntiAddictionToken() {
        return true;
    }
}
