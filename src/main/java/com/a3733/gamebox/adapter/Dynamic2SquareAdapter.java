/*
 * Lists square feed posts as rows that show the author's avatar and nickname, emoji content,
 * device model, an image grid, and praise and reply counts. setData replaces or appends the
 * backing list. SquareViewHolder.onBind fills one row and wires throttled clicks that open the
 * post detail or the author's home page, send a praise request, or toggle a follow through
 * AttentionClickConsumer and AttentionCallback. Those two classes reach back into the holder's
 * views, and into the adapter's activity through the static getters at the end. The integer
 * constants are shared with them as follow states and actions, and serve as setData modes.
 */
package com.a3733.gamebox.adapter;

import android.app.Activity;
import android.content.res.Resources;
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
import com.a3733.gamebox.bean.JBeanDynamicSupport;
import com.a3733.gamebox.bean.JBeandDynamic;
import com.a3733.gamebox.ui.index.Dynamic2SquareDetailActivity;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.a3733.gamebox.widget.EmojiTextView;
import com.a3733.gamebox.widget.NineView;
import com.a3733.gamebox.widget.NineViewAdapter;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.GameApi;
import app.api.ApiCallback;
import app.image.ImageLoader;
import app.ui.comment.CommentViewHelper;
import app.user.UserManager;
import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;
import app.util2.ToastUtil;

/**
 * 广场的广场
 */
public class Dynamic2SquareAdapter extends HMBaseAdapter<JBeandDynamic.DataBean.Dynamic2SquareBean> {

    /**
     * These are modes for setData: REFRESH replaces the list, and every other mode appends to it.
     */
    public static final int LOAD_MORE = 2;
    public static final int REFRESH = 1;
    /**
     * These are follow values. 0 and 1 are states read from an item's followed field, while 1 and
     * -1 are the actions sent in a follow request.
     */
    public static final int ATTENTION_RESUTL_HAD_DELETE = 0;
    public static final int ADD_ATTENTION = 1;
    public static final int DELETE_ATTENTION = -1;

    public Dynamic2SquareAdapter(Activity activity) {
        super(activity);
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        return new SquareViewHolder(inflateView(parent, R.layout.item_square));
    }

    /**
     * REFRESH clears the current items first. Any other mode, LOAD_MORE included, appends, so
     * pages build up in the order they arrive. items must not be null, because addAll throws on
     * null. Afterwards the whole list is redrawn.
     */
    public void setData(List<JBeandDynamic.DataBean.Dynamic2SquareBean> items, int mode) {
        if (mode == REFRESH) {
            this.items.clear();
        }
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * Delegates to getNicknameColor with the same arguments.
     */
    public static int resolveNicknameColor(Resources res, JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean userBean) {
        return getNicknameColor(res, userBean);
    }

    /**
     * Both arguments are ignored, so every nickname is drawn in the same color.
     */
    public static int getNicknameColor(Resources res, JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean userBean) {
        // opaque black
        return 0xFF000000;
    }

    /**
     * Binds one row of item_square. The adapter reference and the follow views are package-visible
     * so that AttentionClickConsumer and AttentionCallback can update them after a request.
     */
    public class SquareViewHolder extends HMBaseViewHolder {

        // owning adapter, used by the follow click handlers
        final Dynamic2SquareAdapter adapter = Dynamic2SquareAdapter.this;

        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserNickname)
        TextView tvUserNickname;
        @BindView(R.id.view_line)
        View view_line;
        @BindView(R.id.tvContent)
        EmojiTextView tvContent;
        @BindView(R.id.ivSvip)
        ImageView ivSvip;
        @BindView(R.id.tvUserAttention)
        TextView tvUserAttention;
        @BindView(R.id.rlUserAttention)
        RelativeLayout rlUserAttention;
        @BindView(R.id.tvUserTime)
        TextView tvUserTime;
        @BindView(R.id.llUserLayoutItem)
        LinearLayout llUserLayoutItem;
        @BindView(R.id.nineView)
        NineView nineView;
        @BindView(R.id.tvShowDetail)
        TextView tvShowDetail;
        @BindView(R.id.ivAttention)
        ImageView ivAttention;
        @BindView(R.id.tvEquipment)
        TextView tvEquipment;
        @BindView(R.id.btnPraise)
        TextView btnPraise;
        @BindView(R.id.btnReply)
        TextView btnReply;

        public SquareViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // The time label is hidden for every row, although onBind still sets its text. The
            // avatar is fixed at 30 dp square, converted to pixels.
            tvUserTime.setVisibility(View.GONE);
            ivUserAvatar.getLayoutParams().width = DisplayUtil2.dpToPx(30f);
            ivUserAvatar.getLayoutParams().height = DisplayUtil2.dpToPx(30f);
        }

