/*
 * Binds invite records to a single row layout by copying each record's fields into text views.
 * Only the creation time is formatted, and only the status is converted to text.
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
import com.a3733.gamebox.bean.JBeanUserInvite;

import calendar.lunar.DateUtil;

public class UserInviteAdapter extends HMBaseAdapter<JBeanUserInvite.DataBean.DataItem> {

    public UserInviteAdapter(Activity context) {
        super(context);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_user_invite));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.tvMoney)
        TextView tvMoney;
        @BindView(R.id.tvPtbCnt)
        TextView tvPtbCnt;
        @BindView(R.id.tvPayway)
        TextView tvPayway;
        @BindView(R.id.tvPayType)
        TextView tvPayType;
        @BindView(R.id.tvStatus)
        TextView tvStatus;
        @BindView(R.id.tvRemark)
        TextView tvRemark;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanUserInvite.DataBean.DataItem item = getItem(position);

            // These values go straight into setText with no formatting or fallback.
            tvOrderId.setText(item.getOrderId());
            // The creation time is formatted with the shared date-time pattern.
            tvCreateTime.setText(DateUtil.formatTime(item.getCreateTime(), DateUtil.DATE_TIME_PATTERN));
            tvMoney.setText(item.getMoney());
            tvPtbCnt.setText(item.getPtbCnt());
            tvPayway.setText(item.getPayway());
            tvPayType.setText(item.getPayType());
            // The status is shown as its raw value turned into a string, not mapped to a label.
            tvStatus.setText(String.valueOf(item.getStatus()));
            tvRemark.setText(item.getRemark());
        }
    }

}
