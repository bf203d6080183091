// Stand-in for GSYVideoPlayer (not served on Maven Central): picks the playback engine.
package com.shuyu.gsyvideoplayer.player;

/** The playback engine the players use; the stand-in has one, {@link SystemPlayerManager}. */
public class PlayerFactory {
    private static Class<? extends SystemPlayerManager> playManager = SystemPlayerManager.class;

    public static void setPlayManager(Class<? extends SystemPlayerManager> manager) {
        // Stored but never read: every manager here plays through MediaPlayer, whatever is set.
        playManager = manager;
    }

}
