/*
 * Holds the surface that playback draws on and the player slot the surface callback reads. The
 * view itself never creates, starts or releases the player.
 */
package app.ui.action.record.view;

import android.content.Context;
import android.graphics.Color;
import android.media.MediaPlayer;
import android.view.Gravity;
import android.view.SurfaceView;
import android.widget.FrameLayout;

/**
 * Full-screen preview of a recorded game video: a centred surface on black. The owner creates the
 * media player and releases it; VideoSurfaceCallback starts playback once the surface exists.
 */
public class VideoPreviewView extends FrameLayout {

    public final SurfaceView surfaceView;
    /**
     * Stays null until the owner assigns a player; while it is null the surface callback plays
     * nothing.
     */
    public MediaPlayer mediaPlayer;

    public VideoPreviewView(Context context) {
        super(context);
        setBackgroundColor(Color.BLACK);
        surfaceView = new SurfaceView(context);
        addView(surfaceView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }
}
