/*
 * Shows one circle post followed by its comments in a single list, with sort and filter controls
 * placed inside the list itself. addItems rebuilds the backing list with a synthetic head item
 * first, then either the comments or, when there are none, a synthetic placeholder item followed
 * by nothing. Each item carries its own view type, so getItemViewType and onCreate choose between
 * HeadsHolder, EmptyHolder and CicleHolder. The head row draws the post stored by setData. The
 * filter buttons and the time-order toggle read and write state kept on the owning activity, which
 * is expected to reload and call addItems again.
 */
package com.a3733.gamebox.adapter;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanZybCircle;
import com.a3733.gamebox.bean.JBeanZybCircleComment;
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

/**
 * 圈子评论列表
 */
public class CircleZybCommentAdapter extends HMBaseAdapter<JBeanZybCircleComment.DataBeanX> {
    /**
     * Owning screen. It supplies the context for inflation and image loading, and holds the
     * current filter type and time order that the rows read and change.
     */
    public CircleZybCommentsDetailActivity activity;
    /**
     * Post shown in the head row. While it is null, the head row binds nothing.
     */
    public JBeanZybCircle.DataBeanX circle;
    /**
     * Shared by every holder, so it always holds the icon from the most recent time-order toggle,
     * whichever row was tapped.
     */
    public Drawable timeChooseDrawable;
    /**
     * Both values are stored on synthetic items by addItems. Any other value, such as what real
     * comments carry, falls to the comment row in onCreate.
     */
    public static final int TYPE_HEAD = 1;
    public static final int TYPE_EMPTY = 2;
    /**
     * True when the last addItems call got null or an empty list. Both control rows then hide the
     * time-order toggle.
     */
    public boolean listEmpty = false;

    public CircleZybCommentAdapter(CircleZybCommentsDetailActivity activity) {
        super(activity);
        this.activity = activity;
    }

    @Override
    public int getItemViewType(int position, JBeanZybCircleComment.DataBeanX item) {
        return item.getViewType();
    }

    /**
     * Replaces the whole list rather than appending. With 3 comments the items become [head, c1,
     * c2, c3]. With null or empty input they become [head, placeholder]. Comments therefore always
     * start at position 1.
     */
    public void addItems(List<JBeanZybCircleComment.DataBeanX> comments) {
        items.clear();
        JBeanZybCircleComment.DataBeanX headItem = new JBeanZybCircleComment.DataBeanX();
        headItem.setViewType(TYPE_HEAD);
        items.add(headItem);
        if (comments == null || comments.isEmpty()) {
            headItem = new JBeanZybCircleComment.DataBeanX();
            headItem.setViewType(TYPE_EMPTY);
            items.add(headItem);
        }
        // Recomputed on every call, so a later non-empty load shows the time toggle again once
        // rows rebind.
        listEmpty = comments == null || comments.isEmpty();
        if (comments != null) {
            items.addAll(comments);
        }
        // Also redraws the head row, which is how a post set earlier through setData becomes
        // visible.
        notifyDataSetChanged();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        switch (viewType) {
            case TYPE_HEAD:
                return new HeadsHolder(inflateView(parent, R.layout.item_circle));
            case TYPE_EMPTY:
                return new EmptyHolder(inflateView(parent, R.layout.item_zyb_circle_comment_empty));
            // Every type other than the two synthetic ones gets a comment row.
            default:
                return new CicleHolder(inflateView(parent, R.layout.item_zyb_circle_comment));
        }
    }

