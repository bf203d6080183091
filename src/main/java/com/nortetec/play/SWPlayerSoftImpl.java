/*
 * Runs a software-decoding video player whose decoding happens in native code, with Java adding
 * display, data-source, audio and event handling around it. The setup calls setDisplay and
 * setDataSource take effect only before start(), and start() refuses to run until both are set.
 * Native events arrive through postEventFromNative and become Messages on a Handler, and
 * MessageHandler dispatches them on that handler's looper thread. When the data source signals a
 * stream change, the handler creates the AudioPlayer. stop() and release() undo these steps under
 * the same shared lock.
 */
package com.nortetec.play;

import state.CommonStates;
import helper.HandlerHelper;

import android.content.Context;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.Logger;
import com.nortetec.base.ScreenOrientation;
import com.nortetec.base.report.ErrorReporter;

public class SWPlayerSoftImpl extends PlayerBase implements SWViewDisplay.OnScreenRotationListener {
    private static final String TAG = "SWPlayerSoftImpl-j";
    private static final int SWPLAYER_ON_FIRSTFRAME = 200;
    private static final int SWPLAYER_ON_VIDEOSIZE_CHANGED = 201;
    private static final int SWPLAYER_ON_DECODER_FAILED = 300;
    private static final int PLAYER_AUDIOSTREAM_CHANGED = 10;
    /**
     * Never assigned in the code shown.
     */
    private long mNativeContext = 0;
    private MessageHandler mEventHandler = null;
    /**
     * Created lazily by MessageHandler on the first audio-stream-changed message. Nulled again by
     * stop() and release().
     */
    private AudioPlayer audioHandler = null;
    /**
     * Passed to the data source as its finish callback. It posts the audio-stream-changed message
     * that creates audioHandler.
     */
    private AVStreamChangedListener mOnAVStreamChangedListener = new AVStreamChangedListener();

    /**
     * The event handler is bound to the calling thread's looper if it has one, otherwise to the
     * main looper. If neither exists the handler stays null and native events are dropped.
     * nativeSetup runs before nativeGetId, so the id is read from the native player that was just
     * created.
     */
    public SWPlayerSoftImpl(Context activity) {
        super();

        synchronized (lock) {
            Looper looper;
            if ((looper = Looper.myLooper()) != null) {
                mEventHandler = new MessageHandler(this, looper);
            } else if ((looper = Looper.getMainLooper()) != null) {
                mEventHandler = new MessageHandler(this, looper);
            } else {
                mEventHandler = null;
            }
            mActivity = activity;
            // create native
            nativeSetup();
            mId = nativeGetId();
            SWLog.i(TAG, "id:" + mId + ", new SWPlayerSoftImpl");
        }

    }

    private native void nativeSetup();

    private native int nativeGetId();

    private native void nativeSetDisplay(long ref);

    private native void nativeSetDatasource(long duration);

    private native int nativeStart();

    private native void nativeStop();

    private native void nativeRelease();

    /**
     * Turns a native event (what, arg1, arg2, obj) into a Message on the player's handler, so
     * handleMessage runs on the looper thread. A null player or null handler, for example after
     * release(), silently drops the event.
     */
    private static void postEventFromNative(Object player_ref, int what, int arg1, int arg2, Object obj) {
        SWPlayerSoftImpl player = (SWPlayerSoftImpl) player_ref;
        if (player != null) {
            Handler handler = player.mEventHandler;
            if (handler != null) {
                Message m = handler.obtainMessage(what, arg1, arg2, obj);
                // Sends through the local copy, so a release that clears the field meanwhile
                // does not affect this send.
                handler.sendMessage(m);
            }
        }

    }

    @Override
    public VideoDisplay detachDisplay() {
        VideoDisplay detachedDisplay = mSurfaceView;
        if (detachedDisplay != null) {
            detachedDisplay.resetVideoSize(0, 0);
            detachedDisplay.detach(mId);
        }
        SWLog.i(TAG, "id:" + mId + ", detachDisplay.");
        return detachedDisplay;
    }

