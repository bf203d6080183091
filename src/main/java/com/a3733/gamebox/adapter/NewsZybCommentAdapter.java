/*
 * Binds comment rows with the author's name and avatar, the comment text and a formatted publish
 * time. Name, avatar and text come from the inner data bean, while the time comes from the outer
 * item. Nothing is bound when the item or its data is null.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanZybNewsComment;

import app.image.ImageLoader;

import calendar.lunar.DateUtil;

public class NewsZybCommentAdapter extends HMBaseAdapter<JBeanZybNewsComment.DataBeanX> {
    public NewsZybCommentAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup viewGroup, int i) {
        // The view type is ignored; all comments share one layout.
        View view = inflateView(viewGroup, R.layout.item_zyb_news_comments);
        return new NewsZybHolder(view);
    }

    public class NewsZybHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.tvPraise)
        TextView tvPraise;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;

        public NewsZybHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanZybNewsComment.DataBeanX item = getItem(position);
            if (item != null) {
                JBeanZybNewsComment.DataBeanX.DataBean data = item.getData();
                if (data != null) {
                    String userName = data.getUserName();
                    String avatarUrl = data.getAvatarUrl();
                    // Time and like count are read from the outer item, not from data.
                    long publishTime = item.getPublishTime();
                    int goodCount = item.getGoodCount();
                    String formatTime = DateUtil.format(publishTime, DateUtil.ZYB_TIME_FORMAT);
                    String content = data.getContent();
                    tvUserNickname.setText(userName);
                    tvContent.setText(content);
                    // The avatar is loaded only for a non-empty URL; otherwise the image view
                    // keeps whatever it already shows.
                    if (!isTextEmpty(avatarUrl)){
                        ImageLoader.loadRounded(activity, avatarUrl, ivUserAvatar, 50,R.drawable.shape_place_holder);
                    }
                    tvCreatedAt.setText(formatTime);
                }
            }
        }
    }

}
