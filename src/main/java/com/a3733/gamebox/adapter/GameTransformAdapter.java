/*
 * Lists games in rows that show a card count, a summed worth, titles, a summary, tags, other info
 * and a rounded icon. Tapping a row opens GameTransFormExChangeActivity for that game. onCreate
 * inflates the row layout and wraps it in a GameTransformHolder, whose constructor binds the views
 * through ButterKnife. onBind then fills those views from the BeanGame at the given position.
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
import com.a3733.gamebox.ui.zhuanyou.tab.GameTransFormExChangeActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;

public class GameTransformAdapter extends HMBaseAdapter<BeanGame> {

    public GameTransformAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GameTransformHolder(inflateView(parent, R.layout.item_trans_form_game_into_new));
    }

    public class GameTransformHolder extends HMBaseViewHolder {
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvTotal)
        TextView tvTotal;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;

        public GameTransformHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int pos) {
            final BeanGame game = getItem(pos);
            // Returning on a missing item leaves the row showing whatever its views held before,
            // since none of the setters below run.
            if (game == null) return;
            int total = game.getCardCount();
            String sumWorth = game.getSumWorth();
            // The count goes into the gift_pack_in_total string, and the result is parsed as HTML,
            // so the resource may carry markup. Its placeholder must accept an int such as 5.
            tvTotal.setText(Html.fromHtml(String.format(activity.getString(R.string.gift_pack_in_total), total)));
            // sumWorth is a String, so this call resolves to String.valueOf(Object) and shows a
            // null sum as the text "null" instead of throwing.
            tvMoney.setText(String.valueOf(sumWorth));

            // Passes null for the slots this row does not fill. tvTitle is handed both to this
            // call and to bindTitles on the next line, and bindTitles runs last.
            GameViewBinder.bindGame(activity, game, null, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo, null, null, null);
            GameInfoBinder.bindTitles(tvTitle, tvSubTitle, game);
            // Loads the icon with corner radius 12 and passes shape_place_holder as the drawable
            // argument.
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 12.0F, R.drawable.shape_place_holder);

            // throttleFirst lets the first tap through and drops any further taps within the next
            // 1000 ms, so a quick double tap starts the activity once.
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {

                            GameTransFormExChangeActivity.start(activity, game);
                        }
                    });
        }
    }

}
