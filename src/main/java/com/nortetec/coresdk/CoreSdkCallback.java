/*
 * Declares the callbacks an SDK client can receive: init results, connection changes, first-frame
 * and video-size events, control, sensor and clipboard data, transparent messages and other
 * cloud-app events. Every method has an empty body, so a subclass overrides only the events it
 * needs and ignores the rest.
 */
package com.nortetec.coresdk;

import java.util.List;

/**
 * Abstract only so that it must be subclassed; it has no abstract methods.
 */
public abstract class CoreSdkCallback {

    public void onInit(int retCode, String desc) {
    }

    public void onConnected() {
    }

    public void onDisconnected(int errorCode) {
    }

    /**
     * Forwards to the one-argument overload and drops the message. A subclass that overrides only
     * onDisconnected(int) still sees disconnects reported with a message.
     */
    public void onDisconnected(int errorCode, String msg) {
        onDisconnected(errorCode);
    }

    public void onReconnecting(int count) {
    }

    public void onRenderedFirstFrame(int width, int height) {

    }

    public void onPlayInfo(String playinfo) {

    }

    public void onCloudNotify(int retCode, String desc) {

    }

    public void onCopyToRemoteRes(int code) {

    }

    public void onControlVideo(int width, int height) {

    }

    public void onControlTime(int time) {

    }

    public void onControlUserCount(int count) {

    }

    public void onControlQueryAuthReq(int action) {

    }

    public void onControlAuthChangeNotify(int error) {

    }

    public void onOutputBright(float y) {

    }

    public void onScreenRotation(int rotation) {

    }

    public void onOutputClipper(String data) {

    }

    public void onKeyboardType(int type) {

    }

    public void onDecodeVideoType(int type) {

    }

    public void onTelphoneCall(String state) {

    }

    public void onNavBarState(int state) {

    }

    public void onSensorInput(int mask, int action, String data) {

    }

    public void onGameScreenshots(String path, byte[] game) {

    }

    public void onGameVideo(String video, String thumb, int duaration) {

    }

    public void onSupportMsgEncryptTypes(List<Integer> list) {

    }

    public void onCloudAppEvent(int type, int param) {

    }

    public void onTransparentMsg(int type, String value, String packageName) {

    }

    public void onTransparentMsgFail(int type, String value, String packageName) {

    }

    public void onRequestPermission(String packageName) {

    }

    public void onStreamingProtocol(int protocol) {

    }

    public void onScreenSharing(boolean isSharing, boolean amongPlayers) {

    }

    public void onVideoSizeChanged(int width, int height) {

    }
}
