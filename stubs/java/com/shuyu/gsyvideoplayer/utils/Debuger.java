// Stand-in for GSYVideoPlayer (not served on Maven Central): a small player that plays through
// android.media.MediaPlayer on a TextureView, with the members the app uses.
package com.shuyu.gsyvideoplayer.utils;

import android.util.Log;

public final class Debuger {
    private static final String TAG = "GSYVideoPlayer";
    private static boolean debug;

    private Debuger() {
    }

    public static void enable() {
        debug = true;
    }

    public static void disable() {
        debug = false;
    }

    /** Logs only after enable(). */
    public static void printfLog(String message) {
        if (debug && message != null) {
            Log.i(TAG, message);
        }
    }
}
