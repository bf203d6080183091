package app.video.player;

import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;

/**
 * The player events a VideoPlayerManager passes on to the player view that owns it.
 */
public interface VideoPlayerListener extends GSYMediaPlayerListener {
}