    @Override
    public void audioPauseResume(final boolean isResume) {
        super.audioPauseResume(isResume);
        if (audioHandler != null) {
            if (isResume)
                audioHandler.resume();
            else
                audioHandler.pause();
        }
    }

    @Override
    public void onScreenRotation(int rotation) {
        if (mActivity != null) {
            DecoderSource dataSource = mDataSource;
            if (dataSource != null) {
                CommonStates apkItemBean = dataSource.controller;
                // the data source may lock the current orientation
                if (apkItemBean != null && apkItemBean.isRotationLocked()) {
                    return;
                }
            }
            ScreenOrientation.applyOrientation(mActivity, rotation);
        } else if (mOnVideoSizeChangedListener != null) {
            mOnVideoSizeChangedListener.onScreenRotation(this, rotation);
        }
    }

    @Override
    public void setDisplay(VideoDisplay display) {
        synchronized (lock) {

            if (!started) {
                if (display != null && display.attach(1, mId)) {
                    mSurfaceView = display;
                    nativeSetDisplay(display.getRef());
                    mSurfaceView.init(1, mId);
                } else {
                    SWLog.e(TAG, "id:" + mId + ", Display is null, attach fail");
                }
            }
        }
    }

    @Override
    public void setDataSource(DecoderSource dataSource) {
        synchronized (lock) {
            if (!started && dataSource != null) {
                mDataSource = dataSource;
                mDataSource.setBufferSize(mId);
                mDataSource.setCallback(mOnAVStreamChangedListener);
                nativeSetDatasource(mDataSource.getDuration());
            }
        }

    }

