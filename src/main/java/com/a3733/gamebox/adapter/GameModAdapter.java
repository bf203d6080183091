/*
 * Renders a list of BeanGame items as one of three row kinds, picked from each bean's own view
 * type: a gray divider, a strip of recently played games, or a game row. Game rows show either a
 * download button or a GM-link button, depending on the adapter-wide type and on whether the
 * game's package is installed. When the download finishes and the game is installed with a GM URL,
 * the download button switches to the GM button. Tapping a row opens the GM web page or a game
 * detail screen. The mod, type and showAddDate flags are read during binding, so set them before
 * rows bind.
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
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;

import app.util.GameViewBinder;

import app.util.PackageUtils;

public class GameModAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * View type values compared with bean.getViewType(); any other value is inflated as a normal
     * game row.
     */
    public static final int TYPE_LINE_GRAY = 1111;
    public static final int VIEW_TYPE_RECENTLY_PLAY = 1112;
    /**
     * Tags stored on game rows when date headers are on, so code that inspects the view can tell
     * whether it carries a visible date header.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;
    /**
     * Chooses which detail screen a row tap opens: the mod variant when true, the regular one
     * otherwise.
     */
    public boolean mod;
    public int type; //101:GM游戏; 102:GM助手
    /**
     * When true, each row's date is compared with the previous row's date to decide whether a date
     * header is shown.
     */
    public boolean showAddDate;

    /**
     * Values for the type field; any other value takes the default branch, which always shows the
     * download button.
     */
    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;


    public GameModAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame bean) {
        // The item decides its own layout, so one list can mix dividers, the recently-played strip
        // and game rows.
        return bean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_LINE_GRAY) {
            return new LineDividerHolder(inflateView(parent, R.layout.item_line_gray_10dp));
        } else if (viewType == VIEW_TYPE_RECENTLY_PLAY) {
            final View inflate = inflateView(parent, R.layout.layout_recently_play);
            return new RecentlyPlayHolder(inflate);
        } else {
            final View inflate = inflateView(parent, R.layout.item_game_mod);
            return new ViewHolder(inflate);
        }
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // transparentBackground comes from the base adapter and is applied only here, when the
            // holder is created, so changing it later does not restyle rows that already exist.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        /**
         * A game counts as installed only when it has a non-empty package name and the system
         * reports that package as present.
         */
        public final boolean isInstalled(BeanGame bean) {
            if (bean == null) {
                return false;
            }
            if (TextUtils.isEmpty(bean.getPackageName())) {
                return false;
            }
            return PackageUtils.isPackageInstalled(activity, bean.getPackageName());
        }

        /**
         * Shows the download button and hides the GM button. It registers a listener so the row
         * can switch to the GM button once a download completes.
         */
        public final void bindDownloadButton(BeanGame bean) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, bean);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    if (downloadInfo == null) return;
                    // 5: download finished
                    if (DownloadManager.FINISH == downloadInfo.getState() && isInstalled(bean) &&
                            !isEmptyText(bean.getGmUrl())) {
                        bindGmButton(bean);
                    }
                }
            });
        }

        /**
         * Shows the GM button in place of the download button. throttleFirst passes the first tap
         * and drops any further taps within 500 ms, so a double tap opens the page only once.
         */
        public final void bindGmButton(BeanGame bean) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GMWebViewActivity.start3733(activity, bean.getGmUrl());

                            UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                        }
                    });
        }

        @Override
        public void onBind(final int position) {
            BeanGame bean = getItem(position);

            // Example with dates A, A, B: row 0 shows A and is tagged FIRST; row 1 matches the row
            // above, so its header is hidden and it is tagged NONE; row 2 differs, so it shows B
            // and is tagged HAS.
            if (showAddDate) {
                String time = bean.getNewstime();
                // The date is also stored as the content description, so it can be read back from
                // the view even when no header is shown.
                itemView.setContentDescription(time);
                if (position == 0) {
                    tvAddDate.setText(time);
                    layoutAddDate.setVisibility(View.VISIBLE);
                    itemView.setTag(FIRST_STICKY_VIEW);
                } else {
                    BeanGame bean_last = getItem(position - 1);
                    String last_time = bean_last.getNewstime();
                    if (!time.equals(last_time)) {
                        tvAddDate.setText(time);
                        layoutAddDate.setVisibility(View.VISIBLE);
                        itemView.setTag(HAS_STICKY_VIEW);
                    } else {
                        layoutAddDate.setVisibility(View.GONE);
                        itemView.setTag(NONE_STICKY_VIEW);
                    }
                }
            } else {
                // With headers off, the header is hidden and no tag is set.
                layoutAddDate.setVisibility(View.GONE);
            }

            // Fills the shared game fields: icon, title, tags, brief and discount. The two null
            // slots are views this layout does not have.
            GameViewBinder.bindGame(activity, bean, ivGameIcon, tvTitle,
                    ivIconTag, tvBriefContent, null, null,
                    tvDiscount, ivTuijian, ivTag);

            if (tvOtherInfo != null && !TextUtils.isEmpty(bean.getModUpName())) {
                // Inserts the uploader name into the up_master format string.
                tvOtherInfo.setText(String.format(activity.getString(R.string.up_master), bean.getModUpName()));
            }

            // GM games show the GM button only when it can work: the game must be installed and
            // have a URL. GM helpers always show it. Every other type always shows the download
            // button.
            switch (type) {
                case TYPE_GM_GAME:
                    if (isInstalled(bean) && !isEmptyText(bean.getGmUrl())) { //已安装且GM地址不为空
                        bindGmButton(bean);
                    } else {
                        bindDownloadButton(bean);
                    }
                    break;
                case TYPE_GM_HELPER:
                    bindGmButton(bean);
                    break;
                default:
                    bindDownloadButton(bean);
                    break;
            }

            // The whole row is tap-throttled to 500 ms like the GM button. A GM helper row opens
            // the GM page directly; other rows open the game detail screen.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (type == TYPE_GM_HELPER) {
                                GMWebViewActivity.start3733(activity, bean.getGmUrl());

                                UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_list");
                            } else {
                                if (mod) {
                                    GameDetailActivity.startByMod(activity, bean, ivGameIcon, true);
                                } else {
                                    // The discount view is passed only while it is visible, so the
                                    // detail screen is not handed a hidden view.
                                    GameDetailActivity.start(activity, bean, ivGameIcon, null,
                                            tvDiscount.isShown() ? tvDiscount : null, null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Lays out the recently played games by creating the nested adapter's holders by hand and
     * adding them to a plain LinearLayout.
     */
    public class RecentlyPlayHolder extends HMBaseViewHolder {
        @BindView(R.id.container)
        LinearLayout container;
        public RecentlyPlayAdapter recentlyPlayAdapter;

        public RecentlyPlayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One nested adapter per holder; it is reused on every bind by replacing its items.
            recentlyPlayAdapter = new RecentlyPlayAdapter(activity);
        }

        @Override
        public void onBind(int position) {
            BeanGame bean = getItem(position);
            recentlyPlayAdapter.setItems(bean.getGameList());

            // Old children are removed first so that rebinding a recycled holder does not append a
            // second set of games.
            container.removeAllViews();
            int count = recentlyPlayAdapter.getItemCount();
            for (int i = 0, cnt = count - 1; i < cnt; i++) {
                // Each child holder is created with view type 0 and bound by its index in the
                // nested adapter's items.
                RecentlyPlayAdapter.ViewHolder holder =
                        (RecentlyPlayAdapter.ViewHolder) recentlyPlayAdapter.onCreateViewHolder(container, 0);
                container.addView(holder.itemView);
                holder.onBind(i);
            }
        }

    }

    /**
     * Static divider row with nothing to bind.
     */
    public class LineDividerHolder extends HMBaseViewHolder {

        public LineDividerHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {
        }
    }

    /**
     * Like setType and setShowAddDate, this takes effect on rows as they next bind.
     */
    public void setMod(boolean mod) {
        this.mod = mod;
    }

    public void setShowAddDate(boolean showAddDate) {
        this.showAddDate = showAddDate;
    }

    public void setType(int type) {
        this.type = type;
    }

}
