/*
 * Binds games into horizontal recommendation cards that show an icon, a name, a tag and a
 * dot-joined type line. onCreate inflates one card layout into a RecommendHolder. Its onBind reads
 * the game at that position, fills the views and attaches a click that opens the game's detail
 * screen.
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

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

/**
 * Every row shares one view type and one layout. The inherited footerEnabled flag is cleared in
 * the constructor.
 */
public class HomePageRecommendAdapter extends HMBaseAdapter<BeanGame> {

    public HomePageRecommendAdapter(Activity context) {
        super(context);
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        View view = inflateView(parent, R.layout.item_tuijian_horizontal);
        return new RecommendHolder(view);
    }

    public class RecommendHolder extends HMBaseViewHolder {

        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;
        @BindView(R.id.tvGameTag)
        TextView tvGameTag;
        @BindView(R.id.tvGameType)
        TextView tvGameType;
        @BindView(R.id.tvGameFeature)
        TextView tvGameFeature;

        public RecommendHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null game returns before any view is touched, so the recycled card keeps its old
            // content.
            BeanGame game = getItem(position);
            if (game == null) {
                return;
            }

            ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);

            tvGameName.setText(game.getTitle());
            tvGameTag.setText(game.getTagName());

            // Empty entries are skipped and "." goes only between kept entries. For example,
            // ["RPG", "", "Card"] gives "RPG.Card", and a null or empty list gives empty text.
            List<String> types = game.getType();
            boolean isFirst = true;
            StringBuilder stringBuilder = new StringBuilder();
            if (types != null && !types.isEmpty()) {
                for (String type : types) {
                    if (isEmpty(type)) {
                        continue;
                    }
                    if (!isFirst) {
                        stringBuilder.append(".");
                    }
                    stringBuilder.append(type);
                    isFirst = false;
                }
            }

            tvGameType.setText(stringBuilder.toString());

            // Every bind subscribes again on the same itemView. Taps within 500 ms of an accepted
            // tap are dropped, and the accepted tap passes the game and ivGameIcon to
            // GameDetailActivity.start.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            GameDetailActivity.start(activity, game, ivGameIcon, null, null, null);
                        }
                    });
        }

    }

}
