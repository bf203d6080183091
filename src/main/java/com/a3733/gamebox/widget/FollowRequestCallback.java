/*
 * Applies the server's reply to a follow or unfollow request to the icon, label and shared
 * attentionResult belonging to the tapped AttentionClickConsumer.
 */
package com.a3733.gamebox.widget;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUserFollow;

import app.api.ApiCallback;

import app.util2.ToastUtil;

public class FollowRequestCallback extends ApiCallback<JBeanUserFollow> {

    public final AttentionClickConsumer consumer;

    public FollowRequestCallback(AttentionClickConsumer consumer) {
        this.consumer=consumer;
    }

    @Override
    public void onSuccess(JBeanUserFollow bean) {
        if (bean != null) {
            JBeanUserFollow.DataBean data = bean.getData();
            String msg = bean.getMsg();
            if (data != null) {
                // The reply's followed flag is the new state. 0 restores the follow label and sets
                // the next tap to ADD_ATTENTION; 1 shows the server message as label and toast and
                // sets the next tap to DELETE_ATTENTION. Other flags, a null bean or null data
                // change nothing.
                int followed = data.getFollowed();
                switch (followed) {
                    case 0:
                        consumer.attentionIcon.setImageResource(R.mipmap.add_attention);
                        consumer.statusText.setText("关注");
                        ToastUtil.show(AttentionSrcollView.getActivity(consumer.scrollView), "已取消关注");
                        AttentionSrcollView.setAttentionResult(consumer.scrollView,AttentionSrcollView.ADD_ATTENTION);
                        break;
                    case 1:
                        consumer.attentionIcon.setImageResource(R.mipmap.had_attention);
                        consumer.statusText.setText(msg == null ? "" : msg);
                        ToastUtil.show(AttentionSrcollView.getActivity(consumer.scrollView),msg == null ? "" : msg);
                        AttentionSrcollView.setAttentionResult(consumer.scrollView,AttentionSrcollView.DELETE_ATTENTION);
                        break;
                }
            }
        }
    }

    @Override
    public void onFail(int code, String msg) {

    }
}
