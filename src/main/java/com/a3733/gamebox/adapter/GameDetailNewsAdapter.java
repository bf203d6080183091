/*
 * Lists news entries for a game detail page, plus a VIP price row for any item whose view type
 * equals VIEW_TYPE_VIP. Normal rows show the title, the onclick text, the formatted date and an
 * optional rounded thumbnail, and a throttled tap opens the news URL in a web view. The VIP row
 * reads the game supplied through setGame, so that row stays as laid out until setGame has been
 * called before it binds.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanNews;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.VipPriceLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.HomeConfig;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;

public class GameDetailNewsAdapter extends HMBaseAdapter<BeanNews> {

    /**
     * Compared with each item's getViewType to pick the VIP layout.
     */
    public static final int VIEW_TYPE_VIP = 1111;
    private BeanGame game;

    public GameDetailNewsAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, BeanNews item) {
        return item.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int viewType) {
        HMBaseViewHolder holder;
        // Every view type other than VIEW_TYPE_VIP uses the simple news layout.
        if (viewType != VIEW_TYPE_VIP) {
            holder = new ViewHolder(inflateView(viewGroup, R.layout.item_simple_news));
        } else {
            holder = new VipHolder(inflateView(viewGroup, R.layout.item_game_detail_news_vip));
        }

        return holder;
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTime)
        TextView time;
        @BindView(R.id.tvTitle)
        TextView title;
        @BindView(R.id.image)
        ImageView image;
        @BindView(R.id.line)
        View line;
        @BindView(R.id.rlItem)
        View rlItem;
        @BindView(R.id.tvLook)
        TextView tvLook;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanNews news = getItem(position);
            title.setText(news.getTitle());
            tvLook.setText(news.getOnclick());
            time.setText(DateUtil.formatDate(news.getNewstime(), DateUtil.FORMAT_DEFAULT));

            if (!TextUtils.isEmpty(news.getTitlepic())) {
                image.setVisibility(View.VISIBLE);
                ImageLoader.loadRounded(activity, news.getTitlepic(), image, 6,
                        R.drawable.shape_place_holder);

                // The time view's right margin clears the thumbnail. Example: a 100 px wide image
                // with 10 dp at density 3 gives 100 + 30 = 130 px.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
                params.rightMargin = image.getLayoutParams().width + DisplayUtil2.dpToPx(10);
                time.setLayoutParams(params);
            } else {
                image.setVisibility(View.GONE);

                // Resets the margin on rows without a picture, since a recycled row may still hold
                // the wider margin from an earlier item.
                RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) time.getLayoutParams();
                params.rightMargin = DisplayUtil2.dpToPx(10);
                time.setLayoutParams(params);
            }

            // Taps are limited to one per 500 ms so a quick double tap opens the page only once.
            RxView.clicks(rlItem)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            WebViewActivity.startByGameActive(activity,
                                    news.getTitleurl(), true, news.getId());
                        }
                    });
        }
    }

    public class VipHolder extends HMBaseViewHolder {

        @BindView(R.id.vipPriceLayout)
        VipPriceLayout vipPriceLayout;
        @BindView(R.id.line)
        View line;

        public VipHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // Without a game, the row is left exactly as inflated.
            if (game == null) return;
            // Once the price layout is visible, later binds of this holder skip all work, so the
            // prices are filled only once per holder.
            if (vipPriceLayout.getVisibility() == View.VISIBLE) {
                return; // 已经设置过了
            }

            List<BeanGame.BeanVipPrice> vipPriceList = game.getVipPrice();
            // classid 为 40, 或者 VIP, 都不显示VIP折扣信息.
            if ("40".equals(game.getClassid()) || HomeConfig.getInstance().isVip()) {
                vipPriceLayout.setVisibility(View.GONE);
                line.setVisibility(View.GONE);
            } else {
                vipPriceLayout.init(game.getVipContent(), vipPriceList);
                // The divider is shown only when there are prices; with an empty list it keeps its
                // layout state.
                if (!vipPriceList.isEmpty()) {
                    line.setVisibility(View.VISIBLE);
                }
            }
        }
    }

    /**
     * No refresh is triggered here; the game is read when the VIP row is next bound.
     */
    public void setGame(BeanGame game) {
        this.game = game;
    }
}
