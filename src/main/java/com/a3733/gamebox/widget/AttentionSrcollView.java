/*
 * Shows a horizontally scrolling row of recommended users, each with an avatar, a nickname and a
 * follow button. init inflates one item per bean into a single horizontal LinearLayout and sets
 * each button from the bean's followed flag. It also wires throttled clicks: tapping an item opens
 * that user's home page, and tapping the button goes to AttentionClickConsumer. One
 * attentionResult field is shared by every item, and AttentionClickConsumer and
 * FollowRequestCallback read and write it through the static accessors.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanAttention;
import com.a3733.gamebox.ui.user.UserHomePageActivity;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;
import app.user.UserManager;

public class AttentionSrcollView extends HorizontalScrollView {

    public static final int ADD_ATTENTION = 1;
    public static final int ATTENTION_RESUTL_HAD_DELETE = 0;
    public static final int DELETE_ATTENTION = -1;
    public static final int ATTENTION_RESULT_NONE=0;
    public static final int ATTENTION_RESULT_HAD_ADD=1;
    public Activity activity;
    public LinearLayout container;
    /**
     * ADD_ATTENTION (1) when the next tap should follow, DELETE_ATTENTION (-1) when it should
     * unfollow; this is the value passed to followUser.
     */
    public int attentionResult;

    public AttentionSrcollView(Context context) {
        this(context, null);
    }

    public void init(List<JBeanAttention.DataBean.RecommendFollowBean> beans) {
        // Defaults to four items across the screen.
        init(beans, 4);
    }

    public AttentionSrcollView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        // The context must be an Activity or this cast throws; the activity is used for resources,
        // image loading and starting screens.
        activity = (Activity) context;

        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // Wrap-content width lets the row grow past the screen so it can scroll; the height
        // matches the parent.
        addView(container, new FrameLayout.LayoutParams(-2, -1));
    }

    public void init(List<JBeanAttention.DataBean.RecommendFollowBean> beans, float count) {
        // A null list keeps the existing items; an empty list clears them.
        if (beans == null) return;

        container.removeAllViews();

        Resources resources = activity.getResources();
        DisplayMetrics dm = resources.getDisplayMetrics();
        final int screenWidth = dm.widthPixels;

        for (final JBeanAttention.DataBean.RecommendFollowBean bean : beans) {
            View root = View.inflate(getContext(), R.layout.item_attention_scrollview, null);

            final ImageView ivUserAvatar = root.findViewById(R.id.ivUserAvatar);
            ivUserAvatar.setTag(bean);
            TextView tvUserNickname = root.findViewById(R.id.tvUserNickname);
            RelativeLayout rlUserAttention = root.findViewById(R.id.rlUserAttention);
            ImageView ivAttention = root.findViewById(R.id.ivAttention);
            TextView tvText = root.findViewById(R.id.tvUserAttention);

            if (bean != null) {
                String nickName = bean.getNickname();
                final int userId = bean.getUserId();
                String avatar = bean.getAvatar();
                final int userFrom = bean.getUserFrom();
                final int followed = bean.getFollowed();//是否关注：0未关注，1已关注

                ImageLoader.loadSquareSmall(activity, avatar, ivUserAvatar);
                if (nickName != null) tvUserNickname.setText(nickName);

                // Button state is set only when a current user id exists; otherwise the item
                // layout's own button is kept. The user's own entry hides its button.
                String uid = UserManager.getInstance().getUserId();
                if (uid != null ) {
                    if (uid.equals(String.valueOf(userId))) {
                        rlUserAttention.setVisibility(View.GONE);
                    } else {
                        switch (followed) {
                            case 0://未关注
                                ivAttention.setImageResource(R.mipmap.add_attention);
                                tvText.setText("关注");
                                // Each item overwrites the shared field, so after init it reflects
                                // the last bean whose flag was 0 or 1.
                                attentionResult = ADD_ATTENTION;
                                break;
                            case 1://已关注
                                ivAttention.setImageResource(R.mipmap.had_attention);
                                tvText.setText("已关注");
                                attentionResult = DELETE_ATTENTION;
                                break;
                        }

                    }
                }

                // throttleFirst keeps the first tap in each 500 ms window and drops the rest, so a
                // quick double tap sends one request.
                RxView.clicks(rlUserAttention)
                        .throttleFirst(500, TimeUnit.MILLISECONDS)
                        .subscribe(new AttentionClickConsumer(this,tvText,userId, userFrom,ivAttention));
            }


            RxView.clicks(root)
                    .throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            UserHomePageActivity.start(activity, String.valueOf(bean.getUserId()), String.valueOf(bean.getUserFrom()));
                        }
                    });

            // With more beans than count, each item gets screenWidth / count, otherwise a quarter
            // of the screen. At 1080 px with count 4, six beans and three beans both give 270 px;
            // count 4.5 with six beans gives 240.
            int width = beans.size() > count ? (int) (screenWidth / count) : screenWidth / 4;
            container.addView(root, new FrameLayout.LayoutParams(width, -2));
        }
    }


    public static Activity getActivity(AttentionSrcollView attentionSrcollView){
        return attentionSrcollView.activity;
    }

    public static int getAttentionResult(AttentionSrcollView attentionSrcollView){
        return attentionSrcollView.attentionResult;
    }

    public static void setAttentionResult(AttentionSrcollView attentionSrcollView,int attentionResult){
        attentionSrcollView.attentionResult=attentionResult;
    }


}
