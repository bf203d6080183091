/*
 * Shows the answers under one game question as rows, each with the poster's avatar, nickname,
 * level icons, answer text and formatted time. Rows come from the inherited item list, and
 * addLocalQuestion lets the screen put a just-posted entry, built from the logged-in user's
 * profile, at the top without reloading. Each bound row wires its two icon containers to open web
 * pages, but only once checkLoginPrompt confirms a login.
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
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserInfo;
import com.a3733.gamebox.bean.question.BeanAnswerDetail;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.user.UserManager;

import app.util.AppNavigator;

import calendar.lunar.DateUtil;

public class GameQuestionDetailAdapter extends HMBaseAdapter<BeanAnswerDetail> {

    public GameQuestionDetailAdapter(Activity activity) {
        super(activity);
    }

    /**
     * Builds a row from the current user's profile, copying the avatar, nickname and both level
     * sets into a fresh BeanUserInfo because onBind reads the poster only through getUserInfo. A
     * logged-in user is required, since the result of getCurrentUser is used without a null check.
     */
    public void addLocalQuestion(String content) {
        BeanAnswerDetail item = new BeanAnswerDetail();
        BeanUser beanUser = UserManager.getInstance().getCurrentUser();
        BeanUserInfo beanUserInfo = new BeanUserInfo();
        beanUserInfo.setAvatar(beanUser.getAvatar());
        beanUserInfo.setNickname(beanUser.getNickname());
        beanUserInfo.setExpLevel(beanUser.getExpLevel());
        beanUserInfo.setExpLevelColor(beanUser.getExpLevelColor());
        beanUserInfo.setExpLevelImg(beanUser.getExpLevelImg());
        beanUserInfo.setExpLevelName(beanUser.getExpLevelName());
        beanUserInfo.setPayLevel(beanUser.getPayLevel());
        beanUserInfo.setPayLevelColor(beanUser.getPayLevelColor());
        beanUserInfo.setPayLevelImg(beanUser.getPayLevelImg());
        beanUserInfo.setPayLevelName(beanUser.getPayLevelName());
        item.setUserInfo(beanUserInfo);
        item.setContent(content);
        // Index 0 puts the new entry above every loaded row, and notifyDataSetChanged then redraws
        // the whole list rather than just the inserted position.
        items.add(0, item);
        notifyDataSetChanged();
    }

    @Override
    public HMBaseViewHolder onCreate(ViewGroup parent, int viewType) {
        // One layout serves every row, so viewType is not consulted.
        return new ViewHolder(inflateView(parent, R.layout.item_game_question_detail));
    }

    public class ViewHolder extends HMBaseViewHolder {

        @BindView(R.id.ivUserAvatar)
        ImageView ivUserAvatar;
        @BindView(R.id.tvUserName)
        TextView tvUserName;
        @BindView(R.id.tvCreateTime)
        TextView tvCreateTime;
        @BindView(R.id.expIcon)
        ExpIcon expIcon;
        @BindView(R.id.ivSvip)
        ImageView ivSvip;
        @BindView(R.id.richIcon)
        RichIcon richIcon;
        @BindView(R.id.tvAnswer)
        TextView tvAnswer;
        @BindView(R.id.llExpIcon)
        LinearLayout llExpIcon;
        @BindView(R.id.llRichIcon)
        LinearLayout llRichIcon;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }

        @Override
        public void onBind(int position) {
            final BeanAnswerDetail item = getItem(position);
            if (item == null) return;
            BeanUserInfo userInfo = item.getUserInfo();
            // Without user info the avatar, name and icons are not touched, but the answer text
            // and time below are still set.
            if (userInfo != null) {
                String avatar = userInfo.getAvatar();
                String nickname = userInfo.getNickname();
                expIcon.setData(activity, userInfo);
                richIcon.setData(activity, userInfo);
                // The avatar is drawn with corners rounded by 10, and the placeholder drawable is
                // passed for the loader to use.
                ImageLoader.loadRounded(activity, avatar, ivUserAvatar, 10.0F, R.drawable.shape_place_holder);
                tvUserName.setText(nickname);
                // The SVIP badge is hidden on every row, whatever the user data holds.
                ivSvip.setVisibility(View.GONE);
            }
            String answerStr = item.getContent();
            tvAnswer.setText(answerStr);
            long createTime = item.getCreateTime();
            // The raw long from the item is formatted with the full date-time pattern.
            tvCreateTime.setText(DateUtil.format(createTime, DateUtil.DATE_TIME_FORMAT));

            // throttleFirst lets through only the first click in any 1000 ms window, so a double
            // tap opens one page. A click while logged out goes to the login screen instead.
            RxView.clicks(llExpIcon).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!checkLoginPrompt(true)) return;
                            AppNavigator.openDefaultWeb(activity);
                        }
                    });

            // Same throttle and login guard for the second icon container, which opens the welfare
            // page.
            RxView.clicks(llRichIcon).throttleFirst(1000, TimeUnit.MILLISECONDS)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            if (!checkLoginPrompt(true)) return;
                            AppNavigator.openWelfareWeb(activity);
                        }
                    });
        }

        /**
         * Returns the login state unchanged; openLogin only decides whether a logged-out call also
         * launches LoginActivity for a result. For example, a logged-out call with true starts
         * login and returns false.
         */
        public final boolean checkLoginPrompt(boolean openLogin) {
            boolean isLogin = UserManager.getInstance().isLoggedIn();
            if (!isLogin && openLogin) {
                LoginActivity.startForResult(activity);
            }
            return isLogin;
        }
    }
}
