/*
 * Adapts the mini-game OpenSDK info proxy. When the SDK reports token invalid codes 1 or 2, it
 * posts a `QQMiniGameLoginEvent` on the main thread and parks the SDK's `AsyncResult` in the
 * static `OpenSdkLoginReceiver.asyncResult`. It also turns off the anti-addiction token check.
 */
package com.tencent.qqminisdk.proxy;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.Nullable;

import com.tencent.qqmini.minigame.opensdk.proxy.MimiGameOpenSdkInfoProxyImpl;
import com.tencent.qqmini.sdk.launcher.core.proxy.AsyncResult;
import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqminisdk.event.QQMiniGameLoginEvent;
import com.tencent.qqminisdk.receiver.OpenSdkLoginReceiver;

import app.core.RxBus;

public class MiniGameProxyImpl extends MimiGameOpenSdkInfoProxyImpl {
    public final String logTag = MiniGameProxyImpl.class.getSimpleName();

    /**
     * The third event argument is always empty. Each call overwrites any `AsyncResult` stored by
     * an earlier call.
     */
    public static void postLoginEvent(int flag, MiniAppInfo miniAppInfo, AsyncResult loginResult) {
        RxBus.getDefault().post(new QQMiniGameLoginEvent(flag, miniAppInfo.appId, ""));
        OpenSdkLoginReceiver.asyncResult = loginResult;
    }

    @Override
    public boolean handleTokenInvalid(Context context, @Nullable MiniAppInfo miniAppInfo, int tokenInvalidCode, @Nullable AsyncResult loginResult) {
        // token 失效时在主线程通知重新登录
        if (miniAppInfo != null && (tokenInvalidCode == 1 || tokenInvalidCode == 2)) {
            // Posting through a main-looper handler keeps the `RxBus` post on the main thread
            // whatever thread the SDK calls from. Returning true reports the case as handled,
            // while other codes or a null `miniAppInfo` return false.
            Handler mainThreadHandler = new Handler(Looper.getMainLooper());
            mainThreadHandler.post(() -> postLoginEvent(tokenInvalidCode, miniAppInfo, loginResult));
            return true;
        }
        return false;
    }

    @Override
    public boolean needCheckAntiAddictionToken() {
        return false;
    }
}
