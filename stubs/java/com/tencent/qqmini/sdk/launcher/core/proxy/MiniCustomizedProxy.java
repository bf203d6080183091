// Stand-in for the QQ mini-game SDK UI customisation proxy
// (com.tencent.qqmini.sdk.launcher.core.proxy.MiniCustomizedProxy). Abstract: our
// MiniCustomizedProxyImpl supplies the navigation bar; the two notification hooks do nothing here,
// since no engine sends them.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.content.Context;

import com.tencent.qqmini.sdk.launcher.model.MiniAppInfo;
import com.tencent.qqmini.sdk.launcher.ui.BaseGameNavigationBar;

public abstract class MiniCustomizedProxy {

    public abstract BaseGameNavigationBar createCustomNavigationBar(Context context, MiniAppInfo miniAppInfo);

    public void notifyMiniAppInfo(int type, MiniAppInfo miniAppInfo) {
    }

    public void onAppStateChange(MiniAppInfo miniAppInfo, int state) {
    }
}
