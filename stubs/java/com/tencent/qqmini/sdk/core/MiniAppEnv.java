// Stand-in for the QQ mini-game SDK environment (com.tencent.qqmini.sdk.core.MiniAppEnv).
// Answers with the application context recorded by MiniSDK.init.
package com.tencent.qqmini.sdk.core;

import android.content.Context;

import com.tencent.qqmini.sdk.MiniSDK;

public class MiniAppEnv {

    private static final MiniAppEnv INSTANCE = new MiniAppEnv();

    public static MiniAppEnv g() {
        return INSTANCE;
    }

    public Context getContext() {
        return MiniSDK.getContext();
    }
}