    public class HeadsHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUser)
        ImageView ivUser;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.tvTime)
        TextView tvTime;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.tvGoodCount)
        TextView tvGoodCount;
        @BindView(R.id.tvCommentCount)
        TextView tvCommentCount;

        public HeadsHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        /**
         * Reads the circle field at bind time, so setData must run before the refresh that binds
         * position 0. If the post has no data the views keep whatever they showed before.
         */
        @Override
        public void onBind(int position) {
            if (circle != null) {
                JBeanZybCircle.DataBeanX.DataBean dataBean = circle.getData();
                if (dataBean == null) return;
                String userName = dataBean.getUserName();
                String avtarUrl = dataBean.getAvatarUrl();
                String content = dataBean.getContent();
                long createdAt = dataBean.getPublishTime();
                int goodCount = dataBean.getGoodCount();
                int commentCount = dataBean.getCommentCount();

                String history = DateUtil.format(createdAt, DateUtil.DATE_FORMAT_PATTERN);

                tvUserNickname.setText(userName);
                tvTime.setText(history);
                if (!isEmptyText(avtarUrl)) {
                    // Skipped for a missing URL, which leaves the view's previous image in place.
                    // Otherwise it loads rounded with radius 50 and the placeholder shape.
                    ImageLoader.loadRounded(activity, avtarUrl, ivUser, 50.0F, R.drawable.shape_place_holder);
                }
                tvContent.setText(content);
                tvGoodCount.setText(String.valueOf(goodCount));
                tvCommentCount.setText(String.valueOf(commentCount));
                // Builds one PhotoItem per non-null resource with full and thumbnail URLs. A null
                // resource list gives an empty grid, and a fresh NineViewAdapter is attached on
                // every bind.
                List<JBeanZybCircle.DataBeanX.DataBean.ResourceListBean> photoList = dataBean.getResourceList();
                ArrayList<PhotoItem> pics = new ArrayList<>();
                if (photoList != null) {
                    for (JBeanZybCircle.DataBeanX.DataBean.ResourceListBean photo : photoList) {
                        if (photo == null) continue;

                        PhotoItem item = new PhotoItem();
                        String picUrl = photo.getImageUrl();
                        String thPicUrl = photo.getThumbnailImageUrl();
                        item.setImgUrl(picUrl);
                        item.setThumbUrl(thPicUrl);
                        pics.add(item);
                    }
                }
                nineView.setAdapter(new NineViewAdapter(activity, pics));
            }
        }
    }

    public class CicleHolder extends HMBaseViewHolder {

        @BindView(R.id.rlTitle)
        RelativeLayout rlTitle;
        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.tvTimeChoose)
        TextView tvTimeChoose;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.tvCreatedAt)
        TextView tvCreatedAt;
        @BindView(R.id.tvPraise)
        TextView tvPraise;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.rbAllComments)
        RadioButton rbAllComments;
        @BindView(R.id.rbLZComments)
        RadioButton rbLZComments;
        @BindView(R.id.rgType)
        RadioGroup rgType;

        public CicleHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            // Only the first comment, at position 1, shows the title bar with the filter buttons
            // and time toggle, so the controls appear once above the comment list.
            rlTitle.setVisibility(position == 1 ? View.VISIBLE : View.GONE);
            String type = activity.getmCommentType();
            // Type strings other than the two known ones leave both buttons as they were. Inside
            // rgType, checking one button unchecks the other.
            if (type.equals("type_comment_all")) {
                rbAllComments.setChecked(true);
            } else if (type.equals("type_comment_lz")) {
                rbLZComments.setChecked(true);
            }
            // Always visible here in practice, since comment rows exist only when the list was
            // non-empty.
            tvTimeChoose.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
            JBeanZybCircleComment.DataBeanX zybCommentBean = getItem(position);
            if (zybCommentBean != null) {
                JBeanZybCircleComment.DataBeanX.DataBean dataBean = zybCommentBean.getData();
                if (dataBean != null) {
                    String creator = dataBean.getUserName();
                    String avatar = dataBean.getAvatarUrl();
                    String content = dataBean.getContent();
                    long createdAt = dataBean.getPublishTime();
                    // Only the top-level comment's name, avatar, content and time are put on
                    // screen. The nested replies are walked but not displayed.
                    List<JBeanZybCircleComment.DataBeanX.DataBean.CommentsListBean> comments = dataBean.getComments();

                    tvUserNickname.setText(creator);
                    if (!isEmptyText(avatar)) {
                        ImageLoader.loadRounded(activity, avatar, ivUserAvatar, 50.0F, R.drawable.shape_place_holder);
                    }
                    tvContent.setText(content);
                    String history = DateUtil.format(createdAt, DateUtil.DATE_FORMAT_PATTERN);
                    tvCreatedAt.setText(history);

                    if (comments != null) {
                        for (JBeanZybCircleComment.DataBeanX.DataBean.CommentsListBean comment : comments) {
                            if (comment == null) continue;
                            String reCreator = comment.getUserUame();
                            String reContent = comment.getContent();
                        }
                    }
                }
            }
            // A listener fires only when its button becomes checked. It passes the matching type
            // string back to the activity.
            rbAllComments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        activity.setDataCommentType("type_comment_all");
                    }
                }
            });
            rbLZComments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        activity.setDataCommentType("type_comment_lz");
                    }
                }
            });
            // throttleFirst keeps the first tap and drops further taps for the next 500 ms. The
            // order value flips between 2 (switched to earliest) and 3 (switched to newest),
            // updating the label and icon. Any other value runs neither case, so only the last
            // stored icon is reapplied.
            RxView.clicks(tvTimeChoose).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            switch (activity.getmCommentTime()) {
                                case 2:
                                    activity.setDataCommentTime(3);
                                    timeChooseDrawable = activity.getResources().getDrawable(R.mipmap.zyb_circle_comment_start);
                                    tvTimeChoose.setText(R.string.earliest);
                                    break;
                                case 3:
                                    activity.setDataCommentTime(2);
                                    timeChooseDrawable = activity.getResources().getDrawable(R.mipmap.zyb_circle_comment_new);
                                    tvTimeChoose.setText(R.string.newest);
                                    break;
                            }
                            tvTimeChoose.setCompoundDrawablesWithIntrinsicBounds(timeChooseDrawable, null, null, null);
                            // Padding is in pixels between the left icon and the label.
                            tvTimeChoose.setCompoundDrawablePadding(5);
                        }
                    });
        }
    }

    /**
     * Placeholder row shown at position 1 when there are no comments. It carries the same filter
     * buttons and time toggle so the user can still change the filter.
     */
    public class EmptyHolder extends HMBaseViewHolder {

        @BindView(R.id.rbAllComments)
        RadioButton rbAllComments;
        @BindView(R.id.rbLZComments)
        RadioButton rbLZComments;
        @BindView(R.id.rgType)
        RadioGroup rgType;
        @BindView(R.id.tvTimeChoose)
        TextView tvTimeChoose;


        public EmptyHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            String type = activity.getmCommentType();
            if (type.equals("type_comment_all")) {
                rbAllComments.setChecked(true);
            } else if (type.equals("type_comment_lz")) {
                rbLZComments.setChecked(true);
            }
            // Always gone in practice, since this row is only added when listEmpty is true.
            tvTimeChoose.setVisibility(listEmpty ? View.GONE : View.VISIBLE);
            rbAllComments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        activity.setDataCommentType("type_comment_all");
                    }
                }
            });
            rbLZComments.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                    if (b) {
                        activity.setDataCommentType("type_comment_lz");
                    }
                }
            });
            RxView.clicks(tvTimeChoose).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            switch (activity.getmCommentTime()) {
                                case 2:
                                    activity.setDataCommentTime(3);
                                    timeChooseDrawable = activity.getResources().getDrawable(R.mipmap.zyb_circle_comment_start);
                                    tvTimeChoose.setText(R.string.earliest);
                                    break;
                                case 3:
                                    activity.setDataCommentTime(2);
                                    timeChooseDrawable = activity.getResources().getDrawable(R.mipmap.zyb_circle_comment_new);
                                    tvTimeChoose.setText(R.string.newest);
                                    break;
                            }
                            tvTimeChoose.setCompoundDrawablesWithIntrinsicBounds(timeChooseDrawable, null, null, null);
                            tvTimeChoose.setCompoundDrawablePadding(5);
                        }
                    });

        }
    }

    /**
     * Does not refresh the list. The head row picks up the post on the next addItems call or other
     * rebind.
     */
    public void setData(JBeanZybCircle.DataBeanX dataBean) {
        this.circle = dataBean;
    }
}
