/*
 * Binds comment entries into cards showing the author line, text, IP location, reply and like
 * counts, date and a rounded icon. Each card has three click targets, each throttled to one click
 * per 500 ms. The card area opens a game detail page chosen by the comment's game class id, and
 * the reply count opens the comment detail screen. The like count calls requestSupport, which
 * hands the comment to CommentViewHelper.support along with a callback that rebinds the row
 * through notifyItemChanged. Every bound value is read from the BeanComment, so a rebind redraws
 * the row from that same bean.
 */
package com.a3733.gamebox.adapter.up;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.cwbgamebox.ui.home.UpCommentDetailsActivity;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.cy.BeanComment;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;


import calendar.lunar.DateUtil;

public class UpDynamicAdapter extends HMBaseAdapter<BeanComment> {

    public UpDynamicAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new UpDynamicAdapter.ViewHolder(inflateView(parent, R.layout.item_up_dynamic));
    }

    public class ViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivIcon)
        ImageView ivIcon;
        @BindView(R.id.tvName)
        TextView tvName;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvDescribe)
        TextView tvDescribe;
        @BindView(R.id.tvIp)
        TextView tvIp;
        @BindView(R.id.tvContent)
        TextView tvContent;
        @BindView(R.id.tvReplyNum)
        TextView tvReplyNum;
        @BindView(R.id.tvLike)
        TextView tvLike;
        @BindView(R.id.tvDate)
        TextView tvDate;
        @BindView(R.id.clCollectLayout)
        View clCollectLayout;

        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            // There is no null check here, so each position must hold a non-null comment.
            BeanComment comment = getItem(position);

            tvContent.setText(comment.getContent());
            tvName.setText(comment.getTitle());
            tvDescribe.setText(comment.getNewstext());
            tvIp.setText(comment.getIpLocation());
            // An empty or null location hides the view instead of leaving a blank gap; the setText
            // above still runs either way.
            tvIp.setVisibility(TextUtils.isEmpty(comment.getIpLocation()) ? View.GONE : View.VISIBLE);
            tvReplyNum.setText(String.valueOf(comment.getReplyCount()));
            tvLike.setText(String.valueOf(comment.getSupportCount()));
            // Only the value 1 marks the like as selected; 0 or any other value shows it
            // unselected.
            tvLike.setSelected(comment.getIsLike() == 1);
            tvDate.setText(DateUtil.formatDate(comment.getCreateTime()));

            // Loads the icon with 12f corner rounding and shape_place_holder as the placeholder
            // drawable.
            ImageLoader.loadRounded(activity, comment.getTitlepic(), ivIcon,  12f, R.drawable.shape_place_holder);

            RxView.clicks(clCollectLayout)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Calling equals on the literal sends a null class id to the else
                            // branch instead of throwing.
                            if ("40".equals(comment.getGameClassid())) {
                                UpGameDetailActivity.start(activity, comment.getSourceId());
                            } else {
                                // The class id is turned into a string by concatenation, e.g. 7
                                // becomes "7".
                                GameDetailActivity.start(activity, comment.getSourceId(), comment.getClassId() + "");
                            }
                        }
                    });

            RxView.clicks(tvReplyNum)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Passes the whole comment, together with its class id, to the detail
                            // screen.
                            UpCommentDetailsActivity.Companion.start(activity, comment, comment.getClassId());
                        }
                    });

            RxView.clicks(tvLike)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The position is the one captured at bind time, so the refresh after
                            // a like targets the row index as it was when bound.
                            requestSupport(comment, position);
                        }
                    });

        }
    }

    /**
     * 点赞请求
     */
    public final void requestSupport(BeanComment comment, int position) {
        // Failures are ignored: the count and like state stay unchanged and no message is shown.
        // The count only goes up when the item was not liked before, so a repeat success
        // on a liked item leaves it alone, e.g. 5 stays 5 instead of becoming 6.
        app.ui.comment.CommentViewHelper.support(activity, comment, () -> notifyItemChanged(position));
    }
}
