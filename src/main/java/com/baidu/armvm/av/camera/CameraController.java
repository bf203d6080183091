/*
 * Drives a camera2 capture pipeline that feeds a video encoder's input surface and, when the
 * TextureView has a surface texture, an on-screen preview as well. The expected order is
 * setupCamera, which picks a camera matching the configured lens facing and derives the preview
 * size and fps ranges, then openCamera, which starts a handler thread and opens the device. Device
 * callbacks run on that thread: onOpened calls configurePreview, which creates the encoder once,
 * builds a record request aimed at its surface and hands off to createSession, whose onConfigured
 * callback starts the repeating request. stopCamera releases the session, device, encoder and
 * thread and clears the shared fields, so setupCamera must run again before another openCamera.
 */
package com.baidu.armvm.av.camera;

import android.annotation.SuppressLint;
import android.graphics.ImageFormat;
import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CameraManager;
import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Handler;
import android.os.HandlerThread;
import android.text.TextUtils;
import android.util.Range;
import android.util.Size;
import android.util.SparseIntArray;
import android.view.Surface;
import android.view.TextureView;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.CameraState;
import com.baidu.armvm.av.DataCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public class CameraController {

    public static final String TAG = "a";

    /**
     * Display rotation constants mapped to degrees, e.g. ROTATION_0 to 90 and ROTATION_180 to 270;
     * the table is filled once by the static block below.
     */
    public static final SparseIntArray rotationMap = new SparseIntArray();

    static {
        rotationMap.append(Surface.ROTATION_0, 90);
        rotationMap.append(Surface.ROTATION_90, 0);
        rotationMap.append(Surface.ROTATION_180, 270);
        rotationMap.append(Surface.ROTATION_270, 180);
    }

    public Size previewSize;
    public CameraManager cameraManager;
    public CaptureRequest.Builder requestBuilder;
    public CameraCaptureSession captureSession;

    public CaptureRequest captureRequest;
    public CameraDevice cameraDevice;
    public Handler handler;
    public HandlerThread cameraThread;

    public boolean useEncoder = false;
    public TextureView textureView;
    public Surface surface;

    public String cameraId;
    public CameraConfig config;
    public VideoEncoder encoder;
    public DataCallback listener;

    /**
     * True from the moment configurePreview creates the encoder until a createSession call has
     * been issued, so if a later step throws and onOpened retries configurePreview, the retry
     * still tells createSession to start the codec.
     */
    private boolean codecStartPending = false;

    /**
     * Static, so selectFpsRange reads whatever the latest setupCamera on any instance stored; null
     * until a setupCamera has run.
     */
    public static Range<Integer>[] fpsRanges;

    public CameraController(boolean useEncoder, TextureView textureView) {
        this.useEncoder = useEncoder;
        this.textureView = textureView;
    }

    /**
     * Creates the looper thread on which open, session and capture callbacks are delivered;
     * openCamera calls it before every open, and stopCamera quits it.
     */
    public final void startBackgroundThread() {
        cameraThread = new HandlerThread("CameraThread");
        cameraThread.start();
        handler = new Handler(cameraThread.getLooper());
    }

    /**
     * Picks the last range, in the order the device reported them, whose upper bound does not
     * exceed the requested fps; with no ranges or no match it returns the fixed range [fps, fps].
     * Example: with ranges [15,15], [15,30], [30,30], fps 24 keeps only [15,15], while fps 30
     * keeps all three and returns [30,30].
     */
    public final Range<Integer> selectFpsRange(int fps) {
        Range<Integer> fpsRange = new Range<>(fps, fps);
        if (fpsRanges != null && fpsRanges.length > 0) {
            List<Range<Integer>> selectedRange = new ArrayList<>();
            for (Range<Integer> range : fpsRanges) {
                if (range.getUpper() <= fps){
                    selectedRange.add(range);
                }
            }
            if (selectedRange.size() > 0){
                fpsRange = selectedRange.get(selectedRange.size() - 1);
                selectedRange.clear();
            }
        }
        return fpsRange;
    }

    /**
     * Logs every offered size, keeps those covering the requested size and returns the one with
     * the smallest area; if none covers it, the first offered size is used.
     */
    public final Size chooseVideoSize(Size[] choices, int width, int height) {
        List<Size> bigEnough = new ArrayList<>();
        for (Size size : choices) {
            AVUtils.handlerLog(TAG + " getVideoSize support "+ " resolution: " + size.getWidth() + " x " + size.getHeight());
            // A landscape request is compared as given and a portrait or square one with its sides
            // swapped, so a request of 720x1280 needs a size at least 1280 wide and 720 high, the
            // same as 1280x720.
            if (width > height) {
                if (size.getWidth() >= width && size.getHeight() >= height) {
                    bigEnough.add(size);
                }
            } else {
                if (size.getWidth() >= height && size.getHeight() >= width) {
                    bigEnough.add(size);
                }
            }
        }

        if (bigEnough.size() > 0) {

            return Collections.min(bigEnough, new Comparator<Size>() {
                @Override
                public int compare(Size size, Size size2) {
                    // Orders by pixel count; from 1920x1080 and 1280x720, both covering a 1280x720
                    // request, 1280x720 wins with 921600 pixels against 2073600.
                    return Long.signum(size.getWidth() * size.getHeight() - size2.getWidth() * size2.getHeight());
                }
            });
        }

        // Nothing is large enough, so the first listed entry is returned whatever its dimensions.
        return choices[0];
    }


    /**
     * Opens a session on the encoder surface alone, or on the preview surface plus the encoder
     * surface, and finishes the request builder from configurePreview inside onConfigured.
     * encoderConfigured is captured for the callback, so clearing codecStartPending right after
     * this call does not affect it.
     */
    public final void createSession(final boolean encoderConfigured) {
        try {
            final Surface previewSurface;
            List<Surface> surfaceList;
            // Without a ready surface texture there is no preview target, and only the encoder's
            // surface is given to the session.
            if (textureView == null || textureView.getSurfaceTexture() == null) {
                previewSurface = null;
                surfaceList = Collections.singletonList(surface);
            } else {
                previewSurface = new Surface(textureView.getSurfaceTexture());
                surfaceList = new ArrayList<>(2);
                surfaceList.add(previewSurface);
                surfaceList.add(surface);
            }

            // This call returns at once; onConfigured or onConfigureFailed runs later on handler's
            // thread.
            cameraDevice.createCaptureSession(surfaceList, new CameraCaptureSession.StateCallback() {
                @Override
                public void onConfigured(CameraCaptureSession session) {
                    try {
                        // The preview target is added here rather than in configurePreview because
                        // this method creates that surface, and a request may only target surfaces
                        // the session was configured with.
                        requestBuilder.set(CaptureRequest.CONTROL_AF_MODE, CaptureRequest.CONTROL_AF_MODE_CONTINUOUS_PICTURE);
                        if (previewSurface != null) {
                            requestBuilder.addTarget(previewSurface);
                        }
                        captureRequest = requestBuilder.build();
                        captureSession = session;
                        // Repeats until the session is closed or replaced; no per-capture listener
                        // is registered.
                        captureSession.setRepeatingRequest(captureRequest, null, handler);
                        // Codec is started only after the repeating request is running, and only
                        // when the encoder is new and its codec not started yet.
                        if (encoderConfigured) {
                            try{
                                encoder.startCodec();
                            } catch (Exception e) {
                                e.printStackTrace();
                                AVUtils.handlerLog(e, "mediacodec start exception, need change encode type");
                            }
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                        AVUtils.handlerLog(e, "onConfigured");
                    }
                }

                @Override
                public void onConfigureFailed(CameraCaptureSession session) {
                    // A failed configuration leaves nothing streaming; the session is closed and
                    // the failure only logged, with no retry here.
                    try {
                        session.close();
                    } catch (Exception e) {
                        e.printStackTrace();
                        AVUtils.handlerLog(e, "onConfigureFailed");
                    }
                    AVUtils.handlerLog(null, "onConfigureFailed");
                }
            }, handler);
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handlerLog(e, "createCaptureSession");
        }
    }

    /**
     * Sets up the encoder and the record request, then asks createSession to bind the surfaces.
     * onOpened retries it when it throws, so it has to cope with running again while an encoder
     * already exists.
     */
    public final void configurePreview() throws CameraAccessException {
        // On a retry the encoder is already there, so whether its codec still needs starting comes
        // from the pending flag instead of from creating it.
        boolean encoderConfigured = codecStartPending;
        if (encoder == null) {
            encoder = new VideoEncoder(config);
            try {
                // The encoder's input surface, sized to previewSize, becomes the recording target;
                // if preparing it throws, the method returns normally, so onOpened does not retry.
                surface = encoder.prepareInputSurface(previewSize, useEncoder);
                encoderConfigured = true;
                codecStartPending = true;
            } catch (Exception e) {
                e.printStackTrace();
                AVUtils.handlerLog(e, "mediacodec configure exception, need change encode type");
                return;
            }
        }

        // surface stays null when the encoder returned none; then no session is created and the
        // video state is set to 3 instead.
        if (surface != null) {
            encoder.setOutputListener(listener);
            // TEMPLATE_RECORD chooses capture defaults meant for video recording; the AE target
            // fps range comes from selectFpsRange for config.fps.
            requestBuilder = cameraDevice.createCaptureRequest(CameraDevice.TEMPLATE_RECORD);
            requestBuilder.set(CaptureRequest.CONTROL_AE_TARGET_FPS_RANGE, selectFpsRange(config.fps));
            requestBuilder.addTarget(surface);
            createSession(encoderConfigured);
            // Cleared once the session request has been handed off, so later configurePreview
            // calls on the same encoder do not start its codec again.
            codecStartPending = false;
        } else {
            CameraState.setVideoState(3);
        }
    }

    public void setListener(DataCallback listener) {
        this.listener = listener;
    }

    /**
     * Device lifecycle callbacks, delivered on handler's thread because openCamera passes that
     * handler.
     */
    public CameraDevice.StateCallback stateCallback = new CameraDevice.StateCallback() {

        @Override
        public void onOpened(CameraDevice camera) {
            cameraDevice = camera;
            // Up to three configurePreview attempts with 500 ms sleeps between failures; the sleep
            // blocks the camera thread, so its other callbacks wait too, and only the third
            // failure is logged.
            int retry = 3;
            while (retry > 0) {
                try {
                    configurePreview();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    retry--;
                    if (retry == 0) {
                        AVUtils.handlerLog(e, "startPreview");
                    } else {
                        try {
                            Thread.sleep(500);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                }
            }
        }

        @Override
        public void onDisconnected(CameraDevice camera) {
            AVUtils.handlerLog("camera onDisconnected");
            // On disconnect or error the device is closed and dropped, but the session, encoder
            // and thread remain until stopCamera.
            camera.close();
            cameraDevice = null;
        }

        @Override
        public void onError(CameraDevice camera, int error) {
            AVUtils.handlerLog("camera onError");
            camera.close();
            cameraDevice = null;
        }
    };

    /**
     * Releases the session before the device it belongs to, then the encoder and the callback
     * thread, and finally clears the fields setupCamera and the constructor filled, so openCamera
     * returns early until setupCamera runs again.
     */
    public void stopCamera() {
        AVUtils.handlerLog("stopCamera start mVideoEncode = " + encoder);
        if (captureSession != null) {
            captureSession.close();
            captureSession = null;
        }

        if (cameraDevice != null) {
            cameraDevice.close();
            cameraDevice = null;
        }

        if (encoder != null) {
            encoder.destroy();
            encoder = null;
        }

        // quit discards messages not yet processed, so pending callbacks never run.
        if (cameraThread != null) {
            cameraThread.quit();
            cameraThread = null;
        }

        if (handler != null) {
            handler.removeCallbacksAndMessages(null);
            handler = null;
        }

        // The encoder surface is detached from the builder before both references are dropped.
        if (requestBuilder != null) {
            requestBuilder.removeTarget(surface);
            requestBuilder = null;
        }

        config = null;
        cameraManager = null;
        listener = null;
        surface = null;
        textureView = null;

        AVUtils.handlerLog("stopCamera end mVideoEncode = " + encoder);
    }

    /**
     * Chooses the camera and its stream parameters without opening it; a null manager or config
     * leaves every field unchanged. Only the first camera passing the facing check is used, and if
     * none passes, cameraId and cameraManager are not assigned.
     */
    public void setupCamera(CameraManager manager, CameraConfig config) {
        if (manager == null) {
            return;
        }

        if (config == null) {
            return;
        }

        this.config = config;

        // cameras not facing this way are skipped
        int f = config.isFacingFront ? CameraCharacteristics.LENS_FACING_FRONT : CameraCharacteristics.LENS_FACING_BACK;
        try {
            for (String id : manager.getCameraIdList()) {
                CameraCharacteristics character = manager.getCameraCharacteristics(id);
                Integer facing = character.get(CameraCharacteristics.LENS_FACING);
                // A camera that reports no facing value is accepted as well.
                if (facing != null && facing != f) {
                    continue;
                }

                StreamConfigurationMap map = character.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);

                assert map != null;
                AVUtils.handlerLog(TAG + " request size : " + config.width + " x " + config.height);
                // Candidates are the YUV_420_888 output sizes, matched against config.width and
                // config.height by chooseVideoSize.
                previewSize = chooseVideoSize(map.getOutputSizes(ImageFormat.YUV_420_888), config.width, config.height);
                fpsRanges = character.get(CameraCharacteristics.CONTROL_AE_AVAILABLE_TARGET_FPS_RANGES);
                AVUtils.handlerLog(TAG + " SYNC_MAX_LATENCY_PER_FRAME_CONTROL: " + Arrays.toString(fpsRanges));

                // The manager is stored only after a camera is chosen, so on a fresh instance
                // openCamera's null check also covers a failed selection.
                cameraId = id;
                this.cameraManager = manager;
                break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handlerLog(e, "setupCamera");
        }

    }

    /**
     * Needs a manager and camera id from setupCamera, otherwise it returns before starting the
     * thread; the open result arrives in stateCallback on the new thread, and open failures are
     * only logged.
     */
    @SuppressLint("MissingPermission")
    public void openCamera() {
        if (cameraManager == null || TextUtils.isEmpty(cameraId)) {
            return;
        }

        startBackgroundThread();

        try {
            cameraManager.openCamera(cameraId, stateCallback, handler);
        } catch (Exception e) {
            e.printStackTrace();
            AVUtils.handlerLog(e, "openCamera");
        }
    }
}
