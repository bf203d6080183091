/*
 * Bridges a native video decoder to a TcpVideoRender view. The private native* methods and
 * postEventFromNative prepare and release bitmaps, ask for redraws and post events, and
 * attach/detach let one player id hold the display. The constructor starts a HandlerThread that
 * runs EventHandler, which passes on screen-rotation events and runs a no-video watchdog.
 * setKeyEventHandler arms the watchdog and pauseOrResume re-arms it. Each check measures the time
 * since mLastDecodeVideoTime against Util's timeout and, until the first frame is seen, either
 * reschedules itself or reports error 10006. Fields shared between threads are guarded by the lock
 * array, and release drops the handler, thread and references.
 */
package com.nortetec.play;

import helper.HandlerHelper;

import android.graphics.Bitmap;
import android.graphics.Point;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;
import android.util.Log;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.nortetec.base.ScreenOrientation;
import com.nortetec.base.SWDataSourceListener;
import com.nortetec.base.report.AppKeyManager;
import com.nortetec.base.report.ErrorReporter;

public class SWViewDisplay implements VideoDisplay {

    private static final String TAG = SWViewDisplay.class.getSimpleName();
    /**
     * Values of Message.what handled by EventHandler. postEventFromNative passes the native
     * abilityType straight in as what, so native events use this same numbering.
     */
    private static final int SWDISPLAY_ON_SCREENROTATION = 200;
    private static final int SWDISPLAY_CHECK_NO_VIDEO = 201;

    /**
     * Start time of the no-video watchdog. It is static, so all instances share it, and it is
     * written only in setKeyEventHandler.
     */
    private static long mLastDecodeVideoTime = 0;
    private HandlerThread mHandlerThread;

    /**
     * Runs on mHandlerThread's looper, so watchdog checks and rotation callbacks run off the
     * caller's thread. It reads the outer instance's swDataSource, mSwDataSourceListener and
     * mEventHandler directly, but reaches the rotation listener through its display field.
     */
    public class EventHandler extends Handler {

        private SWViewDisplay display;

        public EventHandler(SWViewDisplay display, Looper looper) {
            super(looper);
            this.display = display;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {

                case SWViewDisplay.SWDISPLAY_CHECK_NO_VIDEO:
                    // Example: with a 30000 ms timeout and a check that runs 12000 ms after the
                    // start, timePass is 12000, so the else branch schedules the next check in
                    // 18000 ms.
                    long timePass = System.currentTimeMillis() - mLastDecodeVideoTime;
                    long timeout = Util.getNoVideoDataTimeout();
                    boolean hasE = false;
                    // Fires only once the whole timeout has passed, no error has been reported for the
                    // session and no first frame has been seen.
                    if (timePass >= timeout) {
                        try {
                            if (mSwDataSourceListener != null && swDataSource != null && swDataSource.controller != null) {
                                if (!swDataSource.controller.isErrorReported() && !Util.isFirstVideoReceive()) {
                                    hasE = true;
                                }
                            }
                        } catch (Exception e) {
                            SWLog.ex(TAG, e);
                        }
                    }

                    if (hasE) {
                        SWLog.i(TAG, "no video data timeout: " + timeout);
                        // Pause state read from the session. The default of 0 means the error is
                        // reported.
                        int closeG = 0;
                        try {
                            if (swDataSource != null && swDataSource.controller != null) {
                                // The error code is stored on the session state before deciding
                                // whether to report, so it is kept even when being paused
                                // suppresses reporting.
                                swDataSource.controller.setErrorCode(10006);
                                if (swDataSource.controller.getPlayState() != null) {
                                    closeG = swDataSource.controller.getPlayState().getPauseState();
                                }
                            }
                        } catch (Exception e) {
                            SWLog.ex(TAG, e);
                        }
                        // While paused (pause state 1) it skips the report, the error callback and the
                        // disconnect notice, but the rotation listener below is still told.
                        if (closeG != 1) {
                            ErrorReporter.report(10006);
                            try {
                                if (swDataSource != null && swDataSource.sessionListener != null) {
                                    swDataSource.sessionListener.isLevelEnabled(10006);
                                }
                                if (mSwDataSourceListener != null) {
                                    mSwDataSourceListener.onDisconnected(false, 10006);
                                }
                            } catch (Exception e) {
                                SWLog.ex(TAG, e);
                            }
                        }

                        try {
                            if (display != null && display.mOnScreenRotationChangedListener != null) {
                                display.mOnScreenRotationChangedListener.onNoVideoTimeout(10006);
                            }
                        } catch (Exception e) {
                            SWLog.ex(TAG, e);
                        }
                    } else {
                        // Once the first frame has arrived no new check is queued, so the watchdog
                        // ends without any removeMessages call.
                        if (timeout > timePass && mEventHandler != null && !Util.isFirstVideoReceive()) {
                            //to check next
                            HandlerHelper.sendEmptyMessageDelayed(mEventHandler, SWViewDisplay.SWDISPLAY_CHECK_NO_VIDEO, timeout - timePass);
                        }
                    }
                    break;

                case SWViewDisplay.SWDISPLAY_ON_SCREENROTATION:
                    if (display.mOnScreenRotationChangedListener != null) {
                        // arg1 carries the value that postEventFromNative received as ability.
                        display.mOnScreenRotationChangedListener.onScreenRotation(msg.arg1);
                    }
                    break;
            }
        }
    }

