/*
 * Binds game search results into rows that each show an optional video or thumbnail, the game's
 * info and an action button. Each ViewHolder computes its row width once. onBind then picks one of
 * three media layouts, depending on whether the game has a video URL, only a thumbnail, or
 * neither. The sizes are applied inside posted Runnables on the container. The first holder bound
 * while no player is stored becomes currentPlayer, which releaseVideo acts on. The action button
 * starts as a download button and switches to a GM button once the download finishes, the app is
 * installed and a GM URL exists.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import downloader.DownloadManager;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.video.VideoRecommendActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.AppPrefs;
import app.user.UmengAnalytics;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;
import app.util.PackageUtils;

public class SearchResultVideoAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * View types read from each game's getViewType(). Only VIEW_TYPE_WIDE_VIDEO changes the sizing
     * below; any other value gets the normal sizing.
     */
    public static final int VIEW_TYPE_VIDEO = 1;
    public static final int VIEW_TYPE_WIDE_VIDEO = 2;

    // 视频容器高度与宽度之比
    public float heightRatio = 0.5635f;
    /**
     * Multiplier applied to the already reduced width of a wide video to get its height, so wide
     * videos come out taller than wide; e.g. a width of 574 px gives (int)(574 × 1.5238) = 874 px.
     */
    public float wideHeightRatio = 1.5238f;

    /**
     * Player of the first holder bound while this is null. This class never clears it, so later
     * binds do not replace it.
     */
    public JCVideoPlayerInner currentPlayer;

    public SearchResultVideoAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every view type inflates the same layout. Wide versus normal sizing is decided in onBind
        // from the game's view type, not from viewType here.
        View view = inflateView(parent, R.layout.item_game_search_video);
        return new ViewHolder(view);
    }

    public class ViewHolder extends HMBaseViewHolder {
		@BindView(R.id.layoutContainer)
		ViewGroup layoutContainer;
		@BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;
		@BindView(R.id.imgThumb)
        ImageView imgThumb;
		@BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
		@BindView(R.id.tvTitle)
        TextView tvTitle;
		@BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
		@BindView(R.id.ivIconTag)
        ImageView ivIconTag;
		@BindView(R.id.ivTuijian)
        ImageView ivTuijian;
		@BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
		@BindView(R.id.ivTag)
        ImageView ivTag;
		@BindView(R.id.layoutTag)
        LinearLayout layoutTag;
		@BindView(R.id.downloadButton)
		DownloadButton downloadButton;
		@BindView(R.id.btnGmUrl)
		View btnGmUrl;
		@BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
		@BindView(R.id.tvDiscount)
        TextView tvDiscount;

        public int itemWidth;

        public ViewHolder(View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);

            // 计算正确的宽度
            this.itemWidth = mActivity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(20.0f);

            // Runs after the constructor returns and gives the container the normal-ratio height,
            // e.g. (int)(1020 × 0.5635) = 574 px, until onBind sizes it for its game.
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    layoutContainer.getLayoutParams().height = (int) (itemWidth * heightRatio);
                }
            });
            imgThumb.setAdjustViewBounds(true);
            // 不保存播放进度
            JCVideoPlayer.setSaveProgress(false);
        }

        public final boolean isAppInstalled(final BeanGame game) {
            // A null game or blank package name counts as not installed, so such games never
            // switch to the GM button.
            if (game == null || TextUtils.isEmpty(game.getPackageName())) {
                return false;
            }
            return PackageUtils.isPackageInstalled(mActivity, game.getPackageName());
        }

        public final void showGmButton(final BeanGame game) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            // Taps are throttled to one per 500 ms. Each tap opens the game's GM URL and logs an
            // analytics event.
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GMWebViewActivity.start3733(mActivity, game.getGmUrl());
                            UmengAnalytics.getInstance().logEvent(mActivity, "into_gm_form_list");
                        }
                    });
        }

        /**
         * Called on every bind, so a recycled row that showed the GM button starts again with the
         * download button.
         */
        public final void showDownloadButton(final BeanGame game) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(mActivity, game);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    // 检测游戏是否安装，安装再检测是否有GM，有则显示GM按钮，否则是下载按钮
                    if (downloadInfo != null && DownloadManager.FINISH == downloadInfo.getState()) {
                        // Both checks are needed: a finished download alone does not mean the app
                        // is installed, and without a GM URL the GM button has nothing to open.
                        if (isAppInstalled(game) && !SearchResultVideoAdapter.this.isEmpty(game.getGmUrl())) {
                            showGmButton(game);
                        }
                    }
                }
            });
        }

        @Override
        public void onBind(final int position) {
            final BeanGame game = SearchResultVideoAdapter.this.getItem(position);

            // Only the first bind while the field is null stores its player; any later holder
            // keeps its own player unrecorded.
            if (currentPlayer == null) {
                currentPlayer = videoPlayer;
            }

            String thumbUrl = game.getVideoThumb();
            String videoUrl = game.getVideoUrl();

            // A video URL shows the player with the thumbnail as its cover. Only a thumbnail shows
            // a rounded static image. Neither hides the whole media area.
            if (!SearchResultVideoAdapter.this.isEmpty(videoUrl)) { // 有视频
                // 设置容器宽高，用于控制视频高度
                layoutContainer.post(new Runnable() {

                    @Override
                    public void run() {
                        if (game.getViewType() != VIEW_TYPE_WIDE_VIDEO) { // 正常视频
                            int height = (int) (itemWidth * heightRatio);
                            layoutContainer.getLayoutParams().height = height;
                        } else {
                            // Wide videos shrink to the normal height used as width, then grow by
                            // wideHeightRatio; with itemWidth 1020 this gives width 574 px and
                            // height 874 px.
                            int width = (int) (itemWidth * heightRatio);
                            int height = (int) (width * wideHeightRatio);

                            layoutContainer.getLayoutParams().width = width;
                            layoutContainer.getLayoutParams().height = height;
                        }
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        imgThumb.setVisibility(View.VISIBLE);

                        videoPlayer.setUp(videoUrl, 1, game.getTitle());

                        videoPlayer.setThumb(thumbUrl);

                        // Auto-play happens only for the first row right after the items were
                        // replaced, and clearing the flag makes it fire once. It plays on Wi-Fi
                        // always, and on mobile data only when the auto-play preference is on.
                        if (position == 0 && itemsReplaced) {
                            itemsReplaced = false;
                            boolean notMobileNoPlay = NetworkUtils2.isWifi(mActivity);
                            boolean autoPlay = NetworkUtils2.isMobile(mActivity) && AppPrefs.getInstance().isAutoPlayVideo();
                            if ((autoPlay || notMobileNoPlay)) {
                                if (videoPlayer.getVisibility() == View.VISIBLE) {
                                    videoPlayer.startVideo();
                                }
                            }
                        }

                    }

                });
                // Tapping the thumbnail opens the video recommendation screen at this row's
                // position with the whole list, throttled to one tap per 500 ms.
                RxView.clicks(imgThumb)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                VideoRecommendActivity.start(mActivity, 1, position, SearchResultVideoAdapter.this.getItems());
                            }
                        });
            } else if (!SearchResultVideoAdapter.this.isEmpty(thumbUrl)) { // 仅视频预览
                layoutContainer.post(new Runnable() {

                    @Override
                    public void run() {
                        // Same normal-ratio height as a video row, so rows with only a preview
                        // line up with video rows.
                        int bestHeight = (int) (itemWidth * heightRatio);
                        layoutContainer.getLayoutParams().height = bestHeight;
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.VISIBLE);
                        // Loads with 8 px rounded corners and a placeholder shape until the image
                        // arrives.
                        ImageLoader.loadRounded(mActivity, thumbUrl, imgThumb, 8f, R.drawable.shape_place_holder);
                    }

                });
            } else {
                // Hiding also goes through post, so it runs after any Runnable posted by an
                // earlier bind of this recycled row instead of being undone by it.
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.GONE);
                    }

                });
            }

            // 游戏信息
            GameViewBinder.bindGame(mActivity, game, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag);

            // 显示游戏标题
            GameInfoBinder.bindTitle(tvTitle, tvSubTitle, game);

            // 下载按钮
            showDownloadButton(game);

            // Row taps are throttled to one per 500 ms.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Games whose class id is "40" open the detail screen through
                            // startByMod. All others pass the discount view only when it is
                            // currently shown on screen.
                            if (game.getClassid().equals("40")) {
                                GameDetailActivity.startByMod(mActivity, game, ivGameIcon, true);
                            }else {
                                GameDetailActivity.start(mActivity,
                                        game,
                                        ivGameIcon,
                                        null,
                                        ViewHolder.this.tvDiscount.isShown() ? ViewHolder.this.tvDiscount : null,
                                        null);
                            }

                        }
                    });
        }

    }

    /**
     * Only currentPlayer has its volume restored; players of other holders are untouched. Does
     * nothing before any row has been bound.
     */
    public void releaseVideo() {
        if (currentPlayer != null) {
            currentPlayer.restoreVolume();
        }
    }
}
