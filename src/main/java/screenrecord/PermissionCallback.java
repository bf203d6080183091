/*
 * Receives the storage-permission result from the dialog that ScreenRecordSnapshotView opens. When
 * the permission is granted, it copies the owner's recorded video to the album on the disk I/O
 * pool.
 */
package screenrecord;

import android.app.Activity;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;

import permission.MiniGamePermissionRequest;

import app.ui.action.record.album.SaveVideoToAlbumTask;
import app.ui.action.record.album.AlbumSaveHelper;

public class PermissionCallback implements MiniGamePermissionRequest.ResultCallback {
    public final ScreenRecordSnapshotView owner;

    public PermissionCallback(ScreenRecordSnapshotView screenRecordSnapshotView) {
        this.owner = screenRecordSnapshotView;
    }

    @Override
    public void onResult(boolean granted) {
        // A denial does nothing, so the video is not saved.
        if (!granted) {
            return;
        }
        ScreenRecordSnapshotView snapshotView = this.owner;
        String path = snapshotView.videoPath;
        Activity attachedActivity = snapshotView.miniContext.getAttachedActivity();
        // loads the helper class before the task runs
        String albumDir = AlbumSaveHelper.albumDir;
        // videoPath is read when the grant arrives, so it reflects the owner's latest start()
        // call.
        ThreadManager.executeOnDiskIOThreadPool(new SaveVideoToAlbumTask(path, attachedActivity));
    }
}
