/*
 * Shows coupon rows, styles each row by coupon type and claim state, and runs the claim flow from
 * the row's action button. Binding fills the text views, then applyCouponStyle picks colours,
 * background, button label and the remaining-percent text. A button tap checks login, claimed
 * state and stock, then either loads XiaoHao accounts (coupon-center mode) or claims with
 * tipXiaoHaoId. The adapter fields couponCenter, fromCouponList, tipXiaoHaoId and refreshAction
 * are shared by every holder and are read when a row is tapped. A successful claim marks the
 * coupon taken, rebinds all rows, posts RxBus events and can send a broadcast.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Intent;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanAllCoupon;
import com.a3733.gamebox.bean.JBeanAllCoupon.DataBean.BeanAllCoupon;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanXiaoHaoChooseAccount;
import com.a3733.gamebox.bean.rxbus.RxBusBaseMessage;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.ConfirmDialog;
import com.a3733.gamebox.widget.dialog.XiaohaoCouponSelectDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.cloud.PackageInstallChecker;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.RxBus;

import app.user.HomeConfig;
import app.user.UserManager;

import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class CouponGameDetailNewAdapter extends HMBaseAdapter<JBeanAllCoupon.DataBean.BeanAllCoupon> {
    /**
     * When true, the action button loads accounts for the coupon's game and a row tap opens game
     * details; when false, the button claims with tipXiaoHaoId or shows the create-account prompt.
     */
    public boolean couponCenter;
    /**
     * Read only in showAccountSelectDialog, where together with a non-empty tipXiaoHaoId it skips
     * the account selection dialog.
     */
    public boolean fromCouponList = false;
    /**
     * Preset account id used to claim without asking; outside coupon-center mode, when isEmptyText
     * reports it empty, the confirm dialog is shown instead.
     */
    public String tipXiaoHaoId = null;
    /**
     * Intent action sent as a broadcast after a successful claim; null or empty sends nothing.
     */
    public String refreshAction;

    public void setFromCouponList(boolean fromCouponList) {
        this.fromCouponList = fromCouponList;
    }

    public void setTipXiaoHaoId(String tipXiaoHaoId) {
        this.tipXiaoHaoId = tipXiaoHaoId;
        // Unlike the other setters, this one rebinds every row right away.
        notifyDataSetChanged();
    }

    public void setCouponCenter(boolean couponCenter) {
        this.couponCenter = couponCenter;
    }

    public void setRefreshAction(String refreshAction) {
        this.refreshAction = refreshAction;
    }
    /**
     * Kept from the constructor and used for the refresh broadcast and the string lookup in
     * applyCouponStyle.
     */
    public Activity activity;
    public CouponGameDetailNewAdapter(Activity context) {
        super(context);
        activity = context;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every viewType gets the same coupon item layout.
        return new Holder(inflateView(parent, R.layout.item_coupon_game_detail));
    }

    public class Holder extends HMBaseViewHolder {

        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvYuan)
        TextView tvYuan;
        @BindView(R.id.tvReachMoney)
        TextView tvReachMoney;
        @BindView(R.id.tvRemark)
        TextView tvRemark;
        @BindView(R.id.tvPeriod)
        TextView tvPeriod;
        @BindView(R.id.tvRemain)
        TextView tvRemain;
        @BindView(R.id.tvAction)
        TextView tvAction;
        @BindView(R.id.llProgress)
        LinearLayout llProgress;
        @BindView(R.id.llItem)
        LinearLayout llItem;

        @BindView(R.id.ivCouponFinish)
        ImageView ivCouponFinish;
        @BindView(R.id.progressBar)
        ProgressBar progressBar;
        @BindView(R.id.ivFirstReceiveCoupon)
        ImageView ivFirstReceiveCoupon;
        /**
         * Created on first need and then reused by this holder for later selections, so one dialog
         * serves whichever coupon the holder currently shows.
         */
        public XiaohaoCouponSelectDialog selectDialog;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("CheckResult")
        @Override
        public void onBind(int position) {
            BeanAllCoupon coupon = getItem(position);
            // A null item returns before any view is touched, so the views keep whatever they
            // showed before.
            if (coupon == null) {
                return;
            }
            final String sMoney = coupon.getMoney();
            String reachMoney = coupon.getReachMoney();

            // These red colours for tvMoney and tvYuan are replaced by applyCouponStyle in every
            // branch of the switch below.
            tvYuan.setTextColor(0xFFFF3C3C);
            tvMoney.setTextColor(0xFFFF3C3C);
            tvMoney.setText(String.valueOf(sMoney));
            // reachMoney fills the placeholder of the full_yuan_available format string.
            tvReachMoney.setText(String.format(mActivity.getString(R.string.full_yuan_available), reachMoney));
            tvRemark.setText(coupon.getTitle());
            coupon.getPeriod();
            tvPeriod.setText(coupon.getPeriodTitle());


            // Type 1 gets the VIP palette without a badge, type 2 shows the first-receive badge
            // with the regular palette, and any other value uses the regular palette without a
            // badge.
            switch (coupon.getType()) {
                case 1: // vip
                {
                    ivFirstReceiveCoupon.setVisibility(View.GONE);
                    applyCouponStyle(coupon, true);
                    break;
                }
                case 2: // first-receive
                {
                    ivFirstReceiveCoupon.setVisibility(View.VISIBLE);
                    applyCouponStyle(coupon, false);
                    break;
                }
                default: // hide
                {
                    ivFirstReceiveCoupon.setVisibility(View.GONE);
                    applyCouponStyle(coupon, false);
                    break;
                }
            }


            // throttleFirst lets through the first tap and drops any others within the next 1000
            // ms; isClickTooFast adds a second guard.
            RxView.clicks(tvAction).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (CouponGameDetailNewAdapter.this.isClickTooFast())
                        return;
                    if (coupon != null) {
                        // Checks run in order: login, then already taken (toast and stop), then
                        // sold out (open the service center), and only then a claim path.
                        if (!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(mActivity);
                        } else {
                            boolean takeStatus = coupon.isTakeStatus();
                            if (takeStatus) {
                                //已经领取
                                ToastUtil.showToast(mActivity, mActivity.getString(R.string.received));
                                return;
                            }

                            // Only exactly 0 counts as sold out; a negative value passes here and
                            // is displayed as 100 by applyCouponStyle.
                            if (coupon.getRemainPercent() == 0) {
                                ServiceCenterActivity.start(mActivity);
                                return;
                            }
                            if (couponCenter) {
                                chooseAccount(coupon);
                            } else {
                                // The class id is passed into the gameName parameter of
                                // showConfirmDialog.
                                if (isEmptyText(tipXiaoHaoId)) {
                                    showConfirmDialog(coupon.getGameId(), coupon.getClassId(), coupon);
                                } else {
                                    takeCoupon(coupon, tipXiaoHaoId);
                                }
                            }
                        }

                    }

                }
            });

            // Row taps do something only in coupon-center mode, building a minimal BeanGame from
            // the coupon's id (as a string), package name, picture and class id.
            RxView.clicks(llItem).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    if (couponCenter) {
                        int gameId = coupon.getGameId();
                        String packageName = coupon.getPackageName();
                        BeanGame beanGame = new BeanGame();
                        beanGame.setPackageName(packageName);
                        beanGame.setId(String.valueOf(gameId));
                        beanGame.setTitlepic(coupon.getTitlepic());
                        beanGame.setClassid(coupon.getClassId());
                        GameDetailActivity.start(mActivity, beanGame);
                    }

                }
            });


        }


        public final void showConfirmDialog(int gameId, String gameName, BeanAllCoupon coupon) {

            ConfirmDialog confirmDialog = new ConfirmDialog(mActivity);
            // The confirm label is "download game" when the coupon's package is not installed,
            // else "open game".
            String defaultConfirm = !PackageInstallChecker.instance.isInstalled(mActivity, coupon.getPackageName()) ? mActivity.getString(R.string.download_game) : mActivity.getString(R.string.open_game);
            confirmDialog.setContent("请进入游戏创建小号再领取代金券").setConfirmText(defaultConfirm).setCancelText(mActivity.getString(R.string.download_later));
            confirmDialog.setOnClickCallback(new ConfirmDialog.ConfirmDialogListener() {
                @Override
                public void onConfirm() {
                    // For example, gameId 0, or any tap outside coupon-center mode, finishes the
                    // current activity instead of opening details; gameName carries whatever the
                    // caller passed, here the class id.
                    if (couponCenter && gameId > 0) {
                        GameDetailActivity.start(mActivity, gameId + "", gameName);
                    } else {
                        mActivity.finish();
                    }
                }

                @Override
                public void onCancel() {

                }
            });

            confirmDialog.show();
        }

        public final void chooseAccount(BeanAllCoupon coupon) {

            // The waiting dialog is dismissed in both callbacks before any further dialog opens.
            ProgressDialogUtils.showWaiting(mActivity);
            GameApi.getInstance().loadXiaoHaoAccounts(mActivity, String.valueOf(coupon.getGameId()), new ApiCallback<JBeanXiaoHaoChooseAccount>() {
                @Override
                public void onSuccess(JBeanXiaoHaoChooseAccount bean) {
                    ProgressDialogUtils.dismissProgressDialog();
                    if (bean != null) {
                        JBeanXiaoHaoChooseAccount.DataBean data = bean.getData();
                        if (data != null) {
                            List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> list = data.getList();
                            // A null bean, null data, or a null or empty list all lead to the
                            // create-account prompt, as does a failed request below.
                            if (list != null && !list.isEmpty()) {
                                //选择已有小号
                                showAccountSelectDialog(list, coupon);
                            } else {
                                //没有可选择的小号 去建议创建
                                showConfirmDialog(coupon.getGameId(), coupon.getClassId(), coupon);
                            }
                        } else {
                            //没有可选择的小号 去建议创建
                            showConfirmDialog(coupon.getGameId(), coupon.getClassId(), coupon);
                        }
                    } else {
                        //没有可选择的小号 去建议创建
                        showConfirmDialog(coupon.getGameId(), coupon.getClassId(), coupon);
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {
                    ProgressDialogUtils.dismissProgressDialog();
                    showConfirmDialog(coupon.getGameId(), coupon.getClassId(), coupon);

                }
            });

        }

        public final void takeCoupon(BeanAllCoupon coupon, String tipXiaoHaoId) {
            ProgressDialogUtils.showWaiting(mActivity);
            // The coupon id is sent as a string with the chosen account id.
            GameApi.getInstance().takeCoupon(mActivity, String.valueOf(coupon.getId()), tipXiaoHaoId, new ApiCallback<JBeanBase>() {
                @Override
                public void onSuccess(JBeanBase bean) {
                    ProgressDialogUtils.dismissProgressDialog();
                    // Sets an app-wide flag in HomeConfig, not just this coupon's state.
                    HomeConfig.getInstance().setCouponReceived(true);
                    // Must come before notifyDataSetChanged so the rebound row shows the received
                    // label and a later tap gets the already-received toast.
                    coupon.setTakeStatus(true);
                    if (!couponCenter) {
                        // The coupon object itself is posted only outside coupon-center mode,
                        // while the message with code 10000 below is always posted.
                        RxBus.getDefault().post(coupon);
                    }
                    notifyDataSetChanged();
                    RxBus.getDefault().post(new RxBusBaseMessage(10000, ""));

                    // The toast shows the server's message text from the response.
                    ToastUtil.showToast(mActivity, bean.getMsg());

                    if (!TextUtils.isEmpty(refreshAction)) {
                        Intent intent = new Intent();
                        intent.setAction(refreshAction);
                        activity.sendBroadcast(intent);
                    }

                }

                @Override
                public void onFail(int errCode, String errMsg) {

                    // On failure only the waiting dialog closes; the coupon stays unclaimed and no
                    // message is shown.
                    ProgressDialogUtils.dismissProgressDialog();

                }
            });

        }

        /**
         * Picks the VIP or regular palette and background; the button label follows the priority
         * taken, then sold out (remainPercent 0), then receive.
         */
        public final void applyCouponStyle(BeanAllCoupon coupon, boolean isVipCoupon) {
            boolean takeStatus = coupon.isTakeStatus();
            tvMoney.setTextColor(0xFFFE4A26);
            tvYuan.setTextColor(0xFFFE4A26);
            tvReachMoney.setTextColor(0xFFFE4A26);
            llItem.setBackgroundResource(isVipCoupon ? R.drawable.ic_up_coupon_bg_vip : R.drawable.ic_up_coupon_bg);
            // Negative percentages display as 100, so -1 shows "100%", while 37 shows "37%".
            int remainPercent = coupon.getRemainPercent() < 0 ? 100 : coupon.getRemainPercent();
            if (isVipCoupon) {
                tvRemark.setTextColor(0xFF75440D);
                tvPeriod.setTextColor(0x8075440D);
                tvRemain.setTextColor(0x8075440D);
                if (takeStatus) {
                    tvAction.setBackgroundResource(R.drawable.shape_deba83_co20);
                    tvAction.setText(R.string.received);
                } else if (coupon.getRemainPercent() == 0) {
                    tvAction.setBackgroundResource(R.drawable.shape_deba83_co20);
                    tvAction.setText(R.string.run_out);
                } else {
                    tvAction.setBackgroundResource(R.drawable.shape_gradient_ff5050_ffa06c_co20);
                    tvAction.setText(R.string.receive);
                }
            } else {
                tvRemark.setTextColor(0xFF333333);
                tvPeriod.setTextColor(0xFF999999);
                tvRemain.setTextColor(0xFF999999);
                if (takeStatus) {
                    tvAction.setBackgroundResource(R.drawable.shape_ead9bf_co20);
                    tvAction.setText(R.string.received);
                } else if (coupon.getRemainPercent() == 0) {
                    tvAction.setBackgroundResource(R.drawable.shape_ead9bf_co20);
                    tvAction.setText(R.string.run_out);
                } else {
                    tvAction.setBackgroundResource(R.drawable.shape_gradient_ff7a00_ffb03a_co20);
                    tvAction.setText(R.string.receive);
                }
            }
            // The font tag colours only the number; the surplus label and the percent sign keep
            // the view's text colour.
            String text = activity.getString(R.string.surplus) + "<font color=#FE6600>" + remainPercent + "</font>%";
            tvRemain.setText(Html.fromHtml(text));
        }

        public final void showAccountSelectDialog(List<JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean> list, BeanAllCoupon coupon) {
            // With fromCouponList and a non-empty preset id, the loaded list is ignored and the
            // claim goes straight to that account.
            if (fromCouponList && !TextUtils.isEmpty(tipXiaoHaoId)) {
                takeCoupon(coupon, tipXiaoHaoId);
            } else {
                if (selectDialog == null) {
                    selectDialog = new XiaohaoCouponSelectDialog(mActivity);
                }
                selectDialog.setCoupon(coupon);
                selectDialog.initData(list, null);
                // The listener is replaced on every call, so the reused dialog always claims the
                // coupon passed in last.
                selectDialog.setOnSelectListener(new XiaohaoCouponSelectDialog.OnAccountSelectListener() {
                    @Override
                    public void onSelect(JBeanXiaoHaoChooseAccount.DataBean.XiaoHaoAccountBean accountBean) {
                        // A null selection is ignored; otherwise the account id is converted to a
                        // string for the claim.
                        if (accountBean != null) {
                            takeCoupon(coupon, String.valueOf(accountBean.getId()));
                        }
                    }
                });
                selectDialog.show();
            }
        }
    }
}
