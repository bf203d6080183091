/*
 * Handles the over-time case of a recording: start shows a toast about the maximum length and asks
 * for album write permission, or saves the video at once when no app info exists. It also takes an
 * engine screenshot, which SnapshotAddTask lays over the container on the UI thread. stop()
 * removes that overlay, and hideTask runs stop() five seconds after the overlay is added. setup
 * must run before start, because start needs the engine.
 */
package screenrecord;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.tencent.mobileqq.triton.TritonEngine;
import com.tencent.mobileqq.triton.engine.ScreenShotCallback;
import com.tencent.qqmini.minigame.R;
import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.core.IMiniAppContext;
import com.tencent.qqmini.sdk.launcher.core.IScreenRecord;
import com.tencent.qqmini.sdk.launcher.model.MiniAppBaseInfo;
import com.tencent.qqmini.sdk.widget.MiniToast;

import permission.MiniGamePermissionRequest;

import app.ui.action.record.view.OvertimeSnapshotView;
import app.ui.action.record.album.SaveVideoToAlbumTask;
import app.ui.action.record.album.AlbumSaveHelper;

public class ScreenRecordSnapshotView implements ScreenRecorder, OvertimeSnapshotView.ClickListener {
    public ViewGroup container;
    public TritonEngine engine;
    /**
     * When non-null, stop() also stops this recorder and then reports true whatever happened to
     * the overlay.
     */
    public ScreenRecorder fallbackRecorder;
    public IMiniAppContext miniContext;
    public IScreenRecord screenRecord;
    public OvertimeSnapshotView snapshotView;
    public String videoPath;
    /**
     * SnapshotAddTask posts this with a five-second delay; running stop() here removes the overlay
     * and clears snapshotView.
     */
    public Runnable hideTask = new Runnable() {
        @Override
        public void run() {
            ScreenRecordSnapshotView.this.stop();
        }
    };

    public ScreenRecordSnapshotView(ViewGroup viewGroup) {
        this.container = viewGroup;
    }

    @Override
    public void setup(IMiniAppContext iMiniAppContext, TritonEngine tritonEngine, IScreenRecord iScreenRecord) {
        this.miniContext = iMiniAppContext;
        this.engine = tritonEngine;
        this.screenRecord = iScreenRecord;
    }

    @Override
    public boolean start(String videoPath, boolean saveLocal) {
        // Without an engine or container nothing happens and false is returned; a missing
        // miniContext only skips the toast and the save step.
        if (this.engine != null && this.container != null) {
            this.videoPath = videoPath;
            if (this.miniContext != null) {
                Context context = this.container.getContext();
                MiniToast.makeText(context, context.getResources().getString(R.string.mini_game_screen_record_max_time_3min), Toast.LENGTH_LONG).show();
                // The request is shown only when app info exists; its PermissionCallback then
                // saves videoPath to the album if the user grants it.
                MiniGamePermissionRequest permissionRequest = new MiniGamePermissionRequest((Activity) this.container.getContext(), new PermissionCallback(this), "android.permission.WRITE_EXTERNAL_STORAGE");
                MiniAppBaseInfo miniAppInfo = this.miniContext.getMiniAppInfo();
                // With no app info the dialog is skipped and the save task is queued at once on
                // the disk I/O pool.
                if (miniAppInfo == null) {
                    String path = this.videoPath;
                    Activity attachedActivity = this.miniContext.getAttachedActivity();
                    // loads the helper class before the task runs
                    String albumDir = AlbumSaveHelper.albumDir;
                    ThreadManager.executeOnDiskIOThreadPool(new SaveVideoToAlbumTask(path, attachedActivity));
                } else {
                    permissionRequest.show(miniAppInfo.name, miniAppInfo.iconUrl, this.container.getContext().getString(R.string.mini_sdk_permission_dialog_write_album_title), this.container.getContext().getString(R.string.mini_sdk_permission_dialog_write_album_content));
                }
            }
            // The overlay is created before the screenshot is requested, so SnapshotAddTask, which
            // reads owner.snapshotView, finds it set.
            this.snapshotView = new OvertimeSnapshotView(this.container.getContext());
            this.snapshotView.setClickListener(this);
            this.engine.takeScreenShot(new ScreenShotCallback() {
                @Override
                public void onGetScreenShot(@NonNull Object obj) {
                    Bitmap bitmap;
                    // Only a live Bitmap is posted; any other result type or a recycled bitmap
                    // leaves no overlay, and start still returns true.
                    if (obj instanceof Bitmap) {
                        bitmap = (Bitmap) obj;
                    } else {
                        bitmap = null;
                    }
                    if (bitmap != null && !bitmap.isRecycled()) {
                        ThreadManager.getUIHandler().post(new SnapshotAddTask(ScreenRecordSnapshotView.this, bitmap));
                    }
                }
            });
            return true;
        }
        return false;
    }

    /**
     * Unlike stop(), this only hides the overlay with GONE and drops the reference, leaving the
     * view inside the container.
     */
    public final void hideSnapshot() {
        if (this.snapshotView == null) {
            return;
        }
        this.snapshotView.setVisibility(View.GONE);
        this.snapshotView = null;
    }

    @Override
    public boolean stop() {
        boolean removed;
        if (this.snapshotView != null && this.container != null) {
            removed = true;
            this.container.removeView(this.snapshotView);
            this.snapshotView = null;
        } else {
            removed = false;
        }
        // Here true means only that a fallback was stopped; with no overlay but a fallback, the
        // result is still true.
        if (this.fallbackRecorder != null) {
            this.fallbackRecorder.stop();
            return true;
        }
        return removed;
    }
}
