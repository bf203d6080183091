// Stand-in for GSYVideoPlayer (not served on Maven Central): a small player that plays through
// android.media.MediaPlayer on a TextureView, with the members the app uses.
package com.shuyu.gsyvideoplayer.listener;

/** What the manager tells the player that owns it. */
public interface GSYMediaPlayerListener {
    void onPrepared();

    void onAutoCompletion();

    void onCompletion();

    void onBufferingUpdate(int percent);

    void onSeekComplete();

    void onError(int what, int extra);

    void onInfo(int what, int extra);

    void onVideoSizeChanged();

    void onBackFullscreen();

    void onVideoPause();

    void onVideoResume();

    void onVideoResume(boolean seek);

    void onVideoReset();
}
