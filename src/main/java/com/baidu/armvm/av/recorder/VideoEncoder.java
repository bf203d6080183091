/*
 * Wraps one MediaCodec H.264 encoder fed with camera frames that rotateNv21ToNv12 has turned
 * upright. configure() must run first; if it fails, the codec stays null and encodeFrame does
 * nothing. Each encodeFrame call queues one input frame, then drains every ready output buffer to
 * the data listener. release() stops the codec and drops the listener.
 */
package com.baidu.armvm.av.recorder;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.DataCallback;

import java.nio.ByteBuffer;

/**
 * H.264 encoder for camera preview frames (NV21, landscape). Frames are turned upright (90°
 * clockwise) into NV12 and encoded; output goes to the data listener as type 1 (video).
 */
public class VideoEncoder {
    static final String MIME = MediaFormat.MIMETYPE_VIDEO_AVC;

    private final VideoRecorderThread owner;
    private final int width;
    private final int height;
    private final int frameRate;
    private DataCallback dataListener;
    private MediaCodec codec;
    private long frameIndex;

    public VideoEncoder(VideoRecorderThread owner, int width, int height, int frameRate) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.frameRate = frameRate;
    }

    public void setDataListener(DataCallback listener) {
        this.dataListener = listener;
    }

    /**
     * Configures and starts the encoder for the upright size (height x width).
     */
    public void configure() {
        try {
            // Width and height are swapped because rotated frames are height pixels wide. The bit
            // rate is three bits per source pixel, so 1280x720 gives 2,764,800 bps, with a key
            // frame every second.
            MediaFormat format = MediaFormat.createVideoFormat(MIME, height, width);
            format.setInteger(MediaFormat.KEY_COLOR_FORMAT, MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420SemiPlanar);
            format.setInteger(MediaFormat.KEY_BIT_RATE, width * height * 3);
            format.setInteger(MediaFormat.KEY_FRAME_RATE, frameRate);
            format.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
            codec = MediaCodec.createEncoderByType(MIME);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
        } catch (Exception e) {
            AVUtils.handlerLog("VideoEncoder configure failed: " + e.getMessage());
            codec = null;
        }
    }

    /**
     * NV21 frame of width x height into dst as NV12, rotated 90° clockwise.
     */
    public void rotateAndEncode(byte[] src, byte[] dst) {
        rotateNv21ToNv12(src, dst, width, height);
    }

    /**
     * dst must hold width*height*3/2 bytes. Luma is read column by column from the bottom row up,
     * so for width 4 and height 2 the first output bytes are src[4], src[0], src[5], src[1].
     * Chroma pairs are walked the same way over the half-height plane.
     */
    static void rotateNv21ToNv12(byte[] src, byte[] dst, int width, int height) {
        int frameSize = width * height;
        int k = 0;
        for (int x = 0; x < width; x++) {
            for (int y = height - 1; y >= 0; y--) {
                dst[k++] = src[y * width + x];
            }
        }
        for (int x = 0; x < width; x += 2) {
            for (int y = height / 2 - 1; y >= 0; y--) {
                int uv = frameSize + y * width + x;
                // NV21 stores V before U, so writing the byte at uv+1 first gives NV12's U-then-V
                // order.
                dst[k++] = src[uv + 1];
                dst[k++] = src[uv];
            }
        }
    }

    public void encodeFrame(byte[] frame) {
        if (codec == null) {
            return;
        }
        int in = codec.dequeueInputBuffer(10000);
        if (in >= 0) {
            ByteBuffer input = codec.getInputBuffer(in);
            if (input != null) {
                input.clear();
                input.put(frame, 0, Math.min(frame.length, input.remaining()));
            }
            // Timestamps are in microseconds, counted from the frame counter: at 30 fps, frame 3
            // gets 100000. The max guards against a zero frame rate.
            long pts = frameIndex++ * 1000000L / Math.max(frameRate, 1);
            codec.queueInputBuffer(in, 0, frame.length, pts, 0);
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        // The first wait lasts up to 10 ms. Later polls do not wait, so the loop ends as soon as
        // no output is ready.
        int out = codec.dequeueOutputBuffer(info, 10000);
        while (out >= 0) {
            ByteBuffer output = codec.getOutputBuffer(out);
            if (output != null && info.size > 0 && dataListener != null) {
                // Position and limit bound the listener's view to this buffer's valid bytes; type
                // 1 marks video.
                output.position(info.offset);
                output.limit(info.offset + info.size);
                dataListener.onData(1, output, 0, info.size);
            }
            codec.releaseOutputBuffer(out, false);
            out = codec.dequeueOutputBuffer(info, 0);
        }
    }

    public void release() {
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                AVUtils.handlerLog("VideoEncoder stop: " + e.getMessage());
            }
            codec.release();
            codec = null;
        }
        dataListener = null;
    }
}
