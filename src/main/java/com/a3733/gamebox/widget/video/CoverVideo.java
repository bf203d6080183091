package com.a3733.gamebox.widget.video;

import android.app.Activity;
import android.content.Context;
import android.graphics.Point;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.Surface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.SeekBar;

import com.a3733.gamebox.R;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;
import com.shuyu.gsyvideoplayer.OooO0OO_2;
import com.shuyu.gsyvideoplayer.utils.CommonUtil;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.shuyu.gsyvideoplayer.video.base.GSYBaseVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import com.bumptech.glide.request.RequestOptions;

/**
 * Video player built on StandardGSYVideoPlayer that adds a cover image, a mute toggle, a small
 * floating window and a copy of the cover in fullscreen.
 */
public class CoverVideo extends StandardGSYVideoPlayer {

    public ImageView coverImage;
    public LinearLayout layoutTop, layoutBottom;

    public int coverResId = 0;
    public String coverUrl;
    public int coverPlaceholderRes;

    public boolean touchedUi;

    public ImageView speakerView;

    public CoverVideo(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CoverVideo(Context context) {
        super(context);
    }

    public CoverVideo(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getLayoutId() {
        return R.layout.video_layout_cover;
    }

    public boolean linkScroll = false;

    @Override
    public void init(Context context) {
        super.init(context);
        coverImage = findViewById(R.id.thumbImage);
        layoutTop = findViewById(R.id.layout_top);
        layoutBottom = findViewById(R.id.layout_bottom);
        speakerView = findViewById(R.id.speaker);

        // Forces the thumbnail layout visible only in the listed states; in other states it stays
        // as the base class left it.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == 0 || mCurrentState == 7)) {
            mThumbImageViewLayout.setVisibility(VISIBLE);
        }

        // Runs after init returns and replaces the gesture detector field. A single tap toggles
        // the controls only while no seek, volume or brightness drag is in progress.
        post(new Runnable() {
            @Override
            public void run() {
                gestureDetector = new GestureDetector(getContext().getApplicationContext(), new GestureDetector.SimpleOnGestureListener() {
                    @Override
                    public boolean onDoubleTap(MotionEvent e) {
                        touchDoubleUp(e);
                        return super.onDoubleTap(e);
                    }

                    @Override
                    public void onLongPress(MotionEvent e) {
                        super.onLongPress(e);
                    }

                    @Override
                    public boolean onSingleTapConfirmed(MotionEvent e) {
                        if (!mChangePosition && !mChangeVolume && !mBrightness) {
                            onClickUiToggle(e);
                        }
                        return super.onSingleTapConfirmed(e);
                    }
                });
            }
        });

        setLayoutTopVisibility(false);

        bindSpeakerClick();
    }

    public final void bindSpeakerClick() {
        // throttleFirst drops clicks within 1000 ms of the last accepted one, so fast repeated
        // taps cannot flip mute back and forth.
        RxView.clicks(speakerView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        OooO0OO_2.OooOooO()
                                .OooOo0O(!OooO0OO_2.OooOooO().OooOOo());
                        // The icon is read back from the shared state after the toggle, so it
                        // matches whatever that state now holds.
                        speakerView.setImageResource(OooO0OO_2.OooOooO().OooOOo()
                                ? R.drawable.ic_speaker_quiet : R.drawable.ic_speaker);
                    }
                });
    }

    public void refreshView() {
        if (speakerView != null) {
            // Syncs the icon with the shared mute state after 50 ms; the fullscreen copy calls
            // this so it shows the same icon as the original.
            speakerView.postDelayed(new Runnable() {
                @Override
                public void run() {
                    speakerView.setImageResource(OooO0OO_2.OooOooO().OooOOo()
                            ? R.drawable.ic_speaker_quiet : R.drawable.ic_speaker);
                }
            }, 50);
        }
    }

    public View getSmallFullscreen() {
        return mTextureViewContainer;
    }

    @Override
    public CoverVideo showSmallVideo(Point size, boolean actionBar, boolean statusBar) {
        CoverVideo videoPlayer = (CoverVideo) super.showSmallVideo(size, actionBar, statusBar);
        // The start button is nulled, so later updateStartImage calls on the small player fail the
        // instanceof check and change no icon.
        videoPlayer.mStartButton.setVisibility(GONE);
        videoPlayer.mStartButton = null;
        setLayoutTopVisibility(false);
        videoPlayer.getLayoutBottom().setVisibility(GONE);
        FrameLayout.LayoutParams layoutParams =
                (FrameLayout.LayoutParams) videoPlayer.getLayoutParams();
        // Places the window at the right edge, e.g. screen 1080 px with size.x 540 gives a left
        // margin of 540. Top = status bar (if shown) + action bar (if shown) + 60 dp.
        layoutParams.setMargins(
                CommonUtil.getScreenWidth(mContext) - size.x,
                statusBar ? CommonUtil.getStatusBarHeight(mContext) +
                        (actionBar ? CommonUtil.getActionBarHeight((Activity) mContext) : 0)
                        + CommonUtil.dip2px(mContext, 60) :
                        (actionBar ? CommonUtil.getActionBarHeight((Activity) mContext) : 0)
                                + CommonUtil.dip2px(mContext, 60)
                , 0, 0);
        return videoPlayer;
    }

    public LinearLayout getLayoutBottom() {
        return layoutBottom;
    }

    @Override
    public void cloneParams(GSYBaseVideoPlayer from, GSYBaseVideoPlayer to) {
        super.cloneParams(from, to);
        // Both players must be CoverVideo or this cast throws.
        CoverVideo sf = (CoverVideo) from;
        CoverVideo st = (CoverVideo) to;
        st.mShowFullAnimation = sf.mShowFullAnimation;
    }

    /**
     * 加载封面
     */
    public void loadCoverImage(String url, int res) {
        coverUrl = url;
        coverPlaceholderRes = res;
        // Uses the application context, so the load is not bound to the activity lifecycle. url
        // and res are kept so fullscreen can reload the same cover.
        Glide.with(getContext().getApplicationContext())
                .setDefaultRequestOptions(
                        new RequestOptions()
                                .frame(1000000L)
                                .centerCrop()
                                .error(res)
                                .placeholder(res)
                )
                .load(url)
                .into(coverImage);
    }

    /**
     * 加载封面
     */
    public void loadCoverImageBy(int resId, int res) {
        // Remembered so startWindowFullscreen can give the fullscreen copy the same cover.
        coverResId = resId;
        coverPlaceholderRes = res;
        coverImage.setImageResource(resId);
    }

    @Override
    public void updateStartImage() {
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
    public void startAfterPrepared() {
        super.startAfterPrepared();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
        setViewShowState(mBottomProgressBar, VISIBLE);
    }

    @Override
    public void changeUiToPreparingShow() {
        super.changeUiToPreparingShow();
        setViewShowState(mBottomContainer, INVISIBLE);
        setViewShowState(mStartButton, INVISIBLE);
    }

    @Override
    public void changeUiToPlayingShow() {
        super.changeUiToPlayingShow();
        if (!touchedUi) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void changeUiToPlayingBufferingShow() {
        super.changeUiToPlayingBufferingShow();
        if (!touchedUi) {
            setViewShowState(mBottomContainer, INVISIBLE);
            setViewShowState(mStartButton, INVISIBLE);
        }
    }

    @Override
    public void setViewShowState(View view, int visibility) {
        // Every hide request for the cover layout is ignored here. It is hidden only by the direct
        // setVisibility calls in the surface callbacks.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            // 封面只允许设为可见，不在此处隐藏
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // Non-texture renderers drop the cover as soon as the surface exists. Texture rendering
        // waits for onSurfaceUpdated, which happens once frames arrive.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE) {
            if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
                mThumbImageViewLayout.setVisibility(INVISIBLE);
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == VISIBLE) {
            mThumbImageViewLayout.setVisibility(INVISIBLE);
        }
    }

    @Override
    public void startPrepare() {
        super.startPrepare();
        // Gives up audio focus as soon as preparing starts, so this player does not hold the focus
        // it would otherwise keep.
        if (mAudioManager != null) {
            mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        }
    }

    @Override
    public void onClickUiToggle(MotionEvent e) {
        // While fullscreen is locked, a tap only shows the lock button and does not mark the UI as
        // touched.
        if (mIfCurrentIsFullscreen && mLockCurScreen && mNeedLockFull) {
            setViewShowState(mLockScreen, VISIBLE);
            return;
        }
        // Once touched, the playing and buffering states stop hiding the controls;
        // changeUiToNormal clears the flag.
        touchedUi = true;
        super.onClickUiToggle(e);
    }

    @Override
    public void changeUiToCompleteClear() {
        super.changeUiToCompleteClear();
        setTextAndProgress(0, true);
    }

    @Override
    public void changeUiToCompleteShow() {
        super.changeUiToCompleteShow();
        setTextAndProgress(0, true);
        hideSmallVideo();
    }

    @Override
    public void changeUiToNormal() {
        super.changeUiToNormal();
        touchedUi = false;
    }

    @Override
    public void clearFullscreenLayout() {
        setLayoutTopVisibility(false);
        // Leaves fullscreen state untouched until the enter animation has finished.
        if (!mFullAnimEnd) {
            return;
        }
        mIfCurrentIsFullscreen = false;
        int delay = 0;
        if (mOrientationUtils != null) {
            delay = mOrientationUtils.backToProtVideo();
            mOrientationUtils.setEnable(false);
            if (mOrientationUtils != null) {
                mOrientationUtils.releaseListener();
                mOrientationUtils = null;
            }
        }
        // Without the fullscreen animation, returns to normal at once instead of waiting out the
        // rotation delay.
        if (!mShowFullAnimation) {
            delay = 0;
        }
        ViewGroup vp = (ViewGroup) (CommonUtil.scanForActivity(getContext())).findViewById(android.R.id.content);
        final View oldF;
        if ((oldF = vp.findViewById(getFullId())) != null) {
            CoverVideo gsyVideoPlayer = (CoverVideo) oldF;
            gsyVideoPlayer.mIfCurrentIsFullscreen = false;
        }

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

    public void setLayoutTopVisibility(boolean visibility) {
        if (getBackButton() != null) {
            getBackButton().setVisibility(visibility ? VISIBLE : GONE);
        }
        if (getTitleTextView() != null) {
            getTitleTextView().setVisibility(visibility ? VISIBLE : GONE);
        }
    }

    @Override
    public GSYBaseVideoPlayer startWindowFullscreen(Context context, boolean actionBar,
                                                    boolean statusBar) {
        setLayoutTopVisibility(true);
        GSYBaseVideoPlayer gsyBaseVideoPlayer = super.startWindowFullscreen(context, actionBar,
                statusBar);
        CoverVideo ecoverVideo = (CoverVideo) gsyBaseVideoPlayer;

        // A URL wins over a resource id; an id of 0 means no cover, and the copy keeps its
        // default.
        if (coverUrl != null) {
            ecoverVideo.loadCoverImage(coverUrl, coverPlaceholderRes);
        } else {
            if (coverResId != 0) {
                ecoverVideo.loadCoverImageBy(coverResId, coverPlaceholderRes);
            }
        }

        ecoverVideo.refreshView();
        return gsyBaseVideoPlayer;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // With linkScroll on and not fullscreen, parents may not intercept, so drags stay with the
        // player.
        if (linkScroll && !isIfCurrentIsFullscreen()) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return super.onInterceptTouchEvent(ev);
    }

    public void setLinkScroll(boolean linkScroll) {
        this.linkScroll = linkScroll;
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Dragging the seek bar counts as touching the UI, so playback states keep the controls
        // shown.
        touchedUi = true;
        super.onStartTrackingTouch(seekBar);
    }

}
