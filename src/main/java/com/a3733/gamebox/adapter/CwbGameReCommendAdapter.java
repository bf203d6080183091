/*
 * Shows recommended games as rows with a rounded icon, title and download button, and opens the
 * game's detail page when a row is tapped. The layout defaults to item_game_detail_game_recommend.
 * Any layout passed to the second constructor must contain the three bound view ids.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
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
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class CwbGameReCommendAdapter extends HMBaseAdapter<BeanGame> {

    public int layoutResId;

    public CwbGameReCommendAdapter(Activity activity) {
        this(activity, R.layout.item_game_detail_game_recommend);
    }

    public CwbGameReCommendAdapter(Activity activity, int layoutResId) {
        super(activity);
        this.layoutResId = layoutResId;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameViewHolder(inflateView(parent, layoutResId));
    }

    public class GameViewHolder extends HMBaseViewHolder {

        @BindView(R.id.iv_game_icon)
        ImageView ivGameIcon;
        @BindView(R.id.tv_game_title)
        TextView tvGameName;
        @BindView(R.id.download_button)
        DownloadButton downloadButton;

        public View clickView;

        public GameViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The whole row is the tap target, not only the icon or the title.
            clickView = itemView;
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);

            tvGameName.setText(game.getTitle());
            // Icon corners are rounded with radius 12, and the placeholder shape shows until the
            // image loads.
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 12.0F, R.drawable.shape_place_holder);
            downloadButton.init(activity, game);
            // This runs after init, so for a game without a package name the non-clickable state
            // is the last one applied.
            if (TextUtils.isEmpty(game.getPackageName())) {
                downloadButton.setClickable(false);
            }

            RxView.clicks(clickView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The icon view is passed along with the game, and taps within 1000 ms
                            // of an accepted one are dropped.
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }
    }

}
