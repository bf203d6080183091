// Stand-in for GSYVideoPlayer (not served on Maven Central): a small player that plays through
// android.media.MediaPlayer on a TextureView, with the members the app uses.
package com.shuyu.gsyvideoplayer.video.base;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.SurfaceTexture;
import android.media.AudioManager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYMediaPlayerListener;
import com.shuyu.gsyvideoplayer.listener.VideoAllCallBack;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.util.HashMap;
import java.util.Map;

/**
 * The player view: state, the video surface, the link to the manager, and the fullscreen and
 * small-window copies. The controls are in GSYVideoPlayer.
 */
public abstract class GSYBaseVideoPlayer extends FrameLayout implements GSYMediaPlayerListener,
        TextureView.SurfaceTextureListener {

    public static final int CURRENT_STATE_NORMAL = 0;
    public static final int CURRENT_STATE_PREPAREING = 1;
    public static final int CURRENT_STATE_PLAYING = 2;
    public static final int CURRENT_STATE_PLAYING_BUFFERING_START = 3;
    public static final int CURRENT_STATE_PAUSE = 5;
    public static final int CURRENT_STATE_AUTO_COMPLETE = 6;
    public static final int CURRENT_STATE_ERROR = 7;

    protected Context mContext;
    protected int mCurrentState = -1;
    protected String mUrl;
    protected String mTitle;
    protected boolean mLooping;
    protected boolean mCache;
    protected Map<String, String> mMapHeadData = new HashMap<>();
    protected String mPlayTag = "";
    protected int mPlayPosition = -22;
    protected VideoAllCallBack mVideoAllCallBack;

    protected boolean mIfCurrentIsFullscreen;
    protected boolean mShowFullAnimation = true;
    protected boolean mFullAnimEnd = true;
    protected boolean mRotateViewAuto = true;
    protected boolean mLockLand;
    protected boolean mNeedLockFull;
    protected boolean mLockCurScreen;
    protected boolean mIsTouchWiget = true;
    protected int mSystemUiVisibility;
    protected OrientationUtils mOrientationUtils;

    protected ViewGroup mTextureViewContainer;
    protected TextureView mTextureView;
    protected Surface mSurface;

    protected AudioManager mAudioManager;
    protected AudioManager.OnAudioFocusChangeListener onAudioFocusChangeListener = focusChange -> {
        // Only a permanent loss is handled here, and it pauses. The library pauses on a transient
        // loss and releases the videos on a permanent one.
        if (focusChange == AudioManager.AUDIOFOCUS_LOSS) {
            post(this::onVideoPause);
        }
    };

    public GSYBaseVideoPlayer(Context context, Boolean fullFlag) {
        super(context);
        mIfCurrentIsFullscreen = fullFlag != null && fullFlag;
        init(context);
    }

    public GSYBaseVideoPlayer(Context context) {
        super(context);
        init(context);
    }

    public GSYBaseVideoPlayer(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public abstract int getLayoutId();

    protected abstract void setStateAndUi(int state);

    protected void init(Context context) {
        mContext = getActivityContext() != null ? getActivityContext() : context;
        mAudioManager = (AudioManager) context.getApplicationContext().getSystemService(Context.AUDIO_SERVICE);
        if (getLayoutId() != 0) {
            View.inflate(context, getLayoutId(), this);
        }
        mTextureViewContainer = findView("surface_container");
    }

    private Context getActivityContext() {
        return CommonUtil.scanForActivity(getContext());
    }

    /** A view of the layout by its id name (the library's layouts use fixed names). */
    @SuppressWarnings("unchecked")
    protected <T extends View> T findView(String idName) {
        int id = getResources().getIdentifier(idName, "id", getContext().getPackageName());
        return id == 0 ? null : (T) findViewById(id);
    }

    public GSYVideoViewBridge getGSYVideoManager() {
        GSYVideoManager.instance().initContext(getContext().getApplicationContext());
        return GSYVideoManager.instance();
    }

    public boolean backFromFull(Context context) {
        return GSYVideoManager.backFromWindowFull(context);
    }

    public void releaseVideos() {
        GSYVideoManager.releaseAllVideos();
    }

    public int getFullId() {
        return GSYVideoManager.FULLSCREEN_ID;
    }

    public int getSmallId() {
        return GSYVideoManager.SMALL_ID;
    }

    public boolean setUp(String url, boolean cacheWithPlay, String title) {
        mUrl = url;
        mCache = cacheWithPlay;
        mTitle = title;
        setStateAndUi(CURRENT_STATE_NORMAL);
        return true;
    }

    public int getCurrentState() {
        return mCurrentState;
    }

    public boolean isIfCurrentIsFullscreen() {
        return mIfCurrentIsFullscreen;
    }

    /** Starts playing from the beginning. */
    public void startPlayLogic() {
        prepareVideo();
    }

    protected void prepareVideo() {
        startPrepare();
    }

    protected void startPrepare() {
        GSYVideoViewBridge manager = getGSYVideoManager();
        GSYMediaPlayerListener current = manager.listener();
        if (current != null && current != this) {
            current.onCompletion();
        }
        manager.setListener(this);
        manager.setPlayTag(mPlayTag);
        manager.setPlayPosition(mPlayPosition);
        mAudioManager.requestAudioFocus(onAudioFocusChangeListener, AudioManager.STREAM_MUSIC,
                AudioManager.AUDIOFOCUS_GAIN_TRANSIENT);
        addTextureView();
        // Speed is fixed at 1 and mCache never reaches the manager. The library passes the speed
        // that was set and caches when asked.
        manager.prepare(mUrl, mMapHeadData, mLooping, 1f);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onStartPrepared(mUrl, mTitle, this);
        }
        setStateAndUi(CURRENT_STATE_PREPAREING);
    }

    protected void startAfterPrepared() {
        addTextureView();
        getGSYVideoManager().start();
        setStateAndUi(CURRENT_STATE_PLAYING);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPrepared(mUrl, mTitle, this);
        }
    }

    /** Puts a fresh TextureView into the surface container; the manager draws into it. */
    protected void addTextureView() {
        if (mTextureViewContainer == null) {
            return;
        }
        if (mTextureView != null && mTextureView.getParent() == mTextureViewContainer) {
            return;
        }
        if (mTextureViewContainer.getChildCount() > 0) {
            mTextureViewContainer.removeAllViews();
        }
        mTextureView = new TextureView(getContext());
        mTextureView.setSurfaceTextureListener(this);
        mTextureViewContainer.addView(mTextureView, new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, Gravity.CENTER));
        resizeTextureView();
    }

    protected void removeTextureView() {
        if (mTextureViewContainer != null && mTextureView != null) {
            mTextureViewContainer.removeView(mTextureView);
        }
        mTextureView = null;
    }

    /** Fits the surface to the video as GSYVideoType's show type says. */
    protected void resizeTextureView() {
        if (mTextureView == null || mTextureViewContainer == null) {
            return;
        }
        int vw = getGSYVideoManager().getCurrentVideoWidth();
        int vh = getGSYVideoManager().getCurrentVideoHeight();
        int cw = mTextureViewContainer.getWidth();
        int ch = mTextureViewContainer.getHeight();
        int type = GSYVideoType.getShowType();
        if (type == GSYVideoType.SCREEN_TYPE_16_9) {
            vw = 16;
            vh = 9;
        } else if (type == GSYVideoType.SCREEN_TYPE_4_3) {
            vw = 4;
            vh = 3;
        }
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) mTextureView.getLayoutParams();
        if (type == GSYVideoType.SCREEN_MATCH_FULL || vw <= 0 || vh <= 0 || cw <= 0 || ch <= 0) {
            lp.width = ViewGroup.LayoutParams.MATCH_PARENT;
            lp.height = ViewGroup.LayoutParams.MATCH_PARENT;
        } else {
            float scale = type == GSYVideoType.SCREEN_TYPE_FULL
                    ? Math.max(cw / (float) vw, ch / (float) vh) : Math.min(cw / (float) vw, ch / (float) vh);
            lp.width = Math.round(vw * scale);
            lp.height = Math.round(vh * scale);
        }
        lp.gravity = Gravity.CENTER;
        mTextureView.setLayoutParams(lp);
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surfaceTexture, int width, int height) {
        mSurface = new Surface(surfaceTexture);
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setDisplay(mSurface);
        }
        onSurfaceAvailable(mSurface);
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surfaceTexture, int width, int height) {
        onSurfaceChanged(mSurface);
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surfaceTexture) {
        if (getGSYVideoManager().listener() == this) {
            getGSYVideoManager().setDisplay(null);
        }
        onSurfaceDestroyed(mSurface);
        if (mSurface != null) {
            mSurface.release();
            mSurface = null;
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surfaceTexture) {
        onSurfaceUpdated(mSurface);
    }

    protected void onSurfaceAvailable(Surface surface) {
    }

    protected void onSurfaceChanged(Surface surface) {
    }

    protected void onSurfaceUpdated(Surface surface) {
    }

    protected void onSurfaceDestroyed(Surface surface) {
    }

    // ---- what the manager reports ----

    @Override
    public void onPrepared() {
        if (mCurrentState != CURRENT_STATE_PREPAREING) {
            return;
        }
        startAfterPrepared();
    }

    @Override
    public void onAutoCompletion() {
        setStateAndUi(CURRENT_STATE_AUTO_COMPLETE);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onAutoComplete(mUrl, mTitle, this);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    /** Another video took the manager, or all videos were released. */
    @Override
    public void onCompletion() {
        setStateAndUi(CURRENT_STATE_NORMAL);
        removeTextureView();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onComplete(mUrl, mTitle, this);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
    }

    @Override
    public void onBufferingUpdate(int percent) {
    }

    @Override
    public void onSeekComplete() {
    }

    @Override
    public void onError(int what, int extra) {
        setStateAndUi(CURRENT_STATE_ERROR);
        getGSYVideoManager().releaseMediaPlayer();
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onPlayError(mUrl, mTitle, this);
        }
    }

    @Override
    public void onInfo(int what, int extra) {
        if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_START) {
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                setStateAndUi(CURRENT_STATE_PLAYING_BUFFERING_START);
            }
        } else if (what == android.media.MediaPlayer.MEDIA_INFO_BUFFERING_END) {
            if (mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
                setStateAndUi(CURRENT_STATE_PLAYING);
            }
        }
    }

    @Override
    public void onVideoSizeChanged() {
        resizeTextureView();
    }

    @Override
    public void onBackFullscreen() {
        clearFullscreenLayout();
    }

    @Override
    public void onVideoPause() {
        if (mCurrentState == CURRENT_STATE_PLAYING || mCurrentState == CURRENT_STATE_PLAYING_BUFFERING_START) {
            getGSYVideoManager().pause();
            setStateAndUi(CURRENT_STATE_PAUSE);
        }
    }

    @Override
    public void onVideoResume() {
        onVideoResume(true);
    }

    @Override
    public void onVideoResume(boolean seek) {
        // seek is ignored: the manager just starts again where MediaPlayer paused. The library
        // uses seek to jump back to its saved position.
        if (mCurrentState == CURRENT_STATE_PAUSE) {
            getGSYVideoManager().start();
            setStateAndUi(CURRENT_STATE_PLAYING);
        }
    }

    @Override
    public void onVideoReset() {
        setStateAndUi(CURRENT_STATE_NORMAL);
    }

    // ---- fullscreen and small window ----

    protected ViewGroup getContentView() {
        Activity activity = CommonUtil.scanForActivity(getContext());
        return activity == null ? null : (ViewGroup) activity.findViewById(android.R.id.content);
    }

    /** A copy of this player of the same class, made with the (Context, Boolean) constructor. */
    protected GSYBaseVideoPlayer newCopy(Context context, boolean full) {
        try {
            return getClass().getConstructor(Context.class, Boolean.class).newInstance(context, full);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(getClass().getName() + " needs a (Context, Boolean) constructor", e);
        }
    }

    /** Copies what is played and how from one player to another. */
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        to.mUrl = from.mUrl;
        to.mTitle = from.mTitle;
        to.mCache = from.mCache;
        to.mLooping = from.mLooping;
        to.mMapHeadData = from.mMapHeadData;
        to.mPlayTag = from.mPlayTag;
        to.mPlayPosition = from.mPlayPosition;
        to.mVideoAllCallBack = from.mVideoAllCallBack;
        to.mNeedLockFull = from.mNeedLockFull;
        to.mLockLand = from.mLockLand;
        to.mRotateViewAuto = from.mRotateViewAuto;
        to.mIsTouchWiget = from.mIsTouchWiget;
        to.mCurrentState = from.mCurrentState;
    }

    /** Shows a fullscreen copy over the Activity's content; this player keeps the video's state. */
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        // actionBar is ignored here; the library hides the action bar when it is true.
        Activity activity = CommonUtil.scanForActivity(context);
        ViewGroup vp = getContentView();
        if (activity == null || vp == null) {
            return null;
        }
        mSystemUiVisibility = activity.getWindow().getDecorView().getSystemUiVisibility();
        CommonUtil.setStatusBarHidden(context, statusBar);
        View old = vp.findViewById(getFullId());
        if (old != null) {
            vp.removeView(old);
        }
        removeTextureView();
        GSYBaseVideoPlayer full = newCopy(activity, true);
        full.setId(getFullId());
        full.setBackgroundColor(Color.BLACK);
        cloneParams(this, full);
        full.mIfCurrentIsFullscreen = true;
        full.mShowFullAnimation = mShowFullAnimation;
        vp.addView(full, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        mOrientationUtils = new OrientationUtils(activity, full);
        mOrientationUtils.setEnable(mRotateViewAuto);
        if (mLockLand) {
            mOrientationUtils.resolveByClick();
        }
        full.mOrientationUtils = mOrientationUtils;
        mFullAnimEnd = true;
        mIfCurrentIsFullscreen = true;
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(full);
        full.addTextureView();
        full.setStateAndUi(mCurrentState);
        CommonUtil.hideNavKey(context);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterFullscreen(mUrl, mTitle, full);
        }
        return full;
    }

    /** Leaves fullscreen: turns the screen back first, then restores this player. */
    public void clearFullscreenLayout() {
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            mOrientationUtils.releaseListener();
            mOrientationUtils = null;
        }
        if (!mShowFullAnimation) {
            delay = 0;
        }
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(this::backToNormal, delay);
        }
    }

    /** Removes the fullscreen copy and gives the video back to this player. */
    protected void backToNormal() {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return;
        }
        View oldF = vp.findViewById(getFullId());
        int state = mCurrentState;
        if (oldF instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer full = (GSYBaseVideoPlayer) oldF;
            state = full.mCurrentState;
            full.removeTextureView();
            vp.removeView(full);
        }
        mIfCurrentIsFullscreen = false;
        CommonUtil.setStatusBarHidden(getContext(), false);
        CommonUtil.showNavKey(getContext(), mSystemUiVisibility);
        getGSYVideoManager().setListener(getGSYVideoManager().lastListener() != null
                ? getGSYVideoManager().lastListener() : this);
        getGSYVideoManager().setLastListener(null);
        addTextureView();
        setStateAndUi(state);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onQuitFullscreen(mUrl, mTitle, this);
        }
    }

    /** Shows a small floating copy of size at the top-left of the content (callers move it). */
    public GSYBaseVideoPlayer showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return null;
        }
        View old = vp.findViewById(getSmallId());
        if (old != null) {
            vp.removeView(old);
        }
        removeTextureView();
        GSYBaseVideoPlayer small = newCopy(getContext(), false);
        small.setId(getSmallId());
        cloneParams(this, small);
        // actionBar and statusBar are ignored and no margins are set, so the copy sits at the
        // top-left. The library places it at the bottom-right, less those bar heights.
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(size.x, size.y);
        lp.gravity = Gravity.TOP | Gravity.START;
        vp.addView(small, lp);
        getGSYVideoManager().setLastListener(this);
        getGSYVideoManager().setListener(small);
        small.addTextureView();
        small.setStateAndUi(mCurrentState);
        if (mVideoAllCallBack != null) {
            mVideoAllCallBack.onEnterSmallWidget(mUrl, mTitle, small);
        }
        return small;
    }

    /** Removes the small copy and gives the video back to the player it came from. */
    public void hideSmallVideo() {
        ViewGroup vp = getContentView();
        if (vp == null) {
            return;
        }
        View small = vp.findViewById(getSmallId());
        if (!(small instanceof GSYBaseVideoPlayer)) {
            return;
        }
        GSYBaseVideoPlayer smallPlayer = (GSYBaseVideoPlayer) small;
        int state = smallPlayer.mCurrentState;
        smallPlayer.removeTextureView();
        vp.removeView(small);
        GSYMediaPlayerListener last = getGSYVideoManager().lastListener();
        getGSYVideoManager().setListener(last);
        getGSYVideoManager().setLastListener(null);
        if (last instanceof GSYBaseVideoPlayer) {
            GSYBaseVideoPlayer origin = (GSYBaseVideoPlayer) last;
            origin.addTextureView();
            origin.setStateAndUi(state);
            if (mVideoAllCallBack != null) {
                mVideoAllCallBack.onQuitSmallWidget(mUrl, mTitle, origin);
            }
        }
    }

    // ---- settings made by GSYVideoOptionBuilder ----

    public void setLooping(boolean looping) { mLooping = looping; }

    public void setMapHeadData(Map<String, String> headData) {
        mMapHeadData = headData == null ? new HashMap<>() : headData;
    }

    public void setPlayTag(String playTag) { mPlayTag = playTag; }

    public void setPlayPosition(int playPosition) { mPlayPosition = playPosition; }

    public void setVideoAllCallBack(VideoAllCallBack callBack) { mVideoAllCallBack = callBack; }

    public void setShowFullAnimation(boolean show) { mShowFullAnimation = show; }

    public void setRotateViewAuto(boolean auto) { mRotateViewAuto = auto; }

    public void setLockLand(boolean lockLand) { mLockLand = lockLand; }

    public void setNeedLockFull(boolean needLockFull) { mNeedLockFull = needLockFull; }

    public void setIsTouchWiget(boolean isTouchWiget) { mIsTouchWiget = isTouchWiget; }
}
