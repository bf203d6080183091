/*
 * A FrameLayout that holds two video render views, a TCP render and a WebRTC render, and a
 * main-looper handler that shows one and hides the other when a decode mode arrives. A runnable
 * posted on both renders takes their measured size as the screen size. When forced portrait is on,
 * it resizes the visible render from the video's aspect ratio and orientation. The view also
 * records the last touch point and places a 1x1 edit field there to capture local keyboard input.
 * Typed text and delete/enter keys from that field go to the registered callback.
 */
package com.baidu.armvm.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.baidu.armvm.log.DebugLog;
import com.baidu.armvm.log.SWLog;
import com.baidu.armvm.videorender.TcpVideoRender;
import com.baidu.armvm.videorender.webrtc.widget.WebRtcViewRender;
import com.nortetec.base.util.CommonUtils;
import com.nortetec.play.localinput.DeviceInputController;
import com.nortetec.play.localinput.DeviceInputEditText;

public class SdkView extends FrameLayout {
    public WebRtcViewRender webRtcRender;
    public TcpVideoRender tcpRender;
    public TextureView textureView;


    public SdkViewCallback sdkViewCallback;
    public RenderHandler renderHandler;

    /**
     * getSwDisplay picks the WebRTC render only for 2, so -1, 1 and any other value all select the
     * TCP render.
     */
    public int softDecodeMode = -1;//-1 未知设置 1 用tcp 2 用webrtc

    public int videoWidth = -1;
    public int videoHeight = -1;
    /**
     * -1 means unset, and updateVideoLayout does nothing until a caller assigns 0 or 1 here.
     */
    public int videoOrientation = -1;//0是竖屏 1是横屏

    /**
     * Filled from the render view's measured size in layoutRunnable, not from the device display.
     */
    public int screenWidth = -1;
    public int screenHeight = -1;

    /**
     * Last touch position in this view's coordinates, used as the edit field's margins in
     * setLocalInputActive.
     */
    public int touchX = 0;
    public int touchY = 0;

    public DeviceInputController inputController;
    public DeviceInputEditText inputEditText;
    /**
     * Posted on both renders in initViews, so it runs after they are laid out. It may run twice,
     * and the second run sees any size the first did not.
     */
    public java.lang.Runnable layoutRunnable = new java.lang.Runnable() {
        @Override
        public void run() {
            try {
                // 以渲染视图的测量宽高作为屏幕宽高

                if (tcpRender != null) {
                    screenWidth = tcpRender.getMeasuredWidth();
                    screenHeight = tcpRender.getMeasuredHeight();
                }

                // Falls back to the WebRTC render only when the TCP render is missing or reported
                // a zero width or height.
                if ((screenWidth < 1 || screenHeight < 1) && webRtcRender != null) {
                    screenWidth = webRtcRender.getMeasuredWidth();
                    screenHeight = webRtcRender.getMeasuredHeight();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

            // Called even when the sizes are still unset; updateVideoLayout then returns at its
            // precondition check.
            updateVideoLayout();

        }
    };

    public SdkView(Context context) {
        super(context);
        initViews(context);
    }

    public SdkView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    public SdkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }

    /**
     * 更新视频长宽
     */
    public final void updateVideoLayout() {
        if (!CommonUtils.getForcePortrait()) {
            return;
        }

        // All five values must be known and positive, which also keeps the ratio below from
        // dividing by zero.
        if (videoWidth <= 0 || videoHeight <= 0 || videoOrientation <= -1 ||
                screenWidth <= 0 || screenHeight <= 0) {
            return;
        }

        SWLog.d(10, "videoWidth = " + videoWidth + ", videoHeight = " + videoHeight + ", videoOrientation = " +
                videoOrientation + ", mScreenWidth = " + screenWidth + ", mScreenHeight = " + screenHeight);

        // Defaults to the TCP render when neither render is visible.
        View renderView = tcpRender;
        if (tcpRender.getVisibility() == View.VISIBLE) {
            renderView = tcpRender;
        } else if (webRtcRender.getVisibility() == View.VISIBLE) {
            renderView = webRtcRender;
        }

        int dstWidth = 0;
        int dstHeight = 0;

        //video: 0 竖, 1 横;
        float ratio = videoWidth / (videoHeight * 1.0f);
        // Portrait screen. Example: screen 1080x2340 with portrait video 720x1280 gives ratio
        // 0.5625, dstHeight 1080 and dstWidth (int)(1080*0.5625) = 607.
        if (screenWidth < screenHeight) {
            if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                dstHeight = screenWidth;
                dstWidth = (int) (dstHeight * ratio);

            } else if (videoOrientation == 1) {
                //横屏填充
                dstWidth = screenHeight;
                // A landscape video on a portrait screen gets the screen size with width and
                // height swapped, for example 2340x1080.
                dstHeight = screenWidth;
            } else {
                dstWidth = screenWidth;
                dstHeight = screenHeight;
            }

        } else {

            // Landscape screen 2340x1080 with a portrait video at ratio 0.5625 gives 607x1080,
            // which the CENTER gravity places in the middle.
            if (videoOrientation == 0 && CommonUtils.getForcePortrait()) {
                dstWidth = (int) (screenHeight * ratio);
                dstHeight = screenHeight;
            } else {
                dstWidth = screenWidth;
                dstHeight = screenHeight;
            }
        }

        SWLog.d(10, "dstWidth = " + dstWidth + "; dstHeight = " + dstHeight);

        // Both renders were given the same LayoutParams instance in initViews, so this size change
        // is seen through either view.
        ViewGroup.LayoutParams rLayoutParams = renderView.getLayoutParams();
        rLayoutParams.width = dstWidth;
        rLayoutParams.height = dstHeight;
        renderView.setLayoutParams(rLayoutParams);

    }


