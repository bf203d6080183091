// Stand-in for GSYVideoPlayer (not served on Maven Central): a small player that plays through
// android.media.MediaPlayer on a TextureView, with the members the app uses.
package com.shuyu.gsyvideoplayer.utils;

import android.app.Activity;
import android.content.pm.ActivityInfo;
import android.view.OrientationEventListener;

import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

/** Turns the screen to landscape for fullscreen and back to portrait after it. */
public class OrientationUtils {
    /** How long the turn back to portrait takes before the normal view is restored. */
    public static final int BACK_DELAY = 500;

    private final Activity activity;
    private boolean enable = true;
    private boolean landscape;
    private OrientationEventListener orientationEventListener;

    public OrientationUtils(Activity activity, GSYBaseVideoPlayer player) {
        this.activity = activity;
        // The player argument is unused, and this listener ignores every rotation, so setEnable
        // turns nothing. The library's listener turns the screen with the sensor while enabled.
        orientationEventListener = new OrientationEventListener(activity.getApplicationContext()) {
            @Override
            public void onOrientationChanged(int rotation) {
                // Following the sensor is left to the system; the player only turns on request.
            }
        };
        if (enable) {
            orientationEventListener.enable();
        }
    }

    /** Turns the screen to landscape (the fullscreen button). */
    public void resolveByClick() {
        landscape = true;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
    }

    /** Turns back to portrait; returns the delay to wait before restoring the normal view. */
    public int backToProtVideo() {
        if (landscape) {
            landscape = false;
            activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            return BACK_DELAY;
        }
        return 0;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
        if (orientationEventListener != null) {
            if (enable) {
                orientationEventListener.enable();
            } else {
                orientationEventListener.disable();
            }
        }
    }

    public boolean isEnable() {
        return enable;
    }

    public void releaseListener() {
        if (orientationEventListener != null) {
            orientationEventListener.disable();
            orientationEventListener = null;
        }
    }
}
