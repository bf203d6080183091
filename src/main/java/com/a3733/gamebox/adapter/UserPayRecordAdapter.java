/*
 * Binds payment records to one row layout, showing the time, status text, payment method, amount
 * and a formatted order number.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanPayRecord;

import calendar.lunar.DateUtil;

public class UserPayRecordAdapter extends HMBaseAdapter<JBeanPayRecord.RecordBean> {

    public UserPayRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_user_pay_record));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvPayway)
        TextView tvPayway;
        @BindView(R.id.tvAmount)
        TextView tvAmount;
        @BindView(R.id.tvOrderId)
        TextView tvOrderId;


        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanPayRecord.RecordBean item = getItem(position);

            tvCreateTime.setText(DateUtil.formatTime(item.getCreateTime(), DateUtil.DATE_TIME_PATTERN));
            // The status shown is the ready-made text from the record, not a code translated here.
            tvStatus.setText(item.getStatusStr());
            tvPayway.setText(item.getPayway());
            tvAmount.setText(item.getAmount());
            // The order id is inserted into the order_number format string. Unlike the gold list,
            // the order-number view is never hidden here.
            tvOrderId.setText(String.format(activity.getString(R.string.order_number), item.getOrderId()));
        }
    }

}
