/*
 * Feeds a RecyclerView list of new games, where each BeanGame's own view type picks one of four
 * row layouts: a recommendation block, a subscription strip, a top-three ranking header or a
 * regular game row. The header and subscription rows read their data from the shared jBeanGameList
 * rather than from the item at their position, so setJBeanGameList must be called before those
 * rows bind. Regular rows show a date header only where the date group changes from the previous
 * item. They also show a video or thumbnail area sized from the screen width, and a download
 * button that is swapped for a GM link button once a download finishes and the package is
 * installed. The first regular row bound stores its video player in the adapter, so releaseVideo
 * can restore that player's volume.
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

import androidx.recyclerview.widget.LinearLayoutManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import downloader.DownloadManager;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.BtnSubscribeGameActivity;
import com.a3733.gamebox.widget.GameSubscribeLayout;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.a3733.gamebox.widget.NewGameRecommendLayout;
import com.jakewharton.rxbinding2.view.RxView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import analytics.EventTracker;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import screen.ScreenUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;

public class GameNewGameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * View type codes compared against BeanGame.getViewType(); TYPE_NORMAL, TYPE_TODAY and
     * TYPE_YESTERDAY all fall to the default regular row, and 1 and 2 also select the today and
     * yesterday date labels.
     */
    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_YESTERDAY = 2;
    public static final int TYPE_SUBSCRIBE = 3;
    public static final int TYPE_RECOMMEND = 4;
    public static final int TYPE_TOP = 5;

    public int type;
    public BeanGame beanGame;
    public long time;
    /**
     * Shared response backing the header and subscription rows; it stays null until
     * setJBeanGameList is called.
     */
    public JBeanGameList jBeanGameList;
    /**
     * Player of the first regular row ever bound; onBind assigns it only while it is still null,
     * so later rows never replace it.
     */
    public JCVideoPlayerInner videoPlayer;

    public GameNewGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame game) {
        return game.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        HMBaseViewHolder viewHolder;
        switch (viewType) {
            case TYPE_RECOMMEND:
                viewHolder = new RecommendHolder(inflateView(parent, R.layout.layout_new_game_recommend));
                break;
            case TYPE_SUBSCRIBE:
                viewHolder = new SubscribeViewHolder(inflateView(parent, R.layout.item_game_subscribe_layout));
                break;
            // The literal 5 is the same value as TYPE_TOP and selects the ranking header layout.
            case 5:
                viewHolder = new HeaderHolder(inflateView(parent, R.layout.item_rank_top_3));
                break;
            default:
                viewHolder = new ViewHolder(inflateView(parent, R.layout.item_game_new_game));
                break;
        }
        return viewHolder;
    }

    /**
     * Does nothing until a regular row has been bound, because videoPlayer is only set in
     * ViewHolder.onBind.
     */
    public void releaseVideo() {
        if (videoPlayer != null) {
            videoPlayer.restoreVolume();
        }
    }

    /**
     * Row that hands the game list carried inside its own item to the recommendation layout.
     */
    public class RecommendHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutContainer)
        NewGameRecommendLayout layoutContainer;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            layoutContainer.init(game.getGameList());
        }
    }

    /**
     * Ranking row that shows the first three games of the shared top list, each with an icon, a
     * title, a download button and a click into its detail page.
     */
    public class HeaderHolder extends HMBaseViewHolder{

        @BindView(R.id.ivBackground)
        ImageView ivBackground;
        @BindView(R.id.layoutTop)
        View layoutTop;
        @BindView(R.id.tvRankName)
        TextView tvRankName;
        @BindView(R.id.ivArrow)
        ImageView ivArrow;

        @BindView(R.id.ivTop1)
        ImageView ivTop1;
        @BindView(R.id.tvTitle1)
        TextView tvTitle1;
        @BindView(R.id.btnDownload1)
        DownloadButton btnDownload1;
        @BindView(R.id.tvDownCount1)
        TextView tvDownCount1;

        @BindView(R.id.ivTop2)
        ImageView ivTop2;
        @BindView(R.id.tvTitle2)
        TextView tvTitle2;
        @BindView(R.id.btnDownload2)
        DownloadButton btnDownload2;
        @BindView(R.id.tvDownCount2)
        TextView tvDownCount2;

        @BindView(R.id.ivTop3)
        ImageView ivTop3;
        @BindView(R.id.tvTitle3)
        TextView tvTitle3;
        @BindView(R.id.btnDownload3)
        DownloadButton btnDownload3;
        @BindView(R.id.tvDownCount3)
        TextView tvDownCount3;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // The position is ignored here; every header row binds the same top list from the
            // shared response.
            List<BeanGame> beanGames = jBeanGameList.getData().getTopList();
            // With a null or empty list the method returns before touching any view, so the row
            // keeps whatever it showed before.
            if (beanGames == null || beanGames.isEmpty()) {
                return;
            }

            tvRankName.setText(R.string.new_tour_list);

            // Three slots are filled by fixed indexes below, so a list of two games hides the
            // whole row instead of reading a missing entry.
            if (beanGames.size() < 3) {
                itemView.setVisibility(View.GONE);
                return;
            }

            ivArrow.setVisibility(View.VISIBLE);

            String bgImg = jBeanGameList.getData().getTopBgImg();
            String bgColor = jBeanGameList.getData().getTopBgColor();

            // A background colour wins over a background image. Color.parseColor throws
            // IllegalArgumentException for a string it cannot parse, e.g. a colour without its
            // leading '#'.
            if (!isEmpty(bgColor)) {
                ivBackground.setBackgroundColor(Color.parseColor(bgColor));
            } else if (!isEmpty(bgImg)) {
                ImageLoader.load(activity, bgImg, ivBackground);
            } else {
                ivBackground.setImageDrawable(null);
            }

            BeanGame beanGame1 = beanGames.get(0);
            BeanGame beanGame2 = beanGames.get(1);
            BeanGame beanGame3 = beanGames.get(2);

            // Each icon URL gets the OSS style suffix before loading, so the large square variant
            // of the picture is requested.
            ImageLoader.loadIcon(activity, ImageLoader.appendStyle(beanGame1.getTitlepic(), "?x-oss-process=style/square_large"), ivTop1);
            ImageLoader.loadIcon(activity, ImageLoader.appendStyle(beanGame2.getTitlepic(), "?x-oss-process=style/square_large"), ivTop2);
            ImageLoader.loadIcon(activity, ImageLoader.appendStyle(beanGame3.getTitlepic(), "?x-oss-process=style/square_large"), ivTop3);

            tvTitle1.setText(beanGame1.getTitle());
            tvTitle2.setText(beanGame2.getTitle());
            tvTitle3.setText(beanGame3.getTitle());

            btnDownload1.init(activity, beanGame1);
            btnDownload2.init(activity, beanGame2);
            btnDownload3.init(activity, beanGame3);

            ivArrow.setVisibility(View.INVISIBLE);
            // throttleFirst keeps only the first click in any 500 ms window, so a quick double tap
            // opens the detail page once.
            RxView.clicks(ivTop1).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, beanGame1, ivTop1);
                }
            });
            RxView.clicks(ivTop2).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, beanGame2, ivTop2);
                }
            });
            RxView.clicks(ivTop3).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, beanGame3, ivTop3);
                }
            });
        }
    }

    /**
     * Row that shows the shared subscription list, plus a button that opens the full subscription
     * screen.
     */
    public class SubscribeViewHolder extends HMBaseViewHolder {
        @BindView(R.id.topLine)
        View topLine;
        @BindView(R.id.subscribeLayout)
        GameSubscribeLayout subscribeLayout;
        @BindView(R.id.bottomLine)
        View bottomLine;
        @BindView(R.id.btnMore)
        View btnMore;

        public SubscribeViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            LinearLayoutManager layoutManager = new LinearLayoutManager(activity);
            layoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);

            // The top divider is always hidden and the subscription layout is told to show times;
            // neither depends on the bound item, so both are set once here.
            topLine.setVisibility(View.GONE);
            subscribeLayout.setShowTime(true);

            // The "more" click does not depend on the item, so it is subscribed once per holder,
            // with a 1000 ms throttle.
            RxView.clicks(btnMore).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    ActivityUtils.startActivity(activity, BtnSubscribeGameActivity.class);
                }
            });
        }

        @Override
        public void onBind(int position) {
            // Like the header, this ignores the position and binds the list held in the shared
            // response.
            List<BeanGame> beanGameList = jBeanGameList.getData().getSubscribeList();
            subscribeLayout.init(beanGameList);
        }
    }

    /**
     * Regular game row: date group header, game info, download or GM button, and an optional video
     * or thumbnail area.
     */
    public class ViewHolder extends HMBaseViewHolder {

        // 16:9 video area
        public float aspectRatio = 9.0f / 16.0f;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvInfo)
        TextView tvInfo;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.llItem)
        View llItem;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;



        @BindView(R.id.layoutContainer)
        FrameLayout layoutContainer;
        @BindView(R.id.videoPlayer)
        JCVideoPlayerInner videoPlayer;
        @BindView(R.id.imgThumb)
        ImageView imgThumb;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Gives the date label its white background once, when the holder is created, not on
            // every bind.
            tvAddDate.setBackgroundColor(Color.WHITE);

            // In dark mode the item background becomes fully transparent and the main texts turn
            // white.
            if (darkMode) {
                layoutItem.setBackgroundColor(0x00000000);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutContainer.getLayoutParams();
            // Height is the screen width minus 56 dp, times 9/16. For example, on a 1080 px wide
            // screen at density 3, 56 dp is 168 px, so the height is (1080 - 168) * 0.5625 = 513
            // px.
            layoutParams.height = (int) ((ScreenUtils.getScreenWidth() - DisplayUtil2.dpToPx(56.0F)) * aspectRatio);
            layoutContainer.setLayoutParams(layoutParams);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            // The date header is bound first because it depends on the previous item as well as
            // this one, and sets the row's top padding.
            bindDateHeader(position, game);
            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, ivIconTag, tvBriefContent, layoutTag, tvOtherInfo, tvDiscount, ivTuijian, null);
            GameInfoBinder.bindTitleAndSubTitle(tvTitle, tvSubTitle, game);
            bindDownloadButton(game);

            if (GameNewGameAdapter.this.videoPlayer == null) {
                GameNewGameAdapter.this.videoPlayer = videoPlayer;
            }

            imgThumb.setAdjustViewBounds(true);
            // setSaveProgress is a static setting on JCVideoPlayer, so calling it on every bind
            // affects all players, not just this row's.
            JCVideoPlayer.setSaveProgress(true);

            String yxftitle = game.getYxftitle();
            if (!TextUtils.isEmpty(yxftitle)) {
                tvInfo.setVisibility(View.VISIBLE);
                tvInfo.setText(yxftitle);
            } else {
                tvInfo.setVisibility(View.GONE);
            }

            String thumb = game.getVideoThumb();
            String videoUrl = game.getVideoUrl();
            // Three cases: a video URL shows the player with its thumb, a thumbnail alone shows a
            // rounded image, and neither hides the whole area. Each case is posted to the
            // container so the change runs later on the view's message queue.
            if (!isEmpty(videoUrl)) {

                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.VISIBLE);
                        // The old image is cleared first, so a recycled row does not briefly show
                        // the previous game's picture before setThumb applies the new one.
                        imgThumb.setImageDrawable(null);
                        imgThumb.setVisibility(View.VISIBLE);

                        videoPlayer.setUp(videoUrl, 1, game.getTitle());
                        videoPlayer.setThumb(thumb);
                    }
                });
            } else if (!isEmpty(thumb)) {

                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.VISIBLE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.VISIBLE);
                        // The thumbnail is loaded with 8 px rounded corners and a placeholder
                        // shape shown while it loads.
                        ImageLoader.loadRounded(activity, thumb, imgThumb, 8.0F, R.drawable.shape_place_holder, 95);
                    }
                });

            } else {
                layoutContainer.post(new Runnable() {
                    @Override
                    public void run() {
                        layoutContainer.setVisibility(View.GONE);
                        videoPlayer.setVisibility(View.GONE);
                        imgThumb.setVisibility(View.GONE);
                    }
                });
            }

            // A thumbnail tap opens the detail page only when there is no video URL; with a video
            // this handler does nothing.
            RxView.clicks(imgThumb).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (isEmpty(videoUrl)) {
                        GameDetailActivity.start(activity, game, ivGameIcon, null, null);
                    }
                }
            });

            // The whole row opens the detail page. The discount view is passed only while it is on
            // screen, otherwise null is passed.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, game, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                }
            });
        }

        /**
         * A shown header adds 12 dp of top padding to the item body; a hidden header resets the
         * padding to zero.
         */
        public final void setDateLabel(String label, boolean isNeedShow) {
            int topPadding = DisplayUtil2.dpToPx(12.0F);
            if (isNeedShow) {
                tvAddDate.setText(label);
                layoutAddDate.setVisibility(View.VISIBLE);
                llItem.setPadding(0, topPadding, 0, 0);
            } else {
                layoutAddDate.setVisibility(View.GONE);
                llItem.setPadding(0, 0, 0, 0);
            }
        }

        /**
         * A null game gives an empty label. Every view type other than 1 and 2, including the
         * recommend, subscribe and top types, maps to the recent label.
         */
        public final String getDateLabel(BeanGame game) {
            String label = "";
            if (game == null) {
                return label;
            }

            if (game.getViewType() == 1) { // 今日新游
                label = activity.getString(R.string.starting_today);
            } else if (game.getViewType() == 2) { // 昨日新游
                label = activity.getString(R.string.it_started_yesterday);
            } else { // 近期新游
                label = activity.getString(R.string.recent_new_tour);
            }

            return label;
        }

        /**
         * Returns false without asking PackageUtils when the game is null or has no package name.
         */
        public final boolean isInstalled(BeanGame game) {
            boolean installed = false;
            if (game != null && !TextUtils.isEmpty(game.getPackageName())) {
                installed = PackageUtils.isPackageInstalled(activity, game.getPackageName());
            }
            return installed;
        }

        /**
         * The header shows at position 0 and wherever the label differs from the previous item's.
         * For view types 1, 1, 2 the headers appear at positions 0 and 2. A preceding non-regular
         * item counts as the recent group.
         */
        public final void bindDateHeader(int position, BeanGame game) {
            String dateLabel = getDateLabel(game);
            if (position == 0) {
                setDateLabel(dateLabel, true);
            } else {
                BeanGame beanGamePrev = getItem(position - 1);
                if (!dateLabel.equals(getDateLabel(beanGamePrev))) {
                    setDateLabel(dateLabel, true);
                } else {
                    setDateLabel(dateLabel, false);
                }
            }
        }

        /**
         * Uses the bottom-rounded white shape when there is no previous game or the date group
         * changes, and a plain white fill for rows inside the same group.
         */
        public final void bindItemBackground(BeanGame game, BeanGame beanGamePrev) {
            String dateLabel = getDateLabel(game);
            if (beanGamePrev == null) {
                layoutItem.setBackgroundResource(R.drawable.shape_white_r12_bottom);
            } else {
                if (dateLabel.equals(getDateLabel(beanGamePrev))) {
                    layoutItem.setBackgroundColor(Color.WHITE);
                } else {
                    layoutItem.setBackgroundResource(R.drawable.shape_white_r12_bottom);
                }
            }
        }

        /**
         * Each bind resets the row to the download button, because a recycled row may still be
         * showing the GM button from an earlier game.
         */
        public final void bindDownloadButton(BeanGame game) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, game);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo info) {
                    // The swap to the GM button needs all three conditions: the download state is
                    // FINISH, the package is installed, and the game has a non-empty GM URL.
                    if (info != null && DownloadManager.FINISH == info.getState()) {
                        if (isInstalled(game) && !isEmpty(game.getGmUrl())) {
                            bindGmButton(game);
                        }
                    }
                }
            });


        }

        /**
         * Hides the download button and wires the GM button to open the game's GM page in the web
         * activity, logging an analytics event on each accepted click.
         */
        public final void bindGmButton(BeanGame game) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            RxView.clicks(btnGmUrl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GMWebViewActivity.start3733(activity, game.getGmUrl());
                    EventTracker.getInstance().logEvent(activity, "into_gm_form_list");
                }
            });
        }


    }

    public void setTime(long time) {
        this.time = time;
    }

    public void setJBeanGameList(JBeanGameList jBeanGameList) {
        this.jBeanGameList = jBeanGameList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
