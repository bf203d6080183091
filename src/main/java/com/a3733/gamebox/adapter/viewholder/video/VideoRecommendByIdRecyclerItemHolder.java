/*
 * Binds one item of a recommended-video list to a reusable row: it configures the player with the
 * item's video address and cover, fills the game card, and wires throttled click handlers. On each
 * bind it also fires up to three asynchronous requests, for the comment count, the like status and
 * a view record, whose callbacks write into this holder's views. The static forwarding methods let
 * the anonymous listeners call the instance methods. Most methods cast activityContext to
 * Activity, so the holder must be built with an Activity or those casts throw ClassCastException.
 */
package com.a3733.gamebox.adapter.viewholder.video;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.viewholder.RecyclerItemVideoBaseHolder;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameStars;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.VideoBottomSheetDialog;
import com.a3733.gamebox.widget.video.LikeLayout;
import com.a3733.gamebox.widget.video.RecommendVideo;
import com.jakewharton.rxbinding2.view.RxView;
import com.like.LikeButton;
import com.shuyu.gsyvideoplayer.builder.GSYVideoOptionBuilder;

import io.reactivex.functions.Consumer;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;

import app.image.ImageLoader;

import app.user.UserManager;

import app.util.ShareHelper;
import app.util.DecimalMath;

import com.shuyu.gsyvideoplayer.listener.GSYSampleCallBack;

import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

public class VideoRecommendByIdRecyclerItemHolder extends RecyclerItemVideoBaseHolder {

    public static final int VIDEO_TYPE_HORIZONTAL = 1; // 横屏视频
    /**
     * onBind compares only against this value: a vertical item hides the fullscreen button, and
     * every other view type, including 1, shows it.
     */
    public static final int VIDEO_TYPE_VERTICAL = 2; // 竖屏视频
    /**
     * Passed to setPlayTag so the players configured by this holder share one play tag.
     */
    public static final String TAG = "VideoRecommendRecyclerItemHolder";

    @BindView(R.id.video_item_player)
    RecommendVideo gsyVideoPlayer;

