/*
 * Adapter for a list of new games that turns each BeanGame into one of four row kinds, chosen by
 * the item's own view type. Dated game rows share one layout and get a section bar whenever their
 * release time changes from the row above. The top-list and subscribe rows read their games from
 * the shared gameList, so setJBeanGameList must be called before those rows bind. The recommend
 * row reads the nested list carried by its own item.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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
import com.a3733.gamebox.widget.GameSubscribeLayout;
import com.a3733.gamebox.widget.NewGameRecommendLayout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.user.UmengAnalytics;

import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import app.util.PackageUtils;

/**
 * Each row kind comes from BeanGame.getViewType(), which is expected to match the TYPE_ constants
 * below.
 */
public class GameNewGameRecommendAdapter extends HMBaseAdapter<BeanGame> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_YESTERDAY = 2;
    public static final int TYPE_SUBSCRIBE = 3;
    public static final int TYPE_RECOMMEND = 4;
    public static final int TYPE_TOP = 5;

    /**
     * Shared source for the TYPE_TOP and TYPE_SUBSCRIBE rows, which do not use their own item's
     * data.
     */
    public JBeanGameList gameList;
    public BeanGame game;
    public int type;

    public GameNewGameRecommendAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {

        View convertView;
        // TYPE_NORMAL and any unknown type fall through to the same game row as today and
        // yesterday. TYPE_TOP reuses the subscribe header layout but binds it through a different
        // holder.
        switch (viewType) {
            case TYPE_TODAY:
            case TYPE_YESTERDAY:
            default:
                convertView = inflateView(parent, R.layout.item_new_game);
                return new ViewHolder(convertView);
            case TYPE_SUBSCRIBE: {
                convertView = inflateView(parent, R.layout.layout_new_game_header);
                return new SubscribeViewHolder(convertView);
            }
            case TYPE_RECOMMEND: {
                convertView = inflateView(parent, R.layout.layout_new_game_recommend);
                return new RecommendHolder(convertView);
            }
            case TYPE_TOP: {
                convertView = inflateView(parent, R.layout.layout_new_game_header);
                return new HeaderHolder(convertView);
            }
        }
    }

    /**
     * Row showing the popular new games as a horizontal strip under a fixed title.
     */
    public class HeaderHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMore)
        ImageView btnMore;
        @BindView(R.id.layoutGame)
        GameSubscribeLayout layoutGame;

        public HeaderHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            // Hiding the time keeps this strip to game entries only.
            layoutGame.setShowTime(false);

            tvTitle.setText(R.string.popular_new_tour_list);

            // INVISIBLE rather than GONE keeps the button's space, so the title does not move.
            btnMore.setVisibility(View.INVISIBLE);
        }

        @Override
        public void onBind(int position) {
            // Caps the strip at three entries; a null gameList or getData() here throws a
            // NullPointerException.
            layoutGame.initLimited(gameList.getData().getTopList(), 3);
        }
    }

    /**
     * Row listing upcoming games open for reservation, with a "more" button that other screens
     * hear through the bus.
     */
    public class SubscribeViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.btnMore)
        ImageView btnMore;
        @BindView(R.id.layoutGame)
        GameSubscribeLayout layoutGame;
        @BindView(R.id.topLine)
        View topLine;

        public SubscribeViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            LinearLayoutManager linearLayoutManager = new LinearLayoutManager(activity);
            linearLayoutManager.setOrientation(RecyclerView.HORIZONTAL);
            layoutGame.setShowTime(false);

            tvTitle.setText(R.string.new_tour_reservation);

            // Sets a fixed 5dp divider height before the first layout pass, so no extra layout
            // request is needed.
            topLine.getLayoutParams().height = DisplayUtil2.dpToPx(5);

            // throttleFirst passes the first tap and drops any others within one second, so
            // repeated taps post a single event.
            RxView.clicks(btnMore)
                    .throttleFirst(1, TimeUnit.SECONDS)
                    .subscribe(o -> {
                        RxBus.getDefault().post("new_game_subscribe");
                    });
        }

        @Override
        public void onBind(int position) {
            layoutGame.init(gameList.getData().getSubscribeList());
        }
    }

    /**
     * Row whose games come from the item's own nested list rather than the adapter's shared data.
     */
    public class RecommendHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutContainer)
        NewGameRecommendLayout layoutContainer;

        public RecommendHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);
        }

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            layoutContainer.init(item.getGameList());
        }
    }

    /**
     * Standard game row: icon, text, tags, a download button that can turn into a GM button, and
     * an optional date bar above it.
     */
    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.layoutTopBar)
        View layoutTopBar;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvTopTitle)
        TextView tvTopTitle;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.btnMore)
        ImageView btnMore;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;

        public ViewHolder(View convertView) {
            super(convertView);
            ButterKnife.bind(this, convertView);

            // Read once when the holder is created, so changing transparentBackground later does
            // not restyle holders that already exist.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }

            btnMore.setVisibility(View.INVISIBLE);
        }

        /**
         * Returns false for a null game or an empty package name without querying the package
         * manager.
         */
        public final boolean isPackageInstalled(BeanGame game) {
            return game != null && !TextUtils.isEmpty(game.getPackageName()) &&
                    PackageUtils.isPackageInstalled(activity, game.getPackageName());
        }

        /**
         * Each bind resets the row to show the download button; the GM button replaces it only
         * after a later state change.
         */
        public final void bindDownloadButton(BeanGame game) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, game);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    // The swap needs all three conditions: download finished, package installed,
                    // and a non-empty GM URL. For example, a finished download whose app is not
                    // installed keeps the download button.
                    if (downloadInfo != null && DownloadManager.FINISH == downloadInfo.getState()) {
                        if (isPackageInstalled(game)) {
                            if (!isEmptyText(game.getGmUrl())) {
                                bindGmButton(game);
                            }
                        }
                    }
                }
            });
        }

        /**
         * Hides the download button so only one action button shows at a time.
         */
        public final void bindGmButton(BeanGame game) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        GMWebViewActivity.start3733(activity, game.getGmUrl());
                        // The analytics event is logged only after the GM page has been started.
                        UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                    });
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);

            String tips;
            // View type 1 (today) and 2 (yesterday) use fixed labels; every other type shows the
            // raw release time as the bar text.
            if (game.getViewType() == 1) {
                tips = activity.getString(R.string.new_tour_today);
            } else if (game.getViewType() != 2) {
                tips = game.getNewstime();
            } else {
                tips = activity.getString(R.string.yesterday_new_tour);
            }

            // Rows are grouped by release time: the first row always shows the bar, and later rows
            // show it only when their time differs from the row above. With times A, A, B, the bar
            // appears at positions 0 and 2.
            if (position == 0) {
                tvTopTitle.setText(tips);
                layoutTopBar.setVisibility(View.VISIBLE);
            } else {
                // Calls equals on this row's time, so it must be non-null for every row after the
                // first.
                if (!game.getNewstime().equals(getItem(position - 1).getNewstime())) {
                    tvTopTitle.setText(tips);
                    layoutTopBar.setVisibility(View.VISIBLE);
                } else {
                    layoutTopBar.setVisibility(View.GONE);
                }
            }

            // The null arguments leave out view slots this layout does not have.
            GameViewBinder.bindGame(activity, game,
                    ivGameIcon, tvTitle, null, tvBriefContent,
                    layoutTag, tvOtherInfo, null, ivTuijian, null);

            bindDownloadButton(game);

            // Taps on the whole row open the detail screen, passing the icon view along with the
            // game; a second tap within 500 ms is dropped.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(o -> {
                        GameDetailActivity.start(activity, game, ivGameIcon);
                    });
        }

    }

    /**
     * Must be set before TYPE_TOP or TYPE_SUBSCRIBE rows bind, since their holders dereference it
     * directly.
     */
    public void setJBeanGameList(JBeanGameList gameList) {
        this.gameList = gameList;
    }

    public void setType(int type) {
        this.type = type;
    }
}