        @Override
        public void onBind(final int position) {
            // Every view update below runs only when both the item and its user are present;
            // otherwise the row keeps whatever a previous bind left in it.
            final JBeandDynamic.DataBean.Dynamic2SquareBean item = getItem(position);
            if (item != null) {
                final JBeandDynamic.DataBean.Dynamic2SquareBean.UserBean user = item.getUser();
                if (user != null) {
                    ImageLoader.loadSquareSmall(activity, user.getAvatar(), ivUserAvatar);

                    tvUserNickname.setTextColor(getNicknameColor(activity.getResources(), user));
                    tvUserNickname.setText(user.getNickname() == null ? "" : user.getNickname());

                    // throttleFirst passes the first click and drops the rest within 500 ms, so a
                    // double tap opens the detail screen once.
                    RxView.clicks(itemView).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    Dynamic2SquareDetailActivity.start(activity, item);
                                }
                            });
                    // The follow button's visibility is set only when a user id is stored; with
                    // none, the button keeps its state from the layout or a previous bind. Own
                    // posts are detected by comparing the stored id string with the author's
                    // numeric id converted to a string.
                    String userId = UserManager.getInstance().getUserId();
                    if (userId != null) {
                        if (userId.equals(String.valueOf(user.getUserId()))) {//自己的帖子不显示关注按钮
                            rlUserAttention.setVisibility(View.GONE);
                        } else {
                            rlUserAttention.setVisibility(View.VISIBLE);
                            // Only 0 and 1 change the icon and label; any other followed value
                            // leaves them as a previous bind set them.
                            switch (item.getFollowed()) {
                                case ATTENTION_RESUTL_HAD_DELETE: {
                                    ivAttention.setImageResource(R.mipmap.add_attention);
                                    tvUserAttention.setText(R.string.follow);
                                    break;
                                }
                                case ADD_ATTENTION: {
                                    ivAttention.setImageResource(R.mipmap.had_attention);
                                    tvUserAttention.setText(R.string.followed);
                                    break;
                                }
                            }

                        }
                    }

                    // The follow click is wired whether or not the button is shown.
                    RxView.clicks(rlUserAttention)
                            .throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new AttentionClickConsumer(this, user, item));
                    RxView.clicks(ivUserAvatar).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    UserHomePageActivity.start(activity,
                                            String.valueOf(user.getUserId()), String.valueOf(user.getUserFrom()));
                                }
                            });
                    SpannableString spannableString;
                    String date = DateUtil.formatTime(item.getCreateTime(), DateUtil.TIME_PATTERN);
                    tvUserTime.setText(date);
                    ivSvip.setVisibility(user.isIsSvip() ? View.VISIBLE : View.GONE);
                    spannableString = CommentViewHelper.buildEmojiText(activity, item.getContent() == null ? "" : item.getContent());
                    tvContent.setText(spannableString);

                    tvEquipment.setText(item.getModel() == null ? "" : item.getModel());
                    int supportCount = item.getSupportCount();
                    // Praise counts above 9999 are capped as text, so 12345 shows "9999+", while
                    // zero or negative counts show "0".
                    String support = supportCount > 0 ? (supportCount > 9999 ? "9999+" : String.valueOf(supportCount)) : "0";
                    btnPraise.setText(support);
                    RxView.clicks(btnPraise).throttleFirst(500, TimeUnit.MILLISECONDS)
                            .subscribe(new Consumer<Object>() {
                                @Override
                                public void accept(Object o) throws Exception {
                                    // Sends the post id in a praise request tied to the adapter's
                                    // activity.
                                    GameApi.getInstance().supportResource(2, item.getId(), getPraiseActivity(Dynamic2SquareAdapter.this), new ApiCallback<JBeanDynamicSupport>() {
                                        @Override
                                        public void onSuccess(JBeanDynamicSupport jBeanDynamicSupport) {
                                            String msg = jBeanDynamicSupport.getMsg();
                                            // On success the label shows the count returned by the
                                            // server, without the 9999+ cap used at bind, and the
                                            // server message is toasted. onFail leaves the label
                                            // unchanged.
                                            int supportCount = jBeanDynamicSupport.getData().getCount();
                                            btnPraise.setText(String.valueOf(supportCount));
                                            ToastUtil.showToast(getPraiseResultActivity(Dynamic2SquareAdapter.this), msg == null ? "" : msg);
                                        }

                                        @Override
                                        public void onFail(int code, String msg) {
                                        }
                                    });
                                }
                            });
                    int replyCount = item.getReplyCount();
                    // Reply counts have a lower cap than praise: 1000 shows "999+", and zero or
                    // negative shows "0".
                    String reply = replyCount > 0 ? (replyCount > 999 ? "999+" : String.valueOf(replyCount)) : "0";
                    btnReply.setText(reply);
                }
            }
            // Each image URL becomes one PhotoItem that uses the same URL for the full image and
            // the thumbnail. A null list gives an empty grid.
            ArrayList<PhotoItem> list = new ArrayList<>();
            List<String> images = item.getImages();
            if (images != null) {
                for (String image : images) {
                    PhotoItem bean = new PhotoItem();
                    bean.setImgUrl(image);
                    bean.setThumbUrl(image);
                    list.add(bean);
                }
            }
            nineView.setAdapter(new NineViewAdapter(getImageActivity(Dynamic2SquareAdapter.this), list));

            // The line count is read in a posted runnable because it is only known after the text
            // view has been laid out. With 5 or more lines, the text is clamped to 5 and the
            // detail link is shown; with fewer, the link is hidden.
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

    /**
     * Each static getter from here to the end returns the given adapter's activity.
     * AttentionClickConsumer, AttentionCallback and the holder use them for toasts, strings, the
     * login screen and requests.
     */
    public static Activity getFollowActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getUnfollowActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getAvatarActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getNicknameActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getContentActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getUserHomeActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getPraiseActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getPraiseResultActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getDetailActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getImageActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getLoginToastActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getLoginActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getResourceActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getFollowRequestActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }

    public static Activity getFollowToastActivity(Dynamic2SquareAdapter adapter) {
        return adapter.activity;
    }
}
