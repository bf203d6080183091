/*
 * Shows a list of browser-based games, each row with an icon, a title and a short subtitle, and
 * opens the game's H5 address in an in-app web view when the row is tapped. onCreate inflates one
 * row layout per holder, and onBind fills it from the item at that position. The inherited
 * transparentBackground flag is read only when a holder is constructed, so it has to be set before
 * rows are created.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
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
import com.a3733.gamebox.bean.BeanH5Game;
import com.a3733.gamebox.ui.etc.H5WebViewActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.util.PackageUtils;

public class GameH5Adapter extends HMBaseAdapter<BeanH5Game> {

    public GameH5Adapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_h5_game));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.layoutItem)
        View layoutItem;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // Colours are applied once per holder here, and onBind never touches them, so changing
            // the flag later only affects holders created afterwards.
            if (transparentBackground) {
                layoutItem.setBackgroundColor(Color.TRANSPARENT);
                tvTitle.setTextColor(Color.WHITE);
                tvBriefContent.setTextColor(Color.WHITE);
            }
        }

        /**
         * True only for a non-null game with a non-empty package name that PackageUtils reports as
         * installed. Short-circuiting means PackageUtils is never asked about an empty name.
         */
        public final boolean isGameInstalled(BeanGame game) {
            return game != null && !TextUtils.isEmpty(game.getPackageName())
                    && PackageUtils.isPackageInstalled(activity, game.getPackageName());
        }

        @Override
        public void onBind(int position) {

            // The click callback captures this item, so the URL opened is the one bound at this
            // position.
            BeanH5Game game = getItem(position);
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);
            tvTitle.setText(game.getTitle());
            tvBriefContent.setText(game.getYxftitle());

            // throttleFirst lets the first click through and drops any others within 500 ms. For
            // clicks at 0, 200 and 600 ms, only those at 0 and 600 open the web view.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            H5WebViewActivity.start(activity, game.getH5Url());
                        }
                    });
        }
    }
}
