/*
 * A main-thread singleton that drives a MediaRecorder fed by a virtual display mirroring the
 * screen. The order of calls is configure, setMediaProjection, setCallback, then start and stop.
 * Progress comes from a task that posts itself again every second while recording is true. Every
 * end, successful or not, releases the recorder, the display and the projection, so each new
 * recording needs a new MediaProjection set.
 */
package app.recorder;

import android.content.res.Resources;
import android.hardware.display.DisplayManager;
import android.hardware.display.VirtualDisplay;
import android.media.MediaRecorder;
import android.media.projection.MediaProjection;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.util.DisplayMetrics;

import com.blankj.utilcode.util.Utils;

import java.io.File;

/**
 * Records the screen (a MediaProjection the user allowed) into an mp4 file in outputDir. The
 * size, orientation, quality type and bit rate come from configure; the callback hears the start,
 * the elapsed time each second and the end (onError with null when it ended normally).
 */
public class ScreenRecorder {
    public static final String TAG = "ScreenRecorder";
    /** The default bit rate when configure gives none. */
    public static final int DEFAULT_BIT_RATE = 6 * 1000 * 1000;
    /**
     * Frames per second handed to setVideoFrameRate.
     */
    public static final int FRAME_RATE = 30;

    public interface Callback2 {
        void onStart();

        /** Elapsed recording time in milliseconds, about once a second. */
        void onProgress(long millis);

        /** The recording ended: t is null when it was saved, else why it failed. */
        void onError(Throwable t);
    }

    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile ScreenRecorder instance;

    public static ScreenRecorder getInstance() {
        if (instance == null) {
            synchronized (ScreenRecorder.class) {
                if (instance == null) {
                    instance = new ScreenRecorder();
                }
            }
        }
        return instance;
    }

    /**
     * Callbacks posted through this handler, progress included, run on the main thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaProjection mediaProjection;
    private MediaRecorder mediaRecorder;
    private VirtualDisplay virtualDisplay;
    private Callback2 callback;
    private boolean landscape;
    private int width;
    private int height;
    private int quality;
    private int bitRate = DEFAULT_BIT_RATE;
    private long startTime;
    /**
     * Set only after the recorder has started successfully; it guards against a second start and
     * tells stop whether there is a file to finish.
     */
    private boolean recording;
    private File outputFile;

    private final Runnable progressTask = new Runnable() {
        @Override
        public void run() {
            // This catches a run already queued when stop cleared the flag.
            if (!recording) {
                return;
            }
            if (callback != null) {
                callback.onProgress(System.currentTimeMillis() - startTime);
            }
            // Each run queues the next one, so onProgress gets about 0, 1000, 2000 ms until stop
            // removes the task.
            handler.postDelayed(this, 1000);
        }
    };

    /** Where the recordings are kept (the app's Movies folder). */
    public String getOutputDir() {
        File dir = Utils.getApp().getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        if (dir == null) {
            // With no external files folder the path is empty; start then cannot create the folder
            // and reports that through onError.
            return "";
        }
        return new File(dir, "ScreenRecord").getAbsolutePath();
    }

    public int getQuality() {
        return quality;
    }

    public boolean isRecording() {
        return recording;
    }

    public File getOutputFile() {
        return outputFile;
    }

    /**
     * Video size (0: the screen's), orientation, quality type (kept for the caller to read back)
     * and bit rate (0 or less: the default).
     */
    public void configure(boolean landscape, int width, int height, int qualityType, int bitRate) {
        this.landscape = landscape;
        this.width = width;
        this.height = height;
        this.quality = qualityType;
        // For example, configure(..., 0) or a negative bit rate gives 6,000,000.
        this.bitRate = bitRate > 0 ? bitRate : DEFAULT_BIT_RATE;
    }

    public void setMediaProjection(MediaProjection mediaProjection) {
        this.mediaProjection = mediaProjection;
    }

    public void setCallback(Callback2 callback) {
        this.callback = callback;
    }

