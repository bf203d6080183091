/*
 * Shows games as tiles with an icon and a title, with no footer row. Tapping a tile opens the game
 * detail screen and passes both the game and its icon view. Clicks are throttled to one per 500
 * ms, and a new subscription is made on each bind.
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class GameGridAdapter extends HMBaseAdapter<BeanGame> {

    public int spanCount;

    public GameGridAdapter(Activity activity) {
        super(activity);
        // Set in the constructor so the setting is in place before the list is first bound.
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_game_like_search));
    }

    public void release() {
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {

            final BeanGame item = getItem(position);

            // The icon is loaded from the game's picture address into the row's image view each
            // time the row is bound.
            ImageLoader.loadPlain(activity, item.getTitlepic(), ivIcon);
            tvTitle.setText(item.getTitle());


            // throttleFirst keeps a quick double tap from opening the detail screen twice.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The icon view is passed along with the game, so the detail screen
                            // can use the view that was tapped.
                            GameDetailActivity.start(activity, item, ivIcon);
                        }
                    }
                    );

        }

    }

}
