// Stand-in for the QQ mini-game SDK channel-info proxy
// (com.tencent.qqmini.minigame.external.proxy.IMiniGameChannelInfoProxy). Abstract: our
// MiniGameChannelInfoProxyImpl supplies the values.
package com.tencent.qqmini.minigame.external.proxy;

import java.util.Map;

public abstract class IMiniGameChannelInfoProxy {

    public abstract String getPlatformId();

    public abstract String getAmsAppId();

    public abstract String getAppVersion();

    public abstract String getAppName();

    public abstract boolean isDebugVersion();

    public abstract Map<String, String> getExtInfo();
}
