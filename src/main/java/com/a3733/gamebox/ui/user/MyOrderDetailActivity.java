/*
 * Shows the details of one game order and lets the user pay, cancel, or ask for a refund. `start`
 * stores the order in the static `currentOrder` and launches the screen. `onCreate` fills the
 * views in `initView`, where `updateStatusViews` picks labels and visibility from the closed flag,
 * the status code and the refund status. Throttled click handlers read the same static order to
 * open the pay page, confirm a cancel, open the game detail page, or drop down a popup whose
 * refund item opens customer service. A successful cancel marks the order closed in place and
 * reruns `initView`, so the screen switches to the closed layout.
 */
package com.a3733.gamebox.ui.user;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import cn.melsavio.libraries.base.BasicActivity;
import cn.melsavio.libraries.base.HMBaseActivity;
import cn.melsavio.libraries.util.CommonPopupWindowUtils;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanMyOrder;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.util.GameKefuHelper;
import app.util2.ActivityUtils;
import calendar.lunar.DateUtil;
import app.util2.ToastUtil;

/**
 * 类描述：订单详情，展示订单详细信息，状态反馈等
 */
public class MyOrderDetailActivity extends HMBaseActivity {
    public static final String EXTRA_ORDER_BEAN = "order_bean";
    /**
     * Status codes are compared with `getStatus()` in `updateStatusViews`. Code 3 and any value
     * not listed here share the same closed-transaction branch.
     */
    public static final int ORDER_WAIT_PAY = 1; // 待付款
    public static final int ORDER_PAY = 2; // 交易成功
    public static final int ORDER_DELETE = 3; // 关闭交易

