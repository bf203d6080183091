/*
 * Shows a list of coupons and lets the user claim one or jump to its game. Each row shows the game
 * icon, the amount, the spending threshold and the remark. It also gets a style chosen by the
 * coupon type and an action button whose look comes from the coupon's taken flag. Tapping the
 * button needs a logged-in user: an unclaimed coupon goes through requestReceiveCoupon, and a
 * claimed one opens the installed game or its detail page. A successful claim flips the coupon's
 * flag in place and rebinds the list, so the same button then acts as the jump path. Tapping
 * anywhere else on the row opens the game detail page.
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
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.RadiusTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.core.RxBus;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util.PackageUtils;

import app.util2.ApkUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class CouponAllNewAdapter extends HMBaseAdapter<JBeanAllCoupon.DataBean.BeanAllCoupon> {

    public CouponAllNewAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Each row is inflated from the same layout, since viewType is not used.
        return new CouponAllHolder(inflateView(parent, R.layout.item_all_coupon_common_new));
    }

    public class CouponAllHolder extends HMBaseViewHolder {

        @BindView(R.id.rootLayout)
        LinearLayout rootLayout;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.btnAction)
        RadiusTextView btnAction;
        @BindView(R.id.tvSvip)
        TextView tvSvip;
        @BindView(R.id.tvReachMoney)
        TextView tvReachMoney;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.ivFirstReceiveCoupon)
        ImageView ivFirstReceiveCoupon;

        public CouponAllHolder(View itemView) {
            super(itemView);
            // The views must be bound here, before any onBind call reads the annotated fields;
            // otherwise they are still null.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanAllCoupon.DataBean.BeanAllCoupon coupon = getItem(position);
            // A null item skips all binding, so a recycled row keeps whatever the previous coupon
            // put there.
            if (coupon == null) {
                return;
            }
            String titlepic = coupon.getTitlepic();
            String money = coupon.getMoney();
            String reachMoney = coupon.getReachMoney();
            String title = coupon.getTitle();
            ImageLoader.loadRounded(activity, titlepic, ivGameIcon, 10.0F, R.drawable.shape_place_holder);
            // The money string is put into the voucher format as it is, with no number parsing.
            tvMoney.setText(String.format(activity.getString(R.string.voucher_placeholder), money));
            tvReachMoney.setText(String.format(activity.getString(R.string.full_yuan_available), reachMoney));
            tvRemark.setText(title);

            // Type 1 shows the SVIP label on a yellow card, type 2 shows the first-receive mark on
            // a white card, and any other type shows neither. Every branch sets both views and the
            // background because rows are recycled and could otherwise keep the last coupon's
            // state.
            switch (coupon.getType()) {
                case 1:
                    tvSvip.setVisibility(View.VISIBLE);
                    ivFirstReceiveCoupon.setVisibility(View.GONE);
                    rootLayout.setBackgroundResource(R.drawable.shape_coupon_yellow);
                    break;
                case 2:
                    tvSvip.setVisibility(View.GONE);
                    ivFirstReceiveCoupon.setVisibility(View.VISIBLE);
                    rootLayout.setBackgroundResource(R.drawable.shape_coupon_white);
                    break;
                default:
                    tvSvip.setVisibility(View.GONE);
                    ivFirstReceiveCoupon.setVisibility(View.GONE);
                    rootLayout.setBackgroundResource(R.drawable.shape_coupon_white);
                    break;
            }

            // This flag is read once per bind and captured by the click handler below. After a
            // claim, notifyDataSetChanged rebinds the row so the handler sees the new value.
            boolean taken = coupon.isTakeStatus();
            if (taken) {
                btnAction.setTextColor(0xffaaaaaa);
                btnAction.setBackgroundColor(0xffebebeb);
                btnAction.setText(R.string.received);
            } else {
                btnAction.setTextColor(0xffffffff);
                btnAction.setBackgroundColor(0xff47a83a);
                btnAction.setText(R.string.receive);
            }
            // throttleFirst lets only the first tap in each 1000 ms window through. For taps at 0,
            // 400 and 1200 ms, only the ones at 0 and 1200 reach accept.
            RxView.clicks(btnAction)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (isClickTooFast())
                                return;

                            if (coupon == null)
                                return;

                            // Stopping after the login screen opens means no claim request is ever
                            // sent without a user.
                            if (!UserManager.getInstance().isLoggedIn()) {
                                LoginActivity.startForResult(activity);
                                return;
                            }

                            if (taken) {
                                // 跳转
                                int gameId = coupon.getGameId();
                                String packageName = coupon.getPackageName();
                                // With no package name the coupon is not tied to one game, so the
                                // toast is shown and nothing is opened.
                                if (isEmptyText(packageName)) {
                                    ToastUtil.show(activity, activity.getString(R.string.any_3733_game_recharge_is_available));
                                } else {
                                    if (ApkUtils.isPackageInstalled(activity, packageName)) { // 游戏安装直接打开
                                        PackageUtils.launchApp(activity, packageName);
                                    } else {
                                        // The detail page gets only a package name and an id,
                                        // converted from the int game id to a string.
                                        BeanGame game = new BeanGame();
                                        game.setPackageName(packageName);
                                        game.setId(String.valueOf(gameId));
                                        GameDetailActivity.start(activity, game);
                                    }
                                }
                            } else {
                                requestReceiveCoupon(coupon);
                            }
                        }
                    });
            // The row click adds the icon URL and passes the icon view, unlike the button's
            // fallback path.
            RxView.clicks(itemView)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int gameId = coupon.getGameId();
                            String packageName = coupon.getPackageName();
                            BeanGame game = new BeanGame();
                            game.setPackageName(packageName);
                            game.setId(String.valueOf(gameId));
                            game.setTitlepic(titlepic);
                            GameDetailActivity.start(activity, game, ivGameIcon);
                        }
                    });
        }
    }

    /**
     * Claims one coupon by its id, sent as a string with null for the second argument. The waiting
     * dialog shown first is dismissed in both callbacks.
     */
    public final void requestReceiveCoupon(final JBeanAllCoupon.DataBean.BeanAllCoupon bean) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().takeCoupon(activity,
                String.valueOf(bean.getId()),
                null,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onSuccess(JBeanBase jBeanBase) {
                        ProgressDialogUtils.dismissProgressDialog();
                        // The received flag is kept in HomeConfig so it outlives this adapter.
                        HomeConfig.getInstance().setCouponReceived(true);
                        // Only the shared bean is changed, so the full rebind that follows is what
                        // switches the button to the received state.
                        bean.setTakeStatus(true);
                        notifyDataSetChanged();

                        // The updated coupon and a base message are posted on the default RxBus
                        // for any subscriber outside this list.
                        RxBus.getDefault().post(bean);
                        RxBus.getDefault().post(new RxBusBaseMessage(10000, ""));
                        ToastUtil.show(activity, jBeanBase.getMsg());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                        // On failure the coupon stays unclaimed and no message is shown, so the
                        // button still offers to claim it.
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });

    }


}
