/*
 * Reads a QR code from live camera preview frames on a SurfaceView built in code, or from a
 * picture chosen through the album menu item. The camera opens once the surface exists and CAMERA
 * is granted, closes on pause or when the surface goes away, and reopens in onResume. Both sources
 * go through decode, and the first text found goes to onDecoded.
 */
package com.a3733.gamebox.ui.etc;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.a3733.gamebox.R;
import com.a3733.gamebox.magic.GalleryMagic;
import com.a3733.gamebox.ui.BaseActivity;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.LuminanceSource;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.RGBLuminanceSource;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import app.util2.SystemUtils;
import app.util2.ToastUtil;

/**
 * Scans a QR code with the back camera (or from a picture in the gallery). A web address opens in
 * the app's web page; any other text is shown so it can be copied.
 */
public class QRCodeActivity extends BaseActivity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    public static final int REQUEST_CAMERA = 120;

    public SurfaceView surfaceView;
    /**
     * Null whenever no camera is held; openCamera and releaseCamera both rely on that.
     */
    public Camera camera;
    /**
     * One reader reused for every frame and every gallery picture, and reset after each attempt.
     */
    public final MultiFormatReader reader = new MultiFormatReader();
    /** Set once a code has been read, so later frames are ignored. */
    public boolean handled;
    /** Only one frame is decoded at a time; frames arriving meanwhile are skipped. */
    public boolean decoding;
    /** Between surfaceCreated and surfaceDestroyed: the preview has a surface to draw on. */
    public boolean surfaceReady;

    public static void start(Activity activity) {
        if (activity == null) {
            return;
        }
        activity.startActivity(new Intent(activity, QRCodeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return 0;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        setTitle(R.string.scan_qr_code);
        surfaceView.getHolder().addCallback(this);
    }

    public final boolean hasCameraPermission() {
        return ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED;
    }

    @Override
    public void surfaceCreated(@NonNull SurfaceHolder holder) {
        surfaceReady = true;
        // Without permission the request is made here, and the camera opens later from
        // onRequestPermissionsResult.
        if (hasCameraPermission()) {
            openCamera(holder);
        } else {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, REQUEST_CAMERA);
        }
    }

    @Override
    public void surfaceChanged(@NonNull SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(@NonNull SurfaceHolder holder) {
        surfaceReady = false;
        // The preview cannot outlive its surface, so the camera is released with it.
        releaseCamera();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode != REQUEST_CAMERA) {
            return;
        }
        // An empty result array means the request was interrupted, and it is treated like a
        // denial.
        if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            openCamera(surfaceView.getHolder());
        } else {
            ToastUtil.show(activity, getString(R.string.camera_permission_denied));
        }
    }

    public final void openCamera(SurfaceHolder holder) {
        // Guards against a second open, since surfaceCreated, onResume and the permission answer
        // can all reach here.
        if (camera != null) {
            return;
        }
        try {
            // Camera.open() takes the first back-facing camera and returns null if there is none.
            // That null then fails at the next call and lands in the catch below.
            camera = Camera.open();
            // Rotates only the shown preview for portrait; the frame bytes passed to
            // onPreviewFrame stay in sensor orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters params = camera.getParameters();
            if (params.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                params.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(params);
            }
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(this);
            camera.startPreview();
        } catch (Exception e) {
            // Releases whatever part of the camera was opened before the failure, so a later open
            // starts clean.
            releaseCamera();
            ToastUtil.show(activity, getString(R.string.camera_open_failed));
        }
    }

    public final void releaseCamera() {
        if (camera != null) {
            // The callback is cleared first so no frame is delivered while the camera is being
            // stopped and released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera cam) {
        if (handled || decoding || cam == null) {
            return;
        }
        decoding = true;
        Camera.Size size = cam.getParameters().getPreviewSize();
        // The whole frame is used, with no cropping or mirroring; the luminance comes from the
        // leading Y plane of the NV21 preview data.
        LuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height, 0, 0,
                size.width, size.height, false);
        String text = decode(source);
        decoding = false;
        if (text != null) {
            onDecoded(text);
        }
    }

    public final String decode(LuminanceSource source) {
        try {
            // HybridBinarizer turns the luminance into black and white. Any exception, including
            // finding no code, becomes null, and reset clears the reader's state for the next
            // image.
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            return result.getText();
        } catch (Exception e) {
            return null;
        } finally {
            reader.reset();
        }
    }

    public final void onDecoded(String text) {
        // handled is set before anything else so frames still arriving are dropped.
        handled = true;
        releaseCamera();
        if (text.startsWith("http://") || text.startsWith("https://")) {
            WebViewActivity.start(activity, text);
            finish();
            return;
        }
        new AlertDialog.Builder(activity)
                .setMessage(text)
                .setPositiveButton(R.string.copy, (dialog, which) -> {
                    SystemUtils.copyText(activity, text);
                    finish();
                })
                .setOnCancelListener(dialog -> finish())
                .show();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        menu.add(Menu.NONE, R.id.action_album, Menu.NONE, R.string.album)
                .setShowAsAction(MenuItem.SHOW_AS_ACTION_ALWAYS);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_album) {
            // A picked picture is decoded straight away, and on success it takes the same route as
            // a camera result.
            GalleryMagic.pickImage(activity, new GalleryMagic.PathCallback() {
                @Override
                public void onPathSelected(String path) {
                    String text = decodeFile(path);
                    if (text != null) {
                        onDecoded(text);
                    } else {
                        ToastUtil.show(activity, getString(R.string.no_qr_code_found));
                    }
                }

                @Override
                public void onError(String error) {
                }
            });
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public final String decodeFile(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            return null;
        }
        int w = bitmap.getWidth();
        int h = bitmap.getHeight();
        int[] pixels = new int[w * h];
        bitmap.getPixels(pixels, 0, w, 0, 0, w, h);
        return decode(new RGBLuminanceSource(w, h, pixels));
    }

    @Override
    public void onPause() {
        // Released before super.onPause so the camera is free for other apps while this screen is
        // hidden.
        releaseCamera();
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only when no code has been read yet, the surface still exists and permission is
        // held. At first start the surface usually arrives after onResume, and surfaceCreated does
        // the opening then.
        if (!handled && surfaceReady && hasCameraPermission()) {
            openCamera(surfaceView.getHolder());
        }
    }
}
