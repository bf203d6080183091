/*
 * Binds each pick-up offer to a row of the shared item_user_stars_pick_up layout: price, server
 * area, game icon, title and subtitle, platforms and the game's trade status. The layout's
 * checkbox is always hidden here, and the delete button follows showDelete, which is fixed at
 * construction. A tap opens PickUpDetailActivity with the tapped item, at most once per 500 ms.
 */
package com.a3733.gamebox.adapter.pickup;

import android.app.Activity;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPickUp;
import com.a3733.gamebox.ui.pickup.PickUpDetailActivity;
import com.a3733.gamebox.widget.GameStatusTradeView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.GameInfoBinder;
import app.util.GameViewBinder;
import app.util2.DisplayUtil2;

/**
 * 捡漏详情页下方的"同游戏其他捡漏"列表；点一行打开那一条的详情。
 */
public class PickUpDetailAdapter extends HMBaseAdapter<BeanPickUp> {

    // Whether each row shows its delete button (rows of the user's own list).
    public boolean showDelete;

    public PickUpDetailAdapter(Activity activity, boolean showDelete) {
        super(activity);
        this.showDelete = showDelete;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_user_stars_pick_up));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.cbCheck)
        CheckBox cbCheck;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvServerArea)
        TextView tvServerArea;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tv_delete)
        TextView tvDelete;
        @BindView(R.id.ivStatusTrade)
        GameStatusTradeView ivStatusTrade;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanPickUp item = getItem(position);
            if (item == null) {
                return;
            }
            cbCheck.setVisibility(View.GONE);
            tvDelete.setVisibility(showDelete ? View.VISIBLE : View.GONE);

            // Only the currency sign is drawn at 12sp.
            SpannableString price = new SpannableString("￥" + item.getRmb());
            // The span covers index 0 to 1, the "￥" alone; SPAN_INCLUSIVE_EXCLUSIVE only matters
            // for text inserted later at the span's edges. For example, getRmb() of 25 gives
            // "￥25", with the sign at 12sp and "25" at the TextView's own size.
            price.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0f)), 0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(price);
            // regional_service is a format pattern, and the game area fills its placeholder
            // through String.format.
            tvServerArea.setText(String.format(activity.getString(R.string.regional_service), item.getGameArea()));

            BeanGame game = item.getGame();
            // The game is passed on without a null check; only the trade status below checks for
            // null.
            GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, null, null, null, null, null, null);
            GameInfoBinder.bindSubTitle(tvTitle, tvSubTitle, game);
            GameInfoBinder.bindPlatforms(activity, platformContainer, item.getPlatforms());
            if (game != null) {
                // A pick-up with no game leaves this view as it was, since the call is skipped.
                ivStatusTrade.setIvStatusTrade(activity, game.getDisXhTrade());
            }

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The whole BeanPickUp goes to the detail page, not just an id.
                    PickUpDetailActivity.start(activity, item);
                }
            });
        }
    }
}
