/*
 * Static state read and written by AVUtils: videoState follows the camera's open and close cycle
 * and outState the latest start or stop request. restartState records whether an external start
 * (2) or stop (4) came last, and paused holds the pause flag. Video and out state changes are
 * logged through AVUtils.
 */
package com.baidu.armvm.av;

public class CameraState {
    public static int videoState;
    public static int outState;
    public static int restartState;
    public static volatile boolean paused;

    public static void resetStates() {
        videoState = 1;
        outState = 1;
    }

    public static int getOutState() {
        return outState;
    }

    public synchronized static void setVideoState(int state) {
        videoState = state;
        AVUtils.handlerLog("setsVideoState state: " + state);
    }

    public synchronized static int getVideoState() {
        return videoState;
    }

    public static boolean isPaused() {
        return paused;
    }

    public static void setRestartState(int state) {
        restartState = state;
    }


    public static void setOutState(int state) {
        outState = state;
        AVUtils.handlerLog("setOutVideoState state: " + state);
    }

    public static int getRestartState() {
        return restartState;
    }

    public static void setPaused(boolean paused) {
        CameraState.paused = paused;
    }




}
