/*
 * Plays a stream by pulling video samples from a DecoderSource and feeding them to a hardware
 * ConfigurableVideoDecoder on its own HandlerThread, with an AudioPlayer created on demand. All
 * work goes through PlayerHandler messages. Source callbacks post the stream-start (11) and audio
 * (10) messages. Stream start builds the decoder and posts message 20, and decodeFrame reposts 20
 * to itself to form the decode loop. Message 40 is a no-data watchdog that can report a disconnect
 * and stop the player. setDataSource and setDisplay must come before start, because they are
 * ignored once started. Message 1 from stop makes the handler drop all later messages.
 */
package com.nortetec.play;

import helper.HandlerHelper;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.tracking.StatsUpdater;
import com.baidu.armvm.videodecoder.ConfigurableVideoDecoder;
import com.baidu.armvm.videodecoder.DecodeResult;
import com.baidu.armvm.videodecoder.DecoderCallback;
import com.baidu.armvm.videorender.FormatRenderer;
import com.baidu.armvm.videorender.VideoSizeListener;
import com.nortetec.base.ScreenOrientation;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.report.ErrorReporter;

public class HardDecodePlayer extends PlayerBase {
    public Handler getHandler() { return handler; }

    /**
     * Runs one decode step on the calling thread; the handler calls it for message 20, and each
     * step posts the next message 20 itself.
     */
    public void scheduleDecode() { decodeFrame(); }

    public AudioPlayer getAudioRenderer() { return audioRenderer; }

    public void setAudioRenderer(AudioPlayer r) { audioRenderer = r; }

    public ConfigurableVideoDecoder getVideoDecoder() { return videoDecoder; }

    public void setVideoDecoder(ConfigurableVideoDecoder decoder) { videoDecoder = decoder; }

    private AudioPlayer audioRenderer = null;
    private ConfigurableVideoDecoder videoDecoder = null;
    /**
     * Holds a sample the decoder refused, so the next step resubmits it before reading any new
     * data.
     */
    private DecoderInputBuffer pendingBuffer = new DecoderInputBuffer(null);
    /**
     * Reused for every read from the source; a refused sample is copied out of it into
     * pendingBuffer before the next read overwrites it.
     */
    private DecoderInputBuffer decodeBuffer = new DecoderInputBuffer(null);

    private HardDecodePlayer.DataSourceCallbacks dataSourceCallbacks = new HardDecodePlayer.DataSourceCallbacks();
    private HandlerThread decodeThread = null;
    private Handler handler = null;
    /**
     * Cleared by the decoder's first onSize; until then message 11 suppresses size-change
     * notifications.
     */
    private boolean waitingFirstFrame = true;
    /**
     * Set at start and for each sample sent to the decoder; the message 40 watchdog measures
     * silence from it.
     */
    private long lastDataTime = 0;
    /**
     * Pts and wall-clock time of the previous sample, used for pacing; -1 means there is none, so
     * the first sample is never delayed.
     */
    private long lastPts = -1;
    private long lastDecodeTime = -1;
    /**
     * Time of the last successful decode, used for the delay statistic; start and resume set it to
     * -1 so the first interval after them is not recorded.
     */
    private long lastFrameTime = 0;

    public boolean isWaitingFirstFrame() { return waitingFirstFrame; }

    public void setWaitingFirstFrame(boolean v) { waitingFirstFrame = v; }

    public long getLastDataTime() { return lastDataTime; }

