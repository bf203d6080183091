/*
 * Shows published games as rows with a rounded icon, title, version and size text. Tapping the
 * content area, throttled to one click per second, opens UpGameDetailActivity with the full
 * BeanGame of that row. The detail screen therefore receives the bound object itself rather than
 * an id.
 */
package com.a3733.gamebox.adapter.up;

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
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class UpPublishAdapter extends HMBaseAdapter<BeanGame> {

    public UpPublishAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new UpPublishAdapter.ViewHolder(inflateView(parent, R.layout.item_up_publish));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvVersion)
        TextView tvVersion;
        @BindView(R.id.tvSize)
        TextView tvSize;
        @BindView(R.id.btnDown)
        TextView btnDown;
        @BindView(R.id.clContentLayout)
        View clContentLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            // There is no null check, so every position must hold a game.
            BeanGame game = getItem(position);

            // Uses the same 12f corner rounding and shape_place_holder placeholder as the icons in
            // UpDynamicAdapter.
            ImageLoader.loadRounded(activity,  game.getTitlepic(), ivIcon,  12f, R.drawable.shape_place_holder);

            tvTitle.setText(game.getTitle());
            tvVersion.setText(game.getVersion());
            // getSizeA already returns text, so it goes straight into the view without any unit
            // conversion here.
            tvSize.setText(game.getSizeA());

            RxView.clicks(clContentLayout)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The game captured at bind time is handed to the detail screen
                            // directly.
                            UpGameDetailActivity.start(activity, game);
                        }
                    });
        }
    }
}
