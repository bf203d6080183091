/*
 * Contract for recording front ends: setup supplies context and engine, start takes the video path
 * and save flag, and stop reports what it removed.
 */
package screenrecord;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IScreenRecord;

public interface ScreenRecorder {
    void setup(IMiniAppContext iMiniAppContext, TritonEngine tritonEngine, IScreenRecord iScreenRecord);

    boolean start(String videoPath, boolean saveLocal);

    boolean stop();
}
