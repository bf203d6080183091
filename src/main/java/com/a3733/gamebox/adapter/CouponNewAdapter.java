/*
 * Binds coupon records into cards whose look depends on one adapter-wide status and on each
 * coupon's type, and sends a tap on the action label to a push-ad target, a toast, the installed
 * app or a game detail page. The constructor fixes the status for every row, and Holder.onBind
 * fills each row from getItem. Type 1 selects the gold card background and brown text colours, and
 * type 2 shows the first-receive badge. Status 0, 1 or 2 picks the action label, its background
 * and where the expiry date sits in the period text.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.text.TextUtils;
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
import com.a3733.gamebox.bean.BeanCoupon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.util.AppTagUtils;
import app.util.PackageUtils;

import calendar.lunar.DateUtil;
import app.util2.ToastUtil;

public class CouponNewAdapter extends HMBaseAdapter<BeanCoupon> {

    /**
     * Shared by all rows: 0 shows the use label after a "valid until" date, 1 shows the expired
     * label with the date followed by the expired text, and 2 shows the used label; no other value
     * has a case.
     */
    public int status;

    public CouponNewAdapter(Activity activity, int status) {
        super(activity);
        this.status = status;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(inflateView(parent, R.layout.item_coupon_game_detail));
    }

    public class Holder extends HMBaseViewHolder {

        @BindView(R.id.tvYuan)
        TextView tvYuan;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvReachMoney)
        TextView tvReachMoney;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvXhCanUse)
        TextView tvXhCanUse;
        @BindView(R.id.llItem)
        LinearLayout llItem;
        @BindView(R.id.ivFirstReceiveCoupon)
        ImageView ivFirstReceiveCoupon;
        @BindView(R.id.tvPeriod)
        TextView tvPeriod;
        @BindView(R.id.tvAction)
        TextView tvAction;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item returns before any view is touched, so the recycled row keeps what an
            // earlier binding left in it.
            BeanCoupon item = getItem(position);
            if (item == null) {
                return;
            }
            String money = item.getMoney();
            String reachMoney = item.getReachMoney();

            tvMoney.setText(String.valueOf(money));
            tvReachMoney.setText(String.format(activity.getString(R.string.full_yuan_available), reachMoney));
            tvRemark.setText(item.getTitle());

            // The label is hidden when the name is null or empty, so a blank line takes no space.
            if (TextUtils.isEmpty(item.getXhName())) {
                tvXhCanUse.setVisibility(View.GONE);
            } else {
                tvXhCanUse.setVisibility(View.VISIBLE);
                tvXhCanUse.setText(item.getXhName());
            }

            // The expiry date is formatted once and reused by every status branch; only its
            // position relative to the label text changes.
            String expire = DateUtil.formatDate(item.getExpireTime(), DateUtil.FORMAT_DATE);
            int type = item.getType();
            // Type 1 drives the drawables of the action label and the card, plus the text colours
            // below; other types fall back to the orange and gray set.
            boolean isMonthlyFirstPay = (type == 1);
            switch (status) {
                case 0: //可使用
                    tvAction.setVisibility(View.VISIBLE);
                    // Only the usable state gets a gradient; the expired and used states share the
                    // flat drawables.
                    tvAction.setBackgroundResource(isMonthlyFirstPay ? R.drawable.shape_gradient_ff5050_ffa06c_co20 : R.drawable.shape_gradient_ff7a00_ffb03a_co20);
                    tvAction.setText(R.string.use);
                    tvPeriod.setText(String.format("%s%s", activity.getString(R.string.valid_until), expire));
                    break;
                case 1: //已过期
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setBackgroundResource(isMonthlyFirstPay ? R.drawable.shape_deba83_co20 : R.drawable.shape_ead9bf_co20);
                    tvAction.setText(R.string.expired);
                    tvPeriod.setText(String.format("%s%s", expire, activity.getString(R.string.expired)));
                    break;
                case 2: //已使用
                    tvAction.setVisibility(View.VISIBLE);
                    tvAction.setBackgroundResource(isMonthlyFirstPay ? R.drawable.shape_deba83_co20 : R.drawable.shape_ead9bf_co20);
                    tvAction.setText(R.string.used);
                    tvPeriod.setText(String.format("%s%s", activity.getString(R.string.valid_until), expire));
                    break;
            }

            // Only type 2 shows the badge; GONE is set explicitly because a recycled view may
            // still be VISIBLE from a type 2 row.
            if (type != 2) {
                ivFirstReceiveCoupon.setVisibility(View.GONE);
            } else {
                ivFirstReceiveCoupon.setVisibility(View.VISIBLE);
            }

            llItem.setBackgroundResource(isMonthlyFirstPay ? R.drawable.ic_up_coupon_bg_vip : R.drawable.ic_up_coupon_bg);

            if (isMonthlyFirstPay) {
                tvRemark.setTextColor(0xFF75440D);
                // The same brown as the title at alpha 0x80, about half opacity.
                tvPeriod.setTextColor(0x8075440D);
                tvXhCanUse.setTextColor(0x8075440D);
            } else {
                tvRemark.setTextColor(0xFF333333);
                tvPeriod.setTextColor(0xFF999999);
                tvXhCanUse.setTextColor(0xFF999999);
            }

            // throttleFirst drops further taps within one second of an accepted one, and
            // isClickTooFast is checked as well before anything opens.
            RxView.clicks(tvAction).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!isClickTooFast()) {
                                if (item != null) {

                                    // An attached action takes priority: its extra goes into both
                                    // the id and the URL of a BeanPushAd, so either field carries
                                    // the same value.
                                    if (item.getAction() != null) {
                                        BeanPushAd pushAd = new BeanPushAd();
                                        pushAd.setTuiType(item.getAction().getType());
                                        pushAd.setTuiTypeId(item.getAction().getExtra());
                                        pushAd.setUrl(item.getAction().getExtra());
                                        AppTagUtils.openPushAdWithViews(activity, pushAd, null, null, null, null);
                                    } else {
                                        String gameId = item.getGameId();
                                        String pkg = item.getPackageName();

                                        // Without an action, an empty package shows a toast
                                        // instead of opening anything; an installed package is
                                        // launched directly, and otherwise the detail page is
                                        // opened for it.
                                        if (isEmptyText(pkg)) {
                                            ToastUtil.showToast(activity, activity.getString(R.string.any_3733_game_recharge_is_available));
                                        } else if (PackageUtils.isPackageInstalled(activity, pkg)) {
                                            PackageUtils.launchApp(activity, pkg);
                                        } else {
                                            BeanGame game = new BeanGame();
                                            game.setPackageName(pkg);
                                            // String.valueOf turns a null game id into the text
                                            // "null" rather than throwing.
                                            game.setId(String.valueOf(gameId));
                                            GameDetailActivity.start(activity, game);
                                        }
                                    }

                                }
                            }
                        }
                    });
        }
    }

}
