/*
 * Renders a list of games as cards with a rounded thumbnail, title, score text and a joined type
 * line, and opens the game detail screen when a card is tapped. Every row uses the one layout
 * chosen at construction, and GameHolder fills it from the BeanGame at the bound position. The
 * corner radius is read on each bind, so a setRadius call only affects rows bound after it.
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

public class HomeCollectionGameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * Layout inflated for every row. It must contain views with the four ids bound in GameHolder,
     * because ButterKnife fails the bind when a required view is missing.
     */
    public int layoutRes;

    /**
     * Corner radius passed to the thumbnail loader on each bind. It defaults to 10.
     */
    public int radius = 10;

    public HomeCollectionGameAdapter(Activity activity) {
        this(activity, R.layout.item_home_collection_game);
    }

    public HomeCollectionGameAdapter(Activity activity, int layoutRes) {
        super(activity);
        this.layoutRes = layoutRes;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // viewType is ignored, so all rows share one holder type and one layout.
        return new GameHolder(inflateView(parent, layoutRes));
    }

    public void setRadius(int radius) {
        this.radius = radius;
    }

    public class GameHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameThumb)
        ImageView ivGameThumb;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvScore)
        TextView tvScore;
        @BindView(R.id.tvType)
        TextView tvType;

        public GameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame bean = getItem(position);

            // 游戏缩略图
            ImageLoader.loadRounded(activity, bean.getTitlepic(),
                    ivGameThumb, radius, 0);

            tvName.setText(bean.getTitle());

            // 游戏评分
            if (bean.getRating() == null || bean.getRating().getRating() == 0) {
                tvScore.setText(activity.getString(R.string.no_comment));
            } else {
                tvScore.setText(String.format(activity.getString(R.string.score_placeholder),
                        String.valueOf(bean.getRating().getRating())));
            }

            List<String> types = bean.getType();

            // 游戏类型
            StringBuilder typeBuilder = new StringBuilder();
            // Joins the non-empty types with " | ", and first keeps the separator between entries
            // only. For ["RPG", "", "Action"] the text is "RPG | Action". A null or empty list
            // leaves the text empty.
            boolean first = true;
            if (types != null && !types.isEmpty()) {
                for (String type : types) {
                    if (isEmptyText(type)) continue;
                    if (!first) {
                        typeBuilder.append(" | ");
                    }
                    typeBuilder.append(type);
                    first = false;
                }
            }
            tvType.setText(typeBuilder.toString());

            // throttleFirst lets the first click in each 500 ms window through and drops the rest,
            // so a quick double tap opens the detail screen once.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, bean, ivGameThumb);
                        }
                    });
        }
    }

}