    /**
     * Zero-length array used only as a monitor. It guards the player id, the render and touch
     * handler references and the bitmap hand-off between native and Java callers.
     */
    private byte[] lock = new byte[0];
    private TouchHandler mHandlerEvent;
    private OnScreenRotationListener mOnScreenRotationChangedListener = null;
    private SWDataSource swDataSource;
    /**
     * Static, so the latest setKeyEventHandler on any instance sets it, and release on any
     * instance clears it.
     */
    private static SWDataSourceListener mSwDataSourceListener;

    public interface OnScreenRotationListener {
        void onScreenRotation(int rotation);

        void onNoVideoTimeout(int errorCode);
    }

    /**
     * Starts at 720x1280 until a size change arrives. It is passed to TouchHandler with each touch
     * event.
     */
    private final Point videoSize = new Point(720, 1280);

    private long mNativeContext = 0; // accessed by native methods
    private int mId = 0;
    /**
     * 0 means no player is attached.
     */
    private int mPlayerID = 0;

    protected boolean rendering = true;
    private TcpVideoRender tcpVideoRender = null;
    private Bitmap tempBitmap;

    private EventHandler mEventHandler = null;

    /**
     * The thread must be started before its looper is read. nativeSetup runs after mEventHandler
     * is assigned, so an event posted back through postEventFromNative is not dropped by its null
     * check.
     */
    public SWViewDisplay() {
        mHandlerThread = new HandlerThread("SWViewDisplay_Thread");
        mHandlerThread.start();
        mEventHandler = new EventHandler(this, mHandlerThread.getLooper());
        nativeSetup();
    }

    private native void nativeSetup();

    private native void nativeUnlockRenderer();

    private native int nativeLockRenderer();

    private native void nativeResetVideoSize(int width, int height);

    private native void nativeRelease();

    /**
     * Asks the attached view to schedule a redraw. With no view set, the redraw request is
     * skipped.
     */
    private void nativePostRender() {
        if (Util.isFirstVideoReceive()) {
            Util.setIsFirstVideoReceive(true);
        }
        if (tcpVideoRender != null) {
            tcpVideoRender.requestRender();
        }
    }

