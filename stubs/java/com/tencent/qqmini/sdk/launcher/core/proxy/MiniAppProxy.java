// Stand-in for the QQ mini-game SDK host proxy (com.tencent.qqmini.sdk.launcher.core.proxy.MiniAppProxy).
// Abstract: the host app registers an implementation with the proxy service engine; only the
// members our code calls are declared.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;
import android.graphics.drawable.Drawable;

public abstract class MiniAppProxy {

    public abstract String getAccount();

    public abstract String getPayOpenId();

    public abstract String getPlatformId();

    public abstract boolean isDebugVersion();

    public abstract Drawable getDrawable(Context context, String url, int width, int height, Drawable defaultDrawable);
}
