/*
 * Handles a tap on one recommended user's follow button. It picks follow or unfollow from the
 * button's current label and stores that in the scroll view's shared attentionResult. If the user
 * is logged in, it then sends the follow request, and FollowRequestCallback applies the reply to
 * this consumer's icon and label.
 */
package com.a3733.gamebox.widget;

import android.widget.ImageView;
import android.widget.TextView;

import com.a3733.gamebox.ui.account.LoginActivity;

import io.reactivex.functions.Consumer;

import app.api.GameApi;

import app.user.UserManager;

import app.util2.ToastUtil;

public class AttentionClickConsumer implements Consumer<Object> {

    public final AttentionSrcollView scrollView;
    public final TextView statusText;
    public final int userId;
    public final int userFrom;
    public final ImageView attentionIcon;

    public AttentionClickConsumer(AttentionSrcollView scrollView,TextView statusText,int userId,int userFrom,ImageView attentionIcon) {
        this.scrollView=scrollView;
        this.statusText=statusText;
        this.userId=userId;
        this.userFrom=userFrom;
        this.attentionIcon=attentionIcon;
    }

    @Override
    public void accept(Object o) throws Exception {
        // The scroll view holds one attentionResult for all its items, so it is reset from this
        // item's label on every tap; any other label leaves the last stored value in place.
        String statusTextStr = statusText.getText().toString();
        if (statusTextStr.equals("关注")) {
            AttentionSrcollView.setAttentionResult(scrollView, AttentionSrcollView.ADD_ATTENTION);
        } else if(statusTextStr.equals("已关注")){
            AttentionSrcollView.setAttentionResult(scrollView, AttentionSrcollView.DELETE_ATTENTION);
        }
        final int id = userId;
        final int from = userFrom;

        // When logged out, the tap opens the login screen and sends nothing, though
        // attentionResult has already been changed.
        if (!UserManager.getInstance().isLoggedIn()) {
            ToastUtil.show(AttentionSrcollView.getActivity(scrollView),"请登录");
            LoginActivity.startForResult(AttentionSrcollView.getActivity(scrollView));
            return;
        }

        GameApi.getInstance().followUser(AttentionSrcollView.getAttentionResult(scrollView),id, from,AttentionSrcollView.getActivity(scrollView),new FollowRequestCallback(this));


    }
}
