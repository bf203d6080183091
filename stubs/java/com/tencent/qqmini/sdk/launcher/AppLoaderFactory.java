// Stand-in for the QQ mini-game SDK loader factory (com.tencent.qqmini.sdk.launcher.AppLoaderFactory).
// Answers with the application context recorded by MiniSDK.init (the engine loaders themselves are
// not available).
package com.tencent.qqmini.sdk.launcher;

import android.content.Context;

import com.tencent.qqmini.sdk.MiniSDK;

public class AppLoaderFactory {

    private static final AppLoaderFactory INSTANCE = new AppLoaderFactory();

    public static AppLoaderFactory g() {
        return INSTANCE;
    }

    public Context getContext() {
        return MiniSDK.getContext();
    }
}
