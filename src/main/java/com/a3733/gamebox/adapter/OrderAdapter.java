/*
 * Binds each of the user's trade orders into a list row and wires its buttons to order actions.
 * onBind gets the numeric status from bindStatus. That status decides which of the time, edit,
 * action and change views appear and how bindButton styles them. bindOrderDetails fills the game,
 * area, price and platform fields. The click handlers keep the status from bind time, so the
 * action button routes to payment or a login-help dialog and the change button routes to cancel or
 * delete dialogs. Results from requestPayUrl and changeOrderStatus go back through the fragment,
 * which either opens the pay page or reloads the list.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.a3733.gamebox.bean.BeanPlatform;
import com.a3733.gamebox.bean.BeanStatus;
import com.a3733.gamebox.bean.BeanTradeSnapShot;
import com.a3733.gamebox.bean.BeanXiaoHaoOrder;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanXiaoHaoPayUrl;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.xiaohao.TabMyTradeChildFragment;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoOrderDetailActivity;
import com.a3733.gamebox.widget.dialog.TradeCancelWaitToPayDialog;
import com.a3733.gamebox.widget.dialog.TradeLoginTipDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util.GameInfoBinder;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

/**
 * 文件描述：代售--我的交易
 */
public class OrderAdapter extends HMBaseAdapter<BeanXiaoHaoOrder> {

    /**
     * Style code 6 in bindButton: it colours the text grey without setting a background, and the
     * countdown label uses it.
     */
    public static final int ITEM_VIEW_TYPE = 6;
    /**
     * The fragment starts the detail and web screens and reloads the list after a status change;
     * changeOrderStatus skips the reload when it is null.
     */
    public TabMyTradeChildFragment fragment; //当前页面实例

    public OrderAdapter(Activity activity, TabMyTradeChildFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every row uses the same layout, whatever the viewType.
        return new MyOrderHolder(inflateView(parent, R.layout.item_xiao_hao_my_new_trade));
    }