    /** Starts recording; without a MediaProjection or when it can't start, onError says why. */
    public void start() {
        // A second start while recording is ignored and sends no callback.
        if (recording) {
            return;
        }
        if (mediaProjection == null) {
            // The projection was never set, or was released by the previous recording.
            notifyEnd(new IllegalStateException("no media projection"));
            return;
        }
        DisplayMetrics metrics = Resources.getSystem().getDisplayMetrics();
        // The size comes from Resources.getSystem, which gives the full screen's metrics rather
        // than those of any one window.
        int w = width > 0 ? width : metrics.widthPixels;
        int h = height > 0 ? height : metrics.heightPixels;
        // The long side goes across in landscape, down in portrait; encoders want even sizes.
        int longSide = Math.max(w, h) & ~1;
        int shortSide = Math.min(w, h) & ~1;
        // Example: 1081x2340 gives a long side of 2340 and a short side of 1080 (1081 & ~1), so
        // landscape records at 2340x1080 and portrait at 1080x2340.
        int videoWidth = landscape ? longSide : shortSide;
        int videoHeight = landscape ? shortSide : longSide;
        File dir = new File(getOutputDir());
        if (!dir.exists() && !dir.mkdirs()) {
            notifyEnd(new IllegalStateException("can't create " + dir));
            return;
        }
        // The name uses the millisecond time of the start, so recordings do not overwrite each
        // other.
        outputFile = new File(dir, "record_" + System.currentTimeMillis() + ".mp4");
        try {
            mediaRecorder = new MediaRecorder();
            // MediaRecorder needs this order: source, then format, then file, size, encoder and
            // rates, then prepare; setting them out of order throws IllegalStateException.
            mediaRecorder.setVideoSource(MediaRecorder.VideoSource.SURFACE);
            mediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.MPEG_4);
            mediaRecorder.setOutputFile(outputFile.getAbsolutePath());
            mediaRecorder.setVideoSize(videoWidth, videoHeight);
            mediaRecorder.setVideoEncoder(MediaRecorder.VideoEncoder.H264);
            mediaRecorder.setVideoEncodingBitRate(bitRate);
            mediaRecorder.setVideoFrameRate(FRAME_RATE);
            mediaRecorder.prepare();
            // getSurface is only valid after prepare with a SURFACE source, and the display must
            // feed the surface before the recorder starts.
            virtualDisplay = mediaProjection.createVirtualDisplay(TAG, videoWidth, videoHeight, metrics.densityDpi,
                    DisplayManager.VIRTUAL_DISPLAY_FLAG_AUTO_MIRROR, mediaRecorder.getSurface(), null, null);
            mediaRecorder.start();
        } catch (Exception e) {
            // releaseAll also stops the projection, so a retry needs a new setMediaProjection.
            releaseAll();
            if (outputFile != null) {
                // The partial file is deleted, so outputFile then names a file that no longer
                // exists.
                outputFile.delete();
            }
            notifyEnd(e);
            return;
        }
        // The flag and the start time are set only after the recorder has started, so a failed
        // start never reports progress.
        recording = true;
        startTime = System.currentTimeMillis();
        if (callback != null) {
            callback.onStart();
        }
        // The first run is immediate, so onProgress is first called with about 0 ms.
        handler.post(progressTask);
    }

    /** Stops and saves the recording; onError(null) when the file is complete. */
    public void stop() {
        if (!recording) {
            // Stopping while not recording still releases any recorder and projection left over,
            // and sends no callback.
            releaseAll();
            return;
        }
        // The flag is cleared before the task is removed, so a run already in progress exits
        // without posting itself again.
        recording = false;
        handler.removeCallbacks(progressTask);
        Throwable error = null;
        try {
            // The recorder finalizes the mp4 here; a failure means the file is not usable.
            mediaRecorder.stop();
        } catch (RuntimeException e) {
            // Stopping right after the start leaves no valid file.
            error = e;
            if (outputFile != null) {
                outputFile.delete();
            }
        }
        // Released after stop so that the file is complete before the recorder is reset.
        releaseAll();
        notifyEnd(error);
    }

    private void releaseAll() {
        if (virtualDisplay != null) {
            virtualDisplay.release();
            virtualDisplay = null;
        }
        if (mediaRecorder != null) {
            // reset is called before release, bringing the recorder back to its idle state first.
            mediaRecorder.reset();
            mediaRecorder.release();
            mediaRecorder = null;
        }
        if (mediaProjection != null) {
            mediaProjection.stop();
            mediaProjection = null;
        }
    }

    /**
     * A null t means the recording ended normally; callers tell success from failure this way.
     */
    private void notifyEnd(Throwable t) {
        if (callback != null) {
            callback.onError(t);
        }
    }
}