    /**
     * A frame wider than it is tall sends rotation 1 to the listener and locks ScreenOrientation:
     * 1280x720 does this, 720x1280 does not. It returns the view's bitmap, or the previous
     * tempBitmap when no view is set, which is null after release.
     */
    private Bitmap nativePrepareBitmap(int width, int height) {
        synchronized (lock) {
            if (width > height && mOnScreenRotationChangedListener != null) {
                mOnScreenRotationChangedListener.onScreenRotation(1);
                ScreenOrientation.setLocked(true);
            }
            if (tcpVideoRender != null) {
                tempBitmap = tcpVideoRender.prepareBitmap(width, height);
            }
            return tempBitmap;
        }
    }

    /**
     * Held under the same lock as prepare and release, so a bitmap is not handed back while the
     * view is being swapped or released.
     */
    private void nativeReleaseBitmap(Bitmap bitmap) {
        synchronized (lock) {
            if (tcpVideoRender != null) {
                tcpVideoRender.releaseBitmap(bitmap);
            }
        }
    }

    /**
     * Receives the display as a plain Object. A null display, or one whose handler was cleared by
     * release, drops the event. abilityType becomes what, ability becomes arg1 and decodeKey
     * becomes arg2.
     */
    private static void postEventFromNative(Object weakSenderAPI, int abilityType, int ability, int decodeKey, Object obj) {
        SWViewDisplay display = (SWViewDisplay) weakSenderAPI;
        if (display == null) {
            return;
        }

        if (display.mEventHandler == null) {
            return;
        }

        Message msg = display.mEventHandler.obtainMessage(abilityType, ability, decodeKey, obj);
        display.mEventHandler.sendMessage(msg);
    }

