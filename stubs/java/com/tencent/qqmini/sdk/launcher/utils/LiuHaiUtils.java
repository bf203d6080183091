// Stand-in for the QQ mini-game SDK notch ("liu hai") helper (com.tencent.qqmini.sdk.launcher.utils.LiuHaiUtils).
// The platform's game activity switches notch use on; that activity is not available, so
// isLiuHaiUseValid answers false. The status-bar height is read for real through DisplayUtil.
package com.tencent.qqmini.sdk.launcher.utils;

import android.content.Context;

public class LiuHaiUtils {

    public static boolean isLiuHaiUseValid() {
        return false;
    }

    public static int getStatusBarHeight(Context context) {
        return DisplayUtil.getStatusBarHeight(context);
    }
}
