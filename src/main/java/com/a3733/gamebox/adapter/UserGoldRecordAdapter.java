/*
 * Lists gold records with one row type. Each row shows the time, rule name, signed amount,
 * remaining balance and, when there is one, an order number.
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
import com.a3733.gamebox.bean.JBeanGoldRecord;

import calendar.lunar.DateUtil;

public class UserGoldRecordAdapter extends HMBaseAdapter<JBeanGoldRecord.RecordBean> {

    public UserGoldRecordAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_user_gold_record));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvRuleName)
        TextView tvRuleName;
        @BindView(R.id.tvNum)
        TextView tvNum;
        @BindView(R.id.tvResult)
        TextView tvResult;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanGoldRecord.RecordBean item = getItem(position);
            tvCreateTime.setText(DateUtil.formatTime(item.getCreateTime(), DateUtil.DATE_TIME_PATTERN));
            tvRuleName.setText(item.getRuleName());
            int num = item.getNum();
            // Positive amounts get an explicit "+". For example, 20 shows "+20" and -20 shows
            // "-20".
            tvNum.setText(String.format("%s%d", num > 0?"+":"", num));
            // The balance after this record is inserted into the surplus_placeholder format
            // string.
            tvResult.setText(String.format(activity.getString(R.string.surplus_placeholder), item.getResult()));

            String orderId = item.getOrderId();
            // Visibility is set in both branches on every bind, so a reused row never keeps an
            // order number that belongs to another record.
            if (isEmptyText(orderId)) {
                tvOrderId.setVisibility(View.GONE);
            } else {
                tvOrderId.setVisibility(View.VISIBLE);
                tvOrderId.setText(String.format(activity.getString(R.string.order_number), orderId));
            }
        }
    }

}
