/*
 * Applies the server's reply to a follow or unfollow request made by AttentionClickConsumer,
 * reaching the feed item and row views through that consumer's public fields. On success it stores
 * the new followed state in the item, shows the server message as a toast, and swaps the row's
 * icon and label. When onFail runs, or the response or its data is null, the item and views keep
 * their earlier state.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUserFollow;

import app.api.ApiCallback;

import app.util2.ToastUtil;

public class AttentionCallback extends ApiCallback<JBeanUserFollow> {

    private final AttentionClickConsumer consumer;

    public AttentionCallback(AttentionClickConsumer attentionClickConsumer) {
        this.consumer = attentionClickConsumer;
    }

    @Override
    public void onSuccess(JBeanUserFollow jBeanFollow) {
        if (jBeanFollow != null) {
            JBeanUserFollow.DataBean data = jBeanFollow.getData();
            String msg = jBeanFollow.getMsg();
            if (data != null) {
                // Writing the returned value back into the item makes the next click in
                // AttentionClickConsumer send the opposite action. A value equal to ADD_ATTENTION
                // (1) shows the followed icon and text; any other value shows the follow ones.
                int follow = data.getFollowed();
                consumer.item.setFollowed(follow);
                ToastUtil.showToast(Dynamic2SquareAdapter.getFollowToastActivity(consumer.holder.adapter), msg);
                consumer.holder.ivAttention.setImageResource(follow == Dynamic2SquareAdapter.ADD_ATTENTION ? R.mipmap.had_attention : R.mipmap.add_attention);
                consumer.holder.tvUserAttention.setText(follow == Dynamic2SquareAdapter.ADD_ATTENTION ?Dynamic2SquareAdapter.getFollowActivity(consumer.holder.adapter).getString(R.string.followed):Dynamic2SquareAdapter.getUnfollowActivity(consumer.holder.adapter).getString(R.string.follow) );
            }
        }
    }

    @Override
    public void onFail(int errCode, String msg) {
    }
}
