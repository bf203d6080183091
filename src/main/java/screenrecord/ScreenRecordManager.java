/*
 * Picks one ScreenRecorder implementation by stop type and forwards setup, start and stop to it:
 * type 0 uses the video preview-and-share handler and type 1 uses the snapshot view.
 */
package screenrecord;

import android.view.ViewGroup;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IScreenRecord;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class ScreenRecordManager implements ScreenRecorder {
    public ScreenRecorder recorder = null;

    public ScreenRecordManager(int stopType, ViewGroup viewGroup) {
        ScreenRecorder screenRecorder;
        // Any other value, such as 2, is logged and leaves recorder null, which turns setup into a
        // no-op and makes start and stop return false.
        if (stopType != 0) {
            if (stopType != 1) {
                QMLog.w("ScreenRecordShareManager", "stopType is not defined. stopType:" + stopType);
                return;
            }
            screenRecorder = new ScreenRecordSnapshotView(viewGroup);
        } else {
            screenRecorder = new VideoRecordShareHandler(viewGroup);
        }
        this.recorder = screenRecorder;
    }

    @Override
    public void setup(IMiniAppContext iMiniAppContext, TritonEngine tritonEngine, IScreenRecord iScreenRecord) {
        ScreenRecorder screenRecorder = this.recorder;
        if (screenRecorder != null) {
            screenRecorder.setup(iMiniAppContext, tritonEngine, iScreenRecord);
        }
    }

    @Override
    public boolean start(String videoPath, boolean saveLocal) {
        ScreenRecorder screenRecorder = this.recorder;
        if (screenRecorder == null) {
            return false;
        }
        // The result is the delegate's own; for example, the snapshot recorder returns false when
        // setup has not supplied an engine.
        return screenRecorder.start(videoPath, saveLocal);
    }

    @Override
    public boolean stop() {
        ScreenRecorder screenRecorder = this.recorder;
        if (screenRecorder == null) {
            return false;
        }
        return screenRecorder.stop();
    }
}
