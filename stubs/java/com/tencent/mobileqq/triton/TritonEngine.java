// Stand-in for the Triton mini-game engine (com.tencent.mobileqq.triton.TritonEngine).
// The engine is native and not part of this build: it never runs, so getState answers STOPPED, stop
// only logs, and takeScreenShot answers its callback with an IllegalStateException instead of a
// bitmap.
package com.tencent.mobileqq.triton;

import android.util.Log;

import com.tencent.mobileqq.triton.engine.EngineState;
import com.tencent.mobileqq.triton.engine.ScreenShotCallback;

public class TritonEngine {

    public static final String UNAVAILABLE = "Triton engine is not available";

    public EngineState getState() {
        return EngineState.STOPPED;
    }

    public void stop() {
        Log.w("TritonEngine", "stop: " + UNAVAILABLE);
    }

    public void takeScreenShot(ScreenShotCallback callback) {
        callback.onGetScreenShot(new IllegalStateException(UNAVAILABLE));
    }
}
