/*
 * Shows the signed-in user's avatar and nickname at the top of a tab and a set of entry items that
 * open other screens, some of them only after a login check. A factory method stores the start
 * flags in the arguments; readArguments copies them into fields, and initViews wires the click
 * streams, the pull-to-refresh handler and the layout changes those flags control. The header is
 * drawn from the user cached in the UserManager singleton. fetchUserInfo replaces that cached user
 * with one from the server and then redraws the header, and onShownChanged decides when that fetch
 * runs.
 */
package com.a3733.gamebox.tab.fragment.mine;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.tab.activity.TransactionMineListActivity;
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.etc.DebugActivity;
import com.a3733.gamebox.ui.etc.SettingsActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoRecycleActivity;
import com.a3733.gamebox.ui.zhuanyou.ZhuanyouMainActivity;
import com.a3733.gamebox.widget.SettingItem;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiEndpoints;
import app.api.GameApi;
import app.api.ApiCallback;

import app.user.HomeConfig;
import app.user.UserManager;

import model.ImageUrl;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;

public class TransactionMineTabFragment extends BaseFragment {

    /**
     * Argument key for the flag that hides the four transaction list items in initViews; only the
     * two-argument newInstance writes it, so fragments made by the other factory read the default
     * false.
     */
    public static final String IS_COMMON_KEY = "is_common";

    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.btnDebug)
    TextView btnDebug;
    @BindView(R.id.refreshLayout)
    HMSwipeRefreshLayout refreshLayout;
    @BindView(R.id.tvTransForm)
    TextView tvTransForm;
    @BindView(R.id.tvXiaoHao)
    TextView tvXiaoHao;
    @BindView(R.id.tvRebate)
    TextView tvRebate;
    @BindView(R.id.llFunction)
    LinearLayout llFunction;
    @BindView(R.id.itemMyCollection)
    SettingItem itemMyCollection;
    @BindView(R.id.itemBuyAccount)
    SettingItem itemBuyAccount;
    @BindView(R.id.itemSellAccount)
    SettingItem itemSellAccount;
    @BindView(R.id.itemMySubAccount)
    SettingItem itemMySubAccount;
    @BindView(R.id.itemFeedback)
    SettingItem itemFeedback;
    @BindView(R.id.itemSetting)
    SettingItem itemSetting;
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.ivSetting)
    ImageView ivSetting;

    /**
     * Both fields are filled by readArguments from the arguments Bundle, before initViews reads
     * them.
     */
    public boolean statusBarTrans;
    public boolean isCommon = false;

    /**
     * Writes only the status bar flag, so isCommon ends up false when readArguments runs.
     */
    public static TransactionMineTabFragment newInstance(boolean statusBarTrans) {
        TransactionMineTabFragment fragment = new TransactionMineTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", statusBarTrans);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Same as the one-flag factory, but also stores isCommon under IS_COMMON_KEY.
     */
    public static TransactionMineTabFragment newInstance(boolean statusBarTrans, boolean isCommon) {
        TransactionMineTabFragment fragment = new TransactionMineTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", statusBarTrans);
        args.putBoolean(IS_COMMON_KEY, isCommon);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab_mine2;
    }

    @Override
    public void readArguments() {
        // readArguments reads arguments from getArguments() without a null check, so the fragment must
        // be created through one of the newInstance methods.
        statusBarTrans = getArguments().getBoolean("trans_status_bar", true);
        // A missing key gives false, so all list items stay visible.
        isCommon = getArguments().getBoolean(IS_COMMON_KEY, false);
    }

    @Override
    public void initViews(View root, ViewGroup container, Bundle savedInstanceState) {
        // Subscribes to the click streams of the bound views, so the view fields must already be
        // bound when initViews runs.
        bindClickListeners();

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // When no user is logged in no request is made, so the spinner is stopped here.
                // Otherwise it would keep spinning, because only the fetchUserInfo callbacks turn
                // it off.
                if (!UserManager.getInstance().isLoggedIn()) {
                    refreshLayout.setRefreshing(false);
                    ToastUtil.show(activity, activity.getString(R.string.please_login));
                    LoginActivity.startForResult(activity);
                } else {
                    // Both the success and the failure callback in fetchUserInfo end the refresh
                    // animation.
                    fetchUserInfo();
                }
            }
        });
        // When statusBarTrans is set, the settings icon is pushed down by the status bar height so
        // the translucent bar does not cover it. The default from readArguments is true, so it applies
        // unless the argument says false.
        if (statusBarTrans) {
            // Keep the settings icon below the translucent status bar
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivSetting.getLayoutParams();
            params.topMargin = DisplayUtil2.getStatusBarHeight(getResources());
            ivSetting.setLayoutParams(params);
        }
        // Only the collection, buy, sell and sub-account items are hidden; feedback and settings
        // stay visible.
        if (isCommon) {
            itemMyCollection.setVisibility(View.GONE);
            itemBuyAccount.setVisibility(View.GONE);
            itemSellAccount.setVisibility(View.GONE);
            itemMySubAccount.setVisibility(View.GONE);
        }
    }

    /**
     * Adds a fixed image-style suffix to the avatar address and loads the result as a circular
     * image into ivAvatar. updateUserInfo calls it with null when no user is cached.
     */
    public final void loadAvatar(String avatar) {
        ImageUrl url = ImageLoader.buildUrlWithSuffix(avatar, "?x-oss-process=style/square_middle");
        ImageLoader.loadCircleAvatar(activity, url, ivAvatar);
    }

    /**
     * Each stream uses throttleFirst with one second: the first click passes and any further
     * clicks in the next 1000 ms are dropped. For example, taps at 0 ms and 400 ms open one
     * screen, and a tap at 1100 ms opens another.
     */
    public final void bindClickListeners() {
        RxView.clicks(ivAvatar).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Avatar, nickname and feedback go through checkLoginOrPrompt, which opens the
                // login screen for a result. The rebate, transfer and sub-account entries below
                // use LoginActivity.start instead.
                if (!checkLoginOrPrompt(true)) return;
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        });
        RxView.clicks(tvNickname).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!checkLoginOrPrompt(true)) return;
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        });
        // The rebate, transfer and sub-account recycle entries each need a logged-in user; without
        // one they open the login screen and stop there.
        RxView.clicks(tvRebate).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(getContext(), FanliMainActivity.class);
            }
        });
        RxView.clicks(tvTransForm).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(getContext(), ZhuanyouMainActivity.class);
            }
        });
        RxView.clicks(tvXiaoHao).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(getContext(), XiaoHaoRecycleActivity.class);
            }
        });
        // The four list items open the same list screen with a different list-type constant, and
        // none of them checks login here.
        RxView.clicks(itemMyCollection).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TransactionMineListActivity.start(getActivity(), TransactionMineListActivity.LIST_TYPE_MY_COLLECT);
            }
        });
        RxView.clicks(itemBuyAccount).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TransactionMineListActivity.start(getActivity(), TransactionMineListActivity.LIST_TYPE_MY_ACCOUNT_BUY);
            }
        });
        RxView.clicks(itemSellAccount).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TransactionMineListActivity.start(getActivity(), TransactionMineListActivity.LIST_TYPE_MY_ACCOUNT_SELL);
            }
        });
        RxView.clicks(itemMySubAccount).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                TransactionMineListActivity.start(getActivity(), TransactionMineListActivity.LIST_TYPE_MY_XIAO_HAO);
            }
        });
        // Feedback needs a login, then opens the feedback web page without a toolbar.
        RxView.clicks(itemFeedback).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!checkLoginOrPrompt(true)) return;
                WebViewActivity.startNoToolBar(activity, ApiEndpoints.HostPages.feedbackUrl(), true);
            }
        });
        // The settings item and the settings icon (ivSetting, below) open the same
        // SettingsActivity.
        RxView.clicks(itemSetting).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(activity, SettingsActivity.class);
            }
        });
        // Whether this button can be seen at all is set in onShownChanged.
        RxView.clicks(btnDebug).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(activity, DebugActivity.class);
            }
        });
        RxView.clicks(ivSetting).throttleFirst(1000L, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(activity, SettingsActivity.class);
            }
        });
    }

    /**
     * Returns the current login state. When it is false and prompt is true, it also opens the
     * login screen for a result, so callers can simply return on false.
     */
    public final boolean checkLoginOrPrompt(boolean prompt) {
        boolean loggedIn = UserManager.getInstance().isLoggedIn();
        if (!loggedIn && prompt) {
            LoginActivity.startForResult(activity);
        }
        return loggedIn;
    }

    /**
     * Redraws the header from the user cached in UserManager, with no network call. A null user
     * shows the register/login text.
     */
    public final void updateUserInfo() {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            loadAvatar(null);
            tvNickname.setText(R.string.register_login);
            tvNickname.setTextColor(Color.BLACK);
        } else {
            loadAvatar(user.getAvatar());

            String nickname = user.getNickname();
            // Only an empty string is replaced by the "modify nickname" prompt. For example, ""
            // shows the prompt and "Tom" shows Tom, while a null nickname is passed on unchanged
            // because "".equals(null) is false.
            nickname = "".equals(nickname) ?
                    getString(R.string.click_Modify_nickname) : nickname;
            tvNickname.setText(nickname);
            tvNickname.setTextColor(Color.BLACK);
        }
    }

    /**
     * Hides the function row for members reported by isSqkMember and shows it for everyone else.
     */
    public final void updateFunctionLayout() {
        llFunction.setVisibility(UserManager.getInstance().isSqkMember() ? View.GONE : View.VISIBLE);
    }

    /**
     * Asks the server for the current user. On success it stores the user and redraws the header;
     * on failure it only stops the refresh animation, so the header keeps the old cached user.
     */
    public final void fetchUserInfo() {
        GameApi.getInstance().getUserInfo(true, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser jBeanUser) {
                // The callback can arrive after the fragment is destroyed, so it returns before
                // touching any view.
                if (destroyed) return;

                refreshLayout.setRefreshing(false);

                BeanUser user = jBeanUser.getData();
                // The user is saved before updateUserInfo runs, because updateUserInfo reads from
                // UserManager. In the reverse order the header would show the previous user.
                UserManager.getInstance().saveUser(activity, user);
                updateUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                if (destroyed) return;

                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * Each time the tab becomes visible, the debug button is shown only for a logged-in official
     * user, and the header is redrawn from the cache. A server fetch happens only on the first
     * showing.
     */
    @Override
    public void onShownChanged(boolean shown, boolean firstShown) {
        super.onShownChanged(shown, firstShown);
        if (shown) {
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isOfficial()) {
                btnDebug.setVisibility(View.VISIBLE);
            } else {
                btnDebug.setVisibility(View.GONE);
            }
            updateUserInfo();
            // For example, if the tab is first shown while logged out, no fetch is made, and later
            // showings pass firstShown as false. Fresh server data then comes only from a pull to
            // refresh.
            if (UserManager.getInstance().isLoggedIn() && firstShown)
                fetchUserInfo();
        }
    }

}
