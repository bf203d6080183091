/*
 * Binds a list of BeanGame entries into cards with an optional date header, game details, a
 * download button that can turn into a GM-page button, and a video or image preview. Each
 * ViewHolder's onBind drives the work: it decides the header by comparing with the previous item,
 * hands the game fields to GameViewBinder and GameInfoBinder, wires the download button, then
 * posts one of three preview layouts to the container. The adapter keeps one shared field,
 * currentVideoPlayer, which the first bound holder fills and releaseVideo later uses to restore
 * that player's volume. Taps on the card, or on a preview that has no video, open the game detail
 * screen.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.UmengAnalytics;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import display.ScreenUtil;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;
import app.util.PackageUtils;

public class GameNewGameSubscribeAdapter extends HMBaseAdapter<BeanGame> {
    public static final int TYPE_TODAY = 1;
    /**
     * Set by onBind only while null, so it holds the player of the first holder bound until
     * something else clears or replaces it; releaseVideo acts on this one player only.
     */
    public JCVideoPlayerInner currentVideoPlayer;

    public GameNewGameSubscribeAdapter(Activity activity) {
        super(activity);
    }

    /**
     * The view type comes from each item, but onCreate ignores it and inflates the same layout for
     * every type.
     */
    @Override
    public int getItemViewType(int position, BeanGame item) {
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_new_game_subscribe));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutBtn)
        View layoutBtn;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;
        @BindView(R.id.layoutContainer)
        FrameLayout layoutContainer;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;
        @BindView(R.id.llItem)
        View llItem;

        // 播放器容器的宽高比（高÷宽）
        public float aspectRatio = 0.5625f;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvAddDate.setBackgroundColor(Color.WHITE);

            // transparentBackground is inherited from the base adapter; it is read once per holder, so
            // changing it later does not affect holders that already exist.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }

            // The preview height is fixed once per holder, and layoutContainer's parent must be a
            // LinearLayout for this cast to succeed. For a 1080 px wide screen at density 3, 56 dp
            // is 168 px, so the height is (1080 − 168) × 0.5625 = 513 px; changing aspectRatio
            // after construction does not resize the container.
            LinearLayout.LayoutParams tvSubTitleLp = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
            tvSubTitleLp.height = (int) ((ScreenUtil.getScreenWidth() - DisplayUtil2.dpToPx(56.0f)) * aspectRatio);
            layoutContainer.setLayoutParams(tvSubTitleLp);
        }

        /**
         * Both branches set the padding as well as the visibility, so a recycled holder that once
         * showed the header does not keep its 12 dp top gap.
         */
        public final void showAddDate(String currentDate, boolean show) {
            int paddingTop = DisplayUtil2.dpToPx(12.0f);
            if (show) {
                tvAddDate.setText(currentDate);
                layoutAddDate.setVisibility(View.VISIBLE);
                llItem.setPadding(0, paddingTop, 0, 0);
                return;
            }
            layoutAddDate.setVisibility(View.GONE);
            llItem.setPadding(0, 0, 0, 0);
        }

        /**
         * Returns an empty string for a null item, so callers can compare dates with equals
         * without a null check.
         */
        public final String getStartTimeText(BeanGame item) {
            if (item == null) {
                return "";
            }
            return item.getStartTimeString(false);
        }

        /**
         * A missing item or an empty package name counts as not installed without asking the
         * package manager.
         */
        public final boolean isInstalled(BeanGame beanGame) {
            if (beanGame == null || TextUtils.isEmpty(beanGame.getPackageName())) {
                return false;
            }
            return PackageUtils.isPackageInstalled(activity, beanGame.getPackageName());
        }

        /**
         * The first row always gets a header. A later row gets one only when all three hold: its
         * newstime differs from the previous item's, its date text differs from the previous
         * item's date text, and DateUtil.isSameDay reports false for its newstime. For positions
         * above zero this item's newstime must be non-null, since equals is called on it.
         */
        public final void bindAddDate(int position, BeanGame beanGame, String currentDate) {
            if (position == 0) {
                showAddDate(currentDate, true);
            } else {
                String newsTime = beanGame.getNewstime();
                String previousNewsTime = getItem(position - 1).getNewstime();
                if (!newsTime.equals(previousNewsTime)
                        && !currentDate.equals(getStartTimeText(getItem(position - 1)))
                        && !DateUtil.isSameDay(beanGame.getNewstimeLong())) {
                    showAddDate(currentDate, true);
                } else {
                    showAddDate(currentDate, false);
                }
            }
        }

        /**
         * A null item and an item whose own date text differs from currentDate both get the
         * drawable with rounded bottom corners; only a matching date gives a plain white
         * background.
         */
        public final void bindItemBackground(String currentDate, BeanGame beanGame) {
            if (beanGame == null) {
                layoutItem.setBackgroundResource(R.drawable.shape_white_r12_bottom);
                return;
            }
            if (currentDate.equals(getStartTimeText(beanGame))) {
                layoutItem.setBackgroundColor(Color.WHITE);
            } else {
                layoutItem.setBackgroundResource(R.drawable.shape_white_r12_bottom);
            }
        }

        /**
         * Resets the row to the download state first, since a recycled holder may still be showing
         * the GM button. The listener swaps in the GM button only once the download reaches
         * DownloadManager.FINISH, the package is installed and the item has a non-empty GM URL;
         * any other state leaves the download button in place.
         */
        public final void bindDownloadButton(BeanGame beanGame) {
            layoutBtn.setVisibility(View.VISIBLE);
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, beanGame);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    if (downloadInfo != null) {
                        // 下载完成且已安装时，有 GM 地址则切换为 GM 按钮
                        if (DownloadManager.FINISH == downloadInfo.getState()) {
                            if (isInstalled(beanGame)) {
                                if (!isEmpty(beanGame.getGmUrl())) {
                                    bindGmUrlButton(beanGame);
                                }
                            }
                        }
                    }
                }
            });
        }

        /**
         * throttleFirst lets the first click through and drops further clicks for 500 ms, so a
         * double tap opens one GM page and logs one analytics event.
         */
        public final void bindGmUrlButton(BeanGame beanGame) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GMWebViewActivity.start3733(activity, beanGame.getGmUrl());
                            UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                        }
                    });
        }

        /**
         * The header and card details are bound before the preview, and each preview branch sets
         * the visibility of the container, the player and the thumbnail, so nothing from a
         * previously bound item stays visible.
         */
        @Override
        public void onBind(final int position) {
            final BeanGame beanGame = getItem(position);
            final String currentDate = getStartTimeText(beanGame);

            // 日期是否需要展示
            bindAddDate(position, beanGame, currentDate);

            // 游戏详情
            GameViewBinder.bindGame(activity, beanGame,
                    ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                    layoutTag, tvOtherInfo, tvDiscount, ivTuijian, null);
            GameInfoBinder.bindTitles(tvTitle, tvSubTitle, beanGame);

            // 下载按钮
            bindDownloadButton(beanGame);

            // 视频初始化
            if (currentVideoPlayer == null) {
                currentVideoPlayer = videoPlayer;
            }

            imgThumb.setAdjustViewBounds(true);

            // A class-wide call on JCVideoPlayer rather than on this holder's player, repeated on
            // every bind.
            JCVideoPlayer.setSaveProgress(true);
            String yxftitle = beanGame.getYxftitle();
            if (!TextUtils.isEmpty(yxftitle)) {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(yxftitle);
            } else {
                tvInfo.setVisibility(View.GONE);
            }

            final String videoThumb = beanGame.getVideoThumb();
            final String videoUrl = beanGame.getVideoUrl();
            if (!isEmpty(videoUrl)) { // 视频地址不是空的，显示视频
                // The preview changes are posted to the container rather than applied at once;
                // posted runnables run in order on the UI thread, so if the holder is rebound
                // before one runs, the later bind's runnable still runs last and wins. With a
                // video the thumbnail view is cleared but kept visible, and the thumbnail URL goes
                // to the player instead.
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        imgThumb.setImageDrawable(null);
                        imgThumb.setVisibility(View.VISIBLE);
                        videoPlayer.setUp(videoUrl, 1,
                                beanGame.getTitle());
                        videoPlayer.setThumb(videoThumb);
                    }
                });
            } else if (!isEmpty(videoThumb)) { // 视频地址是空的，但是图片不是空的，显示图片
                // For example, an empty videoUrl with a thumbnail URL shows only the image, loaded
                // rounded with a placeholder drawable, and hides the player.
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.VISIBLE);
                        ImageLoader.loadRoundedWithQuality(activity, videoThumb, imgThumb, 8.0f, R.drawable.shape_place_holder, 95);
                    }
                });
            } else { // 视频地址和图片都是空的
                // With neither URL the whole container is gone, so the card has no preview area at
                // all.
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.GONE);
                    }
                });
            }

            // 没有视频时，点击图片去详情页
            RxView.clicks(imgThumb)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // videoUrl is the value captured at bind time, so for a row with a
                            // video a tap on the thumbnail does nothing here.
                            if (isEmpty(videoUrl)) {
                                GameDetailActivity.start(activity,
                                        beanGame, ivGameIcon, null, null);
                            }
                        }
                    });

            // 点击去详情页
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // tvDiscount is passed along only while it is actually on screen;
                            // otherwise null goes in its place.
                            GameDetailActivity.start(activity,
                                    beanGame, ivGameIcon, null,
                                    tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });
        }
    }

    /**
     * Only the remembered player's volume is restored; players of other holders are untouched, and
     * nothing happens while the field is still null.
     */
    public void releaseVideo() {
        if (currentVideoPlayer != null) {
            currentVideoPlayer.restoreVolume();
        }
    }
}
