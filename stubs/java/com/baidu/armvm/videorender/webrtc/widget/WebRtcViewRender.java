// Stand-in for the cloud phone's native WebRTC render view, which these machines lack. Touches
// are handed to the registered TouchCallback.
package com.baidu.armvm.videorender.webrtc.widget;

import android.content.Context;
import android.view.MotionEvent;

import com.baidu.armvm.videorender.webrtc.drawer.SurfaceViewRenderer;

public class WebRtcViewRender extends SurfaceViewRenderer {
    private TouchCallback touch;
    private int orientation;

    public WebRtcViewRender(Context context) {
        super(context);
    }

    public void setITouch(TouchCallback touch) {
        this.touch = touch;
    }

    public void setOrientation(int orientation) {
        this.orientation = orientation;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (touch != null) {
            touch.onMotionEvent(event, orientation != 0);
            return true;
        }
        return super.onTouchEvent(event);
    }
}
