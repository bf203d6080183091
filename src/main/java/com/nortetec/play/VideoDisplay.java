/*
 * Contract for a surface that shows decoded video: attach and detach by id, size tracking, touch
 * handler wiring and release; HardwareDisplay implements it for decode type 2.
 */
package com.nortetec.play;

import android.view.Surface;

import com.baidu.armvm.videorender.TcpVideoRender;

public interface VideoDisplay {

    boolean attach(int decodeType, int id);


    boolean detach(int id);


    long getRef();


    Surface getSurface();


    void init(int decodeType, int rotation);


    boolean isVideoSizeChanged(int width, int height);


    void pauseOrResume(boolean isPause);


    void release(boolean isRestore);


    void resetVideoSize(int width, int height);


    void setKeyEventHandler(PointerEventHandler handler);


    void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationListener listener);


    void setSurfaceView(TcpVideoRender view);
}
