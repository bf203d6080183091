/*
 * Lists the user's collected trades. Each bind fills a row from one trade: the game title, the
 * trade title, the price and a struck-through top-up sum with a currency sign, and the on-sale
 * time formatted into a string resource. The cover comes from the trade's first image, or else the
 * game's title picture. Taps are throttled and open the trade detail with the bound trade.
 */
package com.a3733.gamebox.tab.adapter;

import android.app.Activity;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanXiaoHaoTrade;
import com.a3733.gamebox.tab.activity.TransactionXiaoHaoDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import calendar.lunar.DateUtil;

/**
 * Trades the user has collected (starred): game, title, asking price against the crossed-out
 * top-up sum, and the time it went on sale. Tapping a row opens the trade detail.
 */
public class TransactionCollectXiaohaoAdapter extends HMBaseAdapter<BeanXiaoHaoTrade> {

    public TransactionCollectXiaohaoAdapter(Activity activity) {
        super(activity);
        // A footer row follows the list.
        footerEnabled = true;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.transaction_item_conclusion));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivImgPic)
        ImageView ivImgPic;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvRecharge)
        TextView tvRecharge;
        @BindView(R.id.tvPutOnDays)
        TextView tvPutOnDays;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanXiaoHaoTrade trade = getItem(position);
            // A null item returns early, so the recycled row keeps whatever it showed before.
            if (trade == null)
                return;
            BeanGame game = trade.getGame();
            // A trade without a game shows an empty game name, and its cover only falls back to a
            // game picture when a game exists.
            tvGameName.setText(game == null ? "" : game.getTitle());
            tvTitle.setText(trade.getTitle());
            // %s renders whatever getPrice returns as text, after the currency sign.
            tvPrice.setText(String.format("￥%s", trade.getPrice()));
            // setFlags replaces all paint flags with exactly strikethrough plus anti-aliasing, and
            // it runs on every bind, so recycled rows keep the line.
            tvRecharge.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            tvRecharge.setText(String.format("￥%s", trade.getPaySum()));
            // The time shown is when the trade went on sale.
            String date = DateUtil.format(trade.getShowTime(), DateUtil.DEFAULT_FORMAT);
            // The resource string must hold one %s slot, which receives the formatted date.
            tvPutOnDays.setText(String.format(activity.getString(R.string.transaction_time_placeholder), date));
            List<String> images = trade.getImages();
            // The first trade image wins. If there are no images and no game, the image view is
            // left untouched and keeps its previous picture.
            if (images != null && !images.isEmpty()) {
                ImageLoader.loadRounded(activity, images.get(0), ivImgPic, 6.0F, R.drawable.shape_place_holder);
            } else if (game != null) {
                ImageLoader.loadRounded(activity, game.getTitlepic(), ivImgPic, 6.0F, R.drawable.shape_place_holder);
            }
            // The first tap opens the detail, and further taps within 500 ms are dropped.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    TransactionXiaoHaoDetailActivity.startByTrade(activity, trade);
                }
            });
        }
    }
}
