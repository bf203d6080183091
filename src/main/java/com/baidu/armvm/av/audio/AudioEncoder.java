/*
 * Runs in three stages on its own thread. It idles until beginEncode or requestStop, then opens
 * the microphone and the AAC encoder, then loops feeding microphone PCM into the encoder and
 * draining its output until requestStop. The flags are volatile because other threads set them
 * while the loop reads them. The loop never frees the recorder or the codec, so release has to be
 * called from outside once the thread has ended.
 */
package com.baidu.armvm.av.audio;

import android.annotation.SuppressLint;
import android.media.AudioFormat;
import android.media.AudioRecord;
import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.media.MediaRecorder;

import com.baidu.armvm.av.AVUtils;
import com.baidu.armvm.av.DataCallback;

import java.nio.ByteBuffer;

/**
 * Thread that records the microphone and encodes it to raw AAC frames, handed to the data
 * listener as type 2 (audio). While paused, silence is recorded but nothing is sent.
 */
public class AudioEncoder extends Thread {
    private final AudioConfig config;
    private DataCallback dataListener;
    private AudioRecord record;
    private MediaCodec codec;
    private volatile boolean stopRequested;
    private volatile boolean paused;
    private volatile boolean encoding;

    public AudioEncoder(AudioConfig config) {
        super("AudioEncoder");
        this.config = config;
    }

    public void setDataListener(DataCallback listener) {
        this.dataListener = listener;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * Lets the started thread begin encoding.
     */
    public void beginEncode() {
        encoding = true;
    }

    public void requestStop() {
        stopRequested = true;
    }

    @SuppressLint("MissingPermission")
    private boolean prepare() {
        int channel = config.channelCount == 2 ? AudioFormat.CHANNEL_IN_STEREO : AudioFormat.CHANNEL_IN_MONO;
        int minBuf = AudioRecord.getMinBufferSize(config.sampleRate, channel, AudioFormat.ENCODING_PCM_16BIT);
        try {
            // getMinBufferSize can return a negative error code, and taking the larger with 4096
            // keeps the sizes positive. Example: a minimum of 3,840 gives 4,096 as the encoder's
            // maximum input size and 8,192 bytes of record buffer.
            record = new AudioRecord(MediaRecorder.AudioSource.MIC, config.sampleRate, channel,
                    AudioFormat.ENCODING_PCM_16BIT, Math.max(minBuf, 4096) * 2);
            MediaFormat format = MediaFormat.createAudioFormat(MediaFormat.MIMETYPE_AUDIO_AAC, config.sampleRate, config.channelCount);
            format.setInteger(MediaFormat.KEY_AAC_PROFILE, MediaCodecInfo.CodecProfileLevel.AACObjectLC);
            format.setInteger(MediaFormat.KEY_BIT_RATE, config.bitrate);
            format.setInteger(MediaFormat.KEY_MAX_INPUT_SIZE, Math.max(minBuf, 4096));
            codec = MediaCodec.createEncoderByType(MediaFormat.MIMETYPE_AUDIO_AAC);
            codec.configure(format, null, null, MediaCodec.CONFIGURE_FLAG_ENCODE);
            codec.start();
            record.startRecording();
            return true;
        } catch (Exception e) {
            // Any failure here makes run return without encoding; whatever was created before the
            // failure is left for release to free.
            AVUtils.handlerLog("audio prepare failed: " + e.getMessage());
            return false;
        }
    }

    @Override
    public void run() {
        // Polls every 10 ms; an interrupt during the wait ends the thread without opening
        // anything.
        while (!encoding && !stopRequested) {
            try {
                Thread.sleep(10);
            } catch (InterruptedException e) {
                return;
            }
        }
        // A stop requested during the wait skips opening the microphone and the codec.
        if (stopRequested || !prepare()) {
            return;
        }
        MediaCodec.BufferInfo info = new MediaCodec.BufferInfo();
        while (!stopRequested) {
            // Waits at most 10 ms for a free input buffer, so the loop rechecks stopRequested
            // regularly.
            int in = codec.dequeueInputBuffer(10000);
            if (in >= 0) {
                ByteBuffer input = codec.getInputBuffer(in);
                // Reads PCM straight into the codec buffer, up to its capacity. A negative error
                // result from read is queued as an empty buffer.
                int read = input == null ? 0 : record.read(input, input.capacity());
                // Timestamps are the current time in microseconds, the unit MediaCodec expects.
                codec.queueInputBuffer(in, 0, Math.max(read, 0), System.nanoTime() / 1000, 0);
            }
            // Drains every ready output before the next input: the first call waits up to 10 ms,
            // and later ones take only what is already there.
            int out = codec.dequeueOutputBuffer(info, 10000);
            while (out >= 0) {
                ByteBuffer output = codec.getOutputBuffer(out);
                // This local config hides the AudioConfig field; it marks the codec setup buffer,
                // which is never sent.
                boolean config = (info.flags & MediaCodec.BUFFER_FLAG_CODEC_CONFIG) != 0;
                if (output != null && info.size > 0 && !config && !paused && dataListener != null) {
                    // Position and limit are narrowed to the frame's bytes, and the listener gets
                    // offset 0 and the frame size.
                    output.position(info.offset);
                    output.limit(info.offset + info.size);
                    dataListener.onData(2, output, 0, info.size);
                }
                // Every output buffer is released whether sent or not, since buffers held back
                // would stall the codec.
                codec.releaseOutputBuffer(out, false);
                out = codec.dequeueOutputBuffer(info, 0);
            }
        }
    }

    /**
     * Frees the microphone and the encoder; call after the thread ended.
     */
    public void release() {
        if (record != null) {
            // stop throws IllegalStateException when the recorder never started, as after a failed
            // prepare; the exception is logged and release still runs.
            try {
                record.stop();
            } catch (IllegalStateException e) {
                AVUtils.handlerLog("audio stop: " + e.getMessage());
            }
            record.release();
            record = null;
        }
        // The codec follows the same pattern, since it may have been created but never started.
        if (codec != null) {
            try {
                codec.stop();
            } catch (IllegalStateException e) {
                AVUtils.handlerLog("audio codec stop: " + e.getMessage());
            }
            codec.release();
            codec = null;
        }
    }
}
