// Stand-in for the QQ mini-game SDK view helper (com.tencent.qqmini.sdk.utils.ViewUtils).
// Does the small real work from the system display metrics and the activity's state.
package com.tencent.qqmini.sdk.utils;

import android.app.Activity;
import android.content.res.Resources;

public class ViewUtils {

    public static int dpToPx(float dp) {
        return (int) (dp * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }

    public static boolean isActivityInvalid(Activity activity) {
        return activity == null || activity.isFinishing() || activity.isDestroyed();
    }
}
