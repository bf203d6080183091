/*
 * A video player view for a recommendation list, built on the GSY standard player, that keeps its
 * controls mostly hidden and shows a blurred cover behind the video. Playback goes through
 * VideoPlayerManager rather than the default manager. The shared flag userTouching is set by a
 * seek-bar drag or a tap and cleared only in changeUiToNormal; while it is false, the playing and
 * buffering callbacks hide the bottom bar and start button. Views such as the top bar, times,
 * fullscreen button, speaker, back button and title show only in fullscreen. The cover fields set
 * by loadCoverImage or loadCoverImageBy are replayed onto the fullscreen copy in
 * startWindowFullscreen.
 */
package com.a3733.gamebox.widget.video;

import android.content.Context;
import android.graphics.Bitmap;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;
import android.widget.SeekBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.Debuger;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYVideoViewBridge;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import transition.ImageTransition;

import app.util2.BlurUtils;

import target.BitmapTarget;

import app.video.ui.VideoPlayerManager;

public class RecommendVideo extends StandardGSYVideoPlayer {
    /**
     * These three views are looked up in init after super.init inflates the layout, so they are
     * null before that and null-checked wherever they are used.
     */
    public View topLayout;
    public ImageView speaker;
    public ImageView thumbImage;

    public RecommendVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public RecommendVideo(Context context) {
        super(context);
    }