    @Override
    public void resume() {
        if (audioHandler != null)
            audioHandler.resume();
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(true);
        }
    }

    @Override
    public void pause() {
        if (audioHandler != null)
            audioHandler.pause();
        if (mSurfaceView != null) {
            mSurfaceView.pauseOrResume(false);
        }
    }

    @Override
    public int start() {
        synchronized (lock) {
            if (started) {
                return 0;
            }
            if (mDataSource == null || mSurfaceView == null)
                return -5;

            SWLog.i(TAG, "id:" + mId + ", start");

            if (mDataSource != null) {
                Logger logger = mDataSource.sessionListener;
                if (logger != null) {
                    logger.logMessage(MediaFormat.MIMETYPE_VIDEO_AVC);
                }
            }
            int res = nativeStart();
            // Only SWDataSource instances get their time reset.
            if(mDataSource instanceof SWDataSource) {
                ((SWDataSource)mDataSource).resetTime(true);
            }
            // The display gets its key handler and rotation listener only now, so input and
            // rotation are wired only while playing.
            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(mDataSource.getKeyHandler());
                mSurfaceView.setOnScreenRotationChangedListener(this);
            }

            started = true;
            return res;
        }
    }

    @Override
    public void stop() {
        synchronized (lock) {
            if (!started)
                return;

            if (null != mDataSource) {
                mDataSource.flush();
            }

            if (mSurfaceView != null) {
                mSurfaceView.setKeyEventHandler(null);
            }
            SWLog.ex("soft decode stop stack: ", new Exception("stop track"));

            nativeStop();
            if (audioHandler != null) {
                audioHandler.stop();
                audioHandler = null;
            }
            HandlerHelper.cancelAll(mEventHandler, null);
            started = false;
        }
        SWLog.i(TAG, "id:" + mId + ", stop.");

    }

    @Override
    public void release() {
        release(true);
    }

    @Override
    public void release(boolean destroy) {
        synchronized (lock) {
            if (null != mEventHandler) {
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            nativeRelease();
            if (audioHandler != null) {
                audioHandler.stop();
                audioHandler = null;
            }
            if (mDataSource != null) {
                mDataSource.reset();
                mDataSource = null;
            }
            if (mSurfaceView != null) {
                mSurfaceView.release(destroy);
                if (destroy) {
                    mSurfaceView = null;
                }
            }
            mActivity = null;
            mOnAVStreamChangedListener = null;
            SWLog.i(TAG, "id:" + mId + ", release.");
        }
    }

    @Override
    public void onNoVideoTimeout(int timeout) {
        stop();
    }

    /**
     * Static, so it refers to the player only through the reference passed to its constructor.
     */
    public static class MessageHandler extends Handler {
        private SWPlayerSoftImpl player;

        public MessageHandler(SWPlayerSoftImpl mp, Looper looper) {
            super(looper);
            player = mp;
        }

        @Override
        public void handleMessage(Message msg) {

            // Every message is ignored when the player is not started, including the ones that
            // stop() cancels.
            if (player == null || !player.started) {
                return;
            }

            boolean isFirstVideoReceive;

            switch (msg.what) {
                case PLAYER_AUDIOSTREAM_CHANGED:
                    SWLog.i(TAG,
                            "id:" + player.mId + ", PLAYER_AUDIOSTREAM_CHANGED");
                    try {
                        if (player != null) {
                            // Only the first stream-change message creates audio; later ones leave
                            // the existing player alone. If audio was paused before it existed
                            // (audioIsResume false), the new player is paused immediately so the
                            // two stay in step.
                            if (player.audioHandler == null) {
                                player.audioHandler = new AudioPlayer();
                                player.audioHandler.setVolume(player.mId);
                                player.audioHandler.open(player.mDataSource);

                                if (!player.audioIsResume.get()) {
                                    player.audioHandler.pause();
                                }
                            }
                        }
                    } catch (Exception e) {
                        SWLog.ex(TAG, e);
                    }
                    break;
                case SWPLAYER_ON_FIRSTFRAME:
                    // first frame
                    if (player != null && player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    
                    // Util holds the first-video flag as static state. The listener's
                    // onRenderedFirstFrame fires only while the flag is unset, then the flag is
                    // set. The log receives the value read before that change, so the first frame
                    // logs false and later ones log true.
                    isFirstVideoReceive = Util.isFirstVideoReceive();
                    if (player != null && player.mOnVideoSizeChangedListener != null) {
                        if (!isFirstVideoReceive) {
                            Util.setIsFirstVideoReceive(true);
                            player.mOnVideoSizeChangedListener.onRenderedFirstFrame(player, msg.arg1, msg.arg2);
                        }

                        if (player != null) {
                            DecoderSource ds = player.mDataSource;
                            if (ds != null && ds.sessionListener != null) {
                                // Logs only when the source has a session listener.
                                ds.sessionListener.logWithTagAndFlag("firstVideoStream", "first frame", isFirstVideoReceive);
                            }
                        }
                    }
                    break;
                case SWPLAYER_ON_VIDEOSIZE_CHANGED:
                    // video-size changed
                    if (player != null && player.mSurfaceView != null) {
                        player.mSurfaceView.isVideoSizeChanged(msg.arg1, msg.arg2);
                    }
                    if (player != null && player.mOnVideoSizeChangedListener != null) {
                        player.mOnVideoSizeChangedListener.onVideoSizeChanged(player, msg.arg1, msg.arg2);
                    }
                    break;
                case SWPLAYER_ON_DECODER_FAILED:
                    // Nothing is reported when no error listener is set. A non-String obj is
                    // passed on as null, and the error code goes to both ErrorReporter and the
                    // listener.
                    if (player != null && player.mOnPlayerErrorListener != null) {
                        String obj = null;
                        if (msg.obj instanceof String) {
                            obj = (String) msg.obj;
                        }
                        ErrorReporter.report(msg.arg1, obj);
                        player.mOnPlayerErrorListener.onPlayError(player, msg.arg1, obj);
                    }
                    break;
                default:
                    super.handleMessage(msg);
            }

        }
    }

    /**
     * Inner class, so mEventHandler is read when onFinished runs; after release() it is null.
     */
    public class AVStreamChangedListener implements DecoderSource.FinishCallback {
        @Override
        public void onFinished(DecoderSource dataSource) {
            HandlerHelper.sendDelayed(mEventHandler, PLAYER_AUDIOSTREAM_CHANGED, 5);
        }
    }

}