    /**
     * Takes a fresh id from SWRuntime; the id names the decode thread, tags the logs and is passed
     * to the display and the data source.
     */
    public HardDecodePlayer(Context activity) {
        mActivity = activity;
        mId = SWRuntime.getInstance().genId();
        SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", new SWPlayerHardImpl");
    }

    /**
     * Runs on the decode thread and handles every message; once message 1 clears started, all
     * later messages are dropped, including queued decode steps.
     */
    public class PlayerHandler extends Handler {
        public PlayerHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            if (!started) return;
            switch (msg.what) {
                // Creates the audio player only if none exists; it starts paused unless
                // audioPauseResume(true) was called. A failure is only logged, so a later message
                // 10 tries again.
                case 10:
                    SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    try {
                        if (getAudioRenderer() == null) {
                            setAudioRenderer(new AudioPlayer());
                            getAudioRenderer().setVolume(mId);
                            getAudioRenderer().open(mDataSource);
                            if (!audioIsResume.get()) {
                                getAudioRenderer().pause();
                            }
                        }
                    } catch (Exception e) {
                        SWLog.ex("SWPlayerHardImpl-j", e);
                    }
                    break;
                case 11:
                    SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", PLAYER_VIDOESTREAM_START");
                    // The decoder needs a surface, so without one the else branch reposts this
                    // message with the same size and flag every 10 ms until a surface exists.
                    if (mSurfaceView != null && mSurfaceView.getSurface() != null) {
                        boolean restart = false;
                        // msg.obj carries the needRestartDecode flag from onStateChanged; when
                        // true, an existing decoder is reset and dropped so a new one is built
                        // below.
                        if (msg.obj != null && msg.obj instanceof Boolean) {
                            restart = (Boolean) msg.obj;
                        }
                        if (restart && getVideoDecoder() != null) {
                            getVideoDecoder().reset();
                            setVideoDecoder((ConfigurableVideoDecoder) null);
                        }

                        if (getVideoDecoder() == null) {
                            setVideoDecoder(new ConfigurableVideoDecoder(mDataSource.getDecoderSession(), new DecoderCallback() {
                                @Override
                                public void onSize(int w, int h) {
                                    // Only the first onSize after waitingFirstFrame was set
                                    // counts. onRenderedFirstFrame fires only while the Util flag
                                    // is still unset, and it uses the data source's stored size in
                                    // place of the decoder's when a source exists.
                                    if (isWaitingFirstFrame()) {
                                        setWaitingFirstFrame(false);
                                        boolean isFirstReceive = Util.isFirstVideoReceive();
                                        if (!isFirstReceive) {
                                            Util.setIsFirstVideoReceive(true);
                                            if (mOnVideoSizeChangedListener != null) {
                                                if (mDataSource != null) {
                                                    w = mDataSource.videoWidth;
                                                    h = mDataSource.videoHeight;
                                                }

                                                mOnVideoSizeChangedListener.onRenderedFirstFrame(HardDecodePlayer.this, w, h);
                                            }
                                        }

                                        if (mDataSource != null) {
                                            mDataSource.sessionListener.logWithTagAndFlag("firstVideoStream", "first frame", isFirstReceive);
                                        }
                                    }
                                }

                                @Override
                                public void onError(int errorCode, Exception e) {
                                    SWLog.ex("hardDecode error: ", e);
                                    // Errors go to the hard-decode listener except code 100044,
                                    // which is only logged.
                                    if (mOnHardDecodeErrorListener != null && errorCode != 100044) {
                                        mOnHardDecodeErrorListener.onError(errorCode, e.getMessage());
                                    }

                                }

                                @Override
                                public void onFormatChanged(MediaFormat format) {
                                    if (mDataSource != null) {
                                        if (mDataSource.baseInfo != null && format != null) {
                                            mDataSource.baseInfo.setOutputFormat(format.toString());
                                        }

                                        // The renderer gets the new output format only when the
                                        // controller's checkYuvCut is set and the display is a
                                        // HardwareDisplay.
                                        if (mDataSource.controller != null && mDataSource.controller.checkYuvCut) {
                                            if (mSurfaceView != null && mSurfaceView instanceof HardwareDisplay) {
                                                FormatRenderer render = ((HardwareDisplay) mSurfaceView).getVideoRenderer();
                                                if (render != null) {
                                                    render.setFormat(format, SWDataSource.mimeType);
                                                }
                                            }
                                        }

                                    }
                                }

                                @Override
                                public void onDelay(int status) {
                                    if (mDataSource != null) {
                                        // The decoder's delay status is passed straight to the
                                        // source's seekTo.
                                        mDataSource.seekTo(status);
                                    }

                                }

                                @Override
                                public void onCodecName(String name) {
                                    if (mDataSource != null && mDataSource.baseInfo != null && mDataSource.baseInfo.getClientOsInfo() != null) {
                                        mDataSource.baseInfo.getClientOsInfo().setDecodeName(name);
                                    }

                                }
                            }));
                            // Once the decoder is configured on the surface, message 20 starts the
                            // decode loop.
                            getVideoDecoder().initDecodeWithConfig(mSurfaceView.getSurface());
                            HandlerHelper.sendEmptyMessage(getHandler(), 20);
                        }

                        if (mSurfaceView != null) {
                            // Size changes are reported only after the first frame, so the initial
                            // size arrives through onRenderedFirstFrame instead.
                            boolean isChanged = mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                            if (!isWaitingFirstFrame() && isChanged && mOnVideoSizeChangedListener != null) {
                                mOnVideoSizeChangedListener.onVideoSizeChanged(HardDecodePlayer.this, msg.arg1, msg.arg2);
                            }
                        }
                    } else {
                        Message m = HandlerHelper.obtainMessage(getHandler(), 11, msg.arg1, msg.arg2);
                        m.obj = msg.obj;
                        HandlerHelper.sendMessageDelayed(getHandler(), m, 10);
                    }
                    break;
                case 12:
                    SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", PLAYER_VIDOESTREAM_STOP");
                    // Stream stop resets the decoder and removes queued decode steps, which ends
                    // the loop until the next message 11 builds a decoder.
                    if (getVideoDecoder() != null) {
                        getVideoDecoder().reset();
                        setVideoDecoder((ConfigurableVideoDecoder) null);
                    }
                    HandlerHelper.removeMessages(getHandler(), 20);
                    break;
                // Handled on the decode thread, so stop can wait for started to be cleared here.
                case 1:
                    started = false;
                    break;
                case 20:
                    scheduleDecode();
                    break;
                case 40:
                    // Measures silence since the last sample was sent to the decoder, or since
                    // start if none has been sent.
                    long noDataTime = System.currentTimeMillis() - getLastDataTime();
                    long timeout = Util.getNoVideoDataTimeout();
                    if (noDataTime >= timeout) {
                        if (mOnVideoSizeChangedListener != null && mOnVideoSizeChangedListener instanceof SWDataSourceListener) {
                            SWDataSourceListener l = (SWDataSourceListener) mOnVideoSizeChangedListener;
                            SWLog.i("SWPlayerHardImpl-j", "no video data timeout: " + timeout);
                            // Once any video has been received, or an error was already reported, a
                            // timeout is not an error.
                            if (Util.isFirstVideoReceive() || mDataSource == null || mDataSource.controller == null || mDataSource.controller.isErrorReported()) {
                                return;
                            }

                            mDataSource.controller.setErrorCode(10006);
                            // The controller's pause state, 0 when there is no play state; at
                            // pause state 1 the report and disconnect are skipped, but the player
                            // is still stopped.
                            int curCode = mDataSource.controller.getPlayState() != null ?
                                    mDataSource.controller.getPlayState().getPauseState() : 0;
                            // While paused (pause state 1) the report and disconnect are skipped,
                            // but the player is still stopped.
                            if (curCode != 1) {
                                ErrorReporter.report(10006);
                                if (mDataSource != null && mDataSource.sessionListener != null) {
                                    mDataSource.sessionListener.isLevelEnabled(10006);
                                }

                                l.onDisconnected(false, 10006);
                            }

                            stop();
                            return;
                        }
                    }

                    // If time remains, the check is reposted for exactly the rest while no video
                    // has arrived: a 10000 ms timeout with 4000 ms elapsed checks again after 6000
                    // ms. If the timeout has passed but the listener is not a
                    // SWDataSourceListener, nothing is rescheduled.
                    if (timeout > noDataTime) {
                        long d = timeout - noDataTime;
                        if (!Util.isFirstVideoReceive()) {
                            HandlerHelper.sendEmptyMessageDelayed(getHandler(), 40, d);
                        }
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }

        }
    }

    /**
     * One step of the decode loop: take the refused sample from pendingBuffer, else read a new
     * one, pace it, decode it, and schedule the next step with a delay chosen by the result. r is
     * 1 for a retried sample and otherwise the read result. Zero, including after a read
     * exception, skips decoding and runs the next step in 1 ms. A negative result or a null source
     * returns before rescheduling, which ends the loop.
     */
    private void decodeFrame() {
        if (!started) return;
        int r;
        if (pendingBuffer.haveData()) {
            decodeBuffer.copyFrom(pendingBuffer);
            pendingBuffer.reset();
            r = 1;
        } else {
            r = 0;
            try {
                if (mDataSource == null) return;
                r = mDataSource.readNextSample(decodeBuffer, 10);
            } catch (Exception e) {
                SWLog.ex("onDecode", e);
            }
            if (r < 0) return;
        }

        int decodeInterval = 1;
        if (r > 0) {
            try {
                // While the controller asks for a hard-decode restart, samples are read but
                // dropped without decoding.
                if (mDataSource == null || mDataSource.controller == null || !mDataSource.controller.isNeedRestartHardDecode()) {
                    if (decodeBuffer != null) {
                        decodeBuffer.data = Util.addH264Heads(decodeBuffer.data);
                        /// 节奏控制
                        if (lastPts > 0 && lastDecodeTime > 0) {
                            long lt = decodeBuffer.discardPts;
                            if (lt > lastPts) {
                                lastPts = lt;
                            }

                            long d = decodeBuffer.pts - lastPts - (System.currentTimeMillis() - lastDecodeTime) - 4;
                            if (d > 0 && d < 200) {
                                try {
                                    Thread.sleep(d);
                                } catch (InterruptedException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        lastPts = decodeBuffer.pts;
                        lastDecodeTime = System.currentTimeMillis();
                        lastDataTime = System.currentTimeMillis();

                        long ts = System.currentTimeMillis();
                        DecodeResult ret = getVideoDecoder().decode(decodeBuffer.data, ts);
                        // PAUSE backs off for 200 ms; any other non-OK result keeps the sample in
                        // pendingBuffer and retries it in 10 ms.
                        if (ret != DecodeResult.OK) {
                            if (ret == DecodeResult.PAUSE) {
                                decodeInterval = 200;
                            } else {
                                decodeInterval = 10;
                                pendingBuffer.copyFrom(decodeBuffer);
                            }
                        } else if (mDataSource != null) {
                            // Records the interval between successful decodes into the tracking
                            // data.
                            long t = System.currentTimeMillis();
                            if (lastFrameTime > 0) {
                                StatsUpdater.updateDelay(mDataSource.trackingData, (int)(t - lastFrameTime));
                            }
                            lastFrameTime = t;
                        }
                    }
                }
            } catch (Exception e) {
                SWLog.e("SWPlayerHardImpl-j", "id:" + mId + ", onDeocde, Exception:" + e.toString());
                decodeInterval = 20;
                pendingBuffer.reset();
            }
        }

        // This repost keeps the loop alive; each earlier return leaves it stopped until message 20
        // is sent again.
        HandlerHelper.sendEmptyMessageDelayed(handler, 20, decodeInterval);
    }

    @Override
    public void audioPauseResume(boolean isResume) {
        super.audioPauseResume(isResume);
        if (audioRenderer != null) {
            if (isResume) {
                audioRenderer.resume();
            } else {
                audioRenderer.pause();
            }
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) {
                return 0;
            }

            if (mDataSource == null || mSurfaceView == null) {
                return -4;
            }
            SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", start");
            int ret = mDataSource.getPosition();
            mSurfaceView.setKeyEventHandler(mDataSource.getKeyHandler());
            if (decodeThread != null) {
                HandlerHelper.cancelAll(handler, null);
                decodeThread.quitSafely();
            }
            decodeThread = new HandlerThread("SWPlayerHardImpl_" + mId);
            decodeThread.start();
            handler = new PlayerHandler(decodeThread.getLooper());
            started = true;
            lastDataTime = System.currentTimeMillis();
            lastFrameTime = -1;
            HandlerHelper.removeMessages(handler, 40);
            HandlerHelper.sendEmptyMessageDelayed(handler, 40, Util.getNoVideoDataTimeout());
            return ret;
        }
    }

    @Override
    public void pause() {
        if (audioRenderer != null) {
            audioRenderer.pause();
        }

        if (videoDecoder != null) {
            videoDecoder.pause();
        }

        if (!Util.isFirstVideoReceive()) {
            SWLog.i("pause PLAYER_CHECK_NO_VIDEO");
            HandlerHelper.removeMessages(handler, 40);
        }
    }

    @Override
    public void removeFirstFrameTimeout() {
        HandlerHelper.removeMessages(handler, 40);
    }

    @Override
    public void resume() {
        if (audioRenderer != null) {
            audioRenderer.resume();
        }

        if (videoDecoder != null) {
            videoDecoder.resume();
        }

        lastFrameTime = -1;
        if (!Util.isFirstVideoReceive()) {
            SWLog.i("resume PLAYER_CHECK_NO_VIDEO");
            HandlerHelper.removeMessages(handler, 40);
            HandlerHelper.sendEmptyMessageDelayed(handler, 40, Util.getNoVideoDataTimeout());
        }
    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void release(boolean released) {
        synchronized (lock) {
            if (mDataSource != null) {
                mDataSource.reset();
                mDataSource.setCallback((DecoderSource.FinishCallback) null);
                mDataSource.setListener((DecoderSource.StreamListener) null);
                mDataSource = null;
            }

            if (mSurfaceView != null) {
                mSurfaceView.release(released);
                mSurfaceView = null;
            }

            if (handler != null) {
                HandlerHelper.cancelAll(handler, null);
                handler = null;
            }

            if (decodeThread != null) {
                decodeThread.quitSafely();
                decodeThread = null;
            }

            mActivity = null;
            dataSourceCallbacks = null;
        }

        SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", release.");
    }

    @Override
    public VideoDisplay detachDisplay() {
        VideoDisplay display = mSurfaceView;
        if (display != null) {
            display.resetVideoSize(0, 0);
            display.detach(mId);
            mSurfaceView = null;
        }

        SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", detachDisplay.");
        return display;
    }

    @Override
    public void setDataSource(DecoderSource dataSource) {
        synchronized (lock) {
            if (!started) {
                if (dataSource != null) {
                    mDataSource = dataSource;
                    mDataSource.setCallback(this.dataSourceCallbacks);
                    mDataSource.setListener(this.dataSourceCallbacks);
                    mDataSource.setBufferSize(mId);
                }

            }
        }
    }

    @Override
    public void setDisplay(VideoDisplay display) {
        synchronized (lock) {
            if (!started) {
                if (display != null) {
                    mSurfaceView = display;
                    mSurfaceView.init(2, mId);
                } else {
                    SWLog.e("SWPlayerHardImpl-j", "id:" + mId + ", Display is null, attach fail");
                }

            }
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started) {
                return;
            }

            if (mDataSource != null) {
                mDataSource.flush();
            }

            if (videoDecoder != null) {
                videoDecoder.reset();
                videoDecoder = null;
            }

            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            if (audioRenderer != null) {
                audioRenderer.stop();
                audioRenderer = null;
            }

            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }

            HandlerHelper.sendEmptyMessage(handler, 1);
            if (handler != null) {
                long tm = System.currentTimeMillis();

                while (started) {
                    try {
                        lock.wait(10);
                    } catch (InterruptedException e) {
                        e.printStackTrace();
                    }
                    if (tm + 3000 < System.currentTimeMillis()) {
                        started = false;
                    }
                }
            }
        }

        SWLog.i("SWPlayerHardImpl-j", "id:" + mId + ", stop.");
    }

    /**
     * Turns source events into work on the decode thread by posting handler messages.
     */
    public class DataSourceCallbacks implements DecoderSource.StreamListener, DecoderSource.FinishCallback {
        @Override
        public void onFinished(DecoderSource source) {
            // Posts message 10 after 5 ms, which creates the audio player.
            HandlerHelper.sendEmptyMessageDelayed(getHandler(), 10, 5);
        }

        @Override
        public void onStateChanged(DecoderSource source, int videoWidth, int videoHeight, boolean needRestartDecode) {
            // The renderer's size is updated at once on the caller's thread. Decoder setup is
            // posted as message 11, with the size in arg1 and arg2 and the restart flag in obj.
            if (mSurfaceView != null && mSurfaceView instanceof HardwareDisplay) {
                VideoSizeListener render = ((HardwareDisplay) mSurfaceView).getVideoRenderer();
                if (render != null) {
                    render.setVideoSize(videoWidth, videoHeight);
                }
            }

            if (getHandler() != null) {
                Message msg = HandlerHelper.obtainMessage(getHandler(), 11, videoWidth, videoHeight);
                msg.obj = needRestartDecode;
                HandlerHelper.sendMessageDelayed(getHandler(), msg, 0);
            }
        }

        @Override
        public void onProgress(DecoderSource source, int angle) {
            // With a context, the angle is applied as the screen orientation unless the controller
            // has locked rotation; without a context it goes to the listener.
            if (mActivity != null) {
                if (mDataSource != null && mDataSource.controller != null && mDataSource.controller.isRotationLocked()) {
                    return;
                }

                ScreenOrientation.applyOrientation(mActivity, angle);
            } else if (mOnVideoSizeChangedListener != null) {
                mOnVideoSizeChangedListener.onScreenRotation(HardDecodePlayer.this, angle);
            }

        }
    }
}
