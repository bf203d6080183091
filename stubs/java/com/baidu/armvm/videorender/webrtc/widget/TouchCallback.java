// Stand-in for the cloud phone's native WebRTC render view: where its touches go.
package com.baidu.armvm.videorender.webrtc.widget;

import android.view.MotionEvent;

public interface TouchCallback {
    void onMotionEvent(MotionEvent event, boolean landscape);

    void onTouchPoints(int action, int pointerCount, int[] x, int[] y, float[] pressure);
}
