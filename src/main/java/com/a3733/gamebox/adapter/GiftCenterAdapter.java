/*
 * Lists games for a gift centre, with each row showing the game's icon, title and card content.
 * Tapping a row opens that game's gift screen through AppNavigator and then reports the click
 * through ClickReports. Taps are throttled, so a burst of taps counts as one.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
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
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.AppNavigator;

import net.ClickReports;

public class GiftCenterAdapter extends HMBaseAdapter<BeanGame> {

    public GiftCenterAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_gift_center));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int pos) {
            final BeanGame game = getItem(pos);
            // The icon is loaded without corner rounding, unlike the rounded icons in
            // GameTransformAdapter.
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivIcon);
            tvTitle.setText(game.getTitle());
            tvContent.setText(game.getCardContent());

            // throttleFirst keeps the first tap and drops any others within 500 ms, so both the
            // navigation and the report run once per burst.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            AppNavigator.openGameGift(activity, game);

                            // The report is sent after navigation has started, on the same tap, so
                            // it runs only when a tap gets past the throttle.
                            ClickReports.onGiftCenterClick(activity);
                        }
                    });
        }
    }

}
