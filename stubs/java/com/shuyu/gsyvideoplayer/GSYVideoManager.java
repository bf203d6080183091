// Stand-in for GSYVideoPlayer (not served on Maven Central): a small player that plays through
// android.media.MediaPlayer on a TextureView, with the members the app uses.
package com.shuyu.gsyvideoplayer;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;

/** The shared manager every player uses unless it brings its own. */
public class GSYVideoManager extends GSYVideoBaseManager {
    /** View ids of the fullscreen and the small-window copies of a player. */
    public static final int FULLSCREEN_ID = View.generateViewId();
    /**
     * Both ids are generated when the class loads, where the library uses fixed resource ids.
     */
    public static final int SMALL_ID = View.generateViewId();

    private static GSYVideoManager videoManager;

    protected GSYVideoManager() {
        init();
    }

    public static synchronized GSYVideoManager instance() {
        if (videoManager == null) {
            videoManager = new GSYVideoManager();
        }
        return videoManager;
    }

    /**
     * Back press while a fullscreen copy shows: tells the original player to leave fullscreen and
     * returns true (the press is used up); false otherwise.
     */
    public static boolean backFromWindowFull(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        if (activity == null) {
            return false;
        }
        ViewGroup vp = activity.findViewById(android.R.id.content);
        View full = vp.findViewById(FULLSCREEN_ID);
        if (full != null) {
            CommonUtil.hideNavKey(context);
            GSYMediaPlayerListener last = instance().lastListener();
            if (last != null) {
                last.onBackFullscreen();
            }
            return true;
        }
        return false;
    }

    /** Stops the current video and tells its player. */
    public static void releaseAllVideos() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onCompletion();
        }
        instance().releaseMediaPlayer();
    }

    public static void onPause() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoPause();
        }
    }

    public static void onResume() {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoResume();
        }
    }

    public static void onResume(boolean seek) {
        GSYMediaPlayerListener l = instance().listener();
        if (l != null) {
            l.onVideoResume(seek);
        }
    }
}
