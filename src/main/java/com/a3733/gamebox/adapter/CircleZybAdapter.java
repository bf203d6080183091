/*
 * Renders a feed of circle posts: author avatar and nickname, publish time, text with emoji, like
 * and comment counts, and a nine-image grid. Each bind reads the post's nested data, rebuilds the
 * photo list from its resource entries and gives the grid a fresh adapter. Tapping anywhere on a
 * post opens its comments detail screen with the whole item.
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
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanZybCircle;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.a3733.gamebox.zyb.circle.CircleZybCommentsDetailActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import calendar.lunar.DateUtil;

public class CircleZybAdapter extends HMBaseAdapter<JBeanZybCircle.DataBeanX> {

    public CircleZybAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new CircleHolder(inflateView(parent, R.layout.item_circle));
    }

    public class CircleHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.tvGoodCount)
        TextView tvGoodCount;
        @BindView(R.id.tvCommentCount)
        TextView tvCommentCount;
        @BindView(R.id.nineView)
        NineView nineView;

        public CircleHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanZybCircle.DataBeanX item = getItem(position);
            // A missing item or inner payload ends the bind early and leaves the views untouched.
            if (item == null) {
                return;
            }

            JBeanZybCircle.DataBeanX.DataBean data = item.getData();
            if (data == null) {
                return;
            }

            String userName = data.getUserName();
            String avatarUrl = data.getAvatarUrl();
            String content = data.getContent();
            long publishTime = data.getPublishTime();
            int goodCount = data.getGoodCount();
            int commentCount = data.getCommentCount();
            // Publish time is formatted with date and time through DateUtil's date-time pattern.
            String time = DateUtil.format(publishTime, DateUtil.FORMAT_DATE_TIME);

            tvUserNickname.setText(userName);
            tvTime.setText(time);
            // An empty avatar URL skips loading, so the image view keeps whatever it already
            // shows.
            if (!isEmptyText(avatarUrl)) {
                ImageLoader.loadRounded(activity, avatarUrl, ivUser, 50, R.drawable.shape_place_holder);
            }
            tvContent.setText(content);
            // String.valueOf is needed because setText with an int would treat the number as a
            // string resource id.
            tvGoodCount.setText(String.valueOf(goodCount));
            tvCommentCount.setText(String.valueOf(commentCount));

            List<JBeanZybCircle.DataBeanX.DataBean.ResourceListBean> items = data.getResourceList();
            // The grid is hidden when the post has no resources and shown otherwise.
            nineView.setVisibility(items.size() == 0 ? View.GONE : View.VISIBLE);
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            for (JBeanZybCircle.DataBeanX.DataBean.ResourceListBean item1 : items) {
                // Null entries are skipped, so the grid can hold fewer photos than the resource
                // list has entries.
                if (item1 != null) {
                    PhotoItem photoItem = new PhotoItem();
                    String photo = item1.getImageUrl();
                    String thumbPhoto = item1.getThumbnailImageUrl();
                    // Each photo keeps both its full image URL and its thumbnail URL.
                    photoItem.setImgUrl(photo);
                    photoItem.setThumbUrl(thumbPhoto);
                    photoItems.add(photoItem);
                }
            }
            // A new adapter on every bind makes the grid show this post's photos and not those of
            // a previously bound post.
            nineView.setAdapter(new NineViewAdapter(activity, photoItems));

            // Taps within 500 ms of the last accepted one are ignored, so one tap opens one detail
            // screen.
            RxView.clicks(itemView)
                    .throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            CircleZybCommentsDetailActivity.start(activity, item);
                        }
                    });
        }
    }
}
