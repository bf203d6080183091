/*
 * Runs a MediaCodec audio decoder that one thread feeds and a background thread drains. configure
 * creates the codec and applies the format, start starts the codec and the PlaybackThread, and
 * decode copies one encoded frame into an input buffer. Meanwhile the thread keeps calling
 * deliverDecodedFrame, which passes output to the FrameCallback. The codec and frameCallback
 * fields are shared by the caller and that thread, and release stops the thread before it touches
 * the codec.
 */
package audio;

import android.media.MediaCodec;
import android.media.MediaFormat;
import android.text.TextUtils;
import android.util.Log;

import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.util.List;

/**
 * <h1>音频解码器基类。</h1>
 */
public abstract class AudioDecoder {
    public PlaybackThread playbackThread;
    public FrameCallback frameCallback;
    public MediaCodec codec;

    /**
     * Nothing happens unless configure produced a codec; if codec.start throws, the error is only
     * logged and the playback thread still starts.
     */
    public void start() {
        if (codec != null) {
            try {
                codec.start();
            } catch (Exception e) {
                Log.e("AAudioDecode", "MediaCodec start failed", e);
            }

            playbackThread = new PlaybackThread("audioPlayThread");
            playbackThread.start();
        }
    }

    /**
     * The loop is stopped first, with a wait of up to 2 seconds, so that it has normally stopped
     * dequeuing output before the codec is stopped and released. Each step has its own try, so a
     * failed stop still reaches release.
     */
    public void release() {
        if (playbackThread != null) {
            playbackThread.requestStop();
            playbackThread = null;
        }

        if (codec != null) {
            try {
                codec.stop();
            } catch (Exception e) {
                Log.e("AAudioDecode", "Media decoder stop failed", e);
            }

            try {
                codec.release();
            } catch (Exception e) {
                Log.e("AAudioDecode", "Media decoder release failed", e);
            }

            codec = null;
        }
        frameCallback = null;
    }

    public void configure(AudioConfig audioConfig) {
        if (audioConfig != null) {
            // codec is replaced only when the MIME type is non-empty and creation succeeds;
            // otherwise the previous value, possibly null, stays.
            createDecoder(audioConfig.getMimeType());

            try {
                MediaFormat format = createMediaFormat(audioConfig);
                if (codec != null && format != null) {
                    codec.configure(format, null, null, 0);
                }
            } catch (Exception e) {
                Log.e("AAudioDecode", "MediaCodec configure failed", e);
            }
        }
    }

    public void createDecoder(String mimeType) {
        if (!TextUtils.isEmpty(mimeType)) {
            try {
                codec = MediaCodec.createDecoderByType(mimeType);
            } catch (Exception e) {
                Log.e("AAudioDecode", "MediaCodec createDecode failed", e);
            }
        }
    }

    /**
     * 根据音频配置创建MediaFormat，失败时返回null
     */
    public MediaFormat createMediaFormat(AudioConfig audioConfig) {
        MediaFormat format = null;
        if (audioConfig != null) {
            try {
                format = MediaFormat.createAudioFormat(audioConfig.getMimeType(), audioConfig.getChannelCount(), audioConfig.getSampleRate());
                format.setInteger("is-adts", audioConfig.getIsAdts());
                format.setInteger("aac-profile", audioConfig.getAacProfile());
                setCodecSpecificData(format, audioConfig.getCsdBuffers());
            } catch (Exception e) {
                Log.e("AAudioDecode", "MediaCodec createMediaFormat failed", e);
            }
        }
        return format;
    }