    /**
     * Refund codes are compared with `getRefundStatus()`. Code 0 and any unlisted value leave the
     * status text chosen by the closed/status branch as it is.
     */
    public static final int ORDER_REFUND_NO = 0; // 未申请退款
    public static final int ORDER_REFUNDING = 1; // 退款中
    public static final int ORDER_REFUND_SUCC = 2; // 退款成功

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvMore)
    TextView tvMore;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvName)
    TextView tvName;
    @BindView(R.id.tvPayPrice)
    TextView tvPayPrice;
    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvTips)
    TextView tvTips;
    @BindView(R.id.tvOrderNoTip)
    TextView tvOrderNoTip;
    @BindView(R.id.tvOrderNo)
    TextView tvOrderNo;
    @BindView(R.id.tvOrderTimeCreate)
    TextView tvOrderTimeCreate;
    @BindView(R.id.tvPayTypeTip)
    TextView tvPayTypeTip;
    @BindView(R.id.tvPayType)
    TextView tvPayType;

    @BindView(R.id.tvStatus)
    TextView tvStatus;
    @BindView(R.id.llBtn)
    LinearLayout llBtn;
    @BindView(R.id.tvPay)
    TextView tvPay;
    @BindView(R.id.tvCancel)
    TextView tvCancel;
    @BindView(R.id.tvUpdateTime)
    TextView tvUpdateTime;

    @BindView(R.id.tvTimeTip)
    TextView tvTimeTip;
    @BindView(R.id.tvRefundPriceTip)
    TextView tvRefundPriceTip;
    @BindView(R.id.tvRefundPrice)
    TextView tvRefundPrice;
    @BindView(R.id.tvRefundTimeTip)
    TextView tvRefundTimeTip;
    @BindView(R.id.tvRefundTime)
    TextView tvRefundTime;
    @BindView(R.id.tvOrderTimeCreateTip)
    TextView tvOrderTimeCreateTip;
    @BindView(R.id.tvPayPriceTip)
    TextView tvPayPriceTip;

    /**
     * The order this screen shows. `start` sets it before launching, and `initView`,
     * `updateStatusViews` and every click handler read it. Being static, it is shared by all
     * instances, so the last `start` call decides what any open detail screen reads.
     */
    public static JBeanMyOrder.BeanMyOrderList currentOrder;

    /**
     * A null `orderBean` only shows a toast and launches nothing. The Intent carries no extras, so
     * the order reaches the new screen only through `currentOrder`.
     */
    public static void start(Context context, JBeanMyOrder.BeanMyOrderList orderBean) {
        if (orderBean == null) {
            ToastUtil.show(context, context.getString(R.string.missing_parameter));
            return;
        }
        Intent intent = new Intent(context, MyOrderDetailActivity.class);
        // Assigned before `startIntent`, so the field already holds the order when the new
        // activity's `onCreate` calls `initView`.
        currentOrder = orderBean;
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_order_detail;
    }

    @Override
    public void onInit() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are filled from the order first; the click listeners attached afterwards read the
        // order again when they fire rather than reading the views.
        ActivityUtils.setStatusBarDark(mActivity, true);
        initView();
        initListener();
    }

    public final void initListener() {
        // `throttleFirst` lets the first click through and drops further clicks for one second, so
        // a double tap cannot finish twice or open two pages. The avatar and name handlers use a
        // shorter 500 ms window.
        RxView.clicks(ivBack)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // 弹出更多
        RxView.clicks(tvMore)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        callShowMorePopup(MyOrderDetailActivity.this, getCurrentOrder(), tvMore);
                    }
                });

        // 中间去支付
        RxView.clicks(tvPay)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Each handler re-reads the static order and does nothing while it is
                        // null.
                        if (getCurrentOrder() == null) {
                            return;
                        }
                        String payUrl = getCurrentOrder().getPayUrl();
                        // `checkEmpty` from `HMBaseActivity` decides whether the pay URL is
                        // missing. A true result stops the click before any web page opens.
                        if (checkTextMissing(MyOrderDetailActivity.this, payUrl)) {
                            return;
                        }
                        WebViewActivity.startByOrder(getActivityForWebView(MyOrderDetailActivity.this), payUrl, 1);
                    }
                });
        // 取消订单
        RxView.clicks(tvCancel)
                .throttleFirst(1000L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getCurrentOrder() == null) {
                            return;
                        }
                        String orderId = getCurrentOrder().getOrderId();
                        // The order id must be present before the dialog opens, because
                        // `cancelOrder` sends it to the server on confirmation.
                        if (checkOrderIdMissing(MyOrderDetailActivity.this, orderId)) {
                            return;
                        }
                        callShowCancelDialog(MyOrderDetailActivity.this, getCurrentOrder());
                    }
                });

        // Tapping the avatar or the name opens the same game detail page, keyed by the order's
        // game id and class id.
        RxView.clicks(ivAvatar)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getCurrentOrder() == null) {
                            return;
                        }
                        GameDetailActivity.start(getActivityForGameDetail(MyOrderDetailActivity.this),
                                getCurrentOrder().getGameId(),
                                getCurrentOrder().getClassId());
                    }
                });
        RxView.clicks(tvName)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getCurrentOrder() == null) {
                            return;
                        }
                        GameDetailActivity.start(getActivityForNameClick(MyOrderDetailActivity.this),
                                getCurrentOrder().getGameId(),
                                getCurrentOrder().getClassId());
                    }
                });
    }

    public final void initView() {
        // With no order set, every view keeps the text and visibility from the layout.
        if (currentOrder != null) {
            // 头部
            tvName.setText(currentOrder.getTitle());
            tvTitle.setText(currentOrder.getSubtitle());
            ImageLoader.loadRoundedWithQuality(mActivity,
                    currentOrder.getTitlepic(),
                    ivAvatar, 8f, R.drawable.shape_place_holder, 95);

            tvOriginalPrice.setText(currentOrder.getOriginalPrice());
            // The original price and the discount price fill, in that order, the two placeholders
            // of the `total_price_discount` string.
            tvTips.setText(String.format(getString(R.string.total_price_discount), currentOrder.getOriginalPrice(), currentOrder.getDiscountPrice()));

            // 下部
            tvOrderNo.setText(currentOrder.getOrderId());
            tvOrderTimeCreate.setText(DateUtil.format(currentOrder.getCreateTime(), DateUtil.TIME_FORMAT));

            // Runs last because it can overwrite labels set above it, and it is also rerun through
            // `initView` after a successful cancel.
            updateStatusViews();
        }
    }

    public final void updateStatusViews() {
        // The closed flag takes precedence over the status code. For example, an order with status
        // 2 but closed 1 shows "transaction closure" and the cancellation time, not the paid
        // layout.
        if (currentOrder.getClosed() == 1) {
            tvStatus.setText(R.string.transaction_closure);
            tvPayPriceTip.setText(R.string.actual_payment);
            tvPayPrice.setText(currentOrder.getAmount());
            llBtn.setVisibility(View.GONE);

            tvTimeTip.setVisibility(View.VISIBLE);
            tvTimeTip.setText(R.string.cancellation_time);
            tvUpdateTime.setVisibility(View.VISIBLE);
            tvUpdateTime.setText(DateUtil.format(currentOrder.getUpdateTime(), DateUtil.TIME_FORMAT));
        } else {
            switch (currentOrder.getStatus()) {
                case ORDER_WAIT_PAY:
                    tvStatus.setText(R.string.order_to_be_paid);
                    tvPayPriceTip.setText(R.string.payment_required);
                    tvPayPrice.setText(currentOrder.getAmount());
                    // Only an unpaid, unclosed order shows the pay/cancel button row.
                    llBtn.setVisibility(View.VISIBLE);
                    break;
                case ORDER_PAY:
                    tvStatus.setText(R.string.order_completed);
                    tvPayPriceTip.setText(R.string.actual_payment);
                    tvPayPrice.setText(currentOrder.getAmount());
                    llBtn.setVisibility(View.GONE);
                    tvTimeTip.setVisibility(View.VISIBLE);
                    tvTimeTip.setText(R.string.order_time);
                    tvUpdateTime.setVisibility(View.VISIBLE);
                    // A pay time of 0 is skipped, so the time label keeps the text it already had
                    // instead of a formatted zero.
                    if (currentOrder.getPayTime() != 0) {
                        tvUpdateTime.setText(DateUtil.format(currentOrder.getPayTime(), DateUtil.TIME_FORMAT));
                    }

                    tvPayTypeTip.setVisibility(View.VISIBLE);
                    tvPayType.setVisibility(View.VISIBLE);
                    tvPayType.setText(currentOrder.getPayway());
                    // In this method, only paid orders make the "more" button visible; it opens
                    // the refund-by-customer-service popup.
                    tvMore.setVisibility(View.VISIBLE);
                    break;

                // Unknown status values fall through to the closed layout.
                case ORDER_DELETE:
                default:
                    tvStatus.setText(R.string.transaction_closure);
                    tvPayPriceTip.setText(R.string.actual_payment);
                    tvPayPrice.setText(currentOrder.getAmount());
                    llBtn.setVisibility(View.GONE);
                    tvTimeTip.setVisibility(View.VISIBLE);
                    tvTimeTip.setText(R.string.cancellation_time);
                    tvUpdateTime.setVisibility(View.VISIBLE);
                    tvUpdateTime.setText(DateUtil.format(currentOrder.getUpdateTime(), DateUtil.TIME_FORMAT));
                    break;
            }
        }

        // This check runs after the status branch, so its `tvStatus` text replaces the one set
        // above. For example, status 2 with refund status 1 ends as "refund in progress" with the
        // refund rows shown.
        if (currentOrder.getRefundStatus() == ORDER_REFUNDING) {
            tvStatus.setText(R.string.refund_in_progress);
            tvRefundPriceTip.setText(R.string.refund_amount_requested);
            // While a refund is pending, the requested amount shown is the order amount. After
            // success, the separate refund amount is shown instead.
            tvRefundPrice.setText(currentOrder.getAmount());

            showRefundViews();
        } else if (currentOrder.getRefundStatus() == ORDER_REFUND_SUCC) {
            tvStatus.setText(R.string.refund_successful);
            tvRefundPriceTip.setText(R.string.refund_amount);
            tvRefundPrice.setText(currentOrder.getRefundAmount());

            showRefundViews();
        }
    }

    /**
     * Switches the lower part to refund mode: it shows the refund rows, greys the paid amount,
     * relabels the order number as the refund number, uses the update time as the refund time, and
     * hides the create-time and update-time rows, even if `updateStatusViews` just made them
     * visible.
     */
    public final void showRefundViews() {
        tvRefundPriceTip.setVisibility(View.VISIBLE);
        tvRefundPrice.setVisibility(View.VISIBLE);

        // ARGB value with full alpha, giving an opaque grey.
        tvPayPriceTip.setTextColor(0xFFAAAAAA);
        tvPayPrice.setTextColor(0xFFAAAAAA);

        tvOrderNoTip.setText(R.string.refund_num);

        tvRefundTimeTip.setVisibility(View.VISIBLE);
        tvRefundTime.setVisibility(View.VISIBLE);
        tvRefundTime.setText(DateUtil.format(currentOrder.getUpdateTime(), DateUtil.TIME_FORMAT));

        tvOrderTimeCreateTip.setVisibility(View.GONE);
        tvOrderTimeCreate.setVisibility(View.GONE);

        tvTimeTip.setVisibility(View.GONE);
        tvUpdateTime.setVisibility(View.GONE);
    }

    /**
     * Created on the first `showMorePopup` call and reused afterwards.
     */
    public CommonPopupWindowUtils morePopupWindow;

    public final void showMorePopup(JBeanMyOrder.BeanMyOrderList order, TextView tvAnchor) {
        // The window is built only on the first call; later calls reuse the same window and
        // content view.
        if (morePopupWindow == null) {
            morePopupWindow = new CommonPopupWindowUtils.Builder(mActivity)
                    .setLayoutId(R.layout.popup_order_more)
                    .setSize(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    .setAnimationStyle(R.style.AnimDown)
                    .setAlpha(1.0f)// 设置背景透明度
                    .setOnViewBindListener(new CommonPopupWindowUtils.ViewBinder() {
                        @Override
                        public void onBind(View view, int layoutId) {
                            callBindPopupActions(MyOrderDetailActivity.this, order, view);
                        }
                    })
                    .setOutsideTouchable(true)
                    .build();
        }

        // Each time the popup is shown, the refund item is relabelled and made visible and the
        // delete item is hidden, whatever the popup layout declares.
        TextView tvActionView = (TextView) morePopupWindow.getContentView().findViewById(R.id.tvOrderRefund);
        tvActionView.setText(R.string.contact_customer_service_for_refund);
        tvActionView.setVisibility(View.VISIBLE);
        morePopupWindow.getContentView().findViewById(R.id.tvOrderDel).setVisibility(View.GONE);

        // Opens the popup just below the anchor, which is `tvMore` when called from the click
        // handler.
        morePopupWindow.showAsDropDown(tvAnchor);
    }

    /**
     * Wires the popup items: the delete item only closes the popup, while the refund item closes
     * it and then opens customer service through `GameKefuHelper`.
     */
    public final void bindPopupActions(JBeanMyOrder.BeanMyOrderList order, View view) {
        TextView tvDel = (TextView) view.findViewById(R.id.tvOrderDel);
        TextView tvRefund = (TextView) view.findViewById(R.id.tvOrderRefund);
        tvDel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads `morePopupWindow` through the static getter.
                getMorePopupWindow(MyOrderDetailActivity.this).dismiss();
            }
        });
        tvRefund.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getMorePopupWindow(MyOrderDetailActivity.this).dismiss();
                GameKefuHelper.openKefu(getActivityForRefund(MyOrderDetailActivity.this));
            }
        });
    }

    /**
     * Asks for confirmation before cancelling. Only the positive button calls `cancelOrder`; the
     * negative button's listener adds nothing.
     */
    public final void showCancelDialog(JBeanMyOrder.BeanMyOrderList order) {
        CommonDialog commonDialog = new CommonDialog(mActivity, true);
        commonDialog.setMsg(getString(R.string.confirm_to_cancel_the_order));
        commonDialog.setPositiveBtn(getString(R.string.yse), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callCancelOrder(MyOrderDetailActivity.this, order);
            }
        });
        commonDialog.setCancelBtn(getString(R.string.no), new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        commonDialog.show();
    }

    public final void cancelOrder(JBeanMyOrder.BeanMyOrderList order) {
        // Sends the order id to the server's close-order call; the result arrives through the
        // `ApiCallback`.
        GameApi.getInstance().closeOrder(mActivity, order.getOrderId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int errorCode, String message) {
                // On failure, the server message is shown and the order is left unchanged.
                ToastUtil.show(getActivityForError(MyOrderDetailActivity.this), message);
            }

            @Override
            public void onSuccess(JBeanBase jBeanBase) {
                // The server message is shown on any success response, but only code 1 changes the
                // order.
                ToastUtil.show(getActivityForCancelToast(MyOrderDetailActivity.this), jBeanBase.getMsg());
                if (jBeanBase.getCode() == 1) {
                    // This mutates the object passed in, which on the dialog path is
                    // `currentOrder` itself. The following `initView` therefore takes the closed
                    // branch and shows the current time as the cancellation time.
                    order.setClosed(1);
                    long curTime = System.currentTimeMillis();
                    order.setUpdateTime(curTime);
                    callInitView(MyOrderDetailActivity.this);
                }
            }
        });
    }

    /**
     * Static accessor used by the click handlers, so every check sees the latest value of
     * `currentOrder`.
     */
    public static JBeanMyOrder.BeanMyOrderList getCurrentOrder() {
        return currentOrder;
    }

    /**
     * These static helpers return the given activity's `mActivity` field, giving anonymous
     * listeners the base-activity context for starting pages and showing toasts.
     */
    public static BasicActivity getActivityForGameDetail(MyOrderDetailActivity activity) {
        return activity.mActivity;
    }

    public static BasicActivity getActivityForNameClick(MyOrderDetailActivity activity) {
        return activity.mActivity;
    }

    public static BasicActivity getActivityForCancelToast(MyOrderDetailActivity activity) {
        return activity.mActivity;
    }

    public static BasicActivity getActivityForError(MyOrderDetailActivity activity) {
        return activity.mActivity;
    }

    /**
     * Returns null until `showMorePopup` has built the window; it is only called from the popup's
     * own item listeners.
     */
    public static CommonPopupWindowUtils getMorePopupWindow(MyOrderDetailActivity activity) {
        return activity.morePopupWindow;
    }

    public static BasicActivity getActivityForRefund(MyOrderDetailActivity activity) {
        return activity.mActivity;
    }

    public static BasicActivity getActivityForWebView(MyOrderDetailActivity activity) {
        return activity.mActivity;
    }

    /**
     * 调用 {@link MyOrderDetailActivity#bindPopupActions(JBeanMyOrder.BeanMyOrderList, View)}
     */
    public static void callBindPopupActions(MyOrderDetailActivity activity,
                                            JBeanMyOrder.BeanMyOrderList order, View view) {
        activity.bindPopupActions(order, view);
    }

    /**
     * 调用 {@link MyOrderDetailActivity#cancelOrder(JBeanMyOrder.BeanMyOrderList)}
     */
    public static void callCancelOrder(MyOrderDetailActivity activity,
                                       JBeanMyOrder.BeanMyOrderList order) {
        activity.cancelOrder(order);
    }

    /**
     * 调用 {@link MyOrderDetailActivity#initView()}
     */
    public static void callInitView(MyOrderDetailActivity activity) {
        activity.initView();
    }

    /**
     * 调用 {@link MyOrderDetailActivity#showCancelDialog(JBeanMyOrder.BeanMyOrderList)}
     */
    public static void callShowCancelDialog(MyOrderDetailActivity activity,
                                            JBeanMyOrder.BeanMyOrderList order) {
        activity.showCancelDialog(order);
    }

    /**
     * 调用 {@link MyOrderDetailActivity#showMorePopup(JBeanMyOrder.BeanMyOrderList, TextView)}
     */
    public static void callShowMorePopup(MyOrderDetailActivity activity,
                                         JBeanMyOrder.BeanMyOrderList order, TextView tvAnchor) {
        activity.showMorePopup(order, tvAnchor);
    }

    /**
     * 调用 {@link HMBaseActivity#checkEmpty(CharSequence)}
     */
    public static boolean checkOrderIdMissing(MyOrderDetailActivity activity, CharSequence s) {
        // This check and `checkTextMissing` both delegate to the same `checkEmpty`; only the name
        // differs, by whether an order id or a pay URL is checked.
        return activity.checkEmpty(s);
    }

    /**
     * 调用 {@link HMBaseActivity#checkEmpty(CharSequence)}
     */
    public static boolean checkTextMissing(MyOrderDetailActivity activity, CharSequence s) {
        return activity.checkEmpty(s);
    }
}