    public RecommendVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_recommend;
    }

    @Override
    public void init(Context context) {
        super.init(context);
        thumbImage = findViewById(R.id.thumbImage);
        topLayout = findViewById(R.id.layout_top);
        speaker = findViewById(R.id.speaker);
        // The thumbnail layout is forced visible only while the player has not started playing:
        // state -1, normal or error.
        if (mThumbImageViewLayout != null && (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL
                || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Starts in the small-window layout, with every fullscreen-only view hidden.
        setFullscreenViewVisibility(false);

        setupSpeakerToggle();
    }

    // 静音按钮，点击切换静音状态
    private void setupSpeakerToggle() {
        // throttleFirst keeps the first click and drops any other within the next 1000 ms, so a
        // burst of taps toggles mute once.
        RxView.clicks(speaker)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GSYVideoManager manager = GSYVideoManager.instance();
                        // Mute is a global flag on the GSYVideoManager singleton; the icon is
                        // chosen by reading that flag back after the flip.
                        manager.setNeedMute(!manager.isNeedMute());
                        speaker.setImageResource(GSYVideoManager.instance().isNeedMute() ? R.drawable.ic_speaker_quiet : R.drawable.ic_speaker);
                    }
                });
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Any request to hide the thumbnail layout is dropped, so the blurred cover stays behind
        // the video once shown; only showing it reaches super.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public int getFullId() {
        return R.id.full_id;
    }

    @Override
    public int getSmallId() {
        return R.id.small_id;
    }

    @Override
    public GSYVideoViewBridge getGSYVideoManager() {
        // The manager gets the application context on every call, so it never holds this view's
        // activity.
        VideoPlayerManager.instance().initContext(getContext().getApplicationContext());
        return VideoPlayerManager.instance();
    }

    @Override
    public boolean backFromFull(Context context) {
        return VideoPlayerManager.backFromWindowFull(context);
    }

    @Override
    public void releaseVideos() {
        VideoPlayerManager.releaseAllVideos();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        // Clearing the flag here lets the next playing or buffering callback hide the controls
        // again.
        userTouching = false;
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        Debuger.printfLog("Sample changeUiToPreparingShow");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        Debuger.printfLog("Sample changeUiToPlayingShow");
        // A seek drag or a tap sets userTouching, and then the controls stay as super laid them
        // out.
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void startAfterPrepared() {
        super.startAfterPrepared();
        Debuger.printfLog("Sample startAfterPrepared");
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        // The thin bottom progress bar stays visible in place of the hidden bottom container.
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        Debuger.printfLog("Sample changeUiToPlayingBufferingShow");
        if (!userTouching) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {

        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {

            }
        }
    }

    public boolean userTouching = false;

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // onStopTrackingTouch does not clear this flag, so it stays true after the drag until
        // changeUiToNormal runs.
        userTouching = true;
        super.onStartTrackingTouch(seekBar);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        super.onStopTrackingTouch(seekBar);
        // If playback is paused when the drag ends, it is resumed so the seek lands in a playing
        // video.
        if (!getGSYVideoManager().isPlaying()) {
            onVideoResume(false);
        }
    }

    @Override
    public void updateStartImage() {
        // super picks an icon first, then this replaces it: playing shows pause, error shows
        // error, auto complete shows replay, and every other state shows play.
        super.updateStartImage();
        if (mStartButton instanceof ImageView) {
            ImageView imageView = (ImageView) mStartButton;
            if (mCurrentState == CURRENT_STATE_PLAYING) {
                imageView.setImageResource(R.drawable.jc_click_pause_selector);
            } else if (mCurrentState == CURRENT_STATE_ERROR) {
                imageView.setImageResource(R.drawable.jc_click_error_selector);
            } else if (mCurrentState == CURRENT_STATE_AUTO_COMPLETE) {
                imageView.setImageResource(R.drawable.jc_click_replay_selector);
            } else {
                imageView.setImageResource(R.drawable.jc_click_play_selector);
            }
        }
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        // In a locked fullscreen, a tap only reveals the lock button and skips both the view
        // toggle and the userTouching flag.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // 全屏和非全屏，事件分发
        if (mIfCurrentIsFullscreen) {
            setFullscreenViewVisibility(true); // 全屏状态才显示
        } else {
            setFullscreenViewVisibility(false);
        }
        // A tap counts as user touch, so the controls that super toggles are not hidden again by
        // later playing callbacks.
        userTouching = true;
        super.onClickUiToggle(e);
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar, boolean statusBar) {
        GSYBaseVideoPlayer player = super.startWindowFullscreen(context, actionBar, statusBar);
        RecommendVideo recommendVideo = (RecommendVideo) player;
        // A cover URL takes priority over a resource id; coverResId 0 means no resource cover was
        // set.
        if (coverUrl != null) {
            recommendVideo.loadCoverImage(coverUrl, coverExtra);
        } else if (coverResId != 0) {
            recommendVideo.loadCoverImageBy(coverResId, coverExtra);
        }

        return player;
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        RecommendVideo recommendVideo = (RecommendVideo) from;
        RecommendVideo recommendVideoSample = (RecommendVideo) to;
        // The animation choice is copied so clearFullscreenLayout on either player decides the
        // restore delay the same way.
        recommendVideoSample.mShowFullAnimation = recommendVideo.mShowFullAnimation;
    }


    @Override
    public void clearFullscreenLayout() {
        // Exiting is ignored until the fullscreen entry animation has finished.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            // The delay is the time in milliseconds that the orientation helper needs to rotate
            // back to portrait.
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }

        // Without the fullscreen animation the restore happens at once, whatever the rotation
        // needs.
        if (!mShowFullAnimation) {
            delay = 0;
        }

        // The fullscreen player is found by getFullId inside the activity content view, and its
        // fullscreen flag is cleared.
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(Window.ID_ANDROID_CONTENT);
        final View oldF = vp.findViewById(getFullId());
        if (oldF != null) {
            RecommendVideo gsyBaseVideoPlayer = (RecommendVideo) oldF;
            gsyBaseVideoPlayer.mIfCurrentIsFullscreen = false;

        }

        // For example, if backToProtVideo returns 300 with animation on, backToNormal runs 300 ms
        // later; with animation off it runs now.
        if (delay == 0) {
            backToNormal();
        } else {
            postDelayed(new Runnable() {
                @Override
                public void run() {
                    backToNormal();
                }
            }, delay);
        }


    }

    public void refreshView() {
        if (speaker != null) {
            // The icon is set 50 ms later on the speaker's queue, so it shows the mute flag as it
            // stands then.
            speaker.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speaker.setImageResource(GSYVideoManager.instance().isNeedMute() ? R.drawable.ic_speaker_quiet : R.drawable.ic_speaker);
                }
            }, 50);
        }
    }

    /**
     * true shows the fullscreen-only views and false removes them with GONE; the speaker icon is
     * refreshed at the end either way.
     */
    public void setFullscreenViewVisibility(boolean show) {
        if (topLayout != null) {
            topLayout.setVisibility(show ? View.VISIBLE : View.GONE);
        }

        if (mCurrentTimeTextView != null) {
            mCurrentTimeTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mTotalTimeTextView != null) {
            mTotalTimeTextView.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (mFullscreenButton != null) {
            mFullscreenButton.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (speaker != null) {
            speaker.setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (getBackButton() != null) {
            getBackButton().setVisibility(show ? View.VISIBLE : View.GONE);
        }
        if (getTitleTextView() != null) {
            getTitleTextView().setVisibility(show ? View.VISIBLE : View.GONE);
        }
        refreshView();
    }

    /**
     * Set by loadCoverImage and loadCoverImageBy so startWindowFullscreen can load the same cover
     * into the fullscreen copy.
     */
    public String coverUrl;
    public int coverExtra;
    public int coverResId = 0;

    /**
     * Only the URL drives the blurred cover; res is stored as coverExtra and passed on when the
     * cover is copied to fullscreen.
     */
    public void loadCoverImage(String url, int res) {
        this.coverUrl = url;
        this.coverExtra = res;
        setBannerBg(url);
    }

    public void loadCoverImageBy(int res, int placeholderRes) {
        this.coverResId = res;
        this.coverExtra = placeholderRes;
        // A resource cover is shown as is, without the blur used for URL covers.
        thumbImage.setImageResource(res);
    }

    private void setBannerBg(String url) {
        // Glide is bound to the application context, so the load follows the application
        // lifecycle, not the view's activity.
        Glide.with(getContext().getApplicationContext()).asBitmap().load(url).into(new BitmapTarget<Bitmap>() {
            @Override
            public void onResourceReady(@NonNull Bitmap bitmap, @Nullable ImageTransition<? super Bitmap> imageTransition) {
                if (bitmap != null) {
                    // Shrinking to 50 by 50 before a 15f blur keeps the blur cheap and makes it
                    // coarser once the image view stretches it back up.
                    Bitmap scaled = Bitmap.createScaledBitmap(bitmap, 50, 50, true);
                    Bitmap blurBitmap = BlurUtils.blurBitmap(RecommendVideo.this.getContext().getApplicationContext(), scaled, 15f);
                    thumbImage.setImageBitmap(blurBitmap);
                }
            }
        });
    }
}
