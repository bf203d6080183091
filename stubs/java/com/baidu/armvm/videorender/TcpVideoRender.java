// Stand-in for the cloud phone's native video render view (com.baidu.armvm.videorender), which
// these machines lack. A GLSurfaceView whose renderer only clears the screen: hardware decoding
// renders into its Surface; software frames handed over with releaseBitmap are kept, not drawn.
// Touches go to the callback.
package com.baidu.armvm.videorender;

import android.content.Context;
import android.graphics.Bitmap;
import android.opengl.GLES20;
import android.opengl.GLSurfaceView;
import android.view.MotionEvent;
import android.view.Surface;

import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.opengles.GL10;

public class TcpVideoRender extends GLSurfaceView {
    private final VideoRenderer renderer = new VideoRenderer();
    private volatile VideoRenderer.Callback callback;
    private int orientation;
    private int hardRender;
    private boolean softRender;
    private Bitmap bitmap;
    private Bitmap lastFrame;

    public TcpVideoRender(Context context) {
        super(context);
        setEGLContextClientVersion(2);
        setRenderer(new Renderer() {
            @Override
            public void onSurfaceCreated(GL10 gl, EGLConfig config) {
                VideoRenderer.Callback cb = callback;
                if (cb != null) {
                    cb.onRenderStart();
                }
            }

            @Override
            public void onSurfaceChanged(GL10 gl, int width, int height) {
                GLES20.glViewport(0, 0, width, height);
            }

            @Override
            public void onDrawFrame(GL10 gl) {
                GLES20.glClearColor(0f, 0f, 0f, 1f);
                GLES20.glClear(GLES20.GL_COLOR_BUFFER_BIT);
                VideoRenderer.Callback cb = callback;
                if (cb != null && softRender) {
                    cb.onLockRenderer();
                    cb.onCollectRenderer();
                    cb.onUnlockRenderer();
                }
            }
        });
        setRenderMode(RENDERMODE_WHEN_DIRTY);
    }

    public void setCallback(VideoRenderer.Callback callback) {
        this.callback = callback;
    }

    public com.baidu.armvm.videorender.Renderer getRenderer() {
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

    public void setOrientation(int orientation) {
        this.orientation = orientation;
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

    public synchronized void releaseBitmap(Bitmap frame) {
        lastFrame = frame;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        VideoRenderer.Callback cb = callback;
        if (cb != null && cb.onTouchEvent(event, true)) {
            return true;
        }
        return super.onTouchEvent(event);
    }

    public synchronized void release() {
        renderer.release();
        lastFrame = null;
        if (bitmap != null) {
            bitmap.recycle();
            bitmap = null;
        }
    }

    public void destroy() {
        release();
        callback = null;
    }
}
