/*
 * Binds each order of the user to a row: the rounded picture, title, subtitle, amount, creation
 * time and a status text. A tap opens MyOrderDetailActivity with the tapped order. The status text
 * comes from getClosed first and getStatus second. Taps are throttled, so only the first click
 * within 500 ms opens the detail page.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanMyOrder;
import com.a3733.gamebox.ui.user.MyOrderDetailActivity;
import com.a3733.gamebox.ui.user.MyOrderTabFragment;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import calendar.lunar.DateUtil;

/**
 * 我的订单列表：一行一个订单，点开进入订单详情。
 */
public class OrderMyAdapter extends HMBaseAdapter<JBeanMyOrder.BeanMyOrderList> {

    public MyOrderTabFragment fragment;

    public OrderMyAdapter(Activity activity, MyOrderTabFragment fragment) {
        super(activity);
        this.fragment = fragment;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_my_order));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivAvatar)
        ImageView ivAvatar;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvPrice)
        TextView tvPrice;
        @BindView(R.id.tvTime)
        TextView tvTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final JBeanMyOrder.BeanMyOrderList item = getItem(position);
            if (item == null) {
                return;
            }
            ImageLoader.loadRoundedWithQuality(activity, item.getTitlepic(), ivAvatar, 8f, R.drawable.shape_place_holder, 95);
            tvName.setText(item.getTitle());
            tvTitle.setText(item.getSubtitle());
            tvPrice.setText(item.getAmount());
            // The creation time is passed to DateUtil as it is, with no empty check, and shown in
            // TIME_FORMAT.
            tvTime.setText(DateUtil.format(item.getCreateTime(), DateUtil.TIME_FORMAT));

            // As on the detail page, the closed flag wins over the status.
            if (item.getClosed() == 1) {
                tvStatus.setText(R.string.transaction_closure);
            } else {
                // Only reached for an order whose closed flag is not 1.
                switch (item.getStatus()) {
                    case MyOrderDetailActivity.ORDER_WAIT_PAY:
                        tvStatus.setText(R.string.order_to_be_paid);
                        break;
                    case MyOrderDetailActivity.ORDER_PAY:
                        tvStatus.setText(R.string.order_completed);
                        break;
                    // Every status other than ORDER_WAIT_PAY and ORDER_PAY shows the same text as
                    // a closed order. For example, an open order with status ORDER_PAY shows
                    // order_completed, but the same order with closed set to 1 shows
                    // transaction_closure.
                    default:
                        tvStatus.setText(R.string.transaction_closure);
                        break;
                }
            }

            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The tapped order is handed over as a whole object, not by id.
                    MyOrderDetailActivity.start(activity, item);
                }
            });
        }
    }
}
