/*
 * A shared video manager built on the GSY base manager. Static helpers reach the single instance
 * through getInstance and forward pause, resume and completion to its listener. A fullscreen
 * player is found by looking up FULL_SCREEN_ID inside the activity's content view.
 * createWithListener builds a second manager that takes over the shared instance's player state
 * but has its own listener. Most of the remaining static methods are aliases that forward to these
 * helpers.
 */
package app.video.ui;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.bayuol.qqss.R;
import com.shuyu.gsyvideoplayer.GSYVideoBaseManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoPlayer;

import app.video.player.VideoPlayerListener;

public class VideoPlayerManager extends GSYVideoBaseManager {

    public static final int SMALL_WINDOW_ID = R.id.small_id;

    /**
     * Fullscreen is detected by finding a view with this id under android.R.id.content.
     */
    public static final int FULL_SCREEN_ID = R.id.full_id;

    @SuppressLint("StaticFieldLeak")
    public static VideoPlayerManager instance;

    public static String TAG = "RecommendVideoManager";

    public VideoPlayerManager() {
        super();
        init();
    }

    /**
     * Replaces the shared instance; getInstance returns this object from then on.
     */
    public static synchronized void setInstance(VideoPlayerManager recommendVideoPlayerManager) {
        instance = recommendVideoPlayerManager;
    }

    /**
     * Hides the navigation keys and tells the last listener to leave fullscreen. It does not
     * remove the view itself. It returns true, so a back-press caller can consume the event; it
     * returns false when no fullscreen view is found.
     */
    public static boolean exitFullscreenIfShowing(Context context) {
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = (ViewGroup) (activity.findViewById(android.R.id.content));
        View full = vp.findViewById(FULL_SCREEN_ID);
        if (full != null) {
            CommonUtil.hideNavKey(context);
            if (VideoPlayerManager.getInstance().lastListener() != null) {
                VideoPlayerManager.getInstance().lastListener().onBackFullscreen();
            }
            return true;
        }
        return false;
    }

    /**
     * Creates the manager lazily on first use. The method is synchronized, so racing callers still
     * get a single object.
     */
    public static synchronized VideoPlayerManager getInstance() {
        if (instance == null) {
            instance = new VideoPlayerManager();
        }
        return instance;
    }

    public static boolean isFullscreenShowing(Activity activity) {
        GSYVideoPlayer gsyVideoPlayer = null;
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(activity)).findViewById(android.R.id.content);
        View full = vp.findViewById(FULL_SCREEN_ID);
        if (full != null) {
            gsyVideoPlayer = ((GSYVideoPlayer) full);
        }
        return gsyVideoPlayer != null;
    }

    /**
     * The listener hears of completion before the player is released, so it still sees the
     * player's state.
     */
    public static void completePlayback() {
        //如果播放完毕，进行位置回收
        if (VideoPlayerManager.getInstance().listener() != null) {
            VideoPlayerManager.getInstance().listener().onCompletion();
        }
        VideoPlayerManager.getInstance().releaseMediaPlayer();
    }

    public static void notifyVideoPause() {
        if (VideoPlayerManager.getInstance().listener() != null) {
            VideoPlayerManager.getInstance().listener().onVideoPause();
        }
    }

    public static void notifyVideoResume() {
        if (VideoPlayerManager.getInstance().listener() != null) {
            VideoPlayerManager.getInstance().listener().onVideoResume();
        }
    }

    public static void notifyVideoResume(boolean seek) {
        if (VideoPlayerManager.getInstance().listener() != null) {
            VideoPlayerManager.getInstance().listener().onVideoResume(seek);
        }
    }

    /**
     * Reads the instance field directly rather than through getInstance. That field must already
     * be set, or the first field copy throws. The new manager shares the same player, surface and
     * handler objects but does not become the shared instance.
     */
    public static synchronized VideoPlayerManager createWithListener(VideoPlayerListener listener) {
        VideoPlayerManager videoPlayerManager = new VideoPlayerManager();
        GSYVideoBaseManager current = instance;
        videoPlayerManager.context = current.context;
        videoPlayerManager.mediaPlayer = current.mediaPlayer;
        videoPlayerManager.mainThreadHandler = current.mainThreadHandler;
        videoPlayerManager.surface = current.surface;
        videoPlayerManager.playTag = current.playTag;
        videoPlayerManager.playPosition = current.playPosition;
        videoPlayerManager.currentVideoWidth = current.currentVideoWidth;
        videoPlayerManager.currentVideoHeight = current.currentVideoHeight;
        videoPlayerManager.bufferPoint = current.bufferPoint;
        videoPlayerManager.prepared = current.prepared;
        videoPlayerManager.needMute = current.needMute;

        videoPlayerManager.setListener(listener);
        return videoPlayerManager;
    }

    public static VideoPlayerManager instance() {
        return getInstance();
    }

    /** Leaves fullscreen on a back press; true when the back press was used for that. */
    public static boolean backFromWindowFull(Context context) {
        return exitFullscreenIfShowing(context);
    }

    /**
     * The same as backFromWindowFull.
     */
    public static boolean handleBackPressed(Context context) {
        return exitFullscreenIfShowing(context);
    }

    /** Stops every video: the listener hears of the end, then the player is released. */
    public static void releaseAllVideos() {
        completePlayback();
    }

    /**
     * The same as releaseAllVideos.
     */
    public static void release() {
        completePlayback();
    }

    public static void onPause() {
        notifyVideoPause();
    }

    public static void onResume(boolean seek) {
        notifyVideoResume(seek);
    }

    /**
     * The same as onResume(seek).
     */
    public static void setResumed(boolean seek) {
        notifyVideoResume(seek);
    }
}