    public final void initViews(Context context) {
        webRtcRender = new WebRtcViewRender(context.getApplicationContext());
        tcpRender = new TcpVideoRender(context.getApplicationContext());
        // Both renders fill the parent and are centered, so a smaller size from updateVideoLayout
        // stays centered.
        LayoutParams layoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER;

        webRtcRender.setLayoutParams(layoutParams);
        tcpRender.setLayoutParams(layoutParams);
        addView(tcpRender);
        addView(webRtcRender);

        // A 1x1 TextureView that is added as a child and passed to the TextureViewUtils helper.
        LayoutParams textureParams = new LayoutParams(1, 1);
        textureView = new TextureView(context);
        textureView.setLayoutParams(textureParams);
        addView(textureView);
        com.nortetec.base.view.TextureViewUtils.attach(textureView);

        inputEditText = new DeviceInputEditText(context);

        inputController = new DeviceInputController(inputEditText, new DeviceInputController.InputListener() {

            @Override
            public void onText(String text) {
                if (sdkViewCallback != null) {
                    // A NUL character is appended to every text chunk before it reaches the
                    // callback.
                    sdkViewCallback.onText(text + "\0");
                }
            }

            @Override
            public void onKey(int keyCode) {
                DebugLog.debug("local_keyboard", String.valueOf(keyCode));
                // Only delete and enter are forwarded, as codes 14 and 28; all other keys are
                // logged and dropped.
                switch (keyCode) {
                    case KeyEvent.KEYCODE_DEL:
                        if (sdkViewCallback != null) {
                            sdkViewCallback.onKeyCode(14);
                        }
                        break;

                    case KeyEvent.KEYCODE_ENTER:
                        if (sdkViewCallback != null) {
                            sdkViewCallback.onKeyCode(28);
                        }
                        break;
                }
            }
        });

        // Both renders start hidden until setUsingSoftDecode sends a mode to renderHandler.
        tcpRender.setVisibility(GONE);
        webRtcRender.setVisibility(GONE);

        tcpRender.post(layoutRunnable);
        webRtcRender.post(layoutRunnable);
        // Bound to the main looper, so visibility switches run on the UI thread whichever thread
        // calls setUsingSoftDecode.
        renderHandler = new RenderHandler(Looper.getMainLooper());

    }

