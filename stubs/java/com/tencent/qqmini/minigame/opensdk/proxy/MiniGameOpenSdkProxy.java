// Stand-in for the QQ mini-game open-SDK WeChat proxy
// (com.tencent.qqmini.minigame.opensdk.proxy.MiniGameOpenSdkProxy). Interface only: implemented by
// our OpenSdkProxyImpl.
package com.tencent.qqmini.minigame.opensdk.proxy;

import android.content.Context;

public interface MiniGameOpenSdkProxy {

    void wxAuth(Context context, String jsCode, IWXRequestListener requestListener);

    void wxRefreshToken(Context context, IWXRequestListener requestListener);
}
