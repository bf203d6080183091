/*
 * Serializable bundle of capture and encoding settings read by the camera controller, defaulting
 * to the front lens, 1280x720 frames at 30 fps and bitrate 1250000.
 */
package com.baidu.armvm.av.camera;

import java.io.Serializable;

public class CameraConfig implements Serializable {

    public static final long serialVersionUID = 1L;

    public boolean isFacingFront = true;

    public int width = 1280;
    public int height = 720;
    public int bitrate = 1250000;
    public int fps = 30;
    public int iFrameInterval = 5;
    public int repeatPreviousFrameAfter = 3333;

    public boolean isSaveVideoData = false;

}
