/*
 * Listener the app implements to receive cloud-app events such as clipboard text, brightness and
 * permission requests. It is an interface with no default methods, so an implementer must define
 * all eleven.
 */
package com.nortetec.commonplaysdk;

/**
 * Cloud-app events forwarded by PlayMCISdkManager to the app (the second listener).
 */
public interface ASdkCallback {
    void onCloudAppEvent(int cmd, int type);

    void onCloudNotify(int msg, String extra);

    void onDecodeVideoType(int videoType);

    void onGameVideo(String extra, String gameInfo, int error);

    void onKeyboardType(int keyboardType);

    void onOutputBright(float rate);

    void onOutputClipper(String text);

    void onRequestPermission(String permType);

    void onSensorInput(int inputSrc, int data, String extraMessage);

    void onStreamingProtocol(int protocolType);

    void onTelphoneCall(String callEvent);
}
