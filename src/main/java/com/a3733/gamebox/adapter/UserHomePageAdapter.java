/*
 * Shows a user's home page as one list: an optional header with the avatar and following and fans
 * counts, then that user's posts. An item becomes the header only if its id is 0 and
 * setBeanUserHomePage has supplied data by the time its type is asked for. The header reads
 * everything from that stored page data, both when it binds and when its buttons are clicked.
 * Clicks on a post or a count are throttled and open the post detail or the followed/fans list.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanUserHomePage;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.index.Dynamic2SquareDetailActivity;
import com.a3733.gamebox.ui.user.FansListActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.ui.comment.CommentViewHelper;

import calendar.lunar.DateUtil;

import app.util2.DisplayUtil2;

public class UserHomePageAdapter extends HMBaseAdapter<JBeandDynamic.DataBean.Dynamic2SquareBean> {

    public static final int TYPE_HEADER = 1;

    /**
     * Holds the header's data. It is read again on every header bind and every header click, so
     * replacing it changes what the next bind or click uses.
     */
    public JBeanUserHomePage userHomePage;

    public UserHomePageAdapter(Activity context) {
        super(context);
    }

    @Override
    public int getItemViewType(int position, JBeandDynamic.DataBean.Dynamic2SquareBean item) {
        // Both conditions must hold. If the page data is not set, an id-0 item falls back to the
        // base type and is drawn as an ordinary post row.
        if (item.getId() == 0 && userHomePage != null) {
            return TYPE_HEADER;
        }
        return super.getItemViewType(position, item);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Any type other than TYPE_HEADER, including whatever the base class returns, gets the
        // post layout.
        return viewType == TYPE_HEADER
                ? new HeaderHolder(inflateView(parent, R.layout.item_user_home_page_header))
                : new ViewHolder(inflateView(parent, R.layout.item_user_home_page_dynamic));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.tvTime)
        TextView      tvTime;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.ivImg)
        ImageView     ivImg;

        public int imageWidth;
        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);

            // The image spans the screen width less 50dp, and its height is fixed at half that
            // width. For example, on a 1080px-wide screen where dpToPx(50) gives 150, the width is
            // 930 and the height 465.
            imageWidth = activity.getResources().getDisplayMetrics().widthPixels - DisplayUtil2.dpToPx(50.0f);
            ivImg.getLayoutParams().height = imageWidth / 2;
        }

        @Override
        public void onBind(int position) {
            JBeandDynamic.DataBean.Dynamic2SquareBean item = getItem(position);

            tvContent.setText(CommentViewHelper.buildEmojiText(activity, item.getContent()));
            String time = DateUtil.formatTime(item.getCreateTime(), DateUtil.DATE_TIME_PATTERN);
            tvTime.setText(time);
            item.getReplyCount();

            List<String> images = item.getImages();
            // A null or empty image list hides the image view. Otherwise only the first image is
            // loaded.
            if (images != null && !images.isEmpty()) {
                ivImg.setVisibility(View.VISIBLE);
                ImageLoader.loadPlain(activity, images.get(0), ivImg);
            } else {
                ivImg.setVisibility(View.GONE);
            }

            // Taps within 500 ms of the first are dropped. The click opens the detail screen for
            // the item captured at this bind.
            RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Dynamic2SquareDetailActivity.start(activity, item);
                        }
                    });
        }

    }

    public class HeaderHolder extends HMBaseViewHolder {

        @BindView(R.id.ivAvatar)
        ImageView      ivAvatar;
        @BindView(R.id.tvFollowNum)
        TextView       tvFollowNum;
        @BindView(R.id.btnFollow)
        LinearLayout   btnFollow;
        @BindView(R.id.tvFansNum)
        TextView       tvFansNum;
        @BindView(R.id.btnFans)
        LinearLayout   btnFans;

        public HeaderHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // This assumes the page data, its data object and its user are all non-null. The
            // header type is only assigned when the page data was non-null.
            String avatar = userHomePage.getData().getUser().getAvatar();
            if (!isEmptyText(avatar)) {
                ImageLoader.loadSquareSmall(activity, avatar, ivAvatar);
            }
            tvFollowNum.setText(String.valueOf(userHomePage.getData().getFollowedCount()));
            tvFansNum.setText(String.valueOf(userHomePage.getData().getFansCount()));

            RxView.clicks(btnFollow).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    // The user id and origin are read from the page data when the click happens
                    // and are passed as strings.
                    FansListActivity.startFollowed(activity, String.valueOf(userHomePage.getData().getUser().getUserId()), String.valueOf(userHomePage.getData().getUser().getUserFrom()));
                }
            });
            RxView.clicks(btnFans).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                @Override
                public void accept(Object o) throws Exception {
                    FansListActivity.startFans(activity, String.valueOf(userHomePage.getData().getUser().getUserId()), String.valueOf(userHomePage.getData().getUser().getUserFrom()));
                }
            });
        }

    }

    public void setBeanUserHomePage(JBeanUserHomePage userHomePage) {
        this.userHomePage = userHomePage;
    }

}
