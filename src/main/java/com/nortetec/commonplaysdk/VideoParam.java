/*
 * Mutable holder for one video level's values. Nothing is checked, and the no-argument constructor
 * leaves every value at 0 for the setters to fill.
 */
package com.nortetec.commonplaysdk;

/**
 * One video level the app offers (size, bitrate, frame rate and its quality number), converted
 * by VideoLevelConverter.
 */
public class VideoParam {
    private int width;
    private int height;
    private int bitrate;
    private int fps;
    private int videoQuality;

    public VideoParam() {
    }

    /**
     * The arguments run width, height, bitrate, fps, quality; all are ints, so swapping two still
     * compiles.
     */
    public VideoParam(int width, int height, int bitrate, int fps, int videoQuality) {
        this.width = width;
        this.height = height;
        this.bitrate = bitrate;
        this.fps = fps;
        this.videoQuality = videoQuality;
    }

    public int getWidth() {
        return width;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getHeight() {
        return height;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getBitrate() {
        return bitrate;
    }

    public void setBitrate(int bitrate) {
        this.bitrate = bitrate;
    }

    public int getFps() {
        return fps;
    }

    public void setFps(int fps) {
        this.fps = fps;
    }

    public int getVideoQuality() {
        return videoQuality;
    }

    public void setVideoQuality(int videoQuality) {
        this.videoQuality = videoQuality;
    }
}
