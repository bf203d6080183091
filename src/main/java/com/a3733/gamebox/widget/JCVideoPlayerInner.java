/*
 * Adds three things to the library player: a user-pause flag, a shown-on-screen flag and a ready
 * listener. onClick and startVideo keep the user-pause flag current. The state callbacks report
 * true only when playback starts while the view is fully shown, and report false on pause, reset,
 * completion or error. When playback starts while the view is only partly shown, the video is
 * paused and no ready event is sent.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import com.bumptech.glide.Glide;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerHM2;

/**
 * The video player inside lists and detail pages. It remembers whether the user paused it (so
 * scrolling back does not start it again), plays only while it is totally shown, and reports to
 * its listener when a video becomes ready (playing) or stops being so.
 */
public class JCVideoPlayerInner extends JCVideoPlayerHM2 {

    /**
     * True only after a tap on the start button while playing; startVideo and taps in other states
     * set it back to false.
     */
    public boolean userPause;
    /**
     * Starts true, so a player whose host never calls setIsTotallyShow always plays and reports
     * ready.
     */
    public boolean isTotallyShow = true;
    public VideoStatusListener videoStatusListener;

    public interface VideoStatusListener {
        void onVideoStatusChanged(boolean ready);
    }

    public JCVideoPlayerInner(Context context) {
        super(context);
    }

    public JCVideoPlayerInner(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnVideoStatusListener(VideoStatusListener listener) {
        this.videoStatusListener = listener;
    }

    public void setThumb(String url) {
        // Nothing is drawn when the library layout supplies no thumb view.
        if (thumbImageView == null) return;
        if (TextUtils.isEmpty(url)) {
            // An empty url clears the thumb, so a reused player does not keep the previous video's
            // picture.
            thumbImageView.setImageDrawable(null);
            return;
        }
        Glide.with(getContext()).load(url).into(thumbImageView);
    }

    /** Unmutes the player again (list players may have muted it). */
    public void restoreVolume() {
        JCMediaManager.instance().setVolumeMute(false);
    }

    public boolean isUserPause() {
        return userPause;
    }

    public void setIsTotallyShow(boolean totallyShow) {
        this.isTotallyShow = totallyShow;
    }

    public void clearFullScreen() {
        // Leaves a player that is not full screen alone, so calling this is harmless in any state.
        if (currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            quitFullscreen();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            // a tap on a playing video is the user's pause; any other tap plays
            userPause = currentState == CURRENT_STATE_PLAYING;
        }
        // The flag is set before the library handles the click, so it reflects the state the tap
        // found.
        super.onClick(v);
    }

    @Override
    public void startVideo() {
        // Any start, whether from the user or from code, clears the user pause.
        userPause = false;
        super.startVideo();
    }

    @Override
    public void onStatePlaying() {
        super.onStatePlaying();
        if (!isTotallyShow) {
            // half out of sight: paused by us, not by the user
            JCMediaManager.instance().setVideoPause(false, false);
            return;
        }
        // Reached only when fully shown, so the listener never hears ready for a video that this
        // method itself paused.
        notifyStatus(true);
    }

    @Override
    public void onStatePause() {
        super.onStatePause();
        notifyStatus(false);
    }

    @Override
    public void onStateNormal() {
        super.onStateNormal();
        notifyStatus(false);
    }

    @Override
    public void onStateAutoComplete() {
        super.onStateAutoComplete();
        notifyStatus(false);
    }

    @Override
    public void onStateError() {
        super.onStateError();
        notifyStatus(false);
    }

    /**
     * Every state change goes through here, so no listener means the events are dropped.
     */
    public final void notifyStatus(boolean ready) {
        if (videoStatusListener != null) {
            videoStatusListener.onVideoStatusChanged(ready);
        }
    }
}
