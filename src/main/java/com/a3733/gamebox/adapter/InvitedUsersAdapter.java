/*
 * Shows invited users as rows holding a nickname and a registration time. Each row is inflated
 * into a ViewHolder whose onBind fills both texts by inserting values into string resources. Both
 * private getters return the same activity field.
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
import com.a3733.gamebox.bean.JBeanInvitedUsers;

import calendar.lunar.DateUtil;

public class InvitedUsersAdapter extends HMBaseAdapter<JBeanInvitedUsers.DataBean.ListBean> {

    public InvitedUsersAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_users_invited));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvOrderId)
        TextView tvOrderId;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int i) {
            JBeanInvitedUsers.DataBean.ListBean item = getItem(i);
            // The user string resource serves as a String.format pattern, with the nickname as its
            // argument.
            tvOrderId.setText(String.format(getActivity().getString(R.string.user), item.getUserNickname()));
            // The creation time is first formatted by DateUtil with DATE_FORMAT and then inserted
            // into the registration_time_placeholder string.
            tvCreateTime.setText(String.format(getContextActivity().getString(R.string.registration_time_placeholder), DateUtil.formatDate(item.getCreateTime(), DateUtil.DATE_FORMAT)));
        }
    }

    private Activity getActivity() {
        return activity;
    }

    private Activity getContextActivity() {
        return activity;
    }
}
