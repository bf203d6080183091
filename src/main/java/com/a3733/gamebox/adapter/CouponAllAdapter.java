/*
 * Lists coupons with a claim-or-use button, using the same item layout as the other coupon
 * adapter. onBind styles the row by coupon type through bindStyle, fills in the amount and texts,
 * then picks the button's look and click action from the item's take state. An untaken coupon is
 * claimed through receiveCoupon. On success the item is marked taken, the list rebinds and the
 * item is posted on the default RxBus so other subscribers can react. A taken coupon's button
 * launches its game or opens the game's detail page.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.RxBus;

import app.user.HomeConfig;


import calendar.lunar.DateUtil;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class CouponAllAdapter extends HMBaseAdapter<JBeanAllCoupon.DataBean.BeanAllCoupon> {

    public CouponAllAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Shows a waiting dialog and requests the coupon by its id as a string, with null as the third
     * argument. Failure only dismisses the dialog, leaving the item untaken.
     */
    public final void receiveCoupon(final JBeanAllCoupon.DataBean.BeanAllCoupon item) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().takeCoupon(activity, String.valueOf(item.getId()), null, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase result) {
                ProgressDialogUtils.dismissProgressDialog();
                HomeConfig.getInstance().setCouponReceived(true);
                // The item is marked before notifyDataSetChanged, so the rebind captures
                // takeStatus as true and the button becomes the to-see button that opens the game.
                item.setTakeStatus(true);
                notifyDataSetChanged();
                // The same item object is posted after its taken flag is set, so receivers see it
                // as taken.
                RxBus.getDefault().post(item);
                ToastUtil.showToast(activity, result.getMsg());
            }
        });

    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CouponAllHolder(inflateView(parent, R.layout.item_coupon_common));
    }

    /**
     * Binds the same view ids as the other coupon holder, except for the first-receive badge.
     */
    public class CouponAllHolder extends HMBaseViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvYuan)
        TextView tvYuan;
        @BindView(R.id.ivSvip)
        ImageView ivSvip;
        @BindView(R.id.ivCouponUsed)
        ImageView ivCouponUsed;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvReachMoney)
        TextView tvReachMoney;
        @BindView(R.id.tvPeriod)
        TextView tvPeriod;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.btnAction)
        RadiusTextView btnAction;
        @BindView(R.id.llSvipLayout)
        LinearLayout llSvipLayout;
        @BindView(R.id.rlCouponLayout)
        RelativeLayout rlCouponLayout;

        public CouponAllHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Only types 0 and 1 are styled here. onBind replaces the button background set here with
         * the take-state colours, so only the row background, the badges and the text colours
         * remain from this method.
         */
        public final void bindStyle(JBeanAllCoupon.DataBean.BeanAllCoupon item) {
            switch (item.getType()) {
                case 0:
                    btnAction.setBackgroundColor(0xFFFCBE00);
                    rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_enable_top);
                    ivSvip.setVisibility(View.INVISIBLE);
                    ivCouponUsed.setVisibility(View.INVISIBLE);
                    tvMoney.setTextColor(0xFFFFEEEE);
                    tvYuan.setTextColor(0xFFFFEEEE);
                    tvTitle.setTextColor(0xFFffffff);
                    tvReachMoney.setTextColor(0xFFFFE9DB);
                    tvPeriod.setTextColor(0xFFFFE9DB);
                    tvRemark.setTextColor(0xFF666666);
                    break;
                case 1:
                    btnAction.setBackgroundColor(0xFF754B19);
                    ivSvip.setVisibility(View.VISIBLE);
                    ivCouponUsed.setVisibility(View.INVISIBLE);
                    rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_svip_top);
                    tvMoney.setTextColor(0xFF754B19);
                    tvYuan.setTextColor(0xFF876133);
                    tvTitle.setTextColor(0xFF754B19);
                    tvReachMoney.setTextColor(0xFF876133);
                    tvPeriod.setTextColor(0xFF876133);
                    tvRemark.setTextColor(0xFF666666);
                    break;
            }

        }

        @Override
        public void onBind(int position) {
            JBeanAllCoupon.DataBean.BeanAllCoupon item = getItem(position);
            if (item == null)
                return;

            bindStyle(item);

            // The amount must parse as an integer, or parseInt throws NumberFormatException. The
            // size in sp steps down with the amount: 100 stays 40, 500 gives 35, 1000 gives 30 and
            // 10000 gives 25.
            int money = Integer.parseInt(item.getMoney());
            int size = 40;
            if (money >= 10000) {
                size = 25;
            } else if (money >= 1000) {
                size = 30;
            } else if (money > 100) {
                size = 35;
            }
            // Above a scaledDensity of 3.5, each extra unit takes 6 off, truncated, so 4.5 turns a
            // size of 30 into 24.
            float density = activity.getResources().getDisplayMetrics().scaledDensity;
            // shrink the amount text on screens with a large font scale
            if (density > 3.5) size = (int) (size - (density - 3.5) * 6.0);

            tvMoney.setTextSize(size);
            tvMoney.setText(item.getMoney());

            // The coupon title fills both tvTitle and tvRemark.
            tvTitle.setText(item.getTitle());

            tvReachMoney.setText(String.format(activity.getString(R.string.full_yuan_available), item.getReachMoney()));
            tvRemark.setText(item.getTitle());

            String startDate = DateUtil.format(item.getCreateTime(), DateUtil.DATE_FORMAT);
            String endDate = DateUtil.format(item.getExpireTime(), DateUtil.DATE_FORMAT);

            // Captured once per bind and read by the click handler. The button keeps acting on
            // this value until the row is bound again, as happens after a successful claim.
            boolean takeStatus = item.isTakeStatus();
            // Both branches write the same validity text to tvPeriod; only the button's text,
            // colours and text size differ.
            if (takeStatus) {
                btnAction.setText(R.string.to_see);
                btnAction.setTextColor(0xFFFFFFFF);
                btnAction.setBackgroundColor(0xFFFCBE00);
                btnAction.setTextSize(14f);
                tvPeriod.setText(String.format(activity.getString(R.string.term_of_validity), item.getPeriod()));
            } else {
                btnAction.setText(R.string.get_it_now);
                btnAction.setTextColor(0xFFFF7921);
                btnAction.setBackgroundColor(0xFFFFFFFF);
                btnAction.setTextSize(12f);
                tvPeriod.setText(String.format(activity.getString(R.string.term_of_validity), item.getPeriod()));
            }

            // Subscribing sets the button's click listener, so the handler from the latest bind
            // runs. throttleFirst lets through only the first click in each 500 ms window, and
            // isClickTooFast is checked as well.
            RxView.clicks(btnAction)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (CouponAllAdapter.this.isClickTooFast()) {
                                return;
                            }
                            if (item == null)
                                return;

                            if (takeStatus) {
                                int gameId = item.getGameId();
                                String packageName = item.getPackageName();
                                // With no package name only a toast is shown. An installed package
                                // is launched directly; otherwise the game detail page opens from
                                // a BeanGame carrying the package name and the game id as a
                                // string.
                                if (isEmptyText(packageName)) {
                                    ToastUtil.showToast(activity, activity.getString(R.string.any_3733_game_recharge_is_available));
                                }else {
                                    if (PackageUtils.isPackageInstalled(activity, packageName)) {
                                        PackageUtils.launchApp(activity, packageName);
                                    } else {
                                        BeanGame game = new BeanGame();
                                        game.setPackageName(packageName);
                                        game.setId(String.valueOf(gameId));
                                        GameDetailActivity.start(activity, game);
                                    }
                                }
                            } else {
                                receiveCoupon(item);
                            }
                        }
                    });
        }
    }

}