    @Override
    public boolean attach(int decodeType, int id) {

        // Any decode type other than 1 fails before the player slot is looked at.
        if (decodeType != 1) {
            SWLog.e(21, "id:" + id + ", attach, not support this decode type:" + decodeType);
            return false;
        }
        synchronized (lock) {
            // Only one player can hold the display. The first attach stores its id, and later
            // attaches fail until detach with the same id puts the slot back to 0. Attaching with
            // id 0 leaves the slot looking free.
            if (mPlayerID == 0) {
                mPlayerID = id;
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean detach(int id) {
        synchronized (lock) {
            if (mPlayerID == id) {
                mPlayerID = 0;
                return true;
            }
        }
        return false;
    }

    @Override
    public long getRef() {
        return mNativeContext;
    }

    @Override
    public Surface getSurface() {
        return null;
    }

    @Override
    public void init(int decodeType, int id) {
        mId = id;
    }

    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // Returns true only on a real change, so repeating the same size does not notify
        // AppKeyManager or the listener again.
        if (videoSize.equals(width, height) == false) {
            videoSize.set(width, height);
            AppKeyManager.setVideoResolution(width + " x " + height);
            if (mSwDataSourceListener != null) {
                mSwDataSourceListener.onVideoSizeChanged(width, height);
            }
            return true;
        }
        return false;
    }

    public int lockRenderer() {
        return nativeLockRenderer();
    }

    @Override
    public void pauseOrResume(boolean isResume) {
        rendering = isResume;
        // The watchdog matters only until the first frame. Before it, pausing cancels the pending
        // check and resuming queues a full timeout again. mLastDecodeVideoTime is not reset, so
        // checks still measure from setKeyEventHandler.
        if (!Util.isFirstVideoReceive()) {
            SWLog.i("pauseOrResume isResume " + isResume);
            HandlerHelper.removeMessages(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO);
            if (isResume) {
                HandlerHelper.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
            }
        }
    }

    @Override
    public void release(boolean removeAll) {
        // Everything runs under lock, so bitmap callbacks see either the old view or null. Native
        // resources and the view are released only when removeAll is true, but the handler, thread
        // and references are always dropped. After that, postEventFromNative and watchdog
        // scheduling do nothing.
        synchronized (lock) {
            if (mHandlerEvent != null) {
                mHandlerEvent.release();
                mHandlerEvent = null;
            }
            Log.d(TAG, "release 1 releaseAll: " + removeAll);
            if (removeAll) {
                nativeRelease();
                if (tcpVideoRender != null) {
                    tcpVideoRender.release();
                }
            }
            Log.d(TAG, "release 1");
            if (mEventHandler != null) {
                // Clears any pending watchdog check before the thread is told to quit.
                mEventHandler.removeCallbacksAndMessages(null);
                mEventHandler = null;
            }
            if (mHandlerThread != null) {
                mHandlerThread.quitSafely();
                mHandlerThread = null;
            }
            swDataSource = null;
            mSwDataSourceListener = null;
            mOnScreenRotationChangedListener = null;
            tempBitmap = null;
            tcpVideoRender = null;
            SWLog.i(21, "id:" + mId + ", release");
        }
    }

    @Override
    public void resetVideoSize(int width, int height) {
        // Unlike isVideoSizeChanged, this always stores the size, passes it to native code and
        // does not call the data source listener.
        synchronized (lock) {
            SWLog.i(21, "resetVideoSize width: " + width + ", height: " + height);
            videoSize.set(width, height);
            AppKeyManager.setVideoResolution(width + " x " + height);
            nativeResetVideoSize(width, height);
        }
    }

    @Override
    public void setKeyEventHandler(PointerEventHandler pointerEventHandler) {
        synchronized (lock) {
            // Only an SWDataSource wires in the session. Any other handler is ignored, and no
            // watchdog is started.
            if (pointerEventHandler instanceof SWDataSource) {
                SWDataSource swds = (SWDataSource) pointerEventHandler;
                swDataSource = swds;
                mSwDataSourceListener = swds.dataSourceListener;
                // TouchHandler gets the render view as it is set right now, so setSurfaceView has
                // to be called first for touches to use it.
                mHandlerEvent = new TouchHandler(swds, lock, pointerEventHandler, tcpVideoRender);
                //start timer to check if video packages have been no coming
                mLastDecodeVideoTime = System.currentTimeMillis();
                if (mEventHandler != null) {
                    HandlerHelper.sendEmptyMessageDelayed(mEventHandler, SWDISPLAY_CHECK_NO_VIDEO, Util.getNoVideoDataTimeout());
                }
            }
        }
    }

    @Override
    public void setOnScreenRotationChangedListener(
            OnScreenRotationListener screenRotationListener) {
        mOnScreenRotationChangedListener = screenRotationListener;
    }

    public void setOrientation(int orientation) {
    }

    @Override
    public void setSurfaceView(TcpVideoRender view) {
        // A null view only clears the stored reference. Otherwise the callback routes lock,
        // unlock, touch and collect requests back into this display.
        if (view != null) {
            view.setCallback(new com.baidu.armvm.videorender.VideoRenderer.Callback() {
                @Override
                public void onUnlockRenderer() {
                    unlockRenderer();
                }

                @Override
                public boolean onTouchEvent(MotionEvent motionEvent, boolean show) {
                    // Touches are handled only while the session is connected; otherwise
                    // false tells the view the event was not consumed.
                    if (swDataSource != null && swDataSource.controller != null
                            && swDataSource.controller.isConnected()) {
                        if (mHandlerEvent != null) {
                            return mHandlerEvent.onTouchEvent(motionEvent, videoSize, show);
                        }
                    }
                    return false;
                }

                @Override
                public int onLockRenderer() {
                    return lockRenderer();
                }

                @Override
                public void onCollectRenderer() {
                    // Failures while collecting are logged instead of being passed on to the view.
                    try {
                        if (swDataSource != null) {
                            swDataSource.collectVideoRenderer();
                        }
                    } catch (Exception e) {
                        SWLog.ex(TAG, e);
                    }
                }
            });
        }
        tcpVideoRender = view;
    }

    /**
     * Counterpart to lockRenderer; the view's onUnlockRenderer callback lands here.
     */
    public void unlockRenderer() {
        nativeUnlockRenderer();
    }
}
