/*
 * Receives encoded audio and video frames plus error, exception and log messages.
 */
package com.baidu.armvm.av;

public interface AVListener {

    void onFrame(int type, int subtype, byte[] data);

    void onException(Exception e, String msg);

    void onError(String msg);

    void onLog(String msg);

    void onInfo(String msg);
}
