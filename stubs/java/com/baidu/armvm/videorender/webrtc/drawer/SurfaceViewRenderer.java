// Stand-in for the WebRTC native stack's SurfaceViewRenderer, which these machines lack: a plain
// SurfaceView that records the view size into ResolutionInfo; no video is drawn.
package com.baidu.armvm.videorender.webrtc.drawer;

import android.content.Context;
import android.view.SurfaceView;

import com.baidu.armvm.videorender.config.ResolutionInfo;

public class SurfaceViewRenderer extends SurfaceView {
    public SurfaceViewRenderer(Context context) {
        super(context);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        ResolutionInfo.getInstance().setScreenSize(w, h);
    }
}
