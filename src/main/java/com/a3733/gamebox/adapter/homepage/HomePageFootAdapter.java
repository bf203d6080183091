/*
 * Shows a short list of games as icon-and-title rows, with the footer switched off at
 * construction. Tapping a row, at most once per half second, opens that game's detail screen and
 * passes the whole row view along with the item.
 */
package com.a3733.gamebox.adapter.homepage;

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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class HomePageFootAdapter extends HMBaseAdapter<BeanGame> {

    public HomePageFootAdapter(Activity activity) {
        super(activity);

        // Set after super so it overrides the base adapter's value; this list shows no footer row.
        footerEnabled = false;
    }
    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameHolder(inflateView(parent, R.layout.item_home_page_game_foot));
    }

    public class GameHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameTitle)
        TextView tvGameTitle;
        /**
         * Bound from the layout but never filled in onBind, so it keeps whatever the layout gives
         * it.
         */
        @BindView(R.id.tvGameRebate)
        TextView tvGameRebate;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final BeanGame item = getItem(position);
            if (item == null) {
                return;
            }

            tvGameTitle.setText(item.getTitle());
            // The rounded icon shows the placeholder shape until the image arrives.
            ImageLoader.loadRounded(activity, item.getTitlepic(), ivGameIcon, 10, R.drawable.shape_place_holder);

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // 需要传递的动画view
                            GameDetailActivity.start(activity, item, itemView,  null,  null,  null);
                        }
                    });
        }
    }
}
