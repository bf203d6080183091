// Stand-in for the cloud phone's native (GL) video renderer, which these machines lack. It keeps
// the format and size it is told and draws nothing itself.
package com.baidu.armvm.videorender;

import android.media.MediaFormat;
import android.view.MotionEvent;

public class VideoRenderer implements Renderer, FormatRenderer, VideoSizeListener {

    /** Calls from the render view to the display that owns it. */
    public abstract static class Callback {
        public boolean onTouchEvent(MotionEvent event, boolean isOrigin) {
            return false;
        }

        public boolean isVideoChanged() {
            return false;
        }

        public int getVideoWidth() {
            return 0;
        }

        public int getVideoHeight() {
            return 0;
        }

        public void onRenderStart() {
        }

        public int onLockRenderer() {
            return 0;
        }

        public void onUnlockRenderer() {
        }

        public void onCollectRenderer() {
        }
    }

    private MediaFormat format;
    private String mimeType;
    private int videoWidth;
    private int videoHeight;

    @Override
    public void setFormat(MediaFormat format, String mimeType) {
        this.format = format;
        this.mimeType = mimeType;
    }

    @Override
    public void setVideoSize(int width, int height) {
        videoWidth = width;
        videoHeight = height;
    }

    public int getVideoWidth() {
        return videoWidth;
    }

    public int getVideoHeight() {
        return videoHeight;
    }

    @Override
    public void release() {
        format = null;
    }
}
