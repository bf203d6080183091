/*
 * Renders the gold-coin shop list. Each row groups several exchangeable goods under one time
 * window, and a footer row links to the gold loot page and the gold turntable. getItemViewType
 * takes the type from each bean, so the data decides which rows become footers, and every other
 * type is drawn by WelfareHolder. WelfareHolder rebuilds its row from scratch on each bind,
 * inflating one child view per goods entry, and wires each redeem button to requestExchange.
 * requestExchange calls the exchange API, asks a hosting GoldShopActivity to refresh, and then
 * shows the result in a dialog or a toast.
 */
package com.a3733.gamebox.adapter;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanLimitWelfare;
import com.a3733.gamebox.bean.BeanReceiveWelfare;
import com.a3733.gamebox.bean.JBeanReceiveWelfare;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.GoldShopActivity;
import com.a3733.gamebox.ui.etc.GoldTurnTableActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.widget.dialog.WelfareExchangeDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.user.AppPrefs;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class GoldShopAdapter extends HMBaseAdapter<BeanLimitWelfare.ListBean> {

    public static final int TYPE_NORMAL = 0;
    public static final int TYPE_FOOTER = 1;
    public static final int TYPE_EMPTY = 2;
    public static final int TYPE_ERROR = 3;

    public GoldShopAdapter(Activity context) {
        super(context);
        transparentBackground = true;
    }

    /**
     * The bean carries its own view type, so a row is a footer only when the data marks it
     * TYPE_FOOTER; nothing here works it out from the position.
     */
    @Override
    public int getItemViewType(int position, BeanLimitWelfare.ListBean bean) {
        return bean.getViewType();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Only TYPE_FOOTER gets the footer layout; TYPE_NORMAL, TYPE_EMPTY, TYPE_ERROR and any
        // other value all get a WelfareHolder.
        if (viewType != TYPE_FOOTER) {
            return new WelfareHolder(inflateView(parent, R.layout.item_gold_shop));
        } else {
            return new FooterHolder(inflateView(parent, R.layout.item_gold_shop_more));
        }
    }

    public class FooterHolder extends HMBaseViewHolder {
        @BindView(R.id.rlGoldLoot)
        View rlGoldLoot;
        @BindView(R.id.rlGoldTurntable)
        View rlGoldTurntable;

        public FooterHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // throttleFirst passes the first tap and drops further taps for 500 ms, so a double
            // tap opens one screen. A logged-out user is sent to login. Otherwise the stored gold
            // gamble URL opens in a web view with no toolbar, or a coming-soon toast shows when
            // that URL is null or empty.
            RxView.clicks(rlGoldLoot).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.startForResult(activity);
                    return;
                }
                String goldGambleUrl = AppPrefs.getInstance().getGoldGambleUrl();
                if (!TextUtils.isEmpty(goldGambleUrl)) {
                    WebViewActivity.startNoToolBar(activity, goldGambleUrl);
                } else {
                    ToastUtil.showToast(activity, activity.getString(R.string.coming_soon));
                }
            });

            // Unlike the loot entry, the turntable opens without a login check.
            RxView.clicks(rlGoldTurntable).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
                ActivityUtils.startActivity(activity, GoldTurnTableActivity.class);
            });
        }
    }

    public class WelfareHolder extends HMBaseViewHolder {
        @BindView(R.id.layoutItem)
        LinearLayout layoutItem;

        public WelfareHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @SuppressLint("DefaultLocale")
        @Override
        public void onBind(int position) {
            BeanLimitWelfare.ListBean item = getItem(position);
            if (item == null) {
                return;
            }
            // The holder is recycled and goods views are appended below, so the old ones are
            // cleared first. An item whose info list is null or empty is left with no children.
            layoutItem.removeAllViews();

            // The start and end times belong to the whole group and are shared by every entry
            // built in this loop.
            String startTime = item.getStartTime();
            String endTime = item.getEndTime();
            List<BeanLimitWelfare.ListBean.InfoBean> list = item.getInfo();

            if (list == null || list.isEmpty()) {
                return;
            }

            for (int i = 0; i < list.size(); i++) {
                BeanLimitWelfare.ListBean.InfoBean bean = list.get(i);

                if (bean == null) {
                    continue;
                }
                int id = bean.getId();
                String title = bean.getGoodsName();
                int status = bean.getExStatus();
                int num = bean.getMaxExNum();
                int gold = bean.getUseGoldNum();
                int residue = bean.getRestNum();

                String desc = null;
                int color = 0;
                int bg = 0;

                // Status picks the button text and style: 0, 2 and 3 are gray, and only 1 is
                // orange and leads to an exchange on tap. Any other value leaves desc null, color
                // 0 and bg 0, so the button shows no text, a transparent text color and no
                // background.
                if (status == 0) {
                    desc = activity.getString(R.string.the_robbery_has_not_been_started_yet);
                    color = activity.getResources().getColor(R.color.color_9A9A9A);
                    bg = R.drawable.shape_gray_stroke_r14;
                } else if (status == 3) {
                    desc = activity.getString(R.string.redeemed);
                    color = activity.getResources().getColor(R.color.color_9A9A9A);
                    bg = R.drawable.shape_gray_stroke_r14;
                } else if (status == 2) {
                    desc = activity.getString(R.string.come_late);
                    color = activity.getResources().getColor(R.color.color_9A9A9A);
                    bg = R.drawable.shape_gray_stroke_r14;
                } else if (status == 1) {
                    desc = activity.getString(R.string.redeem_now);
                    color = activity.getResources().getColor(R.color.color_FE6600);
                    bg = R.drawable.shape_orange_stroke_r14;
                }

                View itemView;
                // It is inflated with a null parent, so the root layout attributes from the XML
                // are not applied, and the view takes the container's default layout params when
                // added.
                itemView = LayoutInflater.from(activity).inflate(R.layout.item_gold_shop_data, null);

                final View llWelfareTime = itemView.findViewById(R.id.llWelfareTime);
                TextView tvWelfareTime = itemView.findViewById(R.id.tvWelfareTime);
                TextView tvTitle = itemView.findViewById(R.id.tvTitle);
                TextView tvRemain = itemView.findViewById(R.id.tvRemain);
                TextView tvWelfareNum = itemView.findViewById(R.id.tvWelfareNum);
                TextView tvWelfareTips = itemView.findViewById(R.id.tvWelfareTips);
                final View view = itemView.findViewById(R.id.line);

                tvWelfareTime.setText(String.format("(%s-%s)", startTime, endTime));
                // Only the first entry shows the time window, so the group's "(start-end)" text
                // appears once, as a header above its goods.
                llWelfareTime.setVisibility(list.indexOf(bean) == 0 ? View.VISIBLE : View.GONE);
                tvTitle.setText(title);
                // Shows remaining over maximum; for example, residue 3 and num 10 give the surplus
                // label followed by (3/10).
                tvRemain.setText(String.format("%s(%d/%d)", activity.getString(R.string.surplus), residue, num));
                tvWelfareTips.setBackgroundResource(bg);
                tvWelfareNum.setText(String.format(activity.getString(R.string.consume_gold_coins), gold));
                tvWelfareTips.setText(desc);
                tvWelfareTips.setTextColor(color);

                // status and id are captured per entry, so each button exchanges its own goods. A
                // logged-out tap opens login instead, and taps on any status other than 1 do
                // nothing.
                RxView.clicks(tvWelfareTips).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!isLoggedIn(true)) {
                            return;
                        }

                        if (status == 1) { // 立即兑换
                            requestExchange(id);
                        }
                    }
                });


                // For example, with three entries the divider shows under entries 0 and 1 and is
                // hidden under entry 2.
                if (i < list.size() - 1) {//size - 1 分割线不显示
                    view.setVisibility(View.VISIBLE);
                } else {
                    view.setVisibility(View.GONE);
                }

                layoutItem.addView(itemView);
            }
        }
    }

    /**
     * Shows a waiting dialog and sends the goods id as a string. Both callbacks dismiss the dialog
     * and, when the host is a GoldShopActivity, refresh it so counts and statuses reload. The
     * failure path shows nothing further here.
     */
    public final void requestExchange(int id) {
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().raffleGoldExchange(activity, String.valueOf(id),
                new ApiCallback<JBeanReceiveWelfare>() {
                    @Override
                    public void onFail(int ret, String msg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        if (activity instanceof GoldShopActivity) {
                            ((GoldShopActivity) activity).onRefresh();
                        }
                    }

                    @Override
                    public void onSuccess(JBeanReceiveWelfare bean) {
                        ProgressDialogUtils.dismissProgressDialog();
                        if (activity instanceof GoldShopActivity) {
                            ((GoldShopActivity) activity).onRefresh();
                        }
                        // A result that carries data opens the exchange dialog with the goods name
                        // and type; without data, the server message is shown as a toast.
                        String desc = bean.getMsg();
                        BeanReceiveWelfare data = bean.getData();
                        if (data != null) {
                            new WelfareExchangeDialog(activity, data.getGoodsName(),
                                    data.getType()).show();
                        } else {
                            ToastUtil.showToast(activity, desc);
                        }
                    }
                });
    }

    /**
     * Returns the current login state. With goLogin true, a logged-out call also opens the login
     * screen for a result but still returns false, so the caller stops.
     */
    public final boolean isLoggedIn(boolean goLogin) {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (!loggedIn && goLogin) {
            LoginActivity.startForResult(activity);
        }
        return loggedIn;
    }
}
