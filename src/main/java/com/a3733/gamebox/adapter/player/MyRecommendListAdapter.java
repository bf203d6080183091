/*
 * Binds the current user's own recommendation posts into list rows, each showing the post text,
 * its review status, the creation time and a card for the recommended game. The adapter creates
 * one Holder per row from item_my_recommend_list, and Holder.onBind reads the item at its position
 * and fills the row's views from it. The status value picks the status icon and whether a
 * rejection reason is shown. Each row has two click targets: the game card opens the game's detail
 * page and the row opens the recommendation's detail page.
 */
package com.a3733.gamebox.adapter.player;

import android.app.Activity;
import android.text.Html;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanPlayerRecommendList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.player.RecommendDetailActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.ui.comment.CommentViewHelper;

import app.util.GameViewBinder;

import calendar.lunar.DateUtil;

public class MyRecommendListAdapter extends HMBaseAdapter<JBeanPlayerRecommendList.DataBean.DataList> {

//    1 审核中     2 审核通过    3 审核不通过
    public static final int RECOMMEND_TYPE_NONE = 1;  //审核中
    public static final int RECOMMEND_TYPE_SUSS = 2;  //审核通过
    public static final int RECOMMEND_TYPE_FAIL = 3;  //审核不通过

    public MyRecommendListAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new Holder(inflateView(parent, R.layout.item_my_recommend_list));
    }

    public class Holder extends HMBaseViewHolder {

        @BindView(R.id.rlItem)
        RelativeLayout rlItem;
        @BindView(R.id.layoutItem)
        FrameLayout layoutItem;
        @BindView(R.id.ivGameIcon)
        ImageView ivGameIcon;
        @BindView(R.id.ivTuijian)
        ImageView ivTuijian;
        @BindView(R.id.tvTitle)
        TextView tvTitle;
        @BindView(R.id.tvBriefContent)
        TextView tvBriefContent;
        @BindView(R.id.layoutTag)
        LinearLayout layoutTag;
        @BindView(R.id.tvOtherInfo)
        TextView tvOtherInfo;
        @BindView(R.id.tvDiscount)
        TextView tvDiscount;
        @BindView(R.id.downloadButton)
        DownloadButton downloadButton;
        @BindView(R.id.layoutBtn)
        LinearLayout layoutBtn;

        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.ivStatus)
        ImageView ivStatus;
        @BindView(R.id.tvError)
        TextView tvError;
        @BindView(R.id.llError)
        LinearLayout llError;

        public Holder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

        }

        @Override
        public void onBind(int position) {

            JBeanPlayerRecommendList.DataBean.DataList dataList = MyRecommendListAdapter.this.getItem(position);
            // A null item returns before any view is touched, so the row keeps the contents of its
            // last binding.
            if (dataList == null) {
                return;
            }

            tvContent.setText(CommentViewHelper.buildEmojiText(activity, dataList.getContent()));
            // Only statuses 1, 2 and 3 are handled; any other value changes neither ivStatus nor
            // llError, so both keep the visibility left by the row's previous binding.
            switch (dataList.getStatus()) {
                case RECOMMEND_TYPE_NONE:  //审核中

                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setBackgroundResource(R.mipmap.ic_recommend_none);

                    llError.setVisibility(View.GONE);
                    break;
                case RECOMMEND_TYPE_SUSS:  //审核通过

                    // Approved posts show no status badge and no reason block.
                    ivStatus.setVisibility(View.GONE);
                    llError.setVisibility(View.GONE);
                    break;
                case RECOMMEND_TYPE_FAIL: //审核不通过

                    ivStatus.setVisibility(View.VISIBLE);
                    ivStatus.setBackgroundResource(R.mipmap.ic_recommend_fail);

                    llError.setVisibility(View.VISIBLE);

                    // The localized "reason" label is followed by the item's reason inside a red
                    // font tag, so Html.fromHtml shows the reason in red; a reason "Too short"
                    // becomes label + "：<font color=#FF2C2C>Too short</font>".
                    final String content = activity.getString(R.string.reason) +
                            "：<font color=#FF2C2C>" + dataList.getReason() + "</font>";
                    tvError.setText(Html.fromHtml(content));
                    break;
            }

            // The creation timestamp is formatted with a pattern that leaves out the year.
            tvTime.setText(DateUtil.formatStamp(dataList.getCreate_time(), DateUtil.DEFAULT_FORMAT_NO_YEAR));

            layoutItem.setVisibility(View.VISIBLE);
            // null is passed in the two view slots this row does not bind.
            GameViewBinder.bindGame(activity, dataList.getGame(), ivGameIcon, tvTitle, null, tvBriefContent, layoutTag,
                    tvOtherInfo, tvDiscount, ivTuijian, null);

            layoutItem.setBackgroundResource(R.drawable.shape_fuli_fanli_bg_grey);
            downloadButton.init(activity, dataList.getGame());
            // The download button is initialized for the game but its container is hidden, so no
            // download control shows in the row.
            layoutBtn.setVisibility(View.GONE);

            // throttleFirst passes only the first click in each 500 ms window, so a quick double
            // tap opens the game detail page once.
            RxView.clicks(layoutItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    GameDetailActivity.start(activity, dataList.getGame(), ivGameIcon);
                }
            });

            // Tapping the row opens the recommendation detail with the post id, its author and its
            // game, all read from the item captured at this bind.
            RxView.clicks(rlItem).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    RecommendDetailActivity.start(activity,dataList.getId(),dataList.getUser(),dataList.getGame());
                }
            });
        }
    }

}
