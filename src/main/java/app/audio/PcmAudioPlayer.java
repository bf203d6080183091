package app.audio;

/**
 * 一个播放PCM音频的类。
 */
public class PcmAudioPlayer extends AudioPlayer {

}
