/*
 * CameraPreview reports 1 when the preview starts, 0 when it has no surface, and closing through
 * onCameraClosed.
 */
package com.baidu.armvm.av.recorder;

/**
 * Camera events of the recorder: a result type (0 means the preview could not run and must stop)
 * and the camera being closed.
 */
public interface CaptureListener {
    void onCameraResult(int type);

    void onCameraClosed();
}
