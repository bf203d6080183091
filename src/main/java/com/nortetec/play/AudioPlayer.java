/*
 * Plays a stream's AAC audio: open builds a decoder and a PCM sink from the source's TrackFormat,
 * then starts a DecodeThread that pulls samples from the source into the decoder, whose frame
 * callback writes decoded PCM to the sink. The volatile playing flag is shared by the loop and the
 * callback, so pause and resume gate decoding and output without stopping the thread. stop ends
 * the thread, which releases the decoder, then releases the sink and drops the source.
 */
package com.nortetec.play;

import audio.AacAudioDecoder;
import audio.AudioConfig;
import audio.FrameCallback;

import state.CommonStates;

import app.audio.PcmAudioPlayer;

import com.baidu.armvm.log.SWLog;

import java.nio.ByteBuffer;

public class AudioPlayer {
    /**
     * Volatile because the decode thread and the frame callback read it while other threads change
     * it.
     */
    public volatile boolean playing = false;
    private AacAudioDecoder decoder;
    private PcmAudioPlayer audioSink;
    protected DecoderSource source;
    public void setVolume(int volume) {

    }

    public void resume() {
        playing = true;
    }

    public void pause() {
        playing = false;
    }

    /**
     * Stopping the thread first releases the decoder before the sink it writes frames into.
     */
    public void stop() {
        if (decodeThread != null) {
            decodeThread.stopDecoding();
            decodeThread = null;
        }
        if (audioSink != null) {
            audioSink.release();
            audioSink = null;
        }
        playing = false;
        source = null;

    }

    public class DecodeThread extends Thread {
        private volatile boolean running = true;

        public DecodeThread(String name) {
            super(name);
        }

        /**
         * Waits at most 2 seconds for run to leave its loop, then releases and nulls the outer
         * decoder; interruption and release errors are ignored.
         */
        public void stopDecoding() {
            running = false;
            try {
                join(2000);
            } catch (InterruptedException e) {}
            if (decoder != null) {
                try {
                    decoder.release();
                    decoder = null;
                } catch (Exception e) {}
            }
        }

        @Override
        public void run() {
            // Ends without starting playback when open did not create both objects or the track
            // state is anything but 1.
            if (decoder == null || audioSink == null) return;

            if (audioSink != null) {
                if (1 != audioSink.getTrackState()) {
                    return;
                } else {
                    try {
                        audioSink.play();
                    } catch (Exception e2) {
                        e2.printStackTrace();
                        return;
                    }
                }
            }

            // pendingBuf keeps a sample the decoder refused, so the next pass retries it before
            // reading anything new.
            DecoderInputBuffer pendingBuf = new DecoderInputBuffer(null);
            DecoderInputBuffer decodeBuf = new DecoderInputBuffer(null);

            while (running) {
                boolean needDelay = false;
                int bytesRead = 0;
                if (pendingBuf.haveData()) {
                    decodeBuf.copyFrom(pendingBuf);
                    pendingBuf.reset();
                    bytesRead = 1;
                } else if (source != null) {
                    bytesRead = source.readSample(decodeBuf, 0);
                }
                // Starts true, so a sample not handed to the decoder (paused, one byte or less, or
                // decode threw) is dropped instead of retried.
                boolean consumed = true;

                if (decoder != null) {
                    if (bytesRead > 0 && source != null
                        && source.controller != null && !source.controller.isAudioDisabled()) {
                        byte[] data = decodeBuf.data;
                        if (data != null && data.length > 1 && playing) {
                            try {
                                consumed = decoder.decode(data, System.currentTimeMillis());
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                        // 解码器未接收的数据留待下次重试
                        if (!consumed) {
                            // Example: decode returns false, the sample is copied here and the
                            // loop sleeps 5 ms; the next pass copies it back and calls decode
                            // again.
                            pendingBuf.copyFrom(decodeBuf);
                            needDelay = true;
                        }
                    } else {
                        // Reached when nothing was read, the source is gone, or its controller is
                        // null or reports audio disabled; the 5 ms sleep keeps the loop from
                        // spinning.
                        needDelay = true;
                    }
                    if (needDelay) {
                        try {
                            sleep(5);
                        } catch (InterruptedException ex) {
                            ex.printStackTrace();
                        }
                    }
                    // The 30 ms sleep below therefore only runs on passes where the decoder field
                    // is null.
                    continue;
                }

                try {
                    sleep(30);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }
    }

    private DecodeThread decodeThread = null;

    /**
     * Creates the decoder and sink whenever source is non-null, but configures them and starts the
     * thread only when the source has a format and its controller is null or allows audio. Returns
     * -1 on every path.
     */
    public int open(DecoderSource source) {
        if (source != null) {
            this.source = source;
            decoder = new AacAudioDecoder();
            audioSink = new PcmAudioPlayer();
            TrackFormat trackFormat = source.getFormat();
            if (trackFormat != null) {
                CommonStates controller = source.controller;
                if (controller == null || !controller.isAudioDisabled()) {
                    AudioConfig config = new AudioConfig(
                        trackFormat.mime,
                        trackFormat.width,
                        trackFormat.height,
                        trackFormat.initializationData);
                    if (decoder != null) {
                        decoder.configure(config);
                    }
                    if (audioSink != null) {
                        // The sink gets height first and width second, the reverse of the
                        // AudioConfig order.
                        audioSink.createTrack(trackFormat.height, trackFormat.width);
                    }
                    if (decoder != null) {
                        decoder.setFrameCallback(new FrameCallback() {
                            @Override
                            public void onFrameDecoded(ByteBuffer buffer) {
                                // Frames decoded while paused are not written, and a failed write
                                // is logged without stopping decoding.
                                if (audioSink != null && buffer != null && playing) {
                                    try {
                                        audioSink.writeBuffer(buffer);
                                    } catch (Exception e) {
                                        SWLog.ex("audioPlay.writePcmData", e);
                                    }
                                }
                            }
                        });
                        playing = true;
                    }
                    if (decoder != null) {
                        decoder.start();
                        decodeThread = new DecodeThread("tcpAudioDecode");
                        decodeThread.start();
                    }
                }
            }
        }
        return -1;
    }
}
