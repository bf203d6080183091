/*
 * Lists games in two layouts chosen by each game's classid. Classid 40 gets the NormalViewHolder
 * row with uploader avatar, name, HTML features and extra tags. Every other classid gets the
 * SelectViewHolder row with a rating and joined type tags. Both rows load a rounded icon and the
 * size text, and open GameDetailActivity with the icon view on a click throttled to one per 500
 * ms.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import app.image.ImageLoader;

import app.util.AppTagUtils;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class UpClassifyGameListAdapter extends HMBaseAdapter<BeanGame> {

    public UpClassifyGameListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int pos, BeanGame game) {
        // The classid string becomes the view type, so it must hold decimal integer text; parseInt
        // throws NumberFormatException otherwise, null included.
        return Integer.parseInt(game.getClassid());
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // The numeric type is turned back into text to compare with 40, so a classid of "040" also
        // parses to 40 and picks the normal row.
        if ("40".equals(String.valueOf(viewType))) {
            return new NormalViewHolder(inflateView(parent, R.layout.item_up_game));
        } else {
            return new SelectViewHolder(inflateView(parent, R.layout.item_up_game_select));
        }
    }

    public class SelectViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon) ImageView ivGameIcon;
        @BindView(R.id.tvGameName) TextView tvGameName;
        @BindView(R.id.tvSize) TextView tvSize;
        @BindView(R.id.tvScore) TextView tvScore;
        @BindView(R.id.tvType) TextView tvType;
        @BindView(R.id.btnTry) TextView btnTry;

        public SelectViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int pos) {

            BeanGame item = getItem(pos);

            ImageLoader.loadRounded(activity, item.getTitlepic(), ivGameIcon, 6.0f, R.drawable.shape_place_holder);
            tvGameName.setText(item.getTitle());
            tvSize.setText(item.getSizeA());
            BeanRating rating = item.getRating();
            // A missing rating or one of exactly 0 shows the no_comment text; any other value is
            // formatted into score_placeholder.
            if (rating == null || item.getRating().getRating() == 0f) {
                tvScore.setText(activity.getString(R.string.no_comment));
            } else {
                tvScore.setText(String.format(activity.getString(R.string.score_placeholder),
                        String.valueOf(item.getRating().getRating())));
            }

            List<String> list = item.getType();
            // first marks whether a separator is due, so tags join with " | " and empty ones are
            // skipped: ["RPG", "", "Card"] gives "RPG | Card"; a null or empty list leaves the
            // text blank.
            boolean first = true;
            StringBuilder sb = new StringBuilder();
            if (list != null && !list.isEmpty()) {
                for (String tag : list) {
                    if (!isEmptyText(tag)) {
                        if (!first)
                            sb.append(" | ");

                        sb.append(tag);
                        first = false;
                    }
                }
            }

            tvType.setText(sb.toString());

            // Clicks within 500 ms of the previous handled one are ignored.
            RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, item, ivGameIcon);
                        }
                    });
        }
    }

    public class NormalViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon) ImageView ivGameIcon;
        @BindView(R.id.tvGameName) TextView tvGameName;
        @BindView(R.id.tvSize) TextView tvSize;
        @BindView(R.id.tvInfo) TextView tvInfo;
        @BindView(R.id.ivAvatar) ImageView ivAvatar;
        @BindView(R.id.tvUpName) TextView tvUpName;
        @BindView(R.id.btnTry) TextView btnTry;
        @BindView(R.id.layoutTag) LinearLayout layoutTag;

        public NormalViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int pos) {
            BeanGame item = getItem(pos);

            ImageLoader.loadRounded(activity, item.getTitlepic(), ivGameIcon, 6.0f, R.drawable.shape_place_holder);
            tvGameName.setText(item.getTitle());
            tvSize.setText(item.getSizeA());

            // Avatar and nickname are set only when upload info exists.
            if (item.getUpInfo() != null) {
                ImageLoader.loadSquareSmall(activity, item.getUpInfo().getAvatar(), ivAvatar);
                tvUpName.setText(item.getUpInfo().getNickname());
            }

            // Html.fromHtml renders any markup in the features text as styled text.
            tvInfo.setText(Html.fromHtml(item.getFeatures()));

            // Old tag views are removed first because holders are reused and tags from earlier
            // rows would otherwise stack. A null or empty extra tag list leaves the layout empty.
            if (layoutTag != null) {
                layoutTag.removeAllViews();
                List<BeanGame.AppTagBean> list = item.getExtraTag();
                if (list != null && list.size() > 0) {
                    layoutTag.addView(AppTagUtils.createDefaultTagRecyclerView(activity, list, 10));
                }
            }

            RxView.clicks(itemView).throttleFirst(500L, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The icon view is passed so the detail screen opens from this row's
                            // icon.
                            GameDetailActivity.start(activity, item, ivGameIcon);
                        }
                    });
        }
    }

}
