/*
 * Lists games that carry coupons. Each row shows the usual game fields plus the game's coupon
 * count and coupon amount. A tap on the row opens the game's detail page, and a tap on the
 * get-coupon view opens that game's coupon list. Both tap streams are throttled to the first tap
 * per second.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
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
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.AppNavigator;
import app.util.GameViewBinder;

public class CouponGameAdapter extends HMBaseAdapter<BeanGame> {

    public CouponGameAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CouponGameHolder(inflateView(parent, R.layout.item_coupon_game));
    }

    public class CouponGameHolder extends HMBaseViewHolder {
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivIconTag)
        ImageView ivIconTag;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvCouponMoney)
        TextView tvCouponMoney;
        @BindView(R.id.tvCouponTotal)
        TextView tvCouponTotal;
        @BindView(R.id.tvGetCoupon)
        TextView tvGetCoupon;

        public CouponGameHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanGame game = getItem(position);
            // A null game leaves the recycled row unchanged and wires no clicks.
            if (game != null) {
                // The shared binder fills the icon, title, brief, tags and other info. Null is
                // passed for the slots this row does not bind.
                GameViewBinder.bindGame(activity, game, ivGameIcon, tvTitle, null, tvBriefContent, layoutTag, tvOtherInfo, null, null, null);

                int couponTotal = game.getCouponTotal();
                String couponMoney = game.getCouponMoney();

                // The int total is formatted into the string resource, for example 5 coupons in
                // total.
                tvCouponTotal.setText(String.format(activity.getString(R.string.coupons_in_total), couponTotal));
                // The amount string is shown as received, with no currency formatting here.
                tvCouponMoney.setText(String.valueOf(couponMoney));

                // The icon view is passed along with the game for the detail page's opening.
                RxView.clicks(itemView)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                GameDetailActivity.start(activity, game, ivGameIcon);
                            }
                        });
                // The get-coupon view has its own click subscription, so a tap on it opens the
                // coupon list rather than the detail page.
                RxView.clicks(tvGetCoupon)
                        .throttleFirst(1000, TimeUnit.MILLISECONDS)
                        .subscribe(new Consumer<Object>() {
                            @Override
                            public void accept(Object o) throws Exception {
                                AppNavigator.openCouponList(activity, game);
                            }
                        });

            }
        }
    }
}
