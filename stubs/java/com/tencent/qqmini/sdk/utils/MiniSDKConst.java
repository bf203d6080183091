// Stand-in for the QQ mini-game SDK constants (com.tencent.qqmini.sdk.utils.MiniSDKConst).
// getMiniCacheFilePath answers with a "mini" folder in the cache dir of the context recorded by
// MiniSDK.init.
package com.tencent.qqmini.sdk.utils;

import java.io.File;

import com.tencent.qqmini.sdk.MiniSDK;

public class MiniSDKConst {

    public static String getMiniCacheFilePath() {
        return new File(MiniSDK.getContext().getCacheDir(), "mini").getAbsolutePath();
    }
}
