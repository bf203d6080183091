// Stand-in for GSYVideoPlayer (not served on Maven Central): the engine on android.media.MediaPlayer,
// which GSYVideoManager here always plays through.
package com.shuyu.gsyvideoplayer.player;

/**
 * Empty here, unlike the library's MediaPlayer engine.
 */
public class SystemPlayerManager {
}
