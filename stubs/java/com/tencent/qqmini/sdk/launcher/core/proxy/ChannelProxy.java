// Stand-in for the QQ mini-game SDK channel proxy (com.tencent.qqmini.sdk.launcher.core.proxy.ChannelProxy).
// Abstract: an implementation is registered with the proxy service engine.
package com.tencent.qqmini.sdk.launcher.core.proxy;

public abstract class ChannelProxy {

    public abstract void signMiniGameUserAgreement(String appId, String version, AsyncResult result);
}
