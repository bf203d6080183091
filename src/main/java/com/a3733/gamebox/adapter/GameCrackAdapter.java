/*
 * Lists games in two row layouts: a banner row for items whose classid is "1" or "49" and that
 * have a title image, and a normal row for all others. getItemViewType picks the layout and also
 * updates the shared image ratio `scale`, which BannerViewHolder reads once, when it is created,
 * to size its thumbnail. In normal rows, the mode set through setType decides whether the action
 * area shows the download button or the GM link button. A download that reaches the finished state
 * for an installed game with a GM URL switches that row to the GM button. Row and button taps are
 * throttled to one per 500 ms and open either the GM web page or the game detail screen.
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

import app.image.ImageLoader;

import analytics.EventTracker;

import util.GameIconBinder;
import app.util.GameViewBinder;

import app.util2.DisplayUtil2;
import app.util.PackageUtils;

public class GameCrackAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Modes accepted by setType; any other value, including the default 0, gives plain download
     * rows.
     */
    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;

    /**
     * View types returned by getItemViewType and checked in onCreate.
     */
    public static final int VIEW_TYPE_NORMAL = 1;
    public static final int VIEW_TYPE_BANNER = 2;

    /**
     * Width-to-height ratio of banner images. An item with a non-zero getScale overwrites it, and
     * the last such value stays for all later banners.
     */
    private double scale = 2.66; // 图片宽高比
    /**
     * Screen size; only index 0 is read, as the width used to size banner images.
     */
    private final int[] bannerSize;
    /**
     * Defaults to 0, which falls through to the download-only branch in onBind.
     */
    private int type;

    public GameCrackAdapter(Activity activity) {
        super(activity);
        bannerSize = DisplayUtil2.getScreenSize(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // A scale of 0 means the item gives none, so the previous ratio is kept.
        double _scale = item.getScale();
        if (_scale != 0) {
            scale = _scale;
        }
        // Both conditions are needed: a matching classid without a title image still gets a normal
        // row.
        if (("1".equals(item.getClassid()) || "49".equals(item.getClassid()))
                && !isEmptyText(item.getTitleimg()))
            return VIEW_TYPE_BANNER;

        return VIEW_TYPE_NORMAL;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        HMBaseViewHolder holder;
        // Any view type other than normal is built as a banner.
        if (viewType == VIEW_TYPE_NORMAL) {
            holder = new ViewHolder(inflateView(viewGroup, R.layout.item_game));
        } else {
            holder = new BannerViewHolder(inflateView(viewGroup, R.layout.item_game_banner));
        }

        return holder;
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.btnGmUrl)
        View btnGmUrl;
        @BindView(R.id.layoutAddDate)
        View layoutAddDate;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.ivTag)
        ImageView ivTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Recoloring happens once, at creation, and each later bind reuses these colors.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvOtherInfo.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);

            // The add-date block is hidden in every row of this list.
            layoutAddDate.setVisibility(View.GONE);
            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, ivIconTag,
                    tvBriefContent, layoutTag, tvOtherInfo,
                    tvDiscount, ivTuijian, ivTag);

            // Picks the action button from the adapter-wide mode, not from the item.
            switch (type) {
                case TYPE_GM_GAME:
                    // A GM game gets the GM button only when its package is installed and it has a
                    // GM URL; otherwise it is offered for download.
                    if (isInstalled(game) && !isEmptyText(game.getGmUrl())) {
                        bindGmButton(game);
                    } else {
                        bindDownloadButton(game);
                    }
                    break;

                case TYPE_GM_HELPER:
                    // In helper mode the GM button is shown with no installed or URL check.
                    bindGmButton(game);
                    break;

                default:
                    bindDownloadButton(game);
                    break;
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Helper rows open the GM page on a row tap as well; other modes open
                            // game details.
                            if (type == TYPE_GM_HELPER) {
                                GMWebViewActivity.start3733(activity, game.getGmUrl());
                                EventTracker.getInstance().logEvent(activity, "into_gm_form_list");
                            } else {
                                // The discount view is passed only while it is actually shown on
                                // screen, and null otherwise.
                                GameDetailActivity.start(activity, game, ivGameIcon, null,
                                        tvDiscount.isShown() ? tvDiscount : null, null);
                            }
                        }
                    });
        }

        /**
         * Returns false for a null game or an empty package name, without asking the package
         * manager.
         */
        private boolean isInstalled(BeanGame game) {
            boolean isInstalled = false;

            String packageName;
            if (game != null && !TextUtils.isEmpty((packageName = game.getPackageName())))
                isInstalled = PackageUtils.isPackageInstalled(activity, packageName);

            return isInstalled;
        }

        /**
         * Hides the GM button first, so a recycled row that showed it switches back to download.
         */
        private void bindDownloadButton(final BeanGame game) {
            btnGmUrl.setVisibility(View.GONE);
            downloadButton.setVisibility(View.VISIBLE);
            downloadButton.init(activity, game);
            // Watches this row's download state so the button can change without rebinding the
            // row.
            downloadButton.setExternalListener(new DownloadButton.DownloadInfoListener() {
                @Override
                public void onInfoChanged(DownloadInfo downloadInfo) {
                    // 下载状态为 5 且已安装时, 切换为 GM 按钮
                    if (downloadInfo != null && DownloadManager.FINISH == downloadInfo.getState()
                            && isInstalled(game)) {
                        // With no GM URL, a finished and installed game keeps the download button.
                        if (!isEmptyText(game.getGmUrl())) {
                            bindGmButton(game);
                        }
                    }
                }
            });
        }

        /**
         * Shows the GM button in place of the download button; the click opens the game's GM URL
         * as it is.
         */
        private void bindGmButton(final BeanGame game) {
            downloadButton.setVisibility(View.GONE);
            btnGmUrl.setVisibility(View.VISIBLE);
            RxView.clicks(btnGmUrl)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GMWebViewActivity.start3733(activity, game.getGmUrl());
                            EventTracker.getInstance()
                                    .logEvent(activity, "into_gm_form_list");
                        }
                    });
        }
    }

    public class BannerViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivThumb)
        ImageView ivThumb;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Height is fixed when the holder is created, from the scale current at that moment.
            // Example: a 1080 px wide screen with scale 2.66 gives 1080 / 2.66 = 406 px.
            DisplayUtil2.setViewHeight(ivThumb, (int) (bannerSize[0] / scale));
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);

            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            ImageLoader.loadPlain(activity, item.getTitleimg(), ivThumb);

            GameIconBinder.bindTitleTag(tvTitle, ivIconTag, item);

            String discountStr = item.getDiscount();
            // INVISIBLE rather than GONE, so the discount view still takes up its space.
            if (isEmptyText(discountStr)) {
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discountStr);
            }

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Unlike normal rows, the banner passes its thumbnail view and title
                            // image URL to the detail screen.
                            GameDetailActivity.start(activity, item, ivIcon, ivThumb,
                                    tvDiscount.isShown() ? tvDiscount : null, item.getTitleimg());
                        }
                    });
        }
    }

    /**
     * Nothing is refreshed here; the new mode affects only rows bound after the call.
     */
    public void setType(int type) {
        this.type = type;
    }
}
