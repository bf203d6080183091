/*
 * Binds a mixed game list whose row kind comes from each BeanGame's own view type. VIEW_TYPE_LINE
 * gives a gray divider, VIEW_TYPE_RECENTLY_PLAY a row rebuilt from a nested RecentlyPlayAdapter,
 * and any other value a game card. A card shows an optional coloured header tag, icon, rebate
 * tags, discount, small tag, title and brief. Tapping the card opens the game detail screen, and
 * the header's more button posts an event on RxBus.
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

import app.core.RxBus;
import app.image.ImageLoader;
import app.util.AppTagUtils;
import app.util.GameInfoBinder;
import app.util2.DisplayUtil2;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class GameSjwAdapter extends HMBaseAdapter<BeanGame> {

    public static final int FIRST_STICKY_VIEW = 1;

    public static final int HAS_STICKY_VIEW = 2;

    public static final int NONE_STICKY_VIEW = 3;

    public static final int TYPE_GM_GAME = 101;
    public static final int TYPE_GM_HELPER = 102;

    public static final int VIEW_TYPE_LINE = 1111;
    public static final int VIEW_TYPE_RECENTLY_PLAY = 1112;

    public int type;

    public boolean showAddDate;

    public GameSjwAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanGame item) {
        // Any value other than the two view-type constants falls through to the game card layout.
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_LINE) {
            return new LineViewHolder(inflateView(parent, R.layout.item_line_gray_10dp));
        }else if(viewType == VIEW_TYPE_RECENTLY_PLAY) {
            return new RecentlyPlayHolder(inflateView(parent, R.layout.layout_recently_play));
        }else {
            return new ViewHolder(inflateView(parent, R.layout.item_index_game_sjw));
        }
    }

    /**
     * Plain divider row with nothing to bind.
     */
    public class LineViewHolder extends HMBaseViewHolder {
        public LineViewHolder(View itemView) {
            super(itemView);
        }

        @Override
        public void onBind(int position) {

        }
    }

    public class RecentlyPlayHolder extends HMBaseViewHolder {

        @BindView(R.id.container)
        LinearLayout container;

        public RecentlyPlayHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // One nested adapter per holder, reused for every item this holder binds.
            recentlyPlayAdapter = new RecentlyPlayAdapter(activity);
        }

        public RecentlyPlayAdapter recentlyPlayAdapter;

        @Override
        public void onBind(int position) {
            BeanGame item = getItem(position);
            recentlyPlayAdapter.setItems(item.getGameList());

            // The container is emptied on each bind, then refilled with freshly created and bound
            // nested rows, because this holder is recycled.
            container.removeAllViews();
            int size = recentlyPlayAdapter.getItemCount() -1;
            for (int i = 0; i < size; i++) {
                RecentlyPlayAdapter.ViewHolder viewHolder = (RecentlyPlayAdapter.ViewHolder) recentlyPlayAdapter.onCreateViewHolder(container, 0);
                container.addView(viewHolder.itemView);
                viewHolder.onBind(i);
            }

        }
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvHeaderTitle)
        TextView tvHeaderTitle; //  头部的标题
        @BindView(R.id.layoutHeader)
        View layoutHeader; // 头部的标题
        @BindView(R.id.tvHeaderTag)
        IndexTagView tvHeaderTag; // 头部的标题

        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon; // 游戏图标
        @BindView(R.id.tvTitle)
        TextView tvTitle; // 游戏名称
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent; // 游戏简介
        @BindView(R.id.tvDiscount)
        TextView tvDiscount; // 折扣

        @BindView(R.id.layoutTag)
        LinearLayout layoutTag; // 返利tag容器
        @BindView(R.id.ivTag)
        ImageView ivTag; // 游戏tag
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag; // icon tag

        @BindView(R.id.btnMore)
        TextView btnMore; // 更多按钮

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        public void onBind(int position) {
            // 卡片带阴影，设置顶部间距
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) layoutItem.getLayoutParams();
            layoutParams.topMargin = DisplayUtil2.dpToPx(8);
            layoutItem.setLayoutParams(layoutParams);

            BeanGame item = getItem(position);

            String headerTitle = item.getHeaderTitle();
            // An empty header title hides the whole header, including the more button.
            if (isEmptyText(headerTitle)) {
                layoutHeader.setVisibility(View.GONE);
            } else {
                // 特定标题才显示更多按钮
                btnMore.setVisibility(activity.getString(R.string.boutique_launch).equals(headerTitle) ? View.VISIBLE : View.GONE);

                layoutHeader.setVisibility(View.VISIBLE);
                tvHeaderTag.setText(headerTitle);
                // No header colour gives black text in the default style; otherwise the string
                // goes to Color.parseColor, which throws on an unparseable value.
                if (isEmptyText(item.getHeaderColor())) {
                    tvHeaderTag.setTextColor(Color.BLACK);
                    tvHeaderTag.setNormalBySjwStyle();
                } else {
                    tvHeaderTag.setColor(Color.parseColor(item.getHeaderColor()));
                }
                tvHeaderTitle.setVisibility(View.GONE);
            }

            // 游戏图标
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivGameIcon);

            // app tag 返利标签
            layoutTag.removeAllViews();
            List<BeanGame.AppTagBean> gameTagBeans = item.getAppTag();
            if (gameTagBeans != null && gameTagBeans.size() > 0) {
                for (BeanGame.AppTagBean appTagBean : gameTagBeans) {
                    View tagView = AppTagUtils.createRebateTagView(activity, appTagBean, 13);
                    layoutTag.addView(tagView);
                }
            }

            // 游戏折扣
            String discount = item.getDiscount();
            if (isEmptyText(discount)) {
                // INVISIBLE rather than GONE keeps the discount's space, so card layouts stay
                // aligned.
                tvDiscount.setVisibility(View.INVISIBLE);
            } else {
                tvDiscount.setVisibility(View.VISIBLE);
                tvDiscount.setText(discount);
            }

            // 小图标
            if (isEmptyText(item.getGameTag())) {
                ivTag.setVisibility(View.INVISIBLE);
            } else {
                ivTag.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, item.getGameTag(), ivTag);
            }

            // icon tag
            GameInfoBinder.bindTitleAndIconTag(tvTitle, ivIconTag, item);

            // 简介
            tvBriefContent.setText(item.getYxftitle());

            // A new throttled subscription is made on each bind; taps within 500 ms of the first
            // are ignored.
            RxView.clicks(layoutItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // 游戏详情
                            GameDetailActivity.start(activity, item, ivGameIcon, null, tvDiscount.isShown() ? tvDiscount : null, null);
                        }
                    });

            // 更多
            RxView.clicks(btnMore)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            //最新发布
                            RxBus.getDefault().post("tab_new_game");
                        }
                    });
        }
    }

    public void setType(int type) {
        this.type = type;
    }

    public void setShowAddDate(boolean showAddDate) {
        this.showAddDate = showAddDate;
    }
}