    /**
     * Returns true only if the frame was queued. False means it was dropped, for example because
     * no input buffer freed up within 500000 microseconds (0.5 s), or because a 4096-byte frame
     * met a 2048-byte buffer.
     */
    public boolean decode(byte[] buffer, long timestamp) {
        // 从解码器输入缓存队列获取可用的Index
        int index = -1;
        try {
            index = codec.dequeueInputBuffer(500000);
        } catch (IllegalStateException e) {
            Log.e("AAudioDecode", "dequeueInputBuffer failed", e);
            return false;
        }

        if (index < 0) {
            // decoder is out of buffers, so skip this frame
            Log.e("AAudioDecode", "decode() - no HW buffers available; decoder falling behind");
            return false;
        }

        ByteBuffer input = null;
        try {
            input = codec.getInputBuffer(index);
        } catch (IllegalStateException e) {
            Log.e("AAudioDecode", "getInputBuffers failed", e);
            return false;
        }

        if (input.capacity() < buffer.length) {
            Log.e("AAudioDecode", "decode() - HW buffer too small");
            return false;
        }

        // 申请并向输入缓存中设置数据
        ((Buffer) input).clear();
        // clear sets position to 0 so the frame is written from the start; flip then makes the
        // readable range 0 to buffer.length, matching the size passed to queueInputBuffer.
        input.put(buffer);  // 设置缓存空间中的数据
        ((Buffer) input).flip();       // flip表示读写交换信号，标记
        boolean success = false;
        try {
            // 交换输入缓存，并标记数据的索引、长度、时间戳信息
            codec.queueInputBuffer(index, 0, buffer.length, timestamp, 0);
            success = true;
        } catch (IllegalStateException e) {
            Log.e("AAudioDecode", "queueInputBuffer failed", e);
        }

        return success;
    }

    /**
     * Each call waits up to 100000 microseconds (0.1 s) for one output buffer. Negative results,
     * such as a format change or a timeout, just end this pass because the loop calls again
     * straight away.
     */
    public void deliverDecodedFrame() {
        try {
            MediaCodec.BufferInfo frameInfo = new MediaCodec.BufferInfo();
            // 获取已解码完成的输出缓存Index，BufferInfo里面包含数据大小、位置等信息
            int index = codec.dequeueOutputBuffer(frameInfo, 100000);
            if (index == MediaCodec.INFO_OUTPUT_FORMAT_CHANGED) {
                // 输出格式变化，无数据可回调
                return;
            } else if (index < 0) {
                // not sure what's going on, ignore it
                Log.v("AAudioDecode", "dequeueOutputBuffer returned " + index);
                return;
            }

            // With no callback the frame is discarded, but its buffer is still released below.
            if (frameCallback != null) {
                // position and limit narrow the view to the valid bytes: offset 0 and size 4096
                // give position 0 and limit 4096. The buffer goes back to the codec once the
                // callback returns, so the callback must use or copy the data first.
                ByteBuffer outBufferBytes = codec.getOutputBuffer(index);
                ((Buffer) outBufferBytes).position(frameInfo.offset);
                ((Buffer) outBufferBytes).limit(frameInfo.offset + frameInfo.size);

                frameCallback.onFrameDecoded(outBufferBytes);
            }

            // 用完后还需要将输出缓存归还
            codec.releaseOutputBuffer(index, true);
        } catch (Exception e) {
            Log.e("AAudioDecode", "deliverDecodedFrame failed", e);
        }
    }

    public void setFrameCallback(FrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

    /**
     * Entry k becomes key csd-k and null entries are skipped, so [a, null, c] sets csd-0 and
     * csd-2; ByteBuffer.wrap shares each array rather than copying it.
     */
    public static void setCodecSpecificData(MediaFormat format, List<byte[]> csdBuffers) {
        for (int k = 0; k < csdBuffers.size(); k++) {
            if (csdBuffers.get(k) != null) {
                String name = "csd-" + k;
                format.setByteBuffer(name, ByteBuffer.wrap(csdBuffers.get(k)));
            }
        }
    }

    public class PlaybackThread extends Thread {
        /**
         * volatile, so the false written by requestStop on another thread is seen by run.
         */
        public volatile boolean running = true;

        public PlaybackThread(String name) {
            super(name);
        }

        /**
         * An interrupted wait returns early, and the thread may still be running after 2000 ms.
         */
        public void requestStop() {
            running = false;
            try {
                join(2000);
            } catch (InterruptedException e) {
                // intentional
            }
        }

        @Override
        public void run() {
            for (;;) {
                if (!running) {
                    break;
                }
                deliverDecodedFrame();
            }
        }
    }
}
