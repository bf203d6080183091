/*
 * Keeps process-wide static settings (collection flags, encode parameters, camera facing, window,
 * last listener) and turns them into CameraConfig and AudioConfig objects for AVUtils. startCamera
 * and startMic store the requester's listener, and openCamera and openMic reuse it, so streams can
 * be reopened after a stop without a new request. releaseResources drops the listener and window,
 * so later opens are ignored until the next start call. init must run before the camera can open,
 * because openCamera needs the stored application context.
 */
package com.nortetec.base.media;

import android.content.Context;
import android.view.Window;

import com.baidu.armvm.av.AVListener;
import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.audio.AudioConfig;
import com.baidu.armvm.av.camera.CameraConfig;
import com.nortetec.base.bean.AVEncodeParamsBean;

/**
 * The local camera and microphone streams that the SDK collects for the cloud device, when the
 * app lets it (setCollectVideo / setCollectAudio).
 */
public class AvManager {
    /**
     * Only set by init; openCamera does nothing while it is null.
     */
    private static Context sContext;
    private static Window sWindow;
    private static boolean sCollectVideo;
    private static boolean sCollectAudio;
    private static boolean sSaveEncodeAv;
    /**
     * Starts as a default bean, so cameraConfig and audioConfig never read from null;
     * setEncodeParams ignores null to keep that true.
     */
    private static AVEncodeParamsBean sParams = new AVEncodeParamsBean();
    /**
     * Front camera unless a startCamera call asked otherwise; the choice is kept for later
     * openCamera calls.
     */
    private static boolean sFacingFront = true;
    /**
     * One listener is shared by camera and microphone: the last startCamera or startMic call sets
     * it for both open methods.
     */
    private static AVListener sListener;

    public static void init(Context context) {
        // Holding the application context keeps this static field from retaining an Activity.
        sContext = context.getApplicationContext();
    }

    public static void setCollectVideo(boolean collect) {
        sCollectVideo = collect;
    }

    public static boolean isCollectVideo() {
        return sCollectVideo;
    }

    public static void setCollectAudio(boolean collect) {
        sCollectAudio = collect;
    }

    public static boolean isCollectAudio() {
        return sCollectAudio;
    }

    public static void setEncodeParams(AVEncodeParamsBean params) {
        if (params != null) {
            sParams = params;
        }
    }

    public static void setSaveEncodeAv(boolean save) {
        sSaveEncodeAv = save;
    }

    public static void setWindow(Window window) {
        sWindow = window;
    }

    public static Window getWindow() {
        return sWindow;
    }

    /**
     * A new config is built at every open, so encode parameters, facing and save flag changes take
     * effect at the next open, not on a running stream.
     */
    static CameraConfig cameraConfig() {
        CameraConfig config = new CameraConfig();
        config.isFacingFront = sFacingFront;
        config.width = sParams.getVideoWidth();
        config.height = sParams.getVideoHeight();
        config.bitrate = sParams.getVideoBitrate();
        config.fps = sParams.getVideoFps();
        config.iFrameInterval = sParams.getVideoIFrameInterval();
        // One save flag covers both streams; audioConfig reads the same value.
        config.isSaveVideoData = sSaveEncodeAv;
        return config;
    }

    static AudioConfig audioConfig() {
        AudioConfig config = new AudioConfig(sParams.getAudioSampleRate(), sParams.getAudioChannelCount(), sParams.getAudioBitrate());
        config.isSaveAudioData = sSaveEncodeAv;
        return config;
    }

    /**
     * Starts the camera stream for the cloud device's request; the listener gets the frames.
     */
    public static void startCamera(boolean facingFront, AVListener listener) {
        sFacingFront = facingFront;
        sListener = listener;
        openCamera();
    }

    public static void startMic(AVListener listener) {
        sListener = listener;
        openMic();
    }

    /**
     * Opens the camera again for the last requester; nothing happens before a request or init.
     */
    public static void openCamera() {
        if (sContext == null || sListener == null) {
            return;
        }
        // The preview goes to the texture view that AVUtils supplies.
        AVUtils.openCamera(sContext, cameraConfig(), AVUtils.getTextureView(), sListener);
    }

    public static void openMic() {
        // The microphone needs no context, so unlike the camera it can open before init.
        if (sListener == null) {
            return;
        }
        AVUtils.startAudio(audioConfig(), sListener);
    }

    public static void closeCamera() {
        AVUtils.stopCamera();
    }

    public static void closeMic() {
        AVUtils.stopAudio();
    }

    public static void pauseStreams() {
        AVUtils.pause();
    }

    public static void resumeStreams() {
        AVUtils.resume();
    }

    public static void stopStreams() {
        // Stops both streams but keeps the listener, so openCamera and openMic can restart them
        // later.
        AVUtils.stopAudio();
        AVUtils.stopCamera();
    }

    public static void releaseResources() {
        // After this, both open methods return without effect until a new startCamera or startMic
        // call.
        AVUtils.releaseAV();
        sListener = null;
        sWindow = null;
    }
}
