// Stand-in for the QQ mini-game SDK authorisation-dialog proxy
// (com.tencent.qqmini.sdk.launcher.core.proxy.AuthJsProxy). Abstract: an implementation is
// registered with the proxy service engine; the config is a plain value holder.
package com.tencent.qqmini.sdk.launcher.core.proxy;

import android.app.Activity;

import submsg.SubMsgInfo;

public abstract class AuthJsProxy {

    public abstract void showAuthListViewHintDialog(Activity activity, AuthDetailDialogResConfig config);

    public static class AuthDetailDialogResConfig {
        public int dialogType;
        public SubMsgInfo curSubMsg;
        public int requestWidth;
        public int requestHeight;
        public boolean canceledOnTouchOutside;
    }
}
