/*
 * Sets an Activity's requested orientation from a rotation value, using process-wide static flags.
 * The lock flag makes applyOrientation do nothing, a force-portrait setting from CommonUtils
 * overrides the rotation, and the reverse-landscape flag picks sensor landscape, which follows the
 * device in either landscape direction, over fixed landscape.
 */
package com.nortetec.base;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;

import com.nortetec.base.util.CommonUtils;

public class ScreenOrientation {
    private static boolean isLocked = false;
    private static boolean isReverseLandscape = false;

    public static synchronized void setLocked(boolean locked) {
        isLocked = locked;
    }

    public static void setReverseLandscape(boolean reverseLandscape) {
        isReverseLandscape = reverseLandscape;
    }

    public static synchronized void applyOrientation(Context context, int rotationDegree) {
        if (isLocked) {
            return;
        }
        if (context instanceof Activity) {
            Activity activity = (Activity) context;
            if (CommonUtils.getForcePortrait()) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
                return;
            }
            // Only the parity matters: 0 and 2 give portrait, 1 and 3 give landscape, and negative
            // odd values also give landscape because the remainder is -1.
            if (rotationDegree % 2 == 0) {
                activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                if (isReverseLandscape) {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
                } else {
                    activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
                }
            }
        }
    }
}
