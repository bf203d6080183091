/*
 * Shows games as a ranked list in the order the adapter holds them. The first three positions get
 * a medal image and later ones a number. Each row has a rounded thumbnail, a title, features text
 * rendered from HTML, and genres joined by " | ". Clicking a row, throttled to one per 500 ms,
 * opens GameDetailActivity with the thumbnail view.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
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

public class UpGameRankAdapter extends HMBaseAdapter<BeanGame> {

    public UpGameRankAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_up_game_rank));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameThumb)
        ImageView ivGameThumb;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvIntroduction)
        TextView tvIntroduction;
        @BindView(R.id.tvType)
        TextView tvType;
        @BindView(R.id.ivNumSign)
        ImageView ivNumSign;
        @BindView(R.id.tvNum)
        TextView tvNum;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameThumb, 10, R.drawable.shape_place_holder);
            tvName.setText(game.getTitle());
            // getFeatures is parsed with Html.fromHtml, so markup in it appears as styled text
            // instead of literal tags.
            tvIntroduction.setText(Html.fromHtml(game.getFeatures()));

            // 0 marks a row without a medal; only positions 0, 1 and 2 pick one of the
            // ic_up_ranking images.
            int headIndex = 0;
            switch (position) {
                case 0:
                    headIndex = R.mipmap.ic_up_ranking_1;
                    break;
                case 1:
                    headIndex = R.mipmap.ic_up_ranking_2;
                    break;
                case 2:
                    headIndex = R.mipmap.ic_up_ranking_3;
                    break;
            }
            ivNumSign.setImageResource(headIndex);
            // The medal and the number exclude each other: position 1 shows ic_up_ranking_2 with
            // an empty number, while position 5 hides the image and shows "6", the one-based rank.
            ivNumSign.setVisibility(headIndex == 0 ? View.GONE : View.VISIBLE);
            tvNum.setText(headIndex == 0 ? String.valueOf(position + 1) : "");

            List<String> types = game.getType();
            boolean isFirst = true;
            StringBuilder sbType = new StringBuilder();
            // Empty genre names are skipped, so ["", "RPG"] gives "RPG" with no leading separator.
            if (null != types && !types.isEmpty()) {
                for (String type : types) {
                    if (isEmptyText(type)) continue;
                    if (!isFirst) {
                        sbType.append(" | ");
                    }
                    sbType.append(type);
                    isFirst = false;
                }
            }
            tvType.setText(sbType.toString());

            // Throttling drops repeat taps that come within 500 ms of the first.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameThumb);
                        }
                    });
        }

    }

}
