/*
 * Drives the preview's player from the surface lifecycle. Creation, including re-creation after
 * the view returns, prepares and starts the file; destruction stops it.
 */
package app.ui.action.record.view;

import android.view.SurfaceHolder;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.IOException;

/**
 * Starts the preview's video on its surface as soon as the surface exists, looping; the player is
 * stopped when the surface goes away.
 */
public class VideoSurfaceCallback implements SurfaceHolder.Callback {

    public final VideoPreviewView view;
    public final String path;

    public VideoSurfaceCallback(VideoPreviewView view, String path) {
        this.view = view;
        this.path = path;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (view.mediaPlayer == null) return;
        try {
            // Resetting first returns the player to the idle state that setDataSource requires,
            // even when an earlier surfaceDestroyed stopped it.
            view.mediaPlayer.reset();
            view.mediaPlayer.setDataSource(path);
            view.mediaPlayer.setDisplay(holder);
            view.mediaPlayer.setLooping(true);
            // prepare() is synchronous, so the calling thread waits until the file is ready.
            view.mediaPlayer.prepare();
            view.mediaPlayer.start();
        } catch (IOException | IllegalStateException e) {
            QMLog.e("VideoSurfaceCallback", "play " + path + " failed: " + e.getMessage());
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        // The player scales to the surface by itself; nothing to redo on a size change.
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (view.mediaPlayer != null && view.mediaPlayer.isPlaying()) {
            view.mediaPlayer.stop();
        }
    }
}
