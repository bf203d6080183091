/*
 * Driven by three calls in order. prepareInputSurface picks an AVC encoder and returns the surface
 * the camera draws into. startCodec starts that encoder and a drain thread, and destroy stops the
 * thread and frees the encoder and the surface. The encoder names are found once and shared by all
 * instances under the class lock until clearSupportedCodecs empties them. running is volatile
 * because destroy sets it on the caller's thread while the drain thread reads it.
 */
package com.baidu.armvm.av.camera;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaCodecList;
import android.media.MediaFormat;
import android.util.Size;
import android.view.Surface;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.DataCallback;

import java.nio.ByteBuffer;
import java.util.ArrayList;
import java.util.List;

/**
 * H.264 encoder fed by the camera through an input surface. Encoded frames go to the output
 * listener as type 1 (video) on the encoder's own thread.
 */
public class VideoEncoder {
    static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;
    /**
     * Cache of AVC encoder names, used only inside the synchronized static methods.
     */
    private static final List<String> sSupportedCodecs = new ArrayList<>();

    private final CameraConfig config;
    private MediaCodec codec;
    private Surface inputSurface;
    private DataCallback outputListener;
    private Thread drainThread;
    private volatile boolean running;

    public VideoEncoder(CameraConfig config) {
        this.config = config;
    }

    /**
     * Forgets the encoder names found so far, so the next encoder looks them up again.
     */
    public static synchronized void clearSupportedCodecs() {
        sSupportedCodecs.clear();
    }

    /**
     * Scans the regular codec list only while the cache is empty, keeping encoders that list the
     * AVC type in any letter case. A device with none leaves the cache empty, so every call scans
     * again. Returns the shared list itself, not a copy.
     */
    static synchronized List<String> supportedCodecs() {
        if (sSupportedCodecs.isEmpty()) {
            for (MediaCodecInfo info : new MediaCodecList(MediaCodecList.REGULAR_CODECS).getCodecInfos()) {
                if (!info.isEncoder()) {
                    continue;
                }
                for (String type : info.getSupportedTypes()) {
                    if (MIME.equalsIgnoreCase(type)) {
                        sSupportedCodecs.add(info.getName());
                    }
                }
            }
        }
        return sSupportedCodecs;
    }

    public void setOutputListener(DataCallback listener) {
        this.outputListener = listener;
    }

    /**
     * Configures the encoder for the preview size and returns its input surface; null when
     * useEncoder is false. Throws when no encoder accepts the format.
     */
    public Surface prepareInputSurface(Size size, boolean useEncoder) throws Exception {
        if (!useEncoder) {
            return null;
        }
        // A null size falls back to the configured width and height.
        int width = size != null ? size.getWidth() : config.width;
        int height = size != null ? size.getHeight() : config.height;
        MediaFormat format = MediaFormat.createVideoFormat(MIME, width, height);
        // COLOR_FormatSurface makes the encoder take its frames from the input surface instead of
        // from buffers.
        format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatSurface);
        format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
        format.setInteger(MediaFormat.KEY_FRAME_RATE, config.fps);
        format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, config.iFrameInterval);
        // Multiplied by 1000 because this format key is in microseconds; a value of 100 becomes
        // 100,000.
        format.setLong(MediaFormat.KEY_REPEAT_PREVIOUS_FRAME_AFTER, config.repeatPreviousFrameAfter * 1000L);
        List<String> names = supportedCodecs();
        if (names.isEmpty()) {
            throw new IllegalStateException("no " + MIME + " encoder");
        }
        Exception last = null;
        // Tries encoders in list order. One that fails to be created, configured or to give a
        // surface is released and the next is tried, and the last exception is thrown when none
        // works.
        for (String name : names) {
            try {
                codec = MediaCodec.createByCodecName(name);
                codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
                inputSurface = codec.createInputSurface();
                return inputSurface;
            } catch (Exception e) {
                last = e;
                if (codec != null) {
                    codec.release();
                    codec = null;
                }
            }
        }
        throw last;
    }

    /**
     * Starts encoding and the thread that hands out the encoded frames.
     */
    public void startCodec() {
        // Does nothing before a successful prepareInputSurface or when already started.
        if (codec == null || running) {
            return;
        }
        codec.start();
        running = true;
        drainThread = new Thread(this::drain, "VideoEncoder-drain");
        drainThread.start();
    }

    private void drain() {
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (running) {
            int index;
            try {
                // Waits at most 10 ms, so the loop sees running turn false soon after destroy. An
                // IllegalStateException, as when the codec is stopped under it, ends the thread.
                index = codec.dequeueOutputBuffer(info, 10000);
            } catch (IllegalStateException e) {
                AVUtils.handlerLog("dequeueOutputBuffer: " + e.getMessage());
                return;
            }
            // Negative results, such as no buffer ready yet or a format change, are skipped.
            if (index < 0) {
                continue;
            }
            ByteBuffer buf = codec.getOutputBuffer(index);
            // Codec setup buffers are not filtered here, so the listener receives them too, with
            // the same type 1.
            if (buf != null && info.size > 0 && outputListener != null) {
                buf.position(info.offset);
                buf.limit(info.offset + info.size);
                outputListener.onData(1, buf, 0, info.size);
            }
            codec.releaseOutputBuffer(index, false);
            // An end-of-stream flag ends the thread even while running is still true.
            if ((info.flags & MediaCodec.BUFFER_FLAG_END_OF_STREAM) != 0) {
                return;
            }
        }
    }

    public void destroy() {
        // Clearing the flag first lets the drain loop leave within about one 10 ms wait; the join
        // gives it at most 500 ms before the codec is stopped anyway.
        running = false;
        if (drainThread != null) {
            try {
                drainThread.join(500);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            drainThread = null;
        }
        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                AVUtils.handlerLog("encoder stop: " + e.getMessage());
            }
            codec.release();
            codec = null;
        }
        // The surface is released after the codec that created it.
        if (inputSurface != null) {
            inputSurface.release();
            inputSurface = null;
        }
        // Reuse after destroy needs prepareInputSurface and setOutputListener again.
        outputListener = null;
    }
}
