// Stand-in for the in-house fork of the JiaoZi video player (fm.jiecao.jcvideoplayer_lib; the
// served 5.7 lacks the fork's members): plays through android.media.MediaPlayer on a TextureView.
package fm.jiecao.jcvideoplayer_lib;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.view.Surface;

import java.util.Map;

/** The one MediaPlayer all players share; the playing player hears its events. */
public class JCMediaManager implements MediaPlayer.OnPreparedListener, MediaPlayer.OnCompletionListener,
        MediaPlayer.OnErrorListener, MediaPlayer.OnInfoListener, MediaPlayer.OnVideoSizeChangedListener {

    private static JCMediaManager instance;

    public MediaPlayer mediaPlayer;
    public int currentVideoWidth;
    public int currentVideoHeight;
    private boolean released = true;
    private boolean volumeMute;
    private Surface surface;
    JCVideoPlayer listener;

    public static synchronized JCMediaManager instance() {
        if (instance == null) {
            instance = new JCMediaManager();
        }
        return instance;
    }

    /** True when no video is loaded (never prepared, or released). */
    public boolean isReleased() {
        return released;
    }

    void prepare(Context context, String url, Map<String, String> headers, boolean looping) {
        releaseMediaPlayer();
        currentVideoWidth = 0;
        currentVideoHeight = 0;
        MediaPlayer player = new MediaPlayer();
        mediaPlayer = player;
        released = false;
        player.setOnPreparedListener(this);
        player.setOnCompletionListener(this);
        player.setOnErrorListener(this);
        player.setOnInfoListener(this);
        player.setOnVideoSizeChangedListener(this);
        try {
            player.setDataSource(context.getApplicationContext(), Uri.parse(url), headers);
            player.setLooping(looping);
            applyVolume();
            if (surface != null) {
                player.setSurface(surface);
            }
            player.prepareAsync();
        } catch (Exception e) {
            onError(player, MediaPlayer.MEDIA_ERROR_UNKNOWN, 0);
        }
    }

    void setDisplay(Surface surface) {
        this.surface = surface;
        if (mediaPlayer != null) {
            try {
                mediaPlayer.setSurface(surface);
            } catch (IllegalStateException ignored) {
                // released meanwhile
            }
        }
    }

    public void releaseMediaPlayer() {
        if (mediaPlayer != null) {
            mediaPlayer.release();
            mediaPlayer = null;
        }
        released = true;
    }

    /**
     * Pauses or resumes for a screen that is hidden or shown. resume=false pauses a playing video
     * and returns true (this screen paused it); resume=true restarts the video only if pausedByUs,
     * and returns false. A video the user paused stays paused.
     */
    public boolean setVideoPause(boolean resume, boolean pausedByUs) {
        if (released || mediaPlayer == null) {
            return false;
        }
        try {
            if (!resume) {
                if (mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                    if (listener != null) {
                        listener.onStatePause();
                    }
                    return true;
                }
                return pausedByUs;
            }
            if (pausedByUs && !mediaPlayer.isPlaying()) {
                mediaPlayer.start();
                if (listener != null) {
                    listener.onStatePlaying();
                }
            }
        } catch (IllegalStateException ignored) {
            // not prepared yet
        }
        return false;
    }

    /** Mutes or unmutes the current and later videos. */
    public void setVolumeMute(boolean mute) {
        volumeMute = mute;
        applyVolume();
    }

    private void applyVolume() {
        if (mediaPlayer != null) {
            float v = volumeMute ? 0f : 1f;
            mediaPlayer.setVolume(v, v);
        }
    }

    @Override
    public void onPrepared(MediaPlayer mp) {
        if (mp == mediaPlayer && listener != null) {
            listener.onPrepared();
        }
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        if (mp == mediaPlayer && listener != null) {
            listener.onAutoCompletion();
        }
    }

    @Override
    public boolean onError(MediaPlayer mp, int what, int extra) {
        if (mp == mediaPlayer && listener != null) {
            listener.onError(what, extra);
        }
        return true;
    }

    @Override
    public boolean onInfo(MediaPlayer mp, int what, int extra) {
        return false;
    }

    @Override
    public void onVideoSizeChanged(MediaPlayer mp, int width, int height) {
        if (mp == mediaPlayer) {
            currentVideoWidth = width;
            currentVideoHeight = height;
            if (listener != null) {
                listener.onVideoSizeChanged();
            }
        }
    }
}
