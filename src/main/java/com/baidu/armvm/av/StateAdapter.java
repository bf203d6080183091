/*
 * Reacts to capture callbacks: a result of type 0 stops the CameraRecorder singleton's preview,
 * and close notifications are ignored.
 */
package com.baidu.armvm.av;

import com.baidu.armvm.av.recorder.CameraRecorder;
import com.baidu.armvm.av.recorder.CaptureListener;

public final class StateAdapter implements CaptureListener {
    @Override
    public void onCameraResult(int type) {
            //停止预览
            if(0 == type){
                CameraRecorder.getInstance().stopPreview();
            }
    }

    @Override
    public void onCameraClosed() {

    }
}
