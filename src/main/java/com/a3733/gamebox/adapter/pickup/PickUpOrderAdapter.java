/*
 * Renders a list of orders as rows and runs each row's actions according to the order's status.
 * onBind gets the status from updateStatus and uses it to choose which of the time, action and
 * change labels appear and how styleLabel colours them. The click handlers capture the same
 * status, so each button does what the row's state calls for. Payment goes through requestPayUrl,
 * which fetches a pay URL and opens it in a web view. Cancelling goes through cancelOrder, which
 * then refreshes the owning fragment. All rows share the fragment passed to the constructor, both
 * as the host for starting screens and as the list to refresh.
 */
package com.a3733.gamebox.adapter.pickup;

import android.app.Activity;
import android.graphics.Color;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanXiaoHaoPayUrl;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.pickup.PickUpOrderDetailActivity;
import com.a3733.gamebox.ui.pickup.PickUpTradeChildFragment;
import com.a3733.gamebox.widget.dialog.TradeCancelWaitToPayDialog;
import com.a3733.gamebox.widget.dialog.TradeLoginTipDialog;
import com.jakewharton.rxbinding2.view.RxView;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util.GameInfoBinder;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class PickUpOrderAdapter extends HMBaseAdapter<BeanXiaoHaoOrder> {
    /**
     * Host fragment shared by every row: it starts the detail and web view screens and is
     * refreshed after a successful cancel, so it may be null only if no row is ever tapped.
     */
    public PickUpTradeChildFragment tradeFragment;

    public PickUpOrderAdapter(Activity activity, PickUpTradeChildFragment fragment) {
        super(activity);
        this.tradeFragment = fragment;
    }

    /**
     * The returned status is the raw numeric one and is returned even when statusInfo is null.
     * statusInfo only sets the label's text and colour, and Color.parseColor throws on a colour
     * string it cannot parse.
     */
    public final int updateStatus(BeanXiaoHaoOrder data, TextView tvResult) {
        int status = data.getStatus();
        BeanStatus statusInfo = data.getStatusInfo();
        if (statusInfo != null) {
            final String color = statusInfo.getColor();
            final String statusText = statusInfo.getStr();
            tvResult.setTextColor(Color.parseColor(color));
            tvResult.setText(statusText);
        }
        return status;
    }

    /**
     * The request is asynchronous. Failure only shows the server message, while success also
     * refreshes the host fragment so the list reloads with the new status instead of keeping the
     * stale row.
     */
    public final void cancelOrder(String orderId, String status) {
        GameApi.getInstance().changeOrderStatus(activity, orderId, status,
                new ApiCallback<JBeanBase>() {
                    @Override
                    public void onFail(int code, String msg) {
                        ToastUtil.show(activity, msg);
                    }

                    @Override
                    public void onSuccess(JBeanBase data) {
                        ToastUtil.show(activity, data.getMsg());
                        if (tradeFragment != null) {
                            tradeFragment.onRefresh();
                        }
                    }
                });
    }

    /**
     * Empty content leaves the view's text and visibility as they were, so callers that want it
     * hidden must set GONE themselves. The type picks a colour pair: 1 red, 2 yellow, 3 blue, 4
     * green, 5 grey with a grey background, 6 grey text only, and any other value leaves the
     * styling unchanged.
     */
    public final void styleLabel(TextView textView, String content, int type) {
        if (!TextUtils.isEmpty(content)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(content);
        }

        switch (type) {
            case 1:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_red));
                textView.setBackgroundResource(R.drawable.shape_trade_red);
                break;
            case 2:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_yellow));
                textView.setBackgroundResource(R.drawable.shape_trade_yellow);
                break;
            case 3:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_blue));
                textView.setBackgroundResource(R.drawable.shape_trade_blue);
                break;
            case 4:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_green));
                textView.setBackgroundResource(R.drawable.shape_trade_green);
                break;
            case 5:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_grey888));
                textView.setBackgroundResource(R.drawable.shape_trade_grey);
                break;
            case 6:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_grey888));
                break;
        }
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // viewType is ignored, and every row uses the same layout.
        return new MyOrderHolder(inflateView(parent, R.layout.item_xiao_hao_my_new_trade));
    }

    /**
     * Row view holder. Its views are filled by ButterKnife in the constructor, which must run
     * before onBind reads any of them.
     */
    public class MyOrderHolder extends HMBaseViewHolder {

        @BindView(R.id.layout)
        View layout;
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvResult)
        TextView tvResult;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvAction)
        TextView tvAction;
        @BindView(R.id.tvChange)
        TextView tvChange;
        @BindView(R.id.tvServerArea)
        TextView tvServerArea;

        public MyOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanXiaoHaoOrder data = getItem(position);
            if (data == null) return;
            int status = updateStatus(data, tvResult);
            long countdown = data.getCountdown();
            // Integer division rounds down, so a countdown of 150 gives 2 and anything under 60
            // gives 0.
            long minutes = countdown / 60;
            String countdownStr = String.format(activity.getString(R.string.close_in_minutes), minutes);
            // Views are recycled, so each branch sets every one of the four labels either through
            // styleLabel (which shows it) or to GONE. A status other than 0, 1 or 2 changes none
            // of them.
            switch (status) {
                case 0:
                    styleLabel(tvTime, countdownStr, 6);
                    tvEdit.setVisibility(View.GONE);
                    styleLabel(tvAction, activity.getString(R.string.payment), 2);
                    styleLabel(tvChange, activity.getString(R.string.cancel), 5);
                    break;
                case 1:
                    tvTime.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    styleLabel(tvAction, activity.getString(R.string.how_to_login), 2);
                    styleLabel(tvChange, activity.getString(R.string.delete), 5);
                    break;
                case 2:
                    tvTime.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvAction.setVisibility(View.GONE);
                    styleLabel(tvChange, activity.getString(R.string.delete), 5);
                    break;
            }
            // 价格
            String rmb = data.getRmb();
            // Only the first character, the currency sign, is drawn at 12sp. For rmb "30" the text
            // is "￥30", with the digits keeping the view's own size.
            SpannableString price = new SpannableString("￥" + rmb);
            price.setSpan(new AbsoluteSizeSpan(DisplayUtil2.spToPx(12f)),
                    0, 1, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(price);
            tvPrice.setVisibility(View.VISIBLE);
            // GameInfo
            BeanGame game = data.getGame();
            if (game != null) {
                // 游戏图片
                String titlepic = game.getTitlepic();
                // A null picture URL skips loading, so a recycled row keeps its previous image.
                if (titlepic != null) {
                    ImageLoader.loadRounded(activity, titlepic, ivImg, 6, R.drawable.shape_place_holder);
                }

                // 游戏名和type
                tvTitle.setText(game.getTitle());
                GameInfoBinder.bindTitles(tvTitle, tvSubTitle, game);
            }

            // 会显示字段: 系统大区 gameArea
            if (!TextUtils.isEmpty(data.getGameArea())) {
                tvServerArea.setText(String.format(activity.getString(R.string.regional_service), data.getGameArea()));
            } else {
                // The text is cleared rather than left alone so a recycled row does not show the
                // previous order's area.
                tvServerArea.setText("");
            }

            // 会显示字段: 定者的小号ID xhId
            tvContent.setText(String.format(activity.getString(R.string.trumpet_id_lowercase), data.getXhId()));

            // 添加平台标签
            List<BeanPlatform> platforms = data.getPlatforms();
            GameInfoBinder.bindPlatforms(activity, platformContainer, platforms);

            // 点击事件: item
            RxView.clicks(layout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            PickUpOrderDetailActivity.start(tradeFragment, data);
                        }
                    });

            // 点击事件: 支付和登录（登录弹窗、支付跳转网页）
            final String orderId = data.getOrderId();
            RxView.clicks(tvAction)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Status 1 only shows the login help dialog. Status 0 starts payment,
                            // and only when the order id is non-empty; other statuses do nothing.
                            switch (status) {
                                case 1:
                                    new TradeLoginTipDialog(activity).show();
                                    break;
                                case 0:
                                    if (!isEmptyText(orderId)) {
                                        requestPayUrl(orderId);
                                    }
                                    break;

                            }
                        }
                    });

            // 点击事件：取消（待支付订单）、删除
            RxView.clicks(tvChange).
                    throttleFirst(500, TimeUnit.MILLISECONDS).
                    subscribe(new TradeChangeClickConsumer(status, orderId));
        }

        /**
         * Handles the change button. For an unpaid order (0) it opens the cancel dialog, and for
         * statuses 1 and 2 it shows a confirmation dialog warning that deletion cannot be undone.
         */
        public class TradeChangeClickConsumer implements Consumer<Object> {
            private final int status;
            private final String orderId;

            public TradeChangeClickConsumer(int status, String orderId) {
                this.status = status;
                this.orderId = orderId;
            }

            @Override
            public void accept(Object o) throws Exception {
                switch (status) {
                    case 0:
                        // 待支付
                        new TradeCancelWaitToPayDialog(activity).
                                setUserCancelWaitToPay(new TradeCancelWaitToPayDialog.CancelWaitToPayListener() {
                                    @Override
                                    public void confirm(boolean isConfirm) {
                                        // Confirming cancels the order by sending status "2".
                                        // Declining sends the user on to payment instead.
                                        if (isConfirm) {
                                            cancelOrder(orderId, String.valueOf(2));
                                        } else {
                                            requestPayUrl(orderId);
                                        }
                                    }
                                }).
                                show();
                        break;
                    case 1:
                    case 2:
                        DialogUtil.showPositiveDialog(activity, null,
                                activity.getString(R.string.it_cannot_be_restored_after_deletion),
                                new DialogUtil.PositiveDialogListener() {
                                    @Override
                                    public void onConfirm() {
                                    }
                                });
                        break;
                }
            }
        }

        /**
         * Requests the pay URL for the order asynchronously. A failure shows the server message. A
         * web view opens, hosted by tradeFragment, only when the response, its data and a
         * non-empty URL are all present; otherwise nothing happens.
         */
        public final void requestPayUrl(String orderId) {
            GameApi.getInstance().getPayUrl(activity, orderId,
                    "202",
                    new ApiCallback<JBeanXiaoHaoPayUrl>() {
                        @Override
                        public void onFail(int code, String msg) {
                            ToastUtil.show(activity, msg);
                        }

                        @Override
                        public void onSuccess(JBeanXiaoHaoPayUrl data) {
                            if (data != null) {
                                JBeanXiaoHaoPayUrl.DataBean dataBean = data.getData();
                                if (dataBean != null) {
                                    String url = dataBean.getPayUrl();
                                    if (!isEmptyText(url)) {
                                        WebViewActivity.startByOrder(tradeFragment, url, 1);
                                    }
                                }
                            }
                        }
                    });
        }
    }
}
