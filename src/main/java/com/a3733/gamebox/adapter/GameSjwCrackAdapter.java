/*
 * Binds a list of BeanGame items into two row layouts: a normal game row with an optional section
 * header, tag chips, discount and brief text, and a wide banner row with a thumbnail image.
 * getItemViewType picks the layout for each item and also updates the shared scale field.
 * BannerViewHolder reads that field once, when it is created, to size its thumbnail. Both holders
 * open GameDetailActivity on a throttled click and pass along the views it receives; the normal
 * row's more button posts an event on RxBus instead.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.IndexTagView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;
import app.image.ImageLoader;
import app.util.AppTagUtils;
import app.util.GameInfoBinder;
import app.util2.DisplayUtil2;

public class GameSjwCrackAdapter extends HMBaseAdapter<BeanGame> {

    public static final int VIEW_TYPE_NORMAL = 1; // 普通类型
    public static final int VIEW_TYPE_BANNER = 2; // 横轮播类型

    /**
     * Width-to-height ratio for banner thumbnails; starts at 2.66 and is overwritten by any item
     * whose scale is non-zero, so the last such item read applies to every banner holder created
     * afterwards.
     */
    public double scale = 2.66;
    /**
     * Screen size array; its first element is divided by scale to get the banner thumbnail height.
     */
    public final int[] thumbSize = DisplayUtil2.getScreenSize(activity);

    public static final int TYPE_GM_GAME = 101; // 游戏
    public static final int TYPE_GM_HELPER = 102; // 游戏助手

    public int type;

    public GameSjwCrackAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame bean) {
        double scale = bean.getScale();
        if (scale != 0) {
            this.scale = scale;
        }

        if (("1".equals(bean.getClassid()) || "49".equals(bean.getClassid()))) {
            if (!isEmptyText(bean.getTitleimg())) {
                return VIEW_TYPE_BANNER;
            }
        }

        return VIEW_TYPE_NORMAL;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Any view type other than VIEW_TYPE_NORMAL falls through to the banner layout.
        if (viewType == VIEW_TYPE_NORMAL) {
            return new ViewHolder(inflateView(parent, R.layout.item_index_game_sjw));
        } else {
            return new BannerViewHolder(inflateView(parent, R.layout.item_game_banner));
        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.layoutHeader)
        View layoutHeader;
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag;
        @BindView(R.id.tvHeaderTitle)
        TextView tvHeaderTitle;
        @BindView(R.id.btnMore)
        TextView btnMore;

        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTag)
        ImageView ivTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Sets the top margin to 8dp on every bind; the cast only works while layoutItem's
            // parent is a LinearLayout.
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutItem.getLayoutParams();
            layoutParams.topMargin = DisplayUtil2.dpToPx(8.0F);
            layoutItem.setLayoutParams(layoutParams);

            final BeanGame item = getItem(position);

            // An empty header title hides the whole header; otherwise the more button shows only
            // when the title equals the boutique_launch string, and the subtitle is hidden in
            // every case.
            String headerTitle = item.getHeaderTitle();
            if (isEmptyText(headerTitle)) {
                layoutHeader.setVisibility(View.GONE);
            } else {
                btnMore.setVisibility(activity.getString(R.string.boutique_launch).equals(headerTitle) ? View.VISIBLE : View.GONE);
                layoutHeader.setVisibility(View.VISIBLE);
                tvHeaderTag.setText(headerTitle);

                // Without a header color the tag falls back to black text and its Sjw style; with
                // one, Color.parseColor must accept the string (for example "#FF0000") or it
                // throws IllegalArgumentException and the bind fails.
                if (isEmptyText(item.getHeaderColor())) {
                    tvHeaderTag.setTextColor(Color.BLACK);
                    tvHeaderTag.setNormalBySjwStyle();
                } else {
                    tvHeaderTag.setColor(Color.parseColor(item.getHeaderColor()));
                }
                tvHeaderTitle.setVisibility(View.GONE);
            }

            ImageLoader.loadPlain(activity, item.getTitlepic(), ivGameIcon);

            // Clears chips left by the previous item bound to this recycled holder; without it
            // tags would pile up. A null or empty tag list leaves the row without chips.
            layoutTag.removeAllViews();
            List<BeanGame.AppTagBean> appTagList = item.getAppTag();
            if (appTagList != null && appTagList.size() > 0) {
                for (BeanGame.AppTagBean appTag : appTagList) {
                    View view = AppTagUtils.createRebateTagView(activity, appTag, 13);
                    layoutTag.addView(view);
                }
            }

            String discount = item.getDiscount();
            if (isEmptyText(discount)) {
                // INVISIBLE rather than GONE keeps the discount's space reserved in the row.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }

            if (isEmptyText(item.getGameTag())) {
                ivTag.setVisibility(View.INVISIBLE);
            } else {
                ivTag.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, item.getGameTag(), ivTag);
            }

            GameInfoBinder.bindTitle(tvTitle, ivIconTag, item);
            tvBriefContent.setText(item.getYxftitle());

            // throttleFirst lets the first click through and drops further clicks for 500 ms, so a
            // quick double tap opens the detail screen once. The discount view is passed only
            // while it is shown, otherwise null.
            RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });

            RxView.clicks(btnMore).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Posts the "tab_new_game" string on the default RxBus for whichever
                            // subscriber handles it.
                            RxBus.getDefault().post("tab_new_game");
                        }
                    });
        }

    }

    public class BannerViewHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        View layoutItem;

        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;

        @BindView(R.id.ivThumb)
        ImageView ivThumb;

        public BannerViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Height is fixed here as the first screen-size element over scale, e.g. 1080 / 2.66 =
            // 406.0, cast to 406 px; a recycled holder keeps this height even if a later item
            // carries a different scale.
            DisplayUtil2.setViewHeight(ivThumb, (int) (thumbSize[0] / scale));
        }

        @Override
        public void onBind(int position) {
            final BeanGame item = getItem(position);
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            ImageLoader.loadPlain(activity, item.getTitleimg(), ivThumb);

            GameInfoBinder.bindTitle(tvTitle, ivIconTag, item);

            String discount = item.getDiscount();
            if (isEmptyText(discount)) {
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Second guard on top of the 500 ms throttle; when isClickTooFast
                            // reports true the tap is ignored.
                            if (isClickTooFast()) {
                                return;
                            }
                            // Unlike the normal row, also passes the thumbnail view and the title
                            // image URL.
                            GameDetailActivity.start(activity, item, ivIcon, ivThumb, tvDiscount.isShown() ? tvDiscount : null, item.getTitleimg());
                        }
                    });
        }

    }

    public void setType(int type) {
        this.type = type;
    }

}
