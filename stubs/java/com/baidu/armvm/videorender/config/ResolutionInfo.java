// Stand-in for the cloud phone's native video renderer's shared size record: the size of the
// render view and of the video shown in it.
package com.baidu.armvm.videorender.config;

public class ResolutionInfo {
    private static final ResolutionInfo INSTANCE = new ResolutionInfo();
    private int screenWidth;
    private int screenHeight;
    private int videoWidth;
    private int videoHeight;

    public static ResolutionInfo getInstance() {
        return INSTANCE;
    }

    public synchronized void setScreenSize(int width, int height) {
        screenWidth = width;
        screenHeight = height;
    }

    public synchronized void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public synchronized int getScreenWidth() {
        return screenWidth;
    }

    public synchronized int getScreenHeight() {
        return screenHeight;
    }

    public synchronized int getVideoWidth() {
        return videoWidth;
    }

    public synchronized int getVideoHeight() {
        return videoHeight;
    }
}
