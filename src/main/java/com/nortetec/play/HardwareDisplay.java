/*
 * Adapts a TcpVideoRender to the VideoDisplay contract for decode type 2: one id at a time may
 * attach, the last reported video size is kept for touch mapping, and touches on the view reach a
 * TouchHandler. setSurfaceView must run before setKeyEventHandler, because the handler is only
 * built when a view already exists; both share one lock with the TouchHandler.
 */
package com.nortetec.play;

import android.graphics.Point;
import android.view.MotionEvent;
import android.view.Surface;

import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.Renderer;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.VideoRenderer;

public class HardwareDisplay implements VideoDisplay {

    public TcpVideoRender videoView;
    private SWDataSource dataSource=null;
    private TouchHandler touchHandler;
    private byte[] lock = new byte[0];
    /**
     * Starts at 720x1280 and is the size TouchHandler maps touch points into.
     */
    private final Point videoSize =new Point(720, 1280);
    /**
     * 0 marks the slot as free, so an id of 0 never holds it.
     */
    private int attachedId = 0;
    @Override
    public boolean attach(int decode, int tabIndex) {
        if (decode != 2) {
            SWLog.e("HardDisplay", "id:" + tabIndex + ", attach, not support this decode type:" + decode);
            return false;
        }
        synchronized (lock) {
            // Example: attach(2, 3) takes the free slot and returns true; a later attach(2, 5)
            // returns false until detach(3) frees it.
            if (attachedId == 0) {
                attachedId = tabIndex;
                return true;
            }
            return false;
        }
    }
    @Override
    public boolean detach(int tabIndex) {
        synchronized (lock) {
            if (attachedId == tabIndex) {
                attachedId = 0;
                return true;
            }
        }
        return false;
    }
    @Override
    public long getRef() {
        return 0;
    }
    @Override
    public Surface getSurface() {
        if (videoView != null){
            return videoView.getSurface();
        }
        return null;
    }
    @Override
    public void init(int decode, int rotation) {
        if(videoView !=null){
            videoView.setHardRender(rotation);
        }
    }
    @Override
    public boolean isVideoSizeChanged(int width, int height) {
        // Example: from 720x1280, (1280, 720) stores the new size and returns true; the same call
        // again returns false.
        if (!videoSize.equals(width, height)) {
            videoSize.set(width, height);
            return true;
        }
        return false;
    }
    @Override
    public void pauseOrResume(boolean isPause) {

    }
    @Override
    public void release(boolean isRestore) {
        if(touchHandler != null){
            touchHandler.release();
            touchHandler = null;
        }
        if(videoView != null){
            videoView.destroy();
            videoView = null;
        }
    }
    @Override
    public void resetVideoSize(int width, int height) {
        // Replaces the size without reporting a change, so the next isVideoSizeChanged with these
        // values returns false.
        videoSize.set(width, height);
    }
    @Override
    public void setKeyEventHandler(PointerEventHandler handler) {
        synchronized (lock) {
            // A handler that is not an SWDataSource is ignored, leaving the earlier dataSource and
            // touchHandler in place.
            if(handler instanceof SWDataSource){
                dataSource = (SWDataSource)handler;
                if(videoView !=null){
                    touchHandler = new TouchHandler(dataSource,lock,handler,videoView);
                }
            }
        }
    }
    @Override
    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationListener listener) {

    }
    @Override
    public void setSurfaceView(TcpVideoRender tcpcpysurfaceview) {
        videoView=tcpcpysurfaceview;
        if(videoView != null){
            videoView.setCallback(new VideoRenderer.Callback() {
                @Override
                public boolean onTouchEvent(MotionEvent event, boolean isOrigin) {
                    // Touches are forwarded only when a data source whose controller allows
                    // control and a touch handler are both present; otherwise the event is left
                    // unhandled.
                    if (dataSource != null && dataSource.controller != null
                        && dataSource.controller.isControlEnabled() && touchHandler != null) {
                        return touchHandler.onTouchEvent(event, videoSize, isOrigin);
                    }
                    return false;
                }

                @Override
                public boolean isVideoChanged() {
                    return Util.isVideoChanged();
                }

                @Override
                public int getVideoHeight() {
                    return Util.getVideoHeight();
                }

                @Override
                public void onRenderStart() {
                    if (dataSource != null) {
                        dataSource.collectVideoRenderer();
                    }
                }

                @Override
                public int getVideoWidth() {
                    return Util.getVideoWidth();
                }
            });
        }
    }


    public VideoRenderer getVideoRenderer() {
        if (videoView != null) {
            Renderer renderer = videoView.getRenderer();
            // Returns null when there is no view or its renderer is not a VideoRenderer.
            if (renderer != null && renderer instanceof VideoRenderer) {
                return (VideoRenderer) renderer;
            }
        }
        return null;
    }
}
