/*
 * Lists games to pick from. Tapping a row records the title with the current time in the local
 * search-history table. It then returns the game under GAME_BEAN with RESULT_CODE_GAME, hides the
 * soft keyboard and finishes the activity.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.Intent;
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
import com.a3733.gamebox.bean.local.LBeanXiaoHaoGameSearch;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.DbManager;

import app.util2.InputMethodUtils;

public class BuyXiaoHaoChooseGameAdapter extends HMBaseAdapter<BeanGame> {

    /**
     * GAME_BEAN is the extra key and RESULT_CODE_GAME the result code that the receiving side must
     * match to read the chosen game.
     */
    public static final String GAME_BEAN = "game_bean";
    public static final int RESULT_CODE_GAME = 1;

    public BuyXiaoHaoChooseGameAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHoler(inflateView(parent, R.layout.item_xiao_hao_choose_game));
    }

    public class ViewHoler extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvGameName)
        TextView tvGameName;

        public ViewHoler(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGame game = getItem(position);
            // A null item returns before any view update or click subscription, so that row does
            // nothing when tapped.
            if (game == null) {
                return;
            }
            tvGameName.setText(game.getTitle());
            ImageLoader.loadPlain(activity, game.getTitlepic(), ivGameIcon);

            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The history row is written first, holding the game title and the tap
                            // time in milliseconds, with null passed as its first constructor
                            // argument.
                            DbManager.getInstance().getSession().getLBeanXiaoHaoGameSearchDao()
                                    .insertOrReplace(new LBeanXiaoHaoGameSearch(null,
                                            game.getTitle(), System.currentTimeMillis()));
                            Intent data = new Intent();
                            // The whole BeanGame goes into the result extra, so the receiver gets
                            // every field rather than just the title.
                            data.putExtra(GAME_BEAN, game);
                            activity.setResult(RESULT_CODE_GAME, data);
                            // The soft keyboard is hidden, with itemView as the anchor view,
                            // before finish closes the screen.
                            InputMethodUtils.hideSoftInput(activity, itemView);
                            activity.finish();
                        }
                    });
        }
    }

}
