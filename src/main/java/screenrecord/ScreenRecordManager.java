package screenrecord;

import android.view.ViewGroup;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IScreenRecord;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

/**
 * Picks the recorder by stop type and forwards all calls to it.
 */
public class ScreenRecordManager implements ScreenRecorder {
    public ScreenRecorder recorder = null;

    public ScreenRecordManager(int i10, ViewGroup viewGroup) {
        ScreenRecorder screenRecorder;
        // Type 0 selects the share preview, 1 the snapshot overlay; any other value logs a warning
        // and leaves recorder null.
        if (i10 != 0) {
            if (i10 != 1) {
                QMLog.w("ScreenRecordShareManager", "stopType is not defined. stopType:" + i10);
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
    public boolean start(String str, boolean z16) {
        ScreenRecorder screenRecorder = this.recorder;
        if (screenRecorder == null) {
            return false;
        }
        return screenRecorder.start(str, z16);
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
