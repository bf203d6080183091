/*
 * Wraps an Android MediaCodec video decoder whose output is rendered straight to a Surface.
 * initDecode creates, configures and starts the codec and launches an output thread. decode() then
 * feeds compressed frames from the caller's thread, while the output thread drains and renders
 * buffers and reports format, size, delay and errors through DecoderCallback. The volatile running
 * and decodeEnabled flags coordinate the two threads: pause and resume toggle decodeEnabled, and
 * releaseDecoder clears running and joins the thread, which stops and releases the codec as it
 * exits. Subclasses may override createMediaFormat to change the codec configuration.
 */
package com.baidu.armvm.videodecoder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;
import android.view.Surface;

import java.io.IOException;
import java.nio.ByteBuffer;

public abstract class AVideoDecoder {

    public static final int DECODER_INIT_ABNORMAL = 100041;
    public static final int DECODE_DECODING_ABNORMAL = 100042;
    public static final int DECODE_RENDER_ABNORMAL = 100043;
    public static final int DECODE_STOP_ABNORMAL = 100044;
    public static int sTestErrorCode = -1;

    public DecoderCallback callback;

    public String codecName;
    public final String mimeType;
    public int colorFormat = -1;

    public Surface surface;
    public Thread outputThread;
    public ThreadUtils.ThreadChecker threadChecker;
    /**
     * Cleared by releaseDecoder, or by a failure on either thread, to end the output loop.
     */
    public volatile boolean running;
    /**
     * Written by the output thread when stopping or releasing the codec fails. releaseDecoder
     * reads and clears it after the join.
     */
    public volatile Exception outputException;
    public MediaCodec codec;
    public volatile boolean decodeEnabled = false;
    /**
     * Makes onSize fire at most once per instance, on the first rendered frame that arrives while
     * a callback is set.
     */
    public boolean sizeReported = false;

    public AVideoDecoder(String codecName, String mimeType, int colorFormat,
                         DecoderCallback callback) {
        this.codecName = codecName;
        this.mimeType = mimeType;
        this.colorFormat = colorFormat;
        this.callback = callback;

        // When no codec name is given, the first decoder that handles the MIME type and a listed
        // colour format is chosen, and its matching colour format replaces the one passed in.
        if (TextUtils.isEmpty(codecName) && !TextUtils.isEmpty(mimeType)) {
            MediaCodecInfo codecInfo = MediaCodecUtils.findDecoderForType(mimeType);
            if (codecInfo != null) {
                this.codecName = codecInfo.getName();
                MediaCodecInfo.CodecCapabilities capabilities = codecInfo.getCapabilitiesForType(mimeType);
                capabilities.getVideoCapabilities().getSupportedHeights();
                this.colorFormat = MediaCodecUtils.findMatchingColorFormat(
                        MediaCodecUtils.supportedColorFormats, capabilities);
            }
        }
        running = false;
        decodeEnabled = false;
    }

