// Stand-in for the cloud phone's native video render view (com.baidu.armvm.videorender), which
// these machines lack. A plain SurfaceView: hardware decoding renders into its Surface, software
// frames (prepareBitmap / releaseBitmap) are drawn scaled onto it. Touches go to the callback.
package com.baidu.armvm.videorender;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

public class TcpVideoRender extends SurfaceView implements SurfaceHolder.Callback {
    private final VideoRenderer renderer = new VideoRenderer();
    private VideoRenderer.Callback callback;
    private boolean horizontal;
    private int hardRender;
    private boolean softRender;
    private Bitmap bitmap;
    private boolean surfaceReady;

    public TcpVideoRender(Context context) {
        super(context);
        getHolder().addCallback(this);
    }

    public void setCallback(VideoRenderer.Callback callback) {
        this.callback = callback;
    }

    public Renderer getRenderer() {
        return renderer;
    }

    public Surface getSurface() {
        return getHolder().getSurface();
    }

    public void setHardRender(int hardRender) {
        this.hardRender = hardRender;
    }

    public void setSoftRender(boolean softRender) {
        this.softRender = softRender;
    }

    public void setOrientation(boolean horizontal) {
        this.horizontal = horizontal;
    }

    /**
     * A bitmap of the frame size for the software decoder to fill; reused while the size stays.
     */
    public synchronized Bitmap prepareBitmap(int width, int height) {
        if (bitmap == null || bitmap.getWidth() != width || bitmap.getHeight() != height) {
            bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        return bitmap;
    }

    /**
     * Draws the filled bitmap scaled to the view.
     */
    public synchronized void releaseBitmap(Bitmap frame) {
        if (!surfaceReady || frame == null) {
            return;
        }
        Canvas canvas = getHolder().lockCanvas();
        if (canvas == null) {
            return;
        }
        try {
            canvas.drawBitmap(frame, null, new Rect(0, 0, getWidth(), getHeight()), null);
        } finally {
            getHolder().unlockCanvasAndPost(canvas);
        }
    }

    /**
     * Asks the owner to fill the next frame (lock, collect, unlock).
     */
    public void requestRender() {
        VideoRenderer.Callback cb = callback;
        if (cb == null || !surfaceReady) {
            return;
        }
        if (cb.onLockRenderer() == 0) {
            cb.onCollectRenderer();
        }
        cb.onUnlockRenderer();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        VideoRenderer.Callback cb = callback;
        if (cb != null && cb.onTouchEvent(event, true)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        surfaceReady = true;
        if (callback != null) {
            callback.onRenderStart();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        surfaceReady = false;
    }

    public synchronized void release() {
        renderer.release();
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void destroy() {
        release();
        callback = null;
        getHolder().removeCallback(this);
    }
}