    public class MyOrderHolder extends HMBaseViewHolder {
        @BindView(R.id.rlGame)
        RelativeLayout rlGame;
        @BindView(R.id.ivImg)
        ImageView ivImg;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvSubTitle)
        TextView tvSubTitle;
        @BindView(R.id.tvServerArea)
        TextView tvServerArea;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvCheckFailTips)
        TextView tvCheckFailTips;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.platformContainer)
        LinearLayout platformContainer;
        @BindView(R.id.llGameDetail)
        RelativeLayout llGameDetail;
        @BindView(R.id.tvPtb)
        TextView tvPtb;
        @BindView(R.id.tvPtbTips)
        TextView tvPtbTips;
        @BindView(R.id.tvResult)
        TextView tvResult;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvEdit)
        TextView tvEdit;
        @BindView(R.id.tvAction)
        TextView tvAction;
        @BindView(R.id.tvChange)
        TextView tvChange;

        public MyOrderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // A null item returns early, so the row keeps whatever the previous bind left on it.
            BeanXiaoHaoOrder bean = getItem(position);
            if (bean == null)
                return;

            // The returned status drives the button layout below and also the click routing,
            // because both handlers capture this value at bind time.
            int status = bindStatus(bean, tvResult);

            // The countdown is read as seconds and divided with integer division, so 150 seconds
            // shows 2 minutes and anything under 60 shows 0.
            long minute = bean.getCountdown() / 60;
            String strMinute = String.format(activity.getString(R.string.close_in_minutes), minute);

            // Each handled status sets the visibility of all four button views, which matters
            // because rows are reused; a status outside 0 to 2 leaves those views as the previous
            // bind set them.
            switch (status) {
                // 待支付
                case 0: {
                    // Unpaid orders show the countdown as plain grey text, the pay button in
                    // yellow style 2 and the cancel button in grey style 5.
                    bindButton(tvTime, strMinute, ITEM_VIEW_TYPE);
                    tvEdit.setVisibility(View.GONE);
                    bindButton(tvAction, activity.getString(R.string.payment), 2);
                    bindButton(tvChange, activity.getString(R.string.cancel), 5);
                    break;
                }
                // 进行中
                case 1: {
                    tvTime.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    bindButton(tvAction, activity.getString(R.string.how_to_login), 2);
                    bindButton(tvChange, activity.getString(R.string.delete), 5);
                    break;
                }
                // 已结束
                case 2: {
                    tvTime.setVisibility(View.GONE);
                    tvEdit.setVisibility(View.GONE);
                    tvAction.setVisibility(View.GONE);
                    bindButton(tvChange, activity.getString(R.string.delete), 5);
                    break;
                }
            }
            bindOrderDetails(bean, ivImg, tvTitle, tvSubTitle, tvServerArea, tvContent, tvPrice, tvPtb, tvPtbTips, platformContainer);

            // throttleFirst passes the first tap and drops further taps for 500 ms, so a quick
            // double tap opens the detail screen once.
            RxView.clicks(rlGame).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    XiaoHaoOrderDetailActivity.startByOrder(fragment, bean);
                }
            });

            String orderId = bean.getOrderId();
            RxView.clicks(tvAction).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object aVoid) throws Exception {
                    // Status 2 has no case here; its action button is hidden during bind.
                    switch (status) {
                        //跳转到支付
                        case 0: {
                            // Payment needs an order id, so without one the tap does nothing.
                            if (isEmptyText(orderId)) return;

                            requestPayUrl(orderId);
                            break;
                        }
                        case 1: {//如何登录
                            // Login help is a local dialog and makes no network call.
                            TradeLoginTipDialog tradeLoginTipDialog = new TradeLoginTipDialog(activity);
                            tradeLoginTipDialog.show();
                            break;
                        }
                    }
                }
            });

            // Routing for the change button lives in ChangeClickHandler, which keeps the status
            // and order id from this bind.
            RxView.clicks(tvChange).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new ChangeClickHandler(status, orderId));
        }

        /**
         * Handles taps on the change button: status 0 asks before cancelling an unpaid order, and
         * statuses 1 and 2 ask before deleting.
         */
        public class ChangeClickHandler implements Consumer<Object> {

            public final int status;
            public final String orderId;
            public final OrderAdapter adapter = OrderAdapter.this;

            public ChangeClickHandler(int status, String orderId) {
                this.status = status;
                this.orderId = orderId;
            }

            @Override
            public void accept(Object aVoid) throws Exception {
                switch (status) {
                    //取消待支付
                    case 0: {
                        // The dialog reports the user's choice through TradeCancelListener, and
                        // nothing is sent to the server until the user answers.
                        TradeCancelWaitToPayDialog tradeCancelWaitToPayDialog = new TradeCancelWaitToPayDialog(activity);
                        tradeCancelWaitToPayDialog.setUserCancelWaitToPay(new TradeCancelListener())
                                .show();
                        break;
                    }
                    //删除订单
                    case 1:
                    case 2: {
                        // The confirmation warns that deletion cannot be undone;
                        // DeleteConfirmListener receives this handler and deals with the answer.
                        DialogUtil.showPositiveDialog(activity, null, activity.getString(R.string.it_cannot_be_restored_after_deletion),
                                new DeleteConfirmListener(ChangeClickHandler.this));
                        break;
                    }

                }

            }

            /**
             * Passes the cancel dialog's answer on to the adapter's network calls, using the order
             * id captured by the enclosing handler.
             */
            public class TradeCancelListener implements TradeCancelWaitToPayDialog.CancelWaitToPayListener {
                @Override
                public void confirm(boolean isCancel) {
                    // A true result cancels the unpaid order by sending status code "2" through
                    // changeOrderStatus. A false result goes straight back to payment for the same
                    // order.
                    if (isCancel) {
                        // 取消订单
                        changeOrderStatus(orderId, String.valueOf(2));
                    } else {
                        // 继续支付
                        requestPayUrl(orderId);
                    }
                }
            }
        }

        /**
         * Asks the server for a payment page for the order and opens it in WebViewActivity through
         * the fragment; on failure the server message is shown as a toast.
         */
        public final void requestPayUrl(String orderId) {
            GameApi.getInstance().getPayUrl(activity, orderId, "201", new ApiCallback<JBeanXiaoHaoPayUrl>() {
                @Override
                public void onFail(int statusCode, String errMsg) {
                    ToastUtil.showMessage(activity, errMsg);
                }

                @Override
                public void onSuccess(JBeanXiaoHaoPayUrl payUrl) {
                    // A missing layer of the response (body, data or url) ends the call silently,
                    // without any message.
                    if (payUrl == null)
                        return;

                    JBeanXiaoHaoPayUrl.DataBean data = payUrl.getData();
                    if (data == null)
                        return;

                    String url = data.getPayUrl();
                    if (isEmptyText(url)) return;

                    WebViewActivity.startByOrder(fragment, url, 1);

                }
            });

        }
    }

    /**
     * The view is shown and labelled only when the text is non-empty, and the colour is applied
     * either way; codes 1 to 5 also set a matching background, code 6 sets only the colour, and
     * any other code changes no styling.
     */
    public final void bindButton(TextView textView, String text, int type) {
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE);
            textView.setText(text);
        }
        // 按钮样式：1红 2黄 3蓝 4绿 5灰，6仅灰色文字
        switch (type) {
            case ITEM_VIEW_TYPE:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_grey888));
                break;
            case 1:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_red));
                textView.setBackgroundResource(R.drawable.shape_trade_red);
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
            case 2:
                textView.setTextColor(activity.getResources().getColor(R.color.trade_yellow));
                textView.setBackgroundResource(R.drawable.shape_trade_yellow);
                break;
        }

    }

    /**
     * Returns the order's own status number, while the label text and colour come from statusInfo;
     * when statusInfo is null the label keeps its earlier text and colour.
     */
    public final int bindStatus(BeanXiaoHaoOrder bean, TextView tvResult) {
        int status = bean.getStatus();
        BeanStatus statusInfo = bean.getStatusInfo();
        if (statusInfo != null) {
            statusInfo.getCodeX();
            String color = statusInfo.getColor();
            String statusText = statusInfo.getStr();
            // Color.parseColor accepts forms such as #RRGGBB or #AARRGGBB and throws
            // IllegalArgumentException for anything it cannot parse.
            tvResult.setTextColor(Color.parseColor(color));
            tvResult.setText(statusText);
        }
        return status;
    }

    public final void bindOrderDetails(BeanXiaoHaoOrder bean, ImageView ivImg, TextView tvTitle,
                            TextView tvSubTitle, TextView tvServerArea, TextView tvContent,
                            TextView tvPrice, TextView tvPtb, TextView tvPtbTips, LinearLayout platformContainers) {
        if (bean == null) {
            return;
        }
        BeanGame game = bean.getGame();
        if (game != null) {
            String titlepic = game.getTitlepic();
            // The image loads only when there is a picture path; otherwise ivImg keeps whatever it
            // showed before.
            if (titlepic != null) {
                ImageLoader.loadRounded(activity, titlepic, ivImg, 6.0f, R.drawable.shape_place_holder);
            }

            // 游戏名
            tvTitle.setText(game.getTitle());
            GameInfoBinder.bindGameInfo(tvTitle, tvSubTitle, game);
        }

        BeanTradeSnapShot tradeSnapshot = bean.getTradeSnapshot();
        // Area, id and price are written only when a trade snapshot exists, so a row without one
        // keeps its earlier values.
        if (tradeSnapshot != null) {
            tvServerArea.setText(String.format(activity.getString(R.string.regional_service), tradeSnapshot.getGameArea()));
            tvContent.setText(String.format(activity.getString(R.string.trumpet_id_lowercase), bean.getXhId()));
            tvPrice.setVisibility(View.VISIBLE);

            // The span covers index 0 to 1, which is only the currency sign, so a price of 30
            // shows a 12 sp sign followed by 30 at the view's normal size.
            SpannableString spannableString = new SpannableString("￥" + tradeSnapshot.getPrice());
            AbsoluteSizeSpan sizeSpan12 = new AbsoluteSizeSpan(DisplayUtil2.spToPx(12.0f));
            spannableString.setSpan(sizeSpan12, 0, 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
            tvPrice.setText(spannableString);
        }

        List<BeanPlatform> platforms = bean.getPlatforms();
        // Platform badges are bound on every call, whatever the game and snapshot checks above
        // found.
        GameInfoBinder.bindPlatforms(activity, platformContainers, platforms);

    }

    /**
     * 更改订单状态
     *
     * @param orderId 订单id
     * @param status  状态码
     */
    public final void changeOrderStatus(String orderId, String status) {
        // This sends any status code to change the order. On success the message
        // is shown and the list reloads through the fragment when one exists.
        GameApi.getInstance().changeOrderStatus2(activity, orderId, status, new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int statusCode, String errMsg) {
                ToastUtil.showMessage(activity, errMsg);
            }

            @Override
            public void onSuccess(JBeanBase beanDelete) {
                // The server's message is shown first, and then the list reloads.
                ToastUtil.showMessage(activity, beanDelete.getMsg());
                if (fragment != null)
                    fragment.onRefresh();
            }
        });
    }


}
