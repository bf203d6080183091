/*
 * Defines the display contract a player drives. The player attaches the display under a mode and
 * player id, passes its native ref to the decoder, and forwards key handling and rotation events
 * to it. It then pauses or resumes it, resizes it, and finally detaches or releases it.
 */
package com.nortetec.play;

import android.view.Surface;

public interface SWVideoDisplay {

    public void setKeyEventHandler(PointerEventHandler handler);

    public long getRef();

    public void setup();

    /**
     * 释放
     *
     * @param destroy 清除Display后，需重新setDisplay才能继续操作
     */
    public void release(boolean destroy);

    public void init(int mode, int id);

    public void setOrientation(int orientation);

    /**
     * 重置视频分辨率
     */
    public void resetVideoSize(int width, int height);

    public void pauseOrResume(boolean play);

    public boolean isVideoSizeChanged(int width, int height);

    public void setOnScreenRotationChangedListener(SWViewDisplay.OnScreenRotationListener listener);

    /**
     * 注册Display时，调该方法进行注册
     *
     * @return true:注册成功； false:注册失败
     */
    public boolean attach(int mode, int id);

    /**
     * 反注册Display时，调用该方法反注册
     */
    public boolean detach(int id);

    public Surface getSurface();

}
