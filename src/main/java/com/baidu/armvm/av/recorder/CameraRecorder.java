/*
 * Pairs an android.hardware.Camera preview with an encoding thread: each frame delivered to
 * previewCallback is queued on the current VideoRecorderThread, whose encoder is given the data
 * callback. start opens the camera on a TextureView and then launches a fresh recorder thread.
 * stopCamera and stopRecorder release the two separately, and reset does both and restores the
 * default size and frame rate. One shared instance is reached through getInstance.
 */
package com.baidu.armvm.av.recorder;

import android.hardware.Camera;
import android.view.TextureView;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.DataCallback;

/**
 * Owns one camera and one encoding thread; size, rate, index and listener are fixed while a
 * recording is running, and callers use the chained setters before start.
 */
public class CameraRecorder {

    public VideoRecorderThread recorder = null;
    public CameraPreview camera = null;
    public CaptureListener listener = null;
    public int cameraIndex = 0;
    public int width = 1280;
    public int height = 720;
    public int frameRate = 20;
    public DataCallback callback;

    /**
     * Frames are dropped when no recorder exists and otherwise queued even while it is not
     * recording, since addFrame only checks whether it was stopped.
     */
    public Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {

        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            if (data != null) {
                AVUtils.handlerDebugLog("onPreviewFrame data：" + data.length + ", thread:" + Thread.currentThread().getName());
            }
            if (recorder != null) {
                recorder.addFrame(data);
            }
        }
    };

    public CameraRecorder() {
    }

    /**
     * Like the index, size and rate setters, this is ignored while a recording runs yet still
     * returns this so chains continue; setCallback has no such guard.
     */
    public CameraRecorder setListener(CaptureListener listener) {
        if (recorder != null && recorder.isRecording()) {
            return this;
        }
        this.listener = listener;
        return this;
    }

    public CameraRecorder setCallback(DataCallback callback) {
        this.callback = callback;
        return this;
    }

    public CameraRecorder setCameraIndex(int index) {
        if (recorder != null && recorder.isRecording()) {
            return this;
        }
        this.cameraIndex = index;
        return this;
    }

    public CameraRecorder setSize(int w, int h) {
        if (recorder != null && recorder.isRecording()) {
            return this;
        }
        this.width = w;
        this.height = h;
        return this;
    }

    public CameraRecorder setFrameRate(int fs) {
        if (recorder != null && recorder.isRecording()) {
            return this;
        }
        this.frameRate = fs;
        return this;
    }


    /**
     * Releases the camera first, then the recorder; cameraIndex and callback keep their values,
     * while stopRecorder clears the listener.
     */
    public void reset() {
        stopCamera();
        stopRecorder();
        this.width = 1280;
        this.height = 720;
        this.frameRate = 20;
    }

    /**
     * Returns false with no side effects when already recording or given no view.
     */
    public boolean start(TextureView textureview) {
        if (recorder != null && recorder.isRecording()) {
            return false;
        }

        if (textureview == null) {
            return false;
        }

        // The recorder starts only if the camera started, but a recorder failure leaves the camera
        // running.
        return startCamera(textureview) && startRecorder();
    }

    public final boolean startCamera(TextureView textureview) {
        // onCameraClosed is sent before every start attempt, even when no camera was open.
        if (listener != null) {
            listener.onCameraClosed();
        }
        try {
            // An existing CameraPreview is reused, so size and index changes only apply after
            // stopCamera has cleared it.
            if (camera == null) {
                camera = new CameraPreview(textureview, previewCallback, listener, width, height, cameraIndex);
            }
            camera.start();
            return true;
        } catch (Exception e) {
            AVUtils.handlerLog(e, "initCamera exception:");
        } catch (Error e) {
            AVUtils.handlerLog("initCamera error:" + e.getMessage());
        }
        return false;
    }


    /**
     * Each call builds a new thread from the current size, rate and callback; its encoder is
     * configured in the constructor before start.
     */
    public final boolean startRecorder() {
        try {
            recorder = new VideoRecorderThread(width, height, frameRate, callback);
            recorder.start();
            return true;
        } catch (Exception e) {
            AVUtils.handlerLog(e, "startRecorder exception:");
        } catch (Error e) {
            AVUtils.handlerLog("initCamera error:" + e.getMessage());
        }
        return false;
    }

    /**
     * The reference is cleared even if releasing threw, so the next startCamera builds a new
     * CameraPreview with the current settings.
     */
    public final void stopCamera() {
        if (camera != null) {
            try {
                camera.releaseCamera();
            } catch (Exception e) {
                AVUtils.handlerLog(e, "stopCamera exception");
            }
        }
        camera = null;
    }

    /**
     * Only a recorder reporting recording is stopped, but the recorder and listener references are
     * cleared either way.
     */
    public final void stopRecorder() {
        if (recorder != null && recorder.isRecording()) {
            try {
                recorder.stopRecording();
            } catch (Exception e) {
                AVUtils.handlerLog(e, "stopRecorder exception");
            }
        }
        listener = null;
        recorder = null;
    }

    /**
     * Only calls the preview's triggerAutoFocus; with no camera held it does nothing.
     */
    public void stopPreview() {
        if (camera != null) {
            camera.triggerAutoFocus();
        }
    }

    /**
     * The static field is created when this holder class is first loaded, which getInstance
     * triggers.
     */
    public static class InstanceHolder {

        public static CameraRecorder instance = new CameraRecorder();

        public static CameraRecorder getInstance() {
            return instance;
        }

    }

    public static CameraRecorder getInstance() {
        return InstanceHolder.getInstance();
    }

}
