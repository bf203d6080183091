// Stand-in for the in-house fork of the JiaoZi video player (fm.jiecao.jcvideoplayer_lib; the
// served 5.7 lacks the fork's members): plays through android.media.MediaPlayer on a TextureView.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.graphics.Color;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import java.util.HashMap;
import java.util.Map;

/**
 * A video view: setUp a URL, startVideo plays it. Only one video plays at a time; starting one
 * stops the other. Positions are kept per URL while setSaveProgress is on.
 */
public abstract class JCVideoPlayer extends FrameLayout implements View.OnClickListener,
        TextureView.SurfaceTextureListener {

    public static final int SCREEN_WINDOW_FULLSCREEN = 2;

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPARING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    private static final int FULLSCREEN_ID = View.generateViewId();
    private static final Map<String, Integer> SAVED_PROGRESS = new HashMap<>();
    private static boolean saveProgress = true;
    private static JCVideoPlayer current;

    public int currentState = -1;
    public int currentScreen = -1;
    public String url = "";
    public Object[] objects;
    public boolean loop;
    public Map<String, String> headData = new HashMap<>();

    public View startButton;
    public ViewGroup textureViewContainer;
    protected TextureView textureView;
    protected Surface surface;

    public JCVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public JCVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    public void init(Context context) {
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        startButton = findView("start");
        textureViewContainer = findView("surface_container");
        if (textureViewContainer == null) {
            textureViewContainer = this;
        }
        if (startButton != null) {
            startButton.setOnClickListener(this);
        }
    }

    /** A view of the layout by its id name. */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    /** Whether positions are kept per URL when a video stops and resumed when it starts again. */
    public static void setSaveProgress(boolean save) {
        saveProgress = save;
        if (!save) {
            SAVED_PROGRESS.clear();
        }
    }

    /** Stops whatever plays and puts its player back to normal. */
    public static void releaseAllVideos() {
        JCVideoPlayer player = current;
        if (player != null) {
            player.saveProgress();
            player.onStateNormal();
            player.removeTextureView();
        }
        current = null;
        JCMediaManager.instance().listener = null;
        JCMediaManager.instance().releaseMediaPlayer();
    }

    /** Leaves fullscreen if a player is fullscreen; true when the back press was used for that. */
    public static boolean backPress() {
        JCVideoPlayer player = current;
        if (player != null && player.currentScreen == SCREEN_WINDOW_FULLSCREEN) {
            player.quitFullscreen();
            return true;
        }
        return false;
    }

    public void setUp(String url, int screen, Object... objects) {
        if (this.url.equals(url) && current == this && currentState != CURRENT_STATE_NORMAL) {
            return;
        }
        this.url = url == null ? "" : url;
        this.currentScreen = screen;
        this.objects = objects;
        onStateNormal();
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            if (url.isEmpty()) {
                return;
            }
            if (currentState == CURRENT_STATE_NORMAL || currentState == CURRENT_STATE_ERROR
                    || currentState == CURRENT_STATE_AUTO_COMPLETE || currentState == -1) {
                startVideo();
            } else if (currentState == CURRENT_STATE_PLAYING) {
                JCMediaManager.instance().mediaPlayer.pause();
                onStatePause();
            } else if (currentState == CURRENT_STATE_PAUSE) {
                JCMediaManager.instance().mediaPlayer.start();
                onStatePlaying();
            }
        }
    }

    /** Plays this player's URL, stopping any other video. */
    public void startVideo() {
        if (current != null && current != this) {
            releaseAllVideos();
        }
        current = this;
        JCMediaManager manager = JCMediaManager.instance();
        manager.listener = this;
        addTextureView();
        manager.prepare(getContext(), url, headData, loop);
        onStatePreparing();
    }

    protected void addTextureView() {
        if (textureView != null && textureView.getParent() == textureViewContainer) {
            return;
        }
        textureView = new TextureView(getContext());
        textureView.setSurfaceTextureListener(this);
        textureViewContainer.addView(textureView, 0, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
    }

    protected void removeTextureView() {
        if (textureView != null && textureView.getParent() instanceof ViewGroup) {
            ((ViewGroup) textureView.getParent()).removeView(textureView);
        }
        textureView = null;
    }

    private void saveProgress() {
        JCMediaManager manager = JCMediaManager.instance();
        if (saveProgress && !manager.isReleased() && manager.mediaPlayer != null
                && (currentState == CURRENT_STATE_PLAYING || currentState == CURRENT_STATE_PAUSE)) {
            try {
                SAVED_PROGRESS.put(url, manager.mediaPlayer.getCurrentPosition());
            } catch (IllegalStateException ignored) {
                // not prepared
            }
        }
    }

    void onPrepared() {
        JCMediaManager manager = JCMediaManager.instance();
        Integer position = saveProgress ? SAVED_PROGRESS.get(url) : null;
        if (position != null && position > 0) {
            manager.mediaPlayer.seekTo(position);
        }
        manager.mediaPlayer.start();
        onStatePlaying();
    }

    void onAutoCompletion() {
        SAVED_PROGRESS.remove(url);
        onStateAutoComplete();
    }

    void onError(int what, int extra) {
        JCMediaManager.instance().releaseMediaPlayer();
        onStateError();
    }

    void onVideoSizeChanged() {
        JCMediaManager manager = JCMediaManager.instance();
        if (textureView == null || manager.currentVideoWidth <= 0 || manager.currentVideoHeight <= 0) {
            return;
        }
        int cw = textureViewContainer.getWidth();
        int ch = textureViewContainer.getHeight();
        if (cw <= 0 || ch <= 0) {
            return;
        }
        float scale = Math.min(cw / (float) manager.currentVideoWidth, ch / (float) manager.currentVideoHeight);
        ViewGroup.LayoutParams lp = textureView.getLayoutParams();
        lp.width = Math.round(manager.currentVideoWidth * scale);
        lp.height = Math.round(manager.currentVideoHeight * scale);
        textureView.setLayoutParams(lp);
    }

    public void onStateNormal() {
        currentState = CURRENT_STATE_NORMAL;
    }

    public void onStatePreparing() {
        currentState = CURRENT_STATE_PREPARING;
    }

    public void onStatePlaying() {
        currentState = CURRENT_STATE_PLAYING;
    }

    public void onStatePause() {
        currentState = CURRENT_STATE_PAUSE;
    }

    public void onStateAutoComplete() {
        currentState = CURRENT_STATE_AUTO_COMPLETE;
    }

    public void onStateError() {
        currentState = CURRENT_STATE_ERROR;
    }

    /** Shows this player over the Activity's content in landscape. */
    public void startWindowFullscreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        FrameLayout holder = new FrameLayout(activity);
        holder.setId(FULLSCREEN_ID);
        holder.setBackgroundColor(Color.BLACK);
        ViewGroup parent = (ViewGroup) getParent();
        if (parent != null) {
            int index = parent.indexOfChild(this);
            ViewGroup.LayoutParams lp = getLayoutParams();
            parent.removeView(this);
            placeholder = new View(activity);
            placeholderParent = parent;
            placeholderIndex = index;
            parent.addView(placeholder, index, lp);
            normalParams = lp;
        }
        holder.addView(this, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        content.addView(holder, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        previousScreen = currentScreen;
        currentScreen = SCREEN_WINDOW_FULLSCREEN;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE);
    }

    private View placeholder;
    private ViewGroup placeholderParent;
    private int placeholderIndex;
    private ViewGroup.LayoutParams normalParams;
    private int previousScreen;

    /** Puts the player back where it was before startWindowFullscreen. */
    public void quitFullscreen() {
        Activity activity = JCUtils.scanForActivity(getContext());
        if (activity == null) {
            return;
        }
        ViewGroup content = activity.findViewById(android.R.id.content);
        View holder = content.findViewById(FULLSCREEN_ID);
        if (holder instanceof ViewGroup) {
            ((ViewGroup) holder).removeView(this);
            content.removeView(holder);
        }
        if (placeholderParent != null) {
            placeholderParent.removeView(placeholder);
            placeholderParent.addView(this, placeholderIndex, normalParams);
            placeholderParent = null;
            placeholder = null;
        }
        currentScreen = previousScreen;
        activity.setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        surface = new Surface(surfaceTexture);
        if (current == this) {
            JCMediaManager.instance().setDisplay(surface);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        onVideoSizeChanged();
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (current == this) {
            JCMediaManager.instance().setDisplay(null);
        }
        if (surface != null) {
            surface.release();
            surface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
    }
}
