/*
 * Shows a card list of games in which each row may carry a trailer video, a still image or
 * neither, plus the game's title, introduction, icon, discount and download button. Every media
 * row sizes its box from the screen width, with view changes posted to the container so they run
 * after the current bind. Tapping the media opens the video page when a video URL exists and the
 * game detail page otherwise, while tapping the game area always opens detail. The adapter keeps
 * the first player it binds so releaseVideo can restore its volume.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanVideoRecommendById;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.video.VideoRecommendByIdActivity;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.AppPrefs;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import app.util2.NetworkUtils2;

public class GameCollectAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Colour string applied to the name and introduction text. It must be a form Color.parseColor
     * accepts, such as "#333333", or binding throws IllegalArgumentException.
     */
    public String textColor;
    public String channel;

    /**
     * Height-to-width ratio of the media box. For example, a 1080 px wide screen at density 3
     * gives (1080 - 168) * 0.4706 = 429 px high.
     */
    public float aspectRatio = 0.4706f;

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameCollectHolder(inflateView(parent, R.layout.item_game_collect));
    }

    public GameCollectAdapter(Activity activity, String channel, String textColor) {
        super(activity);
        this.textColor = textColor;
        this.channel = channel;
    }

    public class GameCollectHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutContainer)
        ViewGroup layoutContainer;

        @BindView(R.id.rlGameLayout)
        RelativeLayout rlGameLayout;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvGameIntroduce)
        TextView tvGameIntroduce;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;
        @BindView(R.id.cvImage)
        CardView cvImage;

        public GameCollectHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The height is the screen width less 56 dp, scaled by aspectRatio. onBind
                    // sets the same height again for each row that shows a video or image.
                    layoutContainer.getLayoutParams().height = (int) ((activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(56.0f)) * aspectRatio);
                }
            });

            JCVideoPlayer.setSaveProgress(false); //是否记录播放
        }

        public final void setTextColors(TextView... textViews) {
            for (TextView tv : textViews) {
                if (tv != null) {
                    tv.setTextColor(Color.parseColor(textColor));
                }
            }
        }

        /**
         * Wraps the game and its video URL in a recommendation list item and hands it to
         * VideoRecommendByIdActivity.
         */
        public final void openVideoPage(BeanGame gameInfo) {
            JBeanVideoRecommendById.DataBean.ListBean video = new JBeanVideoRecommendById.DataBean.ListBean();
            video.setGameInfo(gameInfo);
            video.setUrl(gameInfo.getVideoUrl());
            VideoRecommendByIdActivity.start(activity, 2, video);
        }

        @Override
        public void onBind(int position) {
            // A null item returns before any view is touched, so a recycled row keeps what it
            // showed before.
            final BeanGame gameInfo = getItem(position);
            if (gameInfo == null) {
                return;
            }

            // 记住第一个绑定的播放器
            if (GameCollectAdapter.this.videoPlayer == null) {
                GameCollectAdapter.this.videoPlayer = videoPlayer;
            }

            String videoThumb = gameInfo.getVideoThumb();
            String videoUrl = gameInfo.getVideoUrl();
            // One of three layouts is chosen. A video URL wins even if a thumbnail also exists, a
            // thumbnail alone shows a plain image, and neither hides the whole media box.
            if (!isEmptyText(videoUrl)) { //视频
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.getLayoutParams().height = (int) ((activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(56.0f)) * aspectRatio);
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        // Clears any image a recycled row left in imgThumb, since in this case the
                        // player is given the thumbnail instead.
                        imgThumb.setImageResource(0);
                        cvImage.setVisibility(View.VISIBLE);

                        videoPlayer.setUp(videoUrl, 1, gameInfo.getTitle());
                        videoPlayer.setThumb(videoThumb);
                    }
                });
            } else if (!isEmptyText(videoThumb)) { //图片
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.getLayoutParams().height = (int) ((activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(56.0f)) * aspectRatio);
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                        cvImage.setVisibility(View.VISIBLE);
                        ImageLoader.loadPlain(activity, videoThumb, imgThumb);
                    }
                });
            } else {
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.GONE);
                        cvImage.setVisibility(View.GONE);
                    }
                });
            }

            // The video-or-detail choice is made again at click time from the videoUrl captured at
            // bind time. Only the first tap in each 500 ms window is acted on.
            RxView.clicks(imgThumb).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (!isEmptyText(videoUrl)) {
                        openVideoPage(gameInfo);
                    } else {
                        GameDetailActivity.start(activity, gameInfo,
                                ivGameIcon, null, null);
                    }
                }
            });

            GameInfoBinder.bindTitle(tvGameName, tvSubTitle, gameInfo);
            tvGameIntroduce.setText(gameInfo.getYxftitle());
            // Only the name and introduction take the adapter's colour. The subtitle keeps
            // whatever colour bindTitle or the layout gives it.
            setTextColors(tvGameName, tvGameIntroduce);
            // Only the icon and discount slots are filled here. The title views were already
            // filled by bindTitle.
            GameViewBinder.bindGame(activity, gameInfo, ivGameIcon, null, null, null, null, null, tvDiscount, null, null);
            downloadButton.init(activity, gameInfo);

            RxView.clicks(rlGameLayout).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, gameInfo,
                            ivGameIcon, null, null);
                }
            });

            // The check on the first row only happens once per adapter load. itemsReplaced is cleared on
            // the first match.
            layoutContainer.post(new Runnable() {
                @Override
                public void run() {
                    // The check runs inside post, after this bind returns, and reads the position
                    // captured at bind time.
                    if (position == 0 && itemsReplaced) {
                        itemsReplaced = false;
                        boolean isWifi = NetworkUtils2.isWifi(activity);
                        boolean isMobile = NetworkUtils2.isMobile(activity);
                        // 非Wifi下自动播放
                        boolean autoPlayVideo = AppPrefs.getInstance().isAutoPlayVideo();
                        if ((isMobile && autoPlayVideo) || isWifi) {
                            videoPlayer.getVisibility();
                        }
                    }
                }
            });

        }

    }

    /**
     * Acts on the player remembered from the first bound row. Before any row is bound, it does
     * nothing.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.restoreVolume();
        }
    }

    /**
     * Set in onBind only while it is still null, so it keeps the player of the first row bound.
     */
    public JCVideoPlayerInner videoPlayer;

}
