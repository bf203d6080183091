/*
 * Defines the callback contract a listener must meet: subclasses implement the five abstract
 * methods for connect success or failure, init success or failure and stop, while every other
 * event method has an empty default body and is overridden only when needed.
 */
package com.nortetec.commonplaysdk;

import java.util.List;

public abstract class BgsSdkCallback {

    /**
     * The failure methods carry a numeric code plus text, so a subclass can branch on the code and
     * show or log the text.
     */
    public abstract void onConnectFail(int reason, String extraInfo);

    public abstract void onConnectSuccess();

    public abstract void onInitFail(int code, String message);

    public abstract void onInitSuccess();

    public abstract void onStopped();

    /**
     * Default hooks start here; a subclass that skips one simply ignores that event, and adding a
     * hook this way keeps existing subclasses compiling.
     */
    public void onCloudNotify(int code, String message) {

    }

    public void onTelphoneCall(String phone) {

    }

    public void onDisconnected(int errCode) {

    }

    public void onGameVideo(String videoPath, String coverPath, int duration) {

    }

    public void onGameScreenshots(String imagePath, byte[] base64Data) {

    }

    public void onTransparentMsg(int message, String fromRemote, String lableName) {

    }

    public void onTransparentMsgFail(int type, String packageName, String json) {

    }

    public void onDecodeVideoType(int state) {

    }

    public void onScreenRotation(int angle) {
    }

    public void onSensorInput(int type, int data, String value) {
    }

    public void onVideoSizeChanged(int w, int h) {
    }

    public void onOutputBright(float value) {
    }

    public void onPlayInfo(String info) {
    }

    public void onStreamingProtocol(int protocolType) {
    }

    public void onSupportMsgEncryptTypes(List<Integer> types) {
    }

    public void onKeyboardType(int keyType) {
    }

    public void onRequestPermission(String permission) {
    }

    public void onOutputClipper(String data) {
    }

    public void onControlVideo(int type, int status) {
    }

    public void onRenderedFirstFrame(int time, int type) {
    }

    public void onReconnecting(int id) {
    }

    public void onNavBarState(int hiddenNavigation) {
    }

    public void onCloudAppEvent(int type, int value) {
    }

}