    @BindView(R.id.layoutItem)
    LinearLayout layoutItem;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.llFullScreen)
    LinearLayout llFullScreen;
    @BindView(R.id.tvBriefContent)
    TextView tvBriefContent;
    @BindView(R.id.downloadButton)
    DownloadButton downloadButton;
    @BindView(R.id.layoutBtn)
    LinearLayout layoutBtn;
    @BindView(R.id.likeLayout)
    LikeLayout likeLayout;

    @BindView(R.id.llH5)
    RelativeLayout llH5;

    @BindView(R.id.ivGameH5)
    ImageView ivGameH5;

    @BindView(R.id.tvTitleH5)
    TextView tvTitleH5;

    @BindView(R.id.tvBriefH5)
    TextView tvBriefH5;

    @BindView(R.id.downloadButtonH5)
    DownloadButton downloadButtonH5;

    @BindView(R.id.likeBtn)
    LikeButton likeBtn;

    @BindView(R.id.tvMessage)
    TextView tvMessage;
    @BindView(R.id.tvShare)
    TextView tvShare;

    public ImageView placeholderImage;
    /**
     * One builder per holder, reused across binds; each onBind sets every option again and then
     * builds into gsyVideoPlayer.
     */
    public GSYVideoOptionBuilder videoBuilder;
    public Context activityContext;
    /**
     * Holds the most recent dialog from showMoreDialog; each call replaces it with a new instance.
     */
    public VideoBottomSheetDialog bottomSheetDialog;

    public VideoRecommendByIdRecyclerItemHolder(Context context, View view) {
        super(view);
        this.activityContext = context;
        // Binding must happen before any @BindView field is read, which onBind and the network
        // callbacks rely on.
        ButterKnife.bind(this, view);
        placeholderImage = new ImageView(context);
        videoBuilder = new GSYVideoOptionBuilder();
    }

    /**
     * Static forwarders used by the anonymous click listeners in onBind; each one only calls the
     * matching instance method on the given holder.
     */
    public static void shareGameOf(VideoRecommendByIdRecyclerItemHolder holder, BeanGame game) {
        holder.shareGame(game);
    }

    public static void setCountTextOf(VideoRecommendByIdRecyclerItemHolder holder, int count, TextView tv) {
        holder.setCountText(count, tv);
    }

    public static void showMoreDialogOf(VideoRecommendByIdRecyclerItemHolder holder, BeanGame game) {
        holder.showMoreDialog(game);
    }

    public static void toggleLikeOf(VideoRecommendByIdRecyclerItemHolder holder, BeanGame game) {
        holder.toggleLike(game);
    }

    public static void togglePlayOf(VideoRecommendByIdRecyclerItemHolder holder) {
        holder.togglePlay();
    }

    /**
     * Picks one of three formats: a count of 0 or less shows the comment label, 9999 shows "9999",
     * and 12345 takes the third branch, where it is divided by 10000.0 through DecimalMath with a
     * scale argument of 1 and formatted into ten_thousand_placeholder.
     */
    @SuppressLint("StringFormatMatches")
    public final void setCountText(int count, TextView tv) {
        // A null view is ignored, so a callback arriving for an unbound view does nothing.
        if (tv == null)
            return;

        if (count <= 0) {
            tv.setText(R.string.comment);
        } else if (count < 10000) {
            tv.setText(String.valueOf(count));
        } else {
            String format = activityContext.getString(R.string.ten_thousand_placeholder);
            double tenThousands = DecimalMath.divide(count, 10000.0, 1);
            tv.setText(String.format(format, tenThousands));
        }
    }

    public final void loadCommentCount(BeanGame game) {
        // Only cmtSum from the response is used and written into tvMessage; on failure the text
        // keeps whatever it showed before.
        GameApi.getInstance().getComments(game.getId(), "0", "1", 1,
                20, (Activity) activityContext, new ApiCallback<JBeanCommentList>() {
                    @Override
                    public void onSuccess(JBeanCommentList jb) {
                        JBeanCommentList.DataBean data = jb.getData();
                        setCountText(data.getCmtSum(), tvMessage);
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    public final void shareGame(BeanGame game) {
        // Share info is fetched for this game id and handed straight to ShareHelper; a failed
        // request is silently ignored.
        GameApi.getInstance().loadShareInfo((Activity) activityContext, "1",
                game.getId(), new ApiCallback<JBeanShareInfo>() {
                    @Override
                    public void onSuccess(JBeanShareInfo o) {
                        ShareHelper.share(activityContext, o.getData().getShareInfo());
                    }

                    @Override
                    public void onFail(int errCode, String msg) {

                    }
                });
    }

    public final void loadLikeStatus(BeanGame game) {
        // When logged out no request is made, and this method leaves likeBtn's state as it is.
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().getCollectStatus(String.valueOf(3),
                    game.getId(), (Activity) activityContext, new ApiCallback<JBeanGameStars>() {
                        @Override
                        public void onSuccess(JBeanGameStars jBeanGameStars) {
                            // A collection status of 1 marks the button as liked; any other value
                            // clears it.
                            likeBtn.setLiked(jBeanGameStars.getData().getCollectionStatus() == 1);
                        }

                        @Override
                        public void onFail(int errCode, String msg) {

                        }
                    });
        }
    }

    public final void showMoreDialog(BeanGame game) {
        // A new dialog is built for every call, so no state carries over from an earlier dialog.
        bottomSheetDialog = new VideoBottomSheetDialog(activityContext, game, R.style.recommendDialog);
        bottomSheetDialog.show();
    }

    public final void toggleLike(BeanGame game) {
        // A logged-out user is sent to the login screen for a result instead of sending the
        // request.
        if (!UserManager.getInstance().isLoggedIn()) {
            LoginActivity.startForResult((Activity) activityContext);
            return;
        } else {
            GameApi.getInstance().collectResource("3", game.getId(),
                    !likeBtn.isLiked(), (Activity) activityContext, new ApiCallback<JBeanGameStars>() {
                        @Override
                        public void onSuccess(JBeanGameStars jg) {
                            likeBtn.setLiked(jg.getData().getStatus() == 1);
                            ToastUtil.show(activityContext, jg.getMsg());
                        }

                        @Override
                        public void onFail(int errCode, String msg) {
                            // On failure only a progress dialog is dismissed; the like button
                            // keeps its previous state.
                            ProgressDialogUtils.dismissProgressDialog();
                        }
                    });
        }
    }

    /**
     * Playing pauses; otherwise current state 0 starts playback with startPlayLogic, and any other
     * non-playing state resumes with onVideoResume(false).
     */
    public final void togglePlay() {
        if (getPlayer() != null) {
            if (getPlayer().getGSYVideoManager().isPlaying()) {
                getPlayer().onVideoPause();
            } else {
                if (getPlayer().getCurrentState() == 0) {
                    getPlayer().startPlayLogic();
                } else {
                    getPlayer().onVideoResume(false);
                }
            }
        }
    }

    public final void recordView(BeanGame game) {
        // Views are recorded only for logged-in users; otherwise nothing is sent.
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().recordVideoView(game.getId(), (Activity) activityContext);
        }
    }

    /**
     * @return 对应播放的view
     */
    public RecommendVideo getPlayer() {
        // Returns the bound player view, which is null if view binding has not set it.
        return gsyVideoPlayer != null ? gsyVideoPlayer : null;
    }

    public void onBind(int position, JBeanVideoRecommendById.DataBean.ListBean item) {
        // The plain url is the fallback: a non-empty vodMp4 replaces it, so an item with both
        // plays vodMp4.
        String url = item.getUrl();
        // An empty map, so the player is given no extra request headers.
        Map<String, String> header = new HashMap<>();
        if (!TextUtils.isEmpty(item.getVodMp4())) {
            url = item.getVodMp4();
        }
        // Resets the player's UI before the builder reconfigures it, because a recycled holder may
        // still show the previous item's state.
        gsyVideoPlayer.initUIState();
        // Touch gestures are off, the video loops and is cached while playing, and the adapter
        // position is stored as the play position alongside the shared tag.
        videoBuilder
                .setIsTouchWiget(false)
                .setUrl(url)
                .setVideoTitle(item.getGameInfo().getTitle())
                .setCacheWithPlay(true) //边缓存边播放
                .setRotateViewAuto(true)
                .setLockLand(true)
                .setLooping(true)
                .setPlayTag(TAG)
                .setMapHeadData(header)
                .setShowFullAnimation(true)
                .setNeedLockFull(true)
                .setPlayPosition(position)
                .setVideoAllCallBack(new GSYSampleCallBack() {
                    @Override
                    public void onPrepared(String url, Object... objects) {
                        super.onPrepared(url, objects);
                    }
                })
                .build(gsyVideoPlayer);

        // The game's video thumbnail is preferred as cover; when it is empty the item's snapshot
        // is used instead.
        if (!TextUtils.isEmpty(item.getGameInfo().getVideoThumb())) {
            gsyVideoPlayer.loadCoverImage(item.getGameInfo().getVideoThumb(), R.drawable.shape_place_holder);
        } else {
            gsyVideoPlayer.loadCoverImage(item.getSnapshot(), R.drawable.shape_place_holder);
        }

        // A game with an H5 address shows the H5 card and hides layoutBtn; otherwise the reverse.
        // Both branches set both visibilities, since a recycled row may have shown the other
        // layout.
        if (!TextUtils.isEmpty(item.getGameInfo().getH5Url())) {
            llH5.setVisibility(View.VISIBLE);
            ImageLoader.loadRounded((Activity) activityContext, item.getGameInfo().getTitlepic(), ivGameH5, 6.0F, R.drawable.shape_place_holder);
            tvTitleH5.setText(item.getGameInfo().getTitle());

            // The H5 brief is hidden when text2 is empty, so no blank line is left in the card.
            if (!TextUtils.isEmpty(item.getGameInfo().getText2())) {
                tvBriefH5.setVisibility(View.VISIBLE);
                tvBriefH5.setText(item.getGameInfo().getText2());
            } else {
                tvBriefH5.setVisibility(View.GONE);
            }

            downloadButtonH5.init((Activity) activityContext, item.getGameInfo());
            layoutBtn.setVisibility(View.GONE);
        } else {
            llH5.setVisibility(View.GONE);
            layoutBtn.setVisibility(View.VISIBLE);
            downloadButton.init((Activity) activityContext, item.getGameInfo());
        }

        ImageLoader.loadSquareSmall((Activity) activityContext, item.getGameInfo().getTitlepic(), ivGameIcon);

        // The title is shown with a leading "@".
        tvTitle.setText("@" + item.getGameInfo().getTitle());
        if (!TextUtils.isEmpty(item.getGameInfo().getText1())) {
            tvBriefContent.setVisibility(View.VISIBLE);
            // text1 is parsed as HTML before display; an empty text1 hides the view instead.
            tvBriefContent.setText(Html.fromHtml(item.getGameInfo().getText1()));
        } else {
            tvBriefContent.setVisibility(View.GONE);
        }

        if (item.getViewType() != VIDEO_TYPE_VERTICAL) {
            llFullScreen.setVisibility(View.VISIBLE);
        } else {
            llFullScreen.setVisibility(View.GONE);
        }

        // throttleFirst passes the first click and drops any others within 500 ms, which guards
        // against double taps opening fullscreen twice.
        RxView.clicks(llFullScreen)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        gsyVideoPlayer.startWindowFullscreen(activityContext, true, true);
                    }
                });

        // The icon, the whole item and the H5 card all open the same game detail screen, passing
        // ivGameIcon as the shared view.
        RxView.clicks(ivGameIcon)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start((Activity) activityContext, item.getGameInfo(), ivGameIcon);
                    }
                });

        RxView.clicks(layoutItem)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start((Activity) activityContext, item.getGameInfo(), ivGameIcon);
                    }
                });

        RxView.clicks(llH5)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.start((Activity) activityContext, item.getGameInfo(), ivGameIcon);
                    }
                });

        // A single tap on the like layout toggles playback and onCancel opens the detail screen
        // from the right; onLike does nothing here.
        likeLayout.setOnListener(new LikeLayout.OnLikeListener() {
            @Override
            public void onLike() {

            }

            @Override
            public void onClick() {
                togglePlayOf(VideoRecommendByIdRecyclerItemHolder.this);
            }

            @Override
            public void onCancel() {
                GameDetailActivity.startFromRight((Activity) activityContext, item.getGameInfo());
            }
        });

        // These three requests run on every bind; their results arrive later and write into this
        // holder's views.
        loadCommentCount(item.getGameInfo());
        loadLikeStatus(item.getGameInfo());
        recordView(item.getGameInfo());

        // Like, share and message clicks use a longer 1000 ms throttle window than the 500 ms
        // navigation clicks.
        RxView.clicks(likeBtn)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        toggleLikeOf(VideoRecommendByIdRecyclerItemHolder.this, item.getGameInfo());
                    }
                });

        RxView.clicks(tvShare)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        shareGameOf(VideoRecommendByIdRecyclerItemHolder.this, item.getGameInfo());
                    }
                });

        // Tapping the comment count opens the bottom sheet dialog for this game rather than a
        // comment screen.
        RxView.clicks(tvMessage)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showMoreDialogOf(VideoRecommendByIdRecyclerItemHolder.this, item.getGameInfo());
                    }
                });
    }
}
