// Stand-in for the QQ mini-game SDK carrier-card tips proxy
// (com.tencent.qqmini.sdk.launcher.core.proxy.KingCardProxy). Abstract: an implementation is
// registered with the proxy service engine.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;
import android.view.View;

public abstract class KingCardProxy {

    public abstract boolean showKingCardTips(Context context, View anchor);
}
