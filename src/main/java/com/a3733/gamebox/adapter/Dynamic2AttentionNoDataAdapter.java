/*
 * Renders a list of recommended users that is shown when the follow feed has no data. On refresh,
 * attItemsData puts an empty placeholder bean first. getItemViewType sends that placeholder to a
 * header row because its nickname is empty, and every other bean to a user row. Each user row
 * shows an avatar, a nickname and a follow toggle. Clicks on the toggle pass through a throttled
 * RxView stream, check login, call GameApi.followUser and then redraw the toggle from the followed
 * value the server returns. All rows share the attentionAction field, and each click re-derives it
 * from the toggle label.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import cn.melsavio.libraries.base.HMBaseAdapter;
import cn.melsavio.libraries.base.HMBaseViewHolder;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAttention;
import com.a3733.gamebox.bean.JBeanUserFollow;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.jakewharton.rxbinding2.view.RxView;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.user.UserManager;
import app.util2.ToastUtil;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

public class Dynamic2AttentionNoDataAdapter extends HMBaseAdapter<JBeanAttention.DataBean.RecommendFollowBean> {

    /**
     * These view types are returned by getItemViewType and are matched again in onCreate.
     */
    public static final int TYPE_NO_DATA_TOP = 0;
    public static final int TYPE_NO_DATA_BODY = 1;
    /**
     * The action code passed to followUser. It also matches the server's followed value 1 in the
     * success switch, so one constant serves both meanings.
     */
    public static final int ADD_ATTENTION = 1;
    public static final int DELETE_ATTENTION = -1;
    /**
     * A single field for the whole adapter that every bound row overwrites. For that reason the
     * click handler recomputes it from its own row's label rather than trusting its current value.
     */
    public int attentionAction; // 用户操作类型 关注 取消关注
    // 关注状态返回0 表示已取消关注
    public static final int ATTENTION_RESUTL_HAD_DELETE = 0;

    public Dynamic2AttentionNoDataAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public int getItemViewType(int position, JBeanAttention.DataBean.RecommendFollowBean item) {
        // The placeholder inserted by attItemsData has no nickname, so it becomes the header. Any
        // real bean with an empty nickname would be drawn as a header too.
        if (isEmptyText(item.getNickname())) { // 用户名返回空说明是无数据的TopView
            return TYPE_NO_DATA_TOP;
        }
        return TYPE_NO_DATA_BODY;
    }

    /**
     * A flag of 1 means refresh; any other value appends to the current list. For example, flag 1
     * with three users leaves the placeholder at index 0 and the users at indexes 1 to 3.
     */
    public void attItemsData(List<JBeanAttention.DataBean.RecommendFollowBean> items, int flag) {
        // 刷新时清空列表并放入顶部占位项
        if (flag == 1) {
            this.items.clear();
            this.items.add(new JBeanAttention.DataBean.RecommendFollowBean());
        }
        addItems(items, false);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        if (viewType == TYPE_NO_DATA_TOP) {
            return new TopNoDataViewHolder(inflateView(parent, R.layout.item_attention_no_data_top));
        }
        return new NodataBodyViewHolder(inflateView(parent, R.layout.item_attention_no_data_body));
    }

    public class TopNoDataViewHolder extends HMBaseViewHolder {

        public TopNoDataViewHolder(View itemView) {
            super(itemView);
            // The header binds no fields, so this call and onBind have nothing to fill in.
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            // 空实现
        }
    }

    public class NodataBodyViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserNickName)
        TextView tvUserNickName;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;
        @BindView(R.id.rlUserAttention)
        RelativeLayout rlUserAttention;
        @BindView(R.id.lineHorLighterGray)
        View lineHorLighterGray;
        @BindView(R.id.tvUserAttention)
        TextView tvUserAttention;
        @BindView(R.id.rl_title)
        RelativeLayout rl_title;

        public NodataBodyViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            JBeanAttention.DataBean.RecommendFollowBean item = getItem(position);
            if (item == null) return;
            // Position 1 is the first user after the header placeholder, so the section title
            // appears only above that row. The else branch is needed so that a recycled view does
            // not keep the title.
            if (position==1){
                rl_title.setVisibility(View.VISIBLE);
            }else {
                rl_title.setVisibility(View.GONE);
            }
            String nickname = item.getNickname();
            int userId = item.getUserId();
            String avatar = item.getAvatar();
            int userFrom = item.getUserFrom();
            int followed = item.getFollowed();
            // The avatar is loaded on every bind, so a recycled row gets the image of its new
            // user.
            ImageLoader.loadSquareSmall(activity, avatar, ivUserAvatar);
            // 用户昵称
            if (nickname != null) {
                tvUserNickName.setText(nickname);
            }
            // 处理关注标签显示
            String loginUserId = UserManager.getInstance().getUserId();
            // Without a logged-in user id, the visibility and label of the follow area are left as
            // they were.
            if (loginUserId != null) {
                rlUserAttention.setVisibility(View.VISIBLE);
                // userId is an int and the stored login id is a string, so the comparison is done
                // on the string form.
                if (loginUserId.equals(String.valueOf(userId))) {
                    // 登录者为自己
                    rlUserAttention.setVisibility(View.GONE);
                } else if (followed == 0) {
                    // 未被关注
                    ivAttention.setImageResource(R.mipmap.add_attention);
                    tvUserAttention.setText(R.string.follow);
                    attentionAction = ADD_ATTENTION;
                } else if (followed == 1) {
                    // 已被关注
                    ivAttention.setImageResource(R.mipmap.had_attention);
                    tvUserAttention.setText(R.string.followed);
                    attentionAction = DELETE_ATTENTION;
                }
            }
            // 点击关注
            RxView.clicks(rlUserAttention).throttleFirst(500, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        // Runs for each click that gets through throttleFirst, which drops any
                        // further clicks within 500 ms of the first.
                        @Override
                        public void accept(Object v) throws Exception {
                            // The label text decides the action: "follow" means a follow request
                            // and "followed" means an unfollow. This keeps the action tied to this
                            // row even though attentionAction is shared.
                            String attention = tvUserAttention.getText().toString();
                            // 处理attentionAction的值
                            if (attention.equals(activity.getString(R.string.follow))) {
                                attentionAction = ADD_ATTENTION;
                            } else if (attention.equals(activity.getString(R.string.followed))) {
                                attentionAction = DELETE_ATTENTION;
                            }
                            // The login check runs after the action is set. A logged-out click
                            // shows a toast and opens LoginActivity for a result, and no request
                            // is sent.
                            if (!UserManager.getInstance().isLoggedIn()) {
                                // 防止未登录时点击关注，先提示需登录
                                ToastUtil.show(activity, activity.getString(R.string.please_login));
                                LoginActivity.startForResult(activity);
                                return;
                            }
                            // userId and userFrom are captured from the bean bound at the time
                            // this subscription was made.
                            GameApi.getInstance().followUser(attentionAction, userId, userFrom, activity, new ApiCallback<JBeanUserFollow>() {
                                @Override
                                public void onSuccess(JBeanUserFollow result) {
                                    if (result != null) {
                                        JBeanUserFollow.DataBean followSucesResult = result.getData();
                                        String msg = result.getMsg();
                                        if (followSucesResult !=null) {
                                            // The server's followed value drives the redraw. A
                                            // value of 0 resets the row to "follow", and 1 sets it
                                            // to "followed". Any other value, a null result or a
                                            // null data object leaves the row unchanged.
                                            int followResult = followSucesResult.getFollowed();
                                            switch (followResult) {
                                                case ATTENTION_RESUTL_HAD_DELETE:
                                                    //取消关注成功
                                                    ivAttention.setImageResource(R.mipmap.add_attention);
                                                    tvUserAttention.setText(R.string.follow);
                                                    // The unfollow toast uses a fixed string, while a
                                                    // successful follow shows the server message
                                                    // instead.
                                                    ToastUtil.show(activity, activity.getString(R.string.attention_cancelled));
                                                    attentionAction = ADD_ATTENTION;
                                                    break;
                                                case ADD_ATTENTION: //关注成功
                                                    ivAttention.setImageResource(R.mipmap.had_attention);
                                                    // On a successful follow the label shows
                                                    // R.string.followed, so the next click unfollows.
                                                    tvUserAttention.setText(R.string.followed);
                                                    // A null server message becomes an empty toast
                                                    // instead of being passed on as null.
                                                    ToastUtil.show(activity, msg == null ? "" : msg);
                                                    attentionAction = DELETE_ATTENTION;
                                                    break;
                                            }
                                        }
                                    }
                                }

                                @Override
                                public void onFail(int errorCode, String errorMessage) {
                                }
                            });
                        }
                    });
            // 点击item
            RxView.clicks(itemView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object v) throws Exception {
                            // Clicks on the whole row are throttled to one per 1000 ms and open
                            // the user's home page. The id and the user source are passed as
                            // strings.
                            UserHomePageActivity.start(activity, String.valueOf(item.getUserId()),
                                    String.valueOf(item.getUserFrom()));
                        }
                    });
        }
    }
}
