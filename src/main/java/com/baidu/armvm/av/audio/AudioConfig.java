/*
 * Settings read by AudioEncoder: 44,100 Hz, one channel and 64,000 bit/s by default, all three
 * replaced by the three-argument constructor.
 */
package com.baidu.armvm.av.audio;

/**
 * Microphone capture and AAC encoding settings.
 */
public class AudioConfig {
    public int sampleRate = 44100;
    /**
     * AudioEncoder records stereo only for 2 and mono for any other value, though the value itself
     * still goes into the encoder format.
     */
    public int channelCount = 1;
    public int bitrate = 64000;
    /** Also write the encoded stream to a file (see AVUtils.createOutputFile). */
    public boolean isSaveAudioData = false;

    public AudioConfig() {
    }

    public AudioConfig(int sampleRate, int channelCount, int bitrate) {
        this.sampleRate = sampleRate;
        this.channelCount = channelCount;
        this.bitrate = bitrate;
    }
}
