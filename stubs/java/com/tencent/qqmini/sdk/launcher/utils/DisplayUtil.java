// Stand-in for the QQ mini-game SDK display helper (com.tencent.qqmini.sdk.launcher.utils.DisplayUtil).
// Does the small real work: dp to px with the context's density, and the status-bar height from the
// system dimension.
package com.tencent.qqmini.sdk.launcher.utils;

import android.content.Context;

public class DisplayUtil {

    public static int dip2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        return (int) (dp * density + 0.5f);
    }

    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
