// Stand-in for the Triton screenshot callback (com.tencent.mobileqq.triton.engine.ScreenShotCallback).
// Interface only: receives a Bitmap, or (from the stand-in engine) an exception saying why there is none.
package com.tencent.mobileqq.triton.engine;

import androidx.annotation.NonNull;

public interface ScreenShotCallback {
    void onGetScreenShot(@NonNull Object result);
}
