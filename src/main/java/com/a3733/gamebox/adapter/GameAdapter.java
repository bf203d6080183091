/*
 * Binds BeanGame items to one of three row kinds, chosen by each bean's view type: a gray
 * separator, a strip of recently played games, or a full game row. A full row fills its icon,
 * titles and tags through GameViewBinder and GameInfoBinder. It then shows a download button or a
 * GM button, depending on the adapter's type and whether the game is installed, and opens the GM
 * page or the game details on tap. With showAddDate set, rows also carry a date header and a tag
 * that marks where a new date group starts. type, mod, action and showAddDate are read at bind
 * time, so set them before the data is shown or rebind afterwards.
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
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.user.UmengAnalytics;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util.PackageUtils;

/**
 * 此Adapter用于游戏列表
 */
public class GameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * View type ids returned by bean.getViewType(); any other value falls through to the normal
     * game row.
     */
    public static final int VIEW_TYPE_RECENTLY_PLAY = 1112;
    public static final int VIEW_TYPE_LINE = 1111;

    /**
     * When true, onBind shows a date header above the first row of each run of equal getNewstime
     * values.
     */
    public boolean showAddDate;
    /**
     * Selects the button logic in onBind: TYPE_GM_HELPER, TYPE_GM_GAME, or a plain download button
     * for any other value, including the default 0.
     */
    public int type;
    /**
     * When true, tapping a normal row opens the details through startByMod instead of start.
     */
    public boolean mod;
    /**
     * Only ACTION_PLAYING shows layoutBtn. The one-argument constructor leaves this at 0, so the
     * button strip stays hidden.
     */
    public int action;
    public static final int ACTION_PLAYING = 1;

    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;

    /**
     * Tag values set on itemView when showAddDate is on: the first row, a row that starts a new
     * date group, and a row that continues the previous group.
     */
    public static final int FIRST_STICKY_VIEW = 1;
    public static final int HAS_STICKY_VIEW = 2;
    public static final int NONE_STICKY_VIEW = 3;

    public GameAdapter(Activity context, int action) {
        super(context);
        this.action = action;
    }

    public GameAdapter(Activity context) {
        super(context);
    }

    /**
     * The row kind comes from the bean itself, so one data list can mix separators, a
     * recently-played entry and games.
     */
    @Override
    public int getItemViewType(int position, BeanGame bean) {
        return bean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_LINE:
                return new SeparatorHolder(inflateView(parent, R.layout.item_line_gray_10dp));
            case VIEW_TYPE_RECENTLY_PLAY:
                return new RecentlyPlayHolder(inflateView(parent, R.layout.layout_recently_play));
            default:
                return new ViewHolder(inflateView(parent, R.layout.item_game));
        }
    }

    public void setMod(boolean mod) {
        this.mod = mod;
    }

    public void setShowAddDate(boolean showAddDate) {
        this.showAddDate = showAddDate;
    }

    public void setType(int type) {
        this.type = type;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // transparentBackground is read once at creation, so a holder keeps its colours if the mode
            // changes later.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }

        }

        /**
         * Returns false without asking the system when the bean or its package name is missing, so
         * such beans never count as installed.
         */
        public final boolean isInstalled(BeanGame bean) {
            if (bean == null || TextUtils.isEmpty(bean.getPackageName()))
                return false;

            return PackageUtils.isPackageInstalled(mActivity, bean.getPackageName());
        }

        /**
         * Shows the download button and hides the GM button. The listener switches this row to the
         * GM button once a download reaches state 5 while the game is installed and has a GM URL.
         */
        public final void showDownloadButton(final BeanGame bean) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(mActivity, bean);
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo info) {
                    if (info == null) return;

                    // 只处理状态为 5 的下载信息
                    int speedDownloadStatus = 5;
                    if (speedDownloadStatus != info.getState()) {
                        return;
                    }

                    if (!isInstalled(bean)) {
                        return; // 未安装游戏，不处理
                    }

                    if (isEmpty(bean.getGmUrl())) {
                        return; // 没有 GM URL，不处理
                    }

                    showGmButton(bean);
                }
            });
        }

        /**
         * Hides the download button and wires btnGmUrl to open the game's GM page and log an
         * analytics event. A tap within 500 ms of the last accepted one is dropped.
         */
        public final void showGmButton(final BeanGame bean) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GMWebViewActivity.start3733(mActivity, bean.getGmUrl());
                            UmengAnalytics.getInstance().logEvent(mActivity, "into_gm_form_list");
                        }
                    });
        }

        @Override
        public void onBind(int position) {
            final BeanGame bean = getItem(position);

            // Example: newstime values A, A, B give row 0 header A with FIRST_STICKY_VIEW, row 1
            // no header with NONE_STICKY_VIEW, and row 2 header B with HAS_STICKY_VIEW. The date
            // is also stored as the row's content description.
            if (showAddDate) {
                String newtime = bean.getNewstime();
                itemView.setContentDescription(newtime);
                if (position == 0) {
                    tvAddDate.setText(newtime);
                    layoutAddDate.setVisibility(View.VISIBLE);
                    itemView.setTag(FIRST_STICKY_VIEW);
                } else {
                    // Compares with the previous item's date; newtime must not be null here, or
                    // equals throws a NullPointerException.
                    if (!newtime.equals(getItem(position - 1).getNewstime())) {
                        tvAddDate.setText(newtime);
                        layoutAddDate.setVisibility(View.VISIBLE);
                        itemView.setTag(HAS_STICKY_VIEW);
                    } else {
                        layoutAddDate.setVisibility(View.GONE);
                        itemView.setTag(NONE_STICKY_VIEW);
                    }
                }
            } else {
                // Hidden explicitly because holders are reused and may still show a header from an
                // earlier bind.
                layoutAddDate.setVisibility(View.GONE);
            }

            GameViewBinder.bindGame(mActivity, bean,
                    ivGameIcon, tvTitle, ivIconTag,
                    tvBriefContent, layoutTag, tvOtherInfo,
                    tvDiscount, ivTuijian, ivTag);
            GameInfoBinder.bindTitles(tvTitle, tvSubTitle, bean);

            // Hidden after the binders run, overriding whatever visibility they gave it. The tap
            // handler passes tvDiscount only if isShown() is true.
            tvDiscount.setVisibility(View.GONE);

            // Every branch makes exactly one of the two buttons visible and hides the other, so a
            // reused row never shows both.
            switch (type) {
                case TYPE_GM_HELPER:
                    showGmButton(bean);
                    break;
                case TYPE_GM_GAME:
                    // 1. 若游戏没有安装时，显示下载按钮
                    // 2. 若游戏已经安装时
                    //  - 并且 GM URL 为空，显示下载按钮
                    //  - 否则，显示GM按钮
                    if (!isInstalled(bean) || isEmpty(bean.getGmUrl())) {
                        showDownloadButton(bean);
                    } else {
                        showGmButton(bean);
                    }
                    break;
                default:
                    showDownloadButton(bean);
                    break;
            }

            // Set in both branches because a reused holder keeps the visibility from its previous
            // bind.
            if (action == ACTION_PLAYING) {
                layoutBtn.setVisibility(View.VISIBLE);
            } else {
                layoutBtn.setVisibility(View.GONE);
            }

            // In GM helper mode the whole row opens the GM page, the same as the GM button.
            // Otherwise it opens the game details and passes the icon view, plus the discount view
            // only while it is visible.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (type == TYPE_GM_HELPER) {
                                GMWebViewActivity.start3733(mActivity, bean.getGmUrl());
                                UmengAnalytics.getInstance().logEvent(mActivity, "into_gm_form_list");
                            } else {
                                if (mod) {
                                    GameDetailActivity.startByMod(mActivity, bean, ivGameIcon, true);
                                } else {
                                    GameDetailActivity.start(mActivity, bean,
                                            ivGameIcon, null,
                                            tvDiscount.isShown() ? tvDiscount : null,null);
                                }
                            }
                        }
                    });
        }
    }

    /**
     * Plain gray 10dp divider row with nothing to bind.
     */
    public class SeparatorHolder extends HMBaseViewHolder {
        public SeparatorHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {

        }
    }

    /**
     * Shows a bean's nested game list by inflating rows from its own RecentlyPlayAdapter directly
     * into a LinearLayout, rather than using a nested list view.
     */
    public class RecentlyPlayHolder extends HMBaseViewHolder {
        @BindView(R.id.container)
        LinearLayout container;

        public RecentlyPlayAdapter recentlyPlayAdapter;

        public RecentlyPlayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One child adapter per holder, reused across binds; setItems replaces its data each
            // time.
            recentlyPlayAdapter = new RecentlyPlayAdapter(mActivity);
        }

        @Override
        public void onBind(int position) {
            BeanGame bean = getItem(position);
            recentlyPlayAdapter.setItems(bean.getGameList());
            // Clears the rows added by the previous bind, so a reused holder does not pile up
            // children.
            container.removeAllViews();
            RecentlyPlayAdapter.ViewHolder viewHolder;

            int n = recentlyPlayAdapter.getItemCount() - 1;
            for (int i = 0; i < n; i++) {
                // Creates each child holder through onCreateViewHolder with view type 0 and binds
                // it by index, with no recycling, so every bind rebuilds all child views.
                viewHolder = (RecentlyPlayAdapter.ViewHolder)
                        recentlyPlayAdapter.onCreateViewHolder(container, 0);
                container.addView(viewHolder.itemView);
                viewHolder.onBind(i);
            }
        }

    }

}
