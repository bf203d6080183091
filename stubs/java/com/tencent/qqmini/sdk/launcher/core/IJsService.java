// Stand-in for the QQ mini-game SDK JS bridge contract (com.tencent.qqmini.sdk.launcher.core.IJsService).
// Interface only: the methods our NativeJsService implements.
package com.tencent.qqmini.sdk.launcher.core;

import android.webkit.ValueCallback;

public interface IJsService {

    void evaluateJs(String js, ValueCallback result);

    void evaluateCallbackJs(int callbackId, String result);

    void evaluateSubscribeJS(String event, String jsonParams, int webViewId);

    int createNativeBuffer(byte[] buffer, long byteOffset, long length);

    byte[] getNativeBuffer(int bufferId);
}