    /**
     * Builds the output thread but does not start it. The ThreadChecker is created on that thread,
     * so drainOutput and releaseCodec can assert that they run there. While decodeEnabled is false
     * the loop sleeps in 200 ms steps instead of draining. Once running is cleared, the loop exits
     * and the codec is released on this same thread.
     */
    public final Thread createOutputThread() {
        return new Thread("AndroidVideoDecoder.outputThread") {
            public void run() {
                threadChecker = new ThreadUtils.ThreadChecker();
                while (running) {
                    if (decodeEnabled) {
                        drainOutput();
                    } else {
                        try {
                            Thread.sleep(200);
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                releaseCodec();
            }
        };
    }

    /**
     * Waits up to 100 ms (100000 µs) for one decoded buffer and renders it. -2 is
     * MediaCodec.INFO_OUTPUT_FORMAT_CHANGED and is forwarded to onFormatChanged. Other negative
     * indices, such as a timeout, just return, so the loop polls again.
     */
    public void drainOutput() {
        threadChecker.checkThread();

        try {
            MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
            int index = codec.dequeueOutputBuffer(info, 100000);

            if (index == -2) {
                if (null != callback) callback.onFormatChanged(codec.getOutputFormat());
                return;
            } else if (index < 0) {
                Log.v("AVideoDecoder", "dequeueOutputBuffer returned " + index);
                return;
            }

            if (!sizeReported) {
                if (null != callback) {
                    MediaFormat outputFormat = codec.getOutputFormat();
                    callback.onSize(outputFormat.getInteger(MediaFormat.KEY_WIDTH), outputFormat.getInteger(MediaFormat.KEY_HEIGHT));
                    sizeReported = true;
                }
            }

            // Passing true renders the buffer to the configured surface and hands it back to the
            // codec.
            codec.releaseOutputBuffer(index, true);

            // The delay is the current wall-clock milliseconds minus the presentation timestamp
            // that was queued with this frame in decode().
            int delay = (int) (System.currentTimeMillis() - info.presentationTimeUs);

            if (null != callback) callback.onDelay(delay);

        } catch (Exception e) {
            // Any codec failure stops the loop, after which run() releases the codec; the failure
            // itself is reported as a render error.
            running = false;
            if (null != callback) callback.onError(DECODE_RENDER_ABNORMAL, e);
        }
    }

    /**
     * Stops and releases the codec on the output thread. A failure is passed to onError and also
     * kept in outputException for releaseDecoder to report. The checker is detached either way.
     */
    public final void releaseCodec() {
        threadChecker.checkThread();
        Log.d("AVideoDecoder", "Releasing MediaCodec on output thread");

        try {
            codec.stop();
            codec.release();
        } catch (Exception e) {
            outputException = e;
            if (null != callback) callback.onError(DECODE_STOP_ABNORMAL, e);
        } finally {
            threadChecker.detach();
            threadChecker = null;
        }

        Log.d("AVideoDecoder", "Release on output thread done");
    }

    /**
     * Stops the output thread and waits up to 5 s for it to finish releasing the codec. It returns
     * OK when nothing was started, TIMEOUT if the thread is still alive, ERROR if the codec
     * release failed, and OK otherwise. Once started, the codec and thread references are cleared
     * in every case, even on timeout, so a later initDecode passes its thread check.
     */
    public final DecodeResult releaseDecoder() {
        if (!running && outputThread == null) {
            Log.d("AVideoDecoder", "release: Decoder is not running.");
            return DecodeResult.OK;
        } else {
            try {
                running = false;
                if (!ThreadUtils.joinThread(outputThread, 5000)) {
                    Log.e("AVideoDecoder", "Media decoder release timeout", new RuntimeException());
                    return DecodeResult.TIMEOUT;
                }

                if (outputException != null) {
                    Log.e("AVideoDecoder", "Media decoder release error", new RuntimeException(outputException));
                    outputException = null;
                    return DecodeResult.ERROR;
                }
            } finally {
                codec = null;
                outputThread = null;
            }

            return DecodeResult.OK;
        }
    }

    /**
     * The base format carries only the size, plus the colour format when one was chosen; a
     * negative colorFormat means none.
     */
    public MediaFormat createMediaFormat(String mimeType, int width, int height) {
        MediaFormat format = MediaFormat.createVideoFormat(mimeType, width, height);
        if (colorFormat >= 0) {
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, colorFormat);
        }

        return format;
    }

    public void pause() {
        decodeEnabled = false;
    }

    public void resume() {
        decodeEnabled = true;
    }

    /**
     * Releases the decoder and drops the surface and callback, so later callback-guarded events
     * are silent. The release result is returned.
     */
    public DecodeResult reset() {
        DecodeResult result = releaseDecoder();
        if (surface != null) {
            surface = null;
        }
        callback = null;
        decodeEnabled = false;
        return result;
    }

    /**
     * Requires a non-null surface and no output thread left from an earlier start. The codec is
     * created by name when one is known, and otherwise by MIME type. running and decodeEnabled are
     * set before the thread starts, so its loop does not exit at once. An IOException from codec
     * creation propagates to the caller.
     */
    public DecodeResult initDecode(Surface surface, int width, int height) throws IOException {
        if (null == surface) {
            Log.e("AVideoDecoder", "initDecode called while the surface is null");
            return DecodeResult.ERR_SURFACE_NULL;
        }

        this.surface = surface;

        if (outputThread != null) {
            Log.e("AVideoDecoder", "initDecode called while the codec is already running");
            // A second start while a thread exists is reported as FALLBACK_SOFTWARE rather than as
            // an error.
            return DecodeResult.FALLBACK_SOFTWARE;
        }

        if (!TextUtils.isEmpty(codecName)) {
            codec = MediaCodec.createByCodecName(codecName);
        } else if (!TextUtils.isEmpty(mimeType)) {
            codec = MediaCodec.createDecoderByType(mimeType);
        }

        if (null != callback) callback.onCodecName(codec.getName());

        MediaFormat format = createMediaFormat(mimeType, width, height);
        codec.configure(format, surface, null, 0);
        codec.start();

        running = true;
        decodeEnabled = true;
        outputThread = this.createOutputThread();
        outputThread.start();

        Log.d("AVideoDecoder", "initDecodeInternal done");
        return DecodeResult.OK;
    }

    /**
     * Queues one compressed frame, which must fit in a single input buffer. It returns PAUSE while
     * paused, and ERROR if no input buffer frees up within 500 ms or the frame is larger than the
     * buffer. Otherwise it returns OK.
     */
    public DecodeResult decode(byte[] arr, long presentationTimeUs) {
        if (!decodeEnabled) return DecodeResult.PAUSE;

        int bufferIndex = codec.dequeueInputBuffer(500000);

        if (bufferIndex < 0) {
            Log.e("AVideoDecoder", "decode() - no HW buffers available; decoder falling behind");
            return DecodeResult.ERROR;
        }

        ByteBuffer buffer = codec.getInputBuffers()[bufferIndex];

        if (buffer.capacity() < arr.length) {
            Log.e("AVideoDecoder", "decode() - HW buffer too small");
            return DecodeResult.ERROR;
        }

        buffer.put(arr);
        // The timestamp queued here is what drainOutput later subtracts from the clock to report
        // the delay.
        codec.queueInputBuffer(bufferIndex, 0, arr.length, presentationTimeUs, 0);

        return DecodeResult.OK;

    }

}
