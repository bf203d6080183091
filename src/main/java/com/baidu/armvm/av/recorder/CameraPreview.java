/*
 * Opens one Camera by index, picks the supported preview size whose area is closest to the
 * requested width x height, and previews it turned 90° into the TextureView's SurfaceTexture while
 * NV21 frames go to the preview callback. start() and releaseCamera() form a pair around the
 * single camera field: start() does nothing while a camera is held, and releaseCamera() clears it
 * so start() can open again. The listener hears 1 when the preview runs, 0 when the view has no
 * surface texture, and onCameraClosed after a release.
 */
package com.baidu.armvm.av.recorder;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.Camera;
import android.view.TextureView;

import java.io.IOException;
import java.util.List;

/**
 * One camera (android.hardware.Camera) previewing into a TextureView, with NV21 preview frames
 * handed to the preview callback.
 */
public class CameraPreview {
    private final TextureView textureView;
    private final Camera.PreviewCallback previewCallback;
    private final CaptureListener listener;
    private final int width;
    private final int height;
    private final int cameraIndex;
    /**
     * Non-null from Camera.open until releaseCamera; every method checks it first.
     */
    private Camera camera;

    public CameraPreview(TextureView textureView, Camera.PreviewCallback previewCallback, CaptureListener listener,
                          int width, int height, int cameraIndex) {
        this.textureView = textureView;
        this.previewCallback = previewCallback;
        this.listener = listener;
        this.width = width;
        this.height = height;
        this.cameraIndex = cameraIndex;
    }

    /**
     * Opens the camera and starts the preview; throws when the camera cannot be opened.
     */
    public void start() throws IOException {
        if (camera != null) {
            return;
        }
        camera = Camera.open(cameraIndex);
        Camera.Parameters params = camera.getParameters();
        params.setPreviewFormat(ImageFormat.NV21);
        Camera.Size size = closestSize(params.getSupportedPreviewSizes());
        if (size != null) {
            params.setPreviewSize(size.width, size.height);
        }
        List<String> modes = params.getSupportedFocusModes();
        if (modes != null && modes.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
            params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
        }
        camera.setParameters(params);
        camera.setDisplayOrientation(90);
        // This is null until the TextureView's surface exists. In that case the camera stays open
        // and assigned, so a later start() returns at once until releaseCamera runs.
        SurfaceTexture texture = textureView.getSurfaceTexture();
        if (texture == null) {
            if (listener != null) {
                listener.onCameraResult(0);
            }
            return;
        }
        camera.setPreviewTexture(texture);
        camera.setPreviewCallback(previewCallback);
        camera.startPreview();
        if (listener != null) {
            listener.onCameraResult(1);
        }
    }

    private Camera.Size closestSize(List<Camera.Size> sizes) {
        Camera.Size best = null;
        long bestDiff = Long.MAX_VALUE;
        if (sizes == null) {
            return null;
        }
        for (Camera.Size s : sizes) {
            // Areas are compared as long so that large sizes cannot overflow int. For example,
            // asked for 1280x720 (921600), 640x480 differs by 614400 and 1920x1080 by 1152000, so
            // 640x480 wins. On a tie the earlier list entry stays.
            long diff = Math.abs((long) s.width * s.height - (long) width * height);
            if (diff < bestDiff) {
                best = s;
                bestDiff = diff;
            }
        }
        return best;
    }

    public void triggerAutoFocus() {
        if (camera == null) {
            return;
        }
        try {
            // A null callback starts focusing without reporting the result. A RuntimeException
            // thrown when focusing is not possible is ignored.
            camera.autoFocus(null);
        } catch (RuntimeException e) {
            // focus is best effort
        }
    }

    public void releaseCamera() {
        if (camera == null) {
            return;
        }
        // Clearing the callback before stopping keeps frames from arriving during teardown. The
        // field is nulled so that start() can open a camera again.
        camera.setPreviewCallback(null);
        camera.stopPreview();
        camera.release();
        camera = null;
        if (listener != null) {
            listener.onCameraClosed();
        }
    }
}