    public class RenderHandler extends Handler {
        public RenderHandler(Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // msg.what is the decode mode: 1 shows the TCP render and 2 the WebRTC render, while
            // other values change nothing.
            switch (msg.what) {
                case 1:
                    if (tcpRender != null) {
                        tcpRender.setVisibility(VISIBLE);
                        if (webRtcRender != null) {
                            webRtcRender.setVisibility(View.GONE);
                        }
                    }
                    break;
                case 2:
                    if (webRtcRender != null) {
                        webRtcRender.setVisibility(VISIBLE);
                        if (tcpRender != null) {
                            tcpRender.setVisibility(View.GONE);
                        }
                    }
                    break;
            }
        }
    }

    public View getSwDisplay() {
        return softDecodeMode != 2 ? tcpRender : webRtcRender;
    }

    public View getTcpView() {
        return tcpRender;
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // initViews runs only from the constructors, so the renders are not recreated if the view
        // is attached again.
        removeAllViews();
        tcpRender = null;
        webRtcRender = null;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Records the point without consuming the event; the superclass result is returned
        // unchanged.
        touchX = (int) ev.getX();
        touchY = (int) ev.getY();
        return super.onTouchEvent(ev);
    }

    /**
     * 给输入键盘定位
     * @param isShow 是否激活本地输入
     */
    public void setLocalInputActive(boolean isShow) {
        if (inputEditText != null) {
            if (isShow) {
                // Added only once, so repeated show calls just move the field to the latest touch
                // point.
                if (inputEditText.getParent() == null) {
                    addView(inputEditText);
                }
                // A 1x1 field placed at the touch point through its left and top margins.
                FrameLayout.LayoutParams lp = new LayoutParams(1, 1);
                lp.leftMargin = touchX;
                lp.topMargin = touchY;
                inputEditText.setLayoutParams(lp);
                inputEditText.setEnabled(true);
                // The controller attaches 100 ms later, queued on the edit field.
                inputEditText.postDelayed(new java.lang.Runnable() {
                    @Override
                    public void run() {
                        inputController.attach();
                    }
                }, 100);

            } else {
                // The soft keyboard is hidden before the field is removed, and the field is
                // removed only if it is still attached.
                inputController.hideSoftInput(SdkView.this);
                if (inputEditText.getParent() != null) {
                    removeView(inputEditText);
                }
            }
        }
    }

    public void setSdkViewCallback(SdkViewCallback callback) {
        this.sdkViewCallback = callback;
    }

    /**
     * 设置解码方式
     * @param decode 1 用tcp 2 用webrtc
     */
    public void setUsingSoftDecode(int decode) {
        // The mode is stored at once, so getSwDisplay uses it immediately, while the visibility
        // switch happens later on the main thread.
        this.softDecodeMode = decode;
        if (renderHandler != null) {
            renderHandler.sendEmptyMessage(decode);
        }
    }

    public void setVideoOrientation(int orientation) {
        videoOrientation = orientation;
        updateVideoLayout();
    }

    @Override
    public void setVisibility(int visibility) {
        super.setVisibility(visibility);
        // Forwards visibility only to the render that softDecodeMode selects, not to the other
        // render.
        if (getSwDisplay() != null) {
            getSwDisplay().setVisibility(visibility);
        }
    }

    public void setOrientation(int isHorizontal) {
        // Passes the orientation to whichever render getSwDisplay currently selects.
        if (getSwDisplay() instanceof TcpVideoRender) {
            ((TcpVideoRender)getSwDisplay()).setOrientation(isHorizontal);
        } else if (getSwDisplay() instanceof WebRtcViewRender) {
            ((WebRtcViewRender)getSwDisplay()).setOrientation(isHorizontal);
        }
    }

    /**
     * Receives text and mapped key codes from the local input field; calls are skipped while no
     * callback is set.
     */
    public interface SdkViewCallback {
        public void onText(String text);

        public void onKeyCode(int keyCode);
    }
}
