/*
 * Turns a list of BeanGame search results into RecyclerView rows of three kinds: a make-wish
 * prompt, an uploaded-game row, and a regular game row with a download button. getItemViewType
 * sends items with class id "40" to TYPE_UP and otherwise uses each item's own view type. onCreate
 * maps that type to a holder, and each holder's onBind fills its views from getItem(position). The
 * footer switches between the base loading message and a shared make-wish empty view, depending on
 * the load state and the flag set through setShowWishFooter. Row and button clicks are throttled
 * to one per 500 ms before opening detail, wish or GM screens.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import app.image.ImageLoader;

import app.user.UmengAnalytics;

import app.util.AppTagUtils;
import app.util.GameInfoBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import app.util.PackageUtils;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.index.MakeWishActivity;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 搜索结果游戏适配器
 */
public class SearchResultGameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * View type handled by WishHolder; getItemViewType only yields it when an item's own
     * getViewType() returns 111.
     */
    public final static int TYPE_WISH = 111;
    /**
     * Returned by getItemViewType for class id "40", which makes onCreate build an
     * UpGameViewHolder.
     */
    public final static int TYPE_UP = 112;

    /**
     * Built once in the constructor and reused on every footer update; a View can have only one
     * parent, which is why updateFooter detaches it before moving it.
     */
    public View emptyView;
    /**
     * When true and loading has reached NO_MORE, the footer shows emptyView in place of the
     * standard message.
     */
    public boolean showWishFooter;

    public SearchResultGameAdapter(Activity activity) {
        super(activity);
        // updateFooter dereferences emptyView in both branches, so it must exist before the first
        // footer bind.
        initEmptyView();
    }

    @Override
    public void updateFooter(ViewGroup layoutFooter, TextView tvFooterMsg, ProgressBar pbFooterLoading) {
        // 空布局调整：　加载完都的没有更多数据的时候才显示空页面
        if (state == LoadState.NO_MORE && showWishFooter) {
            // Skips re-adding when it is already attached here, so the same child is never added
            // twice.
            if (emptyView.getParent() != layoutFooter) {
                // addView throws IllegalStateException for a view that already has a parent, so it
                // is first detached from any previous footer layout.
                if (emptyView.getParent() != null) {
                    ((ViewGroup)emptyView.getParent()).removeView(emptyView);
                }
                layoutFooter.addView(emptyView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            }
            // INVISIBLE keeps their layout space but hides them behind the wish prompt.
            tvFooterMsg.setVisibility(View.INVISIBLE);
            pbFooterLoading.setVisibility(View.INVISIBLE);

            // In this state the footer is a fixed 90dp tall; the normal footer below uses 42dp.
            layoutFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(90.0F)));
        } else {
            // Undoes the wish state when the load state changes or the flag is off, for example
            // when a new search starts loading.
            if (emptyView.getParent() == layoutFooter) {
                layoutFooter.removeView(emptyView);
            }

            tvFooterMsg.setVisibility(View.VISIBLE);
            pbFooterLoading.setVisibility(View.VISIBLE);

            layoutFooter.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DisplayUtil2.dpToPx(42.0F)));
            // Runs after visibility is restored, so the base class's per-state handling has the
            // final say over the message and progress bar.
            super.updateFooter(layoutFooter, tvFooterMsg, pbFooterLoading);
        }

    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // Calling "40".equals avoids a NullPointerException when the class id is null.
        if ("40".equals(item.getClassid())) {
            return TYPE_UP;
        }
        // Any value other than TYPE_WISH or TYPE_UP falls through to ViewHolder in onCreate.
        return item.getViewType();
    }

    public final void initEmptyView() {
        emptyView = View.inflate(activity, R.layout.layout_search_empty, null);
        // Pads the prompt with 25dp above and 23dp below.
        emptyView.setPadding(0, DisplayUtil2.dpToPx(25.0F), 0, DisplayUtil2.dpToPx(23.0F));

        TextView tvEmptyMsg = emptyView.findViewById(R.id.tvEmptyMsg);
        TextView btnMakeWish = emptyView.findViewById(R.id.btnMakeWish);

        // Hides the message line so only the wish button shows.
        tvEmptyMsg.setVisibility(View.GONE);
        // throttleFirst passes the first click and drops any further clicks for 500 ms, so a
        // double tap opens MakeWishActivity once.
        RxView.clicks(btnMakeWish).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                MakeWishActivity.start(activity);
            }
        });
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Any view type without its own branch, including ordinary game items, gets the standard
        // game row.
        if (viewType == TYPE_WISH) {
            return new WishHolder(inflateView(parent, R.layout.layout_search_empty));
        } else if (viewType == TYPE_UP) {
            return new UpGameViewHolder(inflateView(parent, R.layout.item_up_game));
        }
        return new ViewHolder(inflateView(parent, R.layout.item_game));
    }

    /**
     * Row form of the wish prompt, inflated from the same layout as emptyView.
     */
    public class WishHolder extends HMBaseViewHolder {

        @BindView(R.id.btnMakeWish)
        TextView btnMakeWish;

        @BindView(R.id.tvEmptyMsg)
        TextView tvEmptyMsg;
        public WishHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            tvEmptyMsg.setVisibility(View.GONE);

            // Replaces the inflated layout params with full-width, wrap-content RecyclerView
            // params and gives the row its own padding of 10dp above and 20dp below.
            itemView.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            itemView.setPadding(0, DisplayUtil2.dpToPx(10.0F), 0, DisplayUtil2.dpToPx(20.0F));
        }

        @Override
        public void onBind(int position) {
            // Opens MakeWishActivity, with the same 500 ms throttle as the footer button.
            RxView.clicks(btnMakeWish).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    MakeWishActivity.start(activity);
                }
            });
        }

    }

    /**
     * Standard game row, with separate branches for class "40" items and ordinary games.
     */
    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.ivTag)
        ImageView ivTag;

        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvAddDate)
        TextView tvAddDate;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;

        @BindView(R.id.btnGmUrl)
        View btnGmUrl;

        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;

        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;

        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // darkMode comes from the base adapter and is applied once when the holder is created,
            // not on each bind.
            if (darkMode) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }
        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);

            // The add-date row is hidden for every search result.
            layoutAddDate.setVisibility(View.GONE);
            if ("40".equals(game.getClassid())) {
                GameViewBinder.bindGame(activity, game,
                        ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                        layoutTag, tvOtherInfo,tvDiscount, ivTuijian, ivTag);

                // For class "40" the row shows the avatar, the size in tvOtherInfo and, when
                // uploader info exists, the uploader nickname in the brief line.
                ivAvatar.setVisibility(View.VISIBLE);
                tvOtherInfo.setVisibility(View.VISIBLE);
                tvOtherInfo.setText(game.getSizeA());

                // Clears the padding, and requestLayout lets the new padding take effect.
                tvBriefContent.setPadding(0, 0, 0, 0);
                tvBriefContent.requestLayout();
                if (game.getUpInfo() != null) {
                    tvBriefContent.setTextColor(Color.DKGRAY);
                    tvBriefContent.setText(game.getUpInfo().getNickname());
                }

            } else { // 普通游戏列表

                // Resets the color and text before bindGame because holders are recycled, and a
                // row last bound as class "40" may still hold dark gray text and a nickname.
                tvBriefContent.setTextColor(0xff929292);
                tvBriefContent.setText("");
                GameViewBinder.bindGame(activity, game,
                        ivGameIcon, tvTitle, ivIconTag, tvBriefContent,
                        layoutTag, tvOtherInfo, tvDiscount, ivTuijian, ivTag);

                ivAvatar.setVisibility(View.GONE);
                tvOtherInfo.setVisibility(View.GONE);
            }

            // Runs after bindGame, so the titles set here replace whatever bindGame put in
            // tvTitle.
            GameInfoBinder.bindTitles(tvTitle, tvSubTitle, game);

            bindDownloadButton(game);
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if ("40".equals(game.getClassid())) {
                                GameDetailActivity.startByMod(activity, game,
                                        ivGameIcon, true);
                            } else {
                                // The discount view is passed only while it is actually shown;
                                // otherwise null is passed.
                                GameDetailActivity.start(activity, game, ivGameIcon,
                                        null, tvDiscount.isShown() ? tvDiscount: null, null);
                            }
                        }
                    });
        }

        /**
         * Returns false for a null game or an empty package name without querying installed
         * packages.
         */
        public final boolean isGameInstalled(BeanGame game) {
            return game != null && !TextUtils.isEmpty(game.getPackageName())
                    && PackageUtils.isPackageInstalled(activity, game.getPackageName());
        }

        public final void bindDownloadButton(BeanGame game) {
            // Resets the buttons on every bind, since a recycled holder may still show the
            // previous item's GM button.
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);

            downloadButton.init(activity, game);
            // Reacts only to download state 5; the GM button replaces the download button only
            // when the package is installed and the game has a non-empty GM URL.
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo di) {
                    // 状态 5：下载完成
                    if (di != null && 5 == di.getState()) {
                        if (isGameInstalled(game) && !isEmpty(game.getGmUrl())) {
                            showGmButton(game);
                        }
                    }
                }
            });
        }

        /**
         * Swaps the download button for the GM entry; a throttled click opens the game's GM URL in
         * the web view and logs an analytics event.
         */
        public final void showGmButton(BeanGame game) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);

            RxView.clicks(btnGmUrl).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GMWebViewActivity.start3733(activity, game.getGmUrl());
                    UmengAnalytics.getInstance().logEvent(activity,"into_gm_form_list");
                }
            });
        }
    }

    /**
     * Row bound to TYPE_UP items, showing the uploader's avatar, name, size and feature text.
     */
    public class UpGameViewHolder extends HMBaseViewHolder {

        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;

        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.tvUpName)
        TextView tvUpName;
        @BindView(R.id.tvInfo)
        TextView tvInfo;

        @BindView(R.id.btnTry)
        TextView btnTry;

        public UpGameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(final int position) {
            BeanGame game = getItem(position);
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 6.0F,
                    R.drawable.shape_place_holder);
            tvGameName.setText(game.getTitle());
            tvSize.setText(game.getSizeA());
            // Without uploader info, the avatar and uploader name are not updated.
            if (game.getUpInfo() != null) {
                ImageLoader.loadSquareSmall(activity, game.getUpInfo().getAvatar(), ivAvatar);
                tvUpName.setText(game.getUpInfo().getNickname());
            }
            // The features string is parsed as HTML before display.
            tvInfo.setText(Html.fromHtml(game.getFeatures()));

            if (layoutTag != null) {
                // Cleared on every bind so recycled rows do not pile up tags; a tag list is added
                // only when extraTag is non-empty.
                layoutTag.removeAllViews();
                List<BeanGame.AppTagBean> extraTag = game.getExtraTag();
                if (extraTag != null && extraTag.size() > 0) {
                    layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(activity, extraTag, 10));
                }
            }
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UpGameDetailActivity.start(activity, game);
                        }
                    });
        }

    }

    /**
     * Read by updateFooter on the next footer bind; this setter does not refresh the footer
     * itself.
     */
    public void setShowWishFooter(boolean showWishFooter) {
        this.showWishFooter = showWishFooter;
    }
}
