package app.audio;

import android.annotation.TargetApi;
import android.media.AudioAttributes;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.os.Build;

import java.nio.ByteBuffer;

/**
 * 一个播放PCM音频的类。
 */
public class AudioPlayer {

    public AudioTrack track;

    public byte[] tempBuffer = new byte[8192];

    public AudioPlayer() {}

    public int getTrackState() {
        // A null track reports STATE_INITIALIZED, so callers cannot tell "no track" from a ready
        // track.
        return track != null ? track.getState() : AudioTrack.STATE_INITIALIZED;
    }

    /**
     * The ByteBuffer write overload exists only from API 21; callers must check the level first.
     */
    @TargetApi(21)
    public final int writeByteBuffer(AudioTrack audioTrack, ByteBuffer buffer, int size) {
        // WRITE_BLOCKING keeps the call waiting until all size bytes are queued, so the buffer may
        // be reused afterwards.
        return audioTrack.write(buffer, size, AudioTrack.WRITE_BLOCKING);
    }

    public final int writeBytes(AudioTrack audioTrack, byte[] buffer, int size) {
        // Writes bytes 0 through size-1; size must not exceed buffer.length.
        return audioTrack.write(buffer, 0, size);
    }

    /**
     * Replaces any existing track. channel 2 gives stereo and any other value gives mono, always
     * 16-bit PCM.
     */
    public void createTrack(int sampleRate, int channel) {
        try {
            if (track != null) {
                if (track.getState() != AudioTrack.STATE_UNINITIALIZED) {
                    track.stop();
                }
                track.release();
                track = null;
            }
            int channelConfig = (channel == 2 ? AudioFormat.CHANNEL_OUT_STEREO : AudioFormat.CHANNEL_OUT_MONO);
            // The minimum buffer size gives the lowest latency; a negative error code here makes
            // construction throw, leaving track null.
            int mBufferSize = AudioTrack.getMinBufferSize(sampleRate, channelConfig, AudioFormat.ENCODING_PCM_16BIT);
            // The builder path, including low-latency performance mode, is used only from API 26;
            // older devices use the legacy constructor.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                AudioAttributes audioAttributes = (new AudioAttributes.Builder())
                        .setUsage(AudioAttributes.USAGE_MEDIA)
                        .setContentType(AudioAttributes.CONTENT_TYPE_MUSIC)
                        .setLegacyStreamType(AudioManager.STREAM_MUSIC)
                        .build();
                AudioFormat audioFormat = (new AudioFormat.Builder())
                        .setEncoding(AudioFormat.ENCODING_PCM_16BIT)
                        .setSampleRate(sampleRate)
                        .setChannelMask(channelConfig)
                        .build();
                track = new AudioTrack.Builder()
                        .setAudioAttributes(audioAttributes)
                        .setAudioFormat(audioFormat)
                        .setTransferMode(AudioTrack.MODE_STREAM)
                        .setBufferSizeInBytes(mBufferSize)
                        .setPerformanceMode(AudioTrack.PERFORMANCE_MODE_LOW_LATENCY)
                        .build();
            } else {
                track = new AudioTrack(AudioManager.STREAM_MUSIC,
                        sampleRate,
                        channelConfig,
                        AudioFormat.ENCODING_PCM_16BIT,
                        mBufferSize,
                        AudioTrack.MODE_STREAM);
            }
        } catch (Exception ignore) {}
    }

    public void release() {
        if (track != null) {
            // stop() throws on an uninitialized track, so only initialized tracks are stopped;
            // every track is released.
            if (getTrackState() != AudioTrack.STATE_UNINITIALIZED) {
                track.stop();
            }
            track.release();
            track = null;
        }
    }

    public void writeBuffer(ByteBuffer buffer) {
        // Calls made before createTrack or after release are ignored.
        if (track == null || buffer == null) {
            return;
        }
        // Writes every remaining byte and blocks until they are queued.
        writeByteBuffer(track, buffer, buffer.remaining());
    }

    public void play() {
        if (null != track) {
            track.play();
        }
    }
}
