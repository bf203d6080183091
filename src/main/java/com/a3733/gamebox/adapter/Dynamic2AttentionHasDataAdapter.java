/*
 * Binds a feed of posts from followed users, with an optional header row of recommended accounts.
 * Any item whose content is null renders as the header, and every other item renders as a post
 * row. The header holder reads the shared recommendFollows list, which setData fills. Each post
 * row binds author, follow toggle, text, device model, praise and reply counts and an image grid,
 * and wires half-second throttled taps to the profile, follow API, support API and detail screen.
 * The follow toggle keeps its own per-holder state, which the server's reply updates and which
 * picks the next request.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;
import cn.melsavio.libraries.photoviewer.PhotoItem;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAttention;
import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.JBeanUserFollow;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.index.Dynamic2SquareDetailActivity;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.a3733.gamebox.widget.AttentionSrcollView;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.GameApi;
import app.api.ApiCallback;

import app.ui.comment.CommentViewHelper;

import app.user.UserManager;

import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;
import app.util2.ToastUtil;

public class Dynamic2AttentionHasDataAdapter extends HMBaseAdapter<JBeandDynamic.DataBean.Dynamic2SquareBean> {
    
    /**
     * Shared with every header holder at bind time; stays null until setData receives a non-empty
     * list.
     */
    public List<JBeanAttention.DataBean.RecommendFollowBean> recommendFollows;

    /**
     * DELETE_ATTENTION and ADD_ATTENTION are sent as the action to followUser.
     * ATTENTION_RESUTL_HAD_DELETE is compared with the server's followed flag, where 0 means not
     * following and 1 means following.
     */
    public static final int DELETE_ATTENTION = -1;
    public static final int ADD_ATTENTION = 1;
    public static final int ATTENTION_RESUTL_HAD_DELETE = 0;
    /**
     * TYPE_TOP and TYPE_BODY are returned by getItemViewType and switched on in onCreate.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_BODY = 1;
    public static final int TYPE_OTHER = 2;
    /**
     * Initial follow action; each post row holder keeps and updates its own copy of this state.
     */
    public int attentionState = ADD_ATTENTION;

    public Dynamic2AttentionHasDataAdapter(Activity activity) {
        super(activity);
    }

    // 昵称颜色固定为黑色
    public static int getNicknameColor(Resources resources, JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean user) {
        // Opaque black; resources and user are not consulted.
        return Color.BLACK;
    }

    /**
     * The type depends only on whether content is null, so a blank bean added by addItemData or
     * setData shows as the header only while its content stays null.
     */
    @Override
    public int getItemViewType(int position, JBeandDynamic.DataBean.Dynamic2SquareBean item) {
        if (item.getContent() != null) {
            return TYPE_BODY;
        }
        return TYPE_TOP;
    }

    /**
     * start == 1 marks the first page: the list is cleared and a blank bean is put first to hold
     * the header slot. For example, page 1 with 10 posts gives 11 items, and page 2 with 10 more
     * gives 21. No notify call is made here, so the caller must refresh the view.
     */
    public void addItemData(List<JBeandDynamic.DataBean.Dynamic2SquareBean> items, int start) {
        if (start == 1) {
            Dynamic2AttentionHasDataAdapter.this.items.clear();
            Dynamic2AttentionHasDataAdapter.this.items.add(new JBeandDynamic.DataBean.Dynamic2SquareBean());
        }
        Dynamic2AttentionHasDataAdapter.this.items.addAll(items);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // Every view type other than TYPE_TOP gets a post row holder.
        if (viewType == TYPE_TOP) {
            return new HasDataTopViewHolder(inflateView(parent, R.layout.item_attention_has_data_top));
        } else {
            return new HasDataBodyViewHolder(inflateView(parent, R.layout.item_attention_has_data_body));
        }
    }

    public class HasDataTopViewHolder extends HMBaseViewHolder {
        @BindView(R.id.attentionView)
        AttentionSrcollView attentionView;
        public HasDataTopViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }

        @Override
        public void onBind(int position) {
            // When the list is still null, the recommendation view keeps whatever it showed from
            // an earlier bind.
            if (recommendFollows != null) {
                attentionView.init(recommendFollows);
            }
        }
    }

    /**
     * A null or empty list only refreshes the view. Otherwise one more blank bean is added before
     * the list is stored, so each non-empty call adds another item.
     */
    public void setData(List<JBeanAttention.DataBean.RecommendFollowBean> recommendFollows){
        if (recommendFollows == null || recommendFollows.isEmpty()){
            notifyDataSetChanged();
        }else {
            addItem(new JBeandDynamic.DataBean.Dynamic2SquareBean());
            this.recommendFollows = recommendFollows;
            notifyDataSetChanged();
        }
    }
    public class HasDataBodyViewHolder extends HMBaseViewHolder {
        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;
        @BindView(R.id.tvUserAttention)
        TextView tvUserAttention;
        @BindView(R.id.rlUserAttention)
        RelativeLayout rlUserAttention;
        @BindView(R.id.tvUserTime)
        TextView tvUserTime;
        @BindView(R.id.ivSvip)
        ImageView ivSvip;
        @BindView(R.id.llUserLayoutItem)
        LinearLayout llUserLayoutItem;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.tvShowDetail)
        TextView tvShowDetail;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.tvEquipment)
        TextView tvEquipment;
        @BindView(R.id.btnPraise)
        TextView btnPraise;
        @BindView(R.id.btnReply)
        TextView btnReply;
        @BindView(R.id.view_line)
        View viewLine;
        @BindView(R.id.ll_bottomLayout)
        LinearLayout llBottomLayout;
        /**
         * Captured by this holder's follow click handler. Holders are reused across positions, so
         * the value carries over from the previous binding whenever onBind does not set it.
         */
        int attentionState = ADD_ATTENTION;

        public HasDataBodyViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
            // The time row is hidden for every post row, so the text onBind sets on it is never
            // shown. The avatar is forced to 30dp square.
            tvUserTime.setVisibility(View.GONE);
            ivUserAvatar.getLayoutParams().width = DisplayUtil2.dpToPx(30.0F);
            ivUserAvatar.getLayoutParams().height = DisplayUtil2.dpToPx(30.0F);
        }

        @Override
        public void onBind(int position) {
            JBeandDynamic.DataBean.Dynamic2SquareBean item = Dynamic2AttentionHasDataAdapter.this.getItem(position);
            if (item != null) {
                JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean user = item.getUser();
                if (user != null) {
                    ImageLoader.loadSquareSmall(activity,user.getAvatar(),ivUserAvatar);
                    tvUserNickname.setTextColor(getNicknameColor(activity.getResources(), user));
                    tvUserNickname.setText(user.getNickname() == null ? "" : user.getNickname());
                    // throttleFirst drops repeated taps that arrive within 500 ms of the first
                    // one.
                    RxView.clicks(ivUserAvatar).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UserHomePageActivity.start(activity,user.getUserId()+"",user.getUserFrom()+"");
                        }
                    });
                    String userId = UserManager.getInstance().getUserId();
                    if (userId != null) {                  //设置关注状态
                        // When the signed-in user is the author, the follow control is hidden.
                        if (userId.equals(String.valueOf(user.getUserId()))) {
                            //关注控件
                            rlUserAttention.setVisibility(View.GONE);
                        } else {
                            rlUserAttention.setVisibility(View.VISIBLE);
                            // A followed flag of 1 shows the followed look and makes the next tap
                            // send DELETE_ATTENTION. A flag of 0 makes the next tap send
                            // ADD_ATTENTION. Any other value leaves the icon, label and state from
                            // before.
                            if (item.getFollowed() == 1) {      //服务器返回是关注
                                ivAttention.setImageResource(R.mipmap.had_attention);
                                tvUserAttention.setText(R.string.followed);
                                attentionState = DELETE_ATTENTION;
                            } else if (item.getFollowed() == ATTENTION_RESUTL_HAD_DELETE) {      //服务器返回是没关注
                                ivAttention.setImageResource(R.mipmap.add_attention);
                                tvUserAttention.setText(R.string.follow);
                                attentionState = ADD_ATTENTION;
                            }
                        }
                    }

                    RxView.clicks(rlUserAttention).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            int userId = user.getUserId();
                            int userFrom = user.getUserFrom();
                            // Login is checked at tap time, before any request. A signed-out user
                            // gets a toast and the login screen, opened for a result.
                            if (!UserManager.getInstance().isLogin()) {                  // 判断用户是否登录
                                ToastUtil.show(activity, activity.getString(R.string.please_login));
                                LoginActivity.startForResult(activity);
                                return;
                            }
                            // The request carries the current state, but the server's followed
                            // flag decides the new icon, label and state. For example, a tap sends
                            // ADD (1), the server replies followed 1, the label becomes the server
                            // message and the state becomes DELETE (-1). onFail changes nothing.
                            GameApi.getInstance().followUser(attentionState, userId, userFrom, activity, new ApiCallback<JBeanUserFollow>() {

                                @Override
                                public void onSuccess(JBeanUserFollow attentionResult) {
                                    if (attentionResult != null) {
                                        JBeanUserFollow.DataBean data = attentionResult.getData();
                                        String msg = attentionResult.getMsg();
                                        if (data != null) {
                                            int followed = data.getFollowed();     //获取返回的标志
                                            if (followed == 1) { //  服务器返回已关注
                                                ivAttention.setImageResource(R.mipmap.had_attention);
                                                tvUserAttention.setText(msg == null ? "" : msg);
                                                ToastUtil.show(activity, msg == null ? "" : msg);
                                                attentionState = DELETE_ATTENTION;
                                            } else if (followed == ATTENTION_RESUTL_HAD_DELETE) {//  服务器返回已取消关注
                                                ivAttention.setImageResource(R.mipmap.add_attention);
                                                tvUserAttention.setText(R.string.follow);
                                                ToastUtil.show(activity, activity.getString(R.string.attention_cancelled));
                                                attentionState = ADD_ATTENTION;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });
                        }
                    });

                    String date = DateUtil.formatTime(item.getCreateTime(),DateUtil.TIME_FORMAT);
                    tvUserTime.setText(date);
                    // The SVIP badge is shown only when the author is SVIP.
                    ivSvip.setVisibility(user.isIsSvip() ? View.VISIBLE : View.GONE);                                        //是否是SVIP
                    // Emoji codes in the content are turned into a spannable before display, and
                    // null content becomes an empty string.
                    SpannableString ss = CommentViewHelper.parseEmoji(activity,item.getContent() == null ? "" : item.getContent());
                    tvContent.setText(ss);                                                     //设置动态内容
                    tvEquipment.setText(item.getModel() != null ? item.getModel() : "");

                    // The praise label is capped: 12000 shows as "9999+", and 0 or a negative
                    // count shows as "0".
                    int praiseCount = item.getSupportCount();
                    String supCount = "0";
                    if (praiseCount > 0) {
                        supCount = praiseCount > 9999 ? "9999+" : String.valueOf(praiseCount);
                    }
                    btnPraise.setText(supCount);
                    RxView.clicks(btnPraise).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // Sends support type 2 for this post's id. On success the label
                            // becomes the returned count without the 9999+ cap, and the bean's own
                            // count is not updated, so a later rebind shows the old number.
                            GameApi.getInstance().supportResource(2, item.getId(),activity, new ApiCallback<JBeanDynamicSupport>() {

                                @Override
                                public void onSuccess(JBeanDynamicSupport result) {
                                    String msg = result.getMsg();
                                    int count = result.getData().getCount();
                                    btnPraise.setText(String.valueOf(count));
                                    ToastUtil.show(activity, msg == null ? "" : msg);
                                }

                                @Override
                                public void onFail(int code, String msg) {

                                }
                            });
                        }
                    });

                    //回复数量
                    int replyCount = item.getReplyCount();
                    // The reply label has its own cap: 1500 shows as "999+", and 0 or less shows
                    // as "0".
                    String reCount = "0";
                    if (replyCount > 0) {
                        reCount = replyCount > 999 ? "999+" : String.valueOf(replyCount);
                    }
                    btnReply.setText(reCount);
                    // A tap anywhere on the row opens the detail screen for this post.
                    RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            Dynamic2SquareDetailActivity.start(activity, item);
                        }
                    });
                }
            }

            // Each image URL serves as both the full image and the thumbnail. A null image list
            // gives an empty grid.
            ArrayList<PhotoItem> photoItems = new ArrayList<>();
            List<String> pics = item.getImages();
            if (null != pics) {
                for (String photo : pics) {
                    PhotoItem photoItem = new PhotoItem();
                    photoItem.setImgUrl(photo);
                    photoItem.setThumbUrl(photo);
                    photoItems.add(photoItem);
                }
            }
            nineView.setAdapter(new NineViewAdapter(activity, photoItems));

            // Posted so that it runs after layout, when the line count is known. Text of 5 or more
            // lines is cut to 5 and the show-detail label appears. A 5-line text also shows the
            // label, even though nothing is hidden.
            tvContent.post(new Runnable() {
                @Override
                public void run() {
                    if (tvContent.getLineCount() >= 5) {
                        tvContent.setMaxLines(5);
                        tvShowDetail.setVisibility(View.VISIBLE);
                    } else {
                        tvShowDetail.setVisibility(View.GONE);
                    }
                }
            });
        }
    }
}
