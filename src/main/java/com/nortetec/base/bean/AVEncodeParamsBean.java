/*
 * Holds the encoding settings as plain mutable fields with getters and setters. A new instance
 * starts at 1280x720 video at 1,250,000 bps and 30 fps with an I-frame interval of 5, and 44100 Hz
 * mono audio at 64000 bps.
 */
package com.nortetec.base.bean;

/**
 * Encoding settings for the camera and microphone streams sent to the cloud device.
 */
public class AVEncodeParamsBean {
    /**
     * Setters store values as given without range checks, so zero or negative sizes and rates pass
     * through to whatever reads them.
     */
    private int videoWidth = 1280;
    private int videoHeight = 720;
    private int videoBitrate = 1250000;
    private int videoFps = 30;
    private int videoIFrameInterval = 5;
    /**
     * The audio values are independent of the video ones: changing one setter leaves every other
     * default in place.
     */
    private int audioSampleRate = 44100;
    private int audioChannelCount = 1;
    private int audioBitrate = 64000;

    public int getVideoWidth() {
        return videoWidth;
    }

    public void setVideoWidth(int videoWidth) {
        this.videoWidth = videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    public void setVideoHeight(int videoHeight) {
        this.videoHeight = videoHeight;
    }

    public int getVideoBitrate() {
        return videoBitrate;
    }

    public void setVideoBitrate(int videoBitrate) {
        this.videoBitrate = videoBitrate;
    }

    public int getVideoFps() {
        return videoFps;
    }

    public void setVideoFps(int videoFps) {
        this.videoFps = videoFps;
    }

    public int getVideoIFrameInterval() {
        return videoIFrameInterval;
    }

    public void setVideoIFrameInterval(int videoIFrameInterval) {
        this.videoIFrameInterval = videoIFrameInterval;
    }

    public int getAudioSampleRate() {
        return audioSampleRate;
    }

    public void setAudioSampleRate(int audioSampleRate) {
        this.audioSampleRate = audioSampleRate;
    }

    public int getAudioChannelCount() {
        return audioChannelCount;
    }

    public void setAudioChannelCount(int audioChannelCount) {
        this.audioChannelCount = audioChannelCount;
    }

    public int getAudioBitrate() {
        return audioBitrate;
    }

    public void setAudioBitrate(int audioBitrate) {
        this.audioBitrate = audioBitrate;
    }
}
