/*
 * Runs on the UI thread to place the owner's snapshot overlay over the whole container, show the
 * captured bitmap in it and schedule the owner's hideTask, which calls stop() five seconds later.
 */
package screenrecord;

import android.graphics.Bitmap;
import android.widget.RelativeLayout;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;

public class SnapshotAddTask implements Runnable {
    public final ScreenRecordSnapshotView owner;
    public final Bitmap snapshot;

    public SnapshotAddTask(ScreenRecordSnapshotView screenRecordSnapshotView, Bitmap bitmap) {
        this.owner = screenRecordSnapshotView;
        this.snapshot = bitmap;
    }

    @Override
    public void run() {
        // If stop() cleared snapshotView before this runs, these calls fail and the error is only
        // logged.
        try {
            this.owner.container.addView(this.owner.snapshotView, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, RelativeLayout.LayoutParams.MATCH_PARENT));
            this.owner.snapshotView.setScreenSnapshot(this.snapshot);
            ThreadManager.getUIHandler().postDelayed(this.owner.hideTask, 5000L);
        } catch (Throwable e) {
            QMLog.e("ScreenRecordOvertimeView", e.getMessage());
        }
    }
}
