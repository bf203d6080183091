/*
 * Binds coupon rows from a shared item layout and handles each row's action button. onBind styles
 * the row through bindStyle, which branches first on the adapter-wide mode and then on the coupon
 * type, then fills the amount and texts and attaches a throttled click handler. The public
 * isAvailable flag, true from construction, picks the row's behaviour: launching or showing the
 * coupon's game, or claiming the coupon through receiveCoupon. A successful claim marks the item
 * taken and calls notifyDataSetChanged, so the next bind shows the taken state. mode and
 * isAvailable are read on every bind, so changes to them show only after rows are bound again.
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
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.HomeConfig;
import app.user.UserManager;


import calendar.lunar.DateUtil;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class CouponAdapter extends HMBaseAdapter<JBeanAllCoupon.DataBean.BeanAllCoupon> {

    /**
     * Read by bindStyle on each bind. 0 shows the action button with type-based styling and the
     * take state. 1 and 2 hide the button with INVISIBLE, which keeps its space, and use the
     * disabled background. 2 also shows the used stamp.
     */
    public int mode;

    /**
     * When true, the button opens the coupon's game and the period row shows start and end dates.
     * When false, the button claims the coupon and the row shows the claim view.
     */
    public boolean isAvailable;

    public CouponAdapter(Activity activity, int mode) {
        super(activity);
        this.mode = mode;
        isAvailable = true;
    }

    /**
     * Does not refresh the list itself; rows already bound keep their old look until they are
     * bound again.
     */
    public void setIsAvailable(boolean isAvailable) {
        this.isAvailable = isAvailable;
    }

    /**
     * Shows a waiting dialog, then asks the server to take the coupon by its id as a string, with
     * null as the third argument. Both callbacks dismiss the dialog, and failure does nothing
     * else, so the item stays untaken and its button stays on receive.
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
                // On success the coupon-received flag is set, the item is marked taken and the
                // whole list rebinds. In mode 0 with isAvailable false, this row then shows the
                // disabled received button.
                HomeConfig.getInstance().setCouponReceived(true);
                item.setTakeStatus(true);
                notifyDataSetChanged();

                ToastUtil.showToast(activity, result.getMsg());
            }
        });

    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every view type gets the same item layout; only bindStyle and onBind vary its look.
        return new Holder(inflateView(parent, R.layout.item_coupon_common));
    }

    /**
     * Holds the views that ButterKnife binds in the constructor. The fields stay non-private
     * because ButterKnife assigns them from generated code.
     */
    public class Holder extends HMBaseViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvYuan)
        TextView tvYuan;
        @BindView(R.id.ivSvip)
        ImageView ivSvip;
        @BindView(R.id.ivCouponUsed)
        ImageView ivCouponUsed;
        @BindView(R.id.ivFirstReceiveCoupon)
        ImageView ivFirstReceiveCoupon;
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

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        /**
         * Sets visibility, backgrounds and text colours before onBind fills in the texts. In mode
         * 0 the coupon type picks the colours, and the take state then decides the button's text
         * and enabled state.
         */
        public final void bindStyle(JBeanAllCoupon.DataBean.BeanAllCoupon item) {
            switch (mode) {
                case 0:
                    // The svip strip shows only when claiming a type 1 coupon. For example,
                    // isAvailable false with type 1 shows it, while isAvailable true hides it for
                    // every type.
                    llSvipLayout.setVisibility(!isAvailable && item.getType() == 1 ? View.VISIBLE : View.GONE);
                    btnAction.setVisibility(View.VISIBLE);
                    switch (item.getType()) {
                        case 0:
                            btnAction.setBackgroundColor(0xFFFCBE00);
                            rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_enable_top);
                            ivSvip.setVisibility(View.INVISIBLE);
                            ivFirstReceiveCoupon.setVisibility(View.INVISIBLE);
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
                            ivFirstReceiveCoupon.setVisibility(View.INVISIBLE);
                            ivCouponUsed.setVisibility(View.INVISIBLE);
                            rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_svip_top);
                            tvMoney.setTextColor(0xFF754B19);
                            tvYuan.setTextColor(0xFF876133);
                            tvTitle.setTextColor(0xFF754B19);
                            tvReachMoney.setTextColor(0xFF876133);
                            tvPeriod.setTextColor(0xFF876133);
                            tvRemark.setTextColor(0xFF666666);
                            break;
                        // Type 2 uses the normal enabled look with the first-receive badge.
                        case 2:
                            btnAction.setBackgroundColor(0xFFFCBE00);
                            rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_enable_top);
                            tvMoney.setTextColor(0xFFFFEEEE);
                            tvYuan.setTextColor(0xFFFFEEEE);
                            tvTitle.setTextColor(0xFFffffff);
                            tvReachMoney.setTextColor(0xFFFFE9DB);
                            tvPeriod.setTextColor(0xFFFFE9DB);
                            tvRemark.setTextColor(0xFF666666);
                            ivFirstReceiveCoupon.setVisibility(View.VISIBLE);
                            ivSvip.setVisibility(View.INVISIBLE);
                            ivCouponUsed.setVisibility(View.INVISIBLE);
                            break;
                    }

                    // This break leaves the outer mode switch, so coupons already held always get
                    // an enabled to-see button and skip the take-state check below.
                    if (isAvailable) {
                        btnAction.setText(R.string.to_see);
                        btnAction.setEnabled(true);
                        break;
                    }

                    // Runs after the type switch, so the taken state's button colour replaces the
                    // type colour set above. The button is also disabled so the coupon cannot be
                    // claimed again.
                    if (item.isTakeStatus()) {
                        btnAction.setEnabled(false);
                        btnAction.setBackgroundColor(0xFFbfbfbf);
                        btnAction.setText(R.string.received);

                    } else {
                        btnAction.setText(R.string.receive);
                        btnAction.setEnabled(true);
                    }

                    break;
                // Modes 1 and 2 do not branch on the coupon type; every type gets the same
                // disabled background and text colours.
                case 1:
                    btnAction.setVisibility(View.INVISIBLE);
                    ivSvip.setVisibility(View.INVISIBLE);
                    ivCouponUsed.setVisibility(View.INVISIBLE);
                    rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_disable_top);
                    tvMoney.setTextColor(0xFFF7F7F7);
                    tvYuan.setTextColor(0xFFF7F7F7);
                    tvTitle.setTextColor(0xFFffffff);
                    tvReachMoney.setTextColor(0xFFf8f8f8);
                    tvPeriod.setTextColor(0xFFf8f8f8);
                    tvRemark.setTextColor(0xFF666666);
                    break;
                case 2:
                    btnAction.setVisibility(View.INVISIBLE);
                    ivSvip.setVisibility(View.INVISIBLE);
                    ivCouponUsed.setVisibility(View.VISIBLE);
                    rlCouponLayout.setBackgroundResource(R.mipmap.bg_coupon_disable_top);
                    tvMoney.setTextColor(0xFFF7F7F7);
                    tvYuan.setTextColor(0xFFF7F7F7);
                    tvTitle.setTextColor(0xFFffffff);
                    tvReachMoney.setTextColor(0xFFf8f8f8);
                    tvPeriod.setTextColor(0xFFf8f8f8);
                    tvRemark.setTextColor(0xFF666666);
                    break;
            }
        }

        /**
         * Returns early for a null item, leaving the recycled row as it was.
         */
        @Override
        public void onBind(int position) {
            JBeanAllCoupon.DataBean.BeanAllCoupon item = getItem(position);
            if (item == null)
                return;

            bindStyle(item);

            // The amount must be a decimal integer string, or parseInt throws
            // NumberFormatException. The size in sp steps down with the amount: 100 stays 40, 500
            // gives 35, 1000 gives 30 and 10000 gives 25.
            int money = Integer.parseInt(item.getMoney());
            int size = 40;
            if (money >= 10000) {
                size = 25;
            } else if (money >= 1000) {
                size = 30;
            } else if (money > 100) {
                size = 35;
            }
            // scaledDensity includes the user's font scale. Above 3.5, each extra unit removes 6
            // from the size, truncated, so 4.0 takes 3 off and an amount of 500 is drawn at 32.
            float density = activity.getResources().getDisplayMetrics().scaledDensity;
            // shrink the amount text on screens with a large font scale
            if (density > 3.5) size = (int) (size - (density - 3.5) * 6.0);

            // setTextSize with a plain number uses sp units, so the system font scale also applies
            // on top of the size chosen above.
            tvMoney.setTextSize(size);
            tvMoney.setText(item.getMoney());
            tvRemark.setText(item.getTitle());

            if (isAvailable) { // 我领取的优惠券可用的
                // Both timestamps are formatted with the same DateUtil format and joined with a
                // hyphen to show the validity range.
                long createTime = item.getCreateTime();
                long expireTime = item.getExpireTime();
                String startDate = DateUtil.format(createTime, DateUtil.DATE_FORMAT);
                String endDate = DateUtil.format(expireTime, DateUtil.DATE_FORMAT);
                tvPeriod.setText(String.format("%s-%s", startDate, endDate));
                tvReachMoney.setText(String.format(activity.getString(R.string.full_yuan_available), item.getReachMoney()));
                tvTitle.setText(item.getTitle());
                tvPeriod.setVisibility(View.VISIBLE);
            } else { // 可以领取的优惠券
                // In the claim view the title shows the spend threshold, tvReachMoney shows the
                // validity period and the date row is hidden.
                tvTitle.setText(String.format(activity.getString(R.string.full_yuan_available), item.getReachMoney()));
                tvReachMoney.setText(String.format(activity.getString(R.string.term_of_validity), item.getPeriod()));
                tvPeriod.setVisibility(View.GONE);
            }

            // Subscribing sets the button's click listener, so the handler from the latest bind is
            // the one that runs. throttleFirst passes only the first click in each 500 ms window,
            // and isClickTooFast is checked as well.
            RxView.clicks(btnAction)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (CouponAdapter.this.isClickTooFast()) {
                                return;
                            }
                            if (item == null)
                                return;

                            // A logged-out user is sent to the login screen for a result, and
                            // neither branch below runs.
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }

                            // isAvailable is read at click time, not bind time, so a
                            // setIsAvailable call changes what an already bound button does.
                            if (isAvailable) {
                                String packageName = item.getPackageName();
                                // With no package name only a toast is shown. Otherwise an
                                // installed package is launched, and a missing one opens the game
                                // detail page built from the package name and the game id.
                                if (isEmptyText(packageName)) {
                                    ToastUtil.showToast(activity, activity.getString(R.string.any_3733_game_recharge_is_available));
                                }else {
                                    if (PackageUtils.isPackageInstalled(activity, packageName)) {
                                        PackageUtils.launchApp(activity, packageName);
                                    } else {
                                        BeanGame game = new BeanGame();
                                        game.setPackageName(packageName);
                                        game.setId(String.valueOf(item.getGameId()));
                                        GameDetailActivity.start(activity, game);
                                    }
                                }
                            } else {
                                // Claiming goes through receiveCoupon, whose rebind on success
                                // switches this button to received.
                                receiveCoupon(item);
                            }
                        }
                    });
        }
    }

}
