/*
 * Holds the state and listeners shared by the player types that create returns, and picks one by
 * decode type. Subclasses use mDataSource, mSurfaceView, started and lock directly. The lifecycle
 * methods here throw NullPointerException, so a player type must override them to be usable.
 */
package com.nortetec.play;

import android.content.Context;

import com.nortetec.base.Player;

import java.util.concurrent.atomic.AtomicBoolean;

public class PlayerBase extends Player {

    public final static int DECODE_TYPE_SOFT = 1;
    public final static int DECODE_TYPE_HARD = 2;
    private static final String TAG = "SWPlayer-j";
    protected Context mActivity = null;
    protected DecoderSource mDataSource = null;
    protected VideoDisplay mSurfaceView = null;
    /**
     * Empty array used only as a monitor; HardDecodePlayer.stop waits on it.
     */
    protected byte[] lock = new byte[0];
    /**
     * Volatile because the decode thread reads it while other threads write it under lock.
     */
    protected volatile boolean started = false;
    protected int mId = 0;
    /**
     * Stays false until audioPauseResume(true), so audio opened before that starts paused.
     */
    protected AtomicBoolean audioIsResume = new AtomicBoolean(false);
    protected PlayErrorListener mOnPlayerErrorListener = null;
    protected ErrorListener mOnHardDecodeErrorListener = null;
    protected RenderListener mOnVideoSizeChangedListener;

    /**
     * Returns null for any decodeType other than 1 or 2.
     */
    public static PlayerBase create(Context activity, int decodeType) {
        if (decodeType == DECODE_TYPE_SOFT) {
            return new SWPlayerSoftImpl(activity);
        } else if (decodeType == DECODE_TYPE_HARD) {
            return new HardDecodePlayer(activity);
        } else {
            return null;
        }
    }

    public void setOnHardDecodeErrorListener(ErrorListener l) {
        this.mOnHardDecodeErrorListener = l;
    }

    /**
     * Does nothing by default; HardDecodePlayer overrides it to cancel its no-data check.
     */
    public void removeFirstFrameTimeout() {
    }

    public DecoderSource getDataSource() {
        return mDataSource;
    }

    public int getId() {
        return mId;
    }

    public void setOnPlayerErrorListener(PlayErrorListener l) {
        this.mOnPlayerErrorListener = l;
    }

    public VideoDisplay getSurfaceView() {
        return mSurfaceView;
    }

    public void audioPauseResume(boolean isResume) {
        audioIsResume.set(isResume);
    }

    public void setOnVideoSizeChangedListener(RenderListener l) {
        mOnVideoSizeChangedListener = l;
    }

    public void release(boolean clearScreen) {
        throw new NullPointerException();
    }

    public int start() {
        throw new NullPointerException();
    }

    public void stop() {
        throw new NullPointerException();
    }

    public void setDataSource(DecoderSource dataSource) {
        throw new NullPointerException();
    }

    public void setDisplay(VideoDisplay display) {
        throw new NullPointerException();
    }

    public VideoDisplay detachDisplay() {
        throw new NullPointerException();
    }

    public void release() {
        throw new NullPointerException();
    }

    public void pause() {
        throw new NullPointerException();
    }

    public void resume() {
        throw new NullPointerException();
    }
}
