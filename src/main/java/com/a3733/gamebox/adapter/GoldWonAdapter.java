/*
 * Shows a plain list of gold-coin winnings, one row per record with its time and prize text, using
 * one row layout for every view type and no footer.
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
import com.a3733.gamebox.bean.BeanGoldWon;

import calendar.lunar.DateUtil;

public class GoldWonAdapter extends HMBaseAdapter<BeanGoldWon.ListBean> {
    public GoldWonAdapter(Activity context) {
        super(context);
        footerEnabled = false;
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new GoldWonHolder(inflateView(parent, R.layout.item_gold_won));
    }

    public class GoldWonHolder extends HMBaseViewHolder {
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvGoldNum)
        TextView tvGoldNum;

        public GoldWonHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            BeanGoldWon.ListBean item = getItem(position);
            if (item == null) {
                return;
            }
            // The record's create time is formatted with DateUtil's date-time pattern, and the
            // second column shows the record's display goods name.
            tvTime.setText(DateUtil.format(item.getCreateTime(), DateUtil.DATE_TIME_PATTERN));
            tvGoldNum.setText(item.getShowGoodsName());
        }
    }
}
