/*
 * Shows one row per feedback entry: its text, its creation time as date and time, and the reply
 * below it. onBind returns early for a null item, leaving the row's views as they were.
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
import com.a3733.gamebox.bean.JBeanFeedBackList;

import calendar.lunar.DateUtil;

/**
 * 我的反馈：用户提交的反馈和客服的回复。
 */
public class MessageFeedBackAdapter extends HMBaseAdapter<JBeanFeedBackList.FeedbackBean> {

    public MessageFeedBackAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new ViewHolder(inflateView(parent, R.layout.item_message_feedback));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvReply)
        TextView tvReply;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanFeedBackList.FeedbackBean item = getItem(position);
            if (item == null) {
                return;
            }
            tvContent.setText(item.getContent());
            // An empty creation time shows an empty string instead of being passed to DateUtil.
            tvTime.setText(isEmptyText(item.getCreateTime()) ? "" : DateUtil.format(item.getCreateTime(), DateUtil.PATTERN_DATE_TIME));
            // A feedback not answered yet shows no reply block.
            String reply = item.getReplyContent();
            tvReply.setVisibility(isEmptyText(reply) ? View.GONE : View.VISIBLE);
            // The text is set even when the view is hidden, so a recycled holder never keeps a
            // reply from an earlier entry.
            tvReply.setText(reply);
        }
    }
}
