/*
 * Handles a throttled click on a feed row's follow button. A logged-in user sends a follow-toggle
 * request whose reply goes to AttentionCallback; a logged-out user gets a login toast and the
 * login screen. The holder, author and item are public fields so that the callback can update
 * them.
 */
package com.a3733.gamebox.adapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.account.LoginActivity;

import io.reactivex.functions.Consumer;

import app.api.GameApi;

import app.user.UserManager;

import app.util2.ToastUtil;

public class AttentionClickConsumer implements Consumer<Object> {

    public final Dynamic2SquareAdapter.SquareViewHolder holder;
    public final JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean user;
    public final JBeandDynamic.DataBean.Dynamic2SquareBean item;

    public AttentionClickConsumer(Dynamic2SquareAdapter.SquareViewHolder holder, JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean user, JBeandDynamic.DataBean.Dynamic2SquareBean item) {
        this.holder = holder;
        this.user = user;
        this.item = item;
    }

    @Override
    public void accept(Object o) throws Exception {
        int userId = user.getUserId();
        int from = user.getUserFrom();

        if (UserManager.getInstance().isLoggedIn()) {
            // The action depends on the item's current state. When followed equals ADD_ATTENTION
            // (1), the request sends DELETE_ATTENTION (-1); for 0 or any other value it sends
            // ADD_ATTENTION (1).
            GameApi.getInstance().followUser(item.getFollowed() == Dynamic2SquareAdapter.ADD_ATTENTION ? Dynamic2SquareAdapter.DELETE_ATTENTION : Dynamic2SquareAdapter.ADD_ATTENTION, userId, from, Dynamic2SquareAdapter.getFollowRequestActivity(holder.adapter),new AttentionCallback(this));
        } else {
            ToastUtil.showToast(Dynamic2SquareAdapter.getLoginToastActivity(holder.adapter), Dynamic2SquareAdapter.getResourceActivity(holder.adapter).getString(R.string.please_login));
            LoginActivity.startForResult(Dynamic2SquareAdapter.getLoginActivity(holder.adapter));
        }
    }
}
