/*
 * Callbacks for the connection, video and message events of a play; an implementer must define
 * every method.
 */
package com.nortetec.commonplaysdk;

/**
 * Play events forwarded by PlayMCISdkManager to the app.
 */
public interface PlaySdkCallbackInterface {
    void onConnected();

    void onDisconnected(int errorCode);

    void onReconnecting(int times);

    void onRenderedFirstFrame(int width, int height);

    void onVideoSizeChanged(int width, int height);

    void onScreenRotation(int angle);

    void onSensorInput(int status, int type);

    /**
     * This five-argument overload adds a result and a message id. The three-argument overload and
     * onTransparentMsgFail share one shape.
     */
    void onTransparentMsg(int result, int msgType, int messageId, String packageName, String json);

    void onTransparentMsg(int msgType, String packageName, String json);

    void onTransparentMsgFail(int msgType, String packageName, String json);

    void onGameScreenshots(String path, byte[] bytes);

    void onPlayInfo(String playInfo);

    void onControlVideo(int action, int position);
}
