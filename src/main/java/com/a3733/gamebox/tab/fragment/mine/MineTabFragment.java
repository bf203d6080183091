/*
 * Builds the account tab: a swipe-to-refresh screen with the current user's avatar and nickname, a
 * row of shortcuts, and items for cache, updates, feedback, settings and a debug screen.
 * newInstance stores the status-bar flag in the arguments, readArguments reads it back, and
 * initViews then sets visibility, click handlers and the refresh listener on the bound views.
 * updateUserInfo draws the header from the user stored in UserManager, while requestUserInfo
 * fetches fresh data from GameApi, saves it through UserManager and redraws. onShownChanged
 * redraws on every show but fetches only on the first resume of a logged-in user.
 */
package com.a3733.gamebox.tab.fragment.mine;

import android.content.DialogInterface;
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

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.image.ImageLoader;

import app.user.AppUpdater;
import app.user.HomeConfig;
import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.FileUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class MineTabFragment extends BaseFragment {

    @BindView(R.id.refreshLayout)
    HMSwipeRefreshLayout refreshLayout;
    @BindView(R.id.layoutTop)
    RelativeLayout layoutTop;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvRebate)
    TextView tvRebate;
    @BindView(R.id.tvTransForm)
    TextView tvTransForm;
    @BindView(R.id.tvXiaoHao)
    TextView tvXiaoHao;
    @BindView(R.id.llFunction)
    LinearLayout llFunction;
    @BindView(R.id.itemClearCache)
    SettingItem itemClearCache;
    @BindView(R.id.itemCheckUpdate)
    SettingItem itemCheckUpdate;
    @BindView(R.id.itemFeedback)
    SettingItem itemFeedback;
    @BindView(R.id.lineHorLighterGray)
    View lineHorLighterGray;
    @BindView(R.id.itemSettings)
    SettingItem itemSettings;
    @BindView(R.id.btnDebug)
    TextView btnDebug;


    /**
     * Creates the fragment with its single argument; readArguments reads the same
     * "trans_status_bar" key, so both strings must stay in step.
     */
    public static MineTabFragment newInstance(boolean transStatusBar) {
        MineTabFragment fragment = new MineTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tab_mine;
    }


    /**
     * Set in readArguments and read in initViews to decide whether the top padding is added.
     */
    public boolean transStatusBar;
    @Override
    public void readArguments() {
        // Falls back to true when the bundle lacks the key, so a missing flag still adds the
        // status-bar padding.
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View v, ViewGroup parent, Bundle savedInstanceState) {
        // Visibility and listeners are set before the refresh listener; all need the bound views,
        // so they must run in initViews and not in readArguments.
        updateFunctionVisibility();
        bindClickListeners();
        // When logged out, the spinner is stopped at once and login is opened for a result. When
        // logged in, the spinner keeps running until requestUserInfo's success or failure callback
        // stops it.
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (!UserManager.getInstance().isLoggedIn()) {
                    refreshLayout.setRefreshing(false);
                    ToastUtil.showMessage(activity, getString(R.string.please_login));
                    LoginActivity.startForResult(activity);
                    return;
                }
                requestUserInfo();
            }
        });

        if (transStatusBar) {
            // Pushes the content down by the status bar height so it does not sit under the status
            // bar.
            refreshLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
    }

    /**
     * Every handler uses throttleFirst over 1000 ms: the first click passes and further clicks in
     * the next second are dropped, so a double tap 300 ms apart opens one screen. There are two
     * login paths: avatar, nickname and feedback go through checkLogin, which starts login for a
     * result, while the three shortcut texts start LoginActivity without asking for a result.
     */
    public final void bindClickListeners() {
        RxView.clicks(ivAvatar).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (!checkLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        });

        RxView.clicks(tvNickname).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (!checkLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        });

        // A logged-out tap opens login and returns, so this handler does not go on to open
        // FanliMainActivity; the user has to tap again after logging in.
        RxView.clicks(tvRebate).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(getContext(), FanliMainActivity.class);
            }
        });

        RxView.clicks(tvTransForm).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(getContext(), ZhuanyouMainActivity.class);
            }
        });

        RxView.clicks(tvXiaoHao).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (!UserManager.getInstance().isLoggedIn()) {
                    LoginActivity.start(activity);
                    return;
                }
                ActivityUtils.startActivity(getContext(), XiaoHaoRecycleActivity.class);
            }
        });


        RxView.clicks(itemClearCache).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                // Work happens only after the user confirms. The cache is cleared and its new size
                // is written to the item's right-hand text, all within one call, between showing
                // and dismissing the waiting dialog.
                DialogUtil.showConfirm(activity, getString(R.string.ok_to_clear_the_cache), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        ProgressDialogUtils.showWaiting(activity);
                        FileUtils.clearCache(activity);
                        itemClearCache.getTvRight().setText(FileUtils.getCacheSize(activity));
                        ProgressDialogUtils.dismissProgressDialog();
                    }
                });
            }
        });

        RxView.clicks(itemCheckUpdate).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A new AppUpdater is built for each click that gets past the throttle.
                new AppUpdater(activity).checkUpdate();
            }
        });

        RxView.clicks(itemFeedback).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object event) throws Exception {
                if (!checkLogin(true)) {
                    return;
                }
                // Feedback needs a login and opens as a web page without a toolbar.
                WebViewActivity.startNoToolBar(activity, ApiEndpoints.HostPages.feedbackUrl(), true);
            }
        });

        RxView.clicks(itemSettings).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(activity, SettingsActivity.class);
            }
        });

        RxView.clicks(btnDebug).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // This is reachable only while onShownChanged has made the button visible.
                ActivityUtils.startActivity(activity, DebugActivity.class);
            }
        });
    }

    /**
     * Hides the whole function row for Sqk members, as the trading-style Mine tab does. It is read
     * once, in initViews.
     */
    public final void updateFunctionVisibility() {
        boolean hide = UserManager.getInstance().isSqkMember();
        llFunction.setVisibility(hide ? View.GONE : View.VISIBLE);
    }

    /**
     * Appends the square_middle style suffix to the URL before loading the result as a circle into
     * the avatar view.
     */
    public final void loadAvatar(String url) {
        ImageLoader.loadCircleAvatar(activity, ImageLoader.buildUrlWithSuffix(url, "?x-oss-process=style/square_middle"), ivAvatar);
    }

    /**
     * Returns whether a user is logged in. When the result is false and openLogin is true, it also
     * opens the login screen for a result. Callers must still return on false.
     */
    public final boolean checkLogin(boolean openLogin) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin) {
            if (openLogin)
                LoginActivity.startForResult(activity);
        }
        return isLogin;
    }

    /**
     * Redraws the header from the stored user without any network call. With no user it shows the
     * register/login prompt. Otherwise it shows the stored avatar and nickname, and a nickname
     * that is exactly empty is replaced by the prompt to change it. Both branches set the text to
     * black.
     */
    public final void updateUserInfo() {
        BeanUser userBean = UserManager.getInstance().getCurrentUser();
        if (userBean == null) {
            loadAvatar(null);
            tvNickname.setText(R.string.register_login);
            tvNickname.setTextColor(Color.BLACK);
        } else {
            loadAvatar(userBean.getAvatar());
            String nickname = userBean.getNickname();
            if ("".equals(nickname)) {
                nickname = getString(R.string.click_Modify_nickname);
            }
            tvNickname.setText(nickname);
            tvNickname.setTextColor(Color.BLACK);
        }
    }

    /**
     * Saves the fetched user through UserManager before calling updateUserInfo, because
     * updateUserInfo reads the stored user, not the response.
     */
    public final void requestUserInfo() {
        GameApi.getInstance().getUserInfo(true, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser j) {
                // Returns early when the inherited destroyed flag is set, so a late response
                // touches neither the views nor the stored user.
                if (destroyed) return;

                refreshLayout.setRefreshing(false);
                BeanUser user = j.getData();
                UserManager.getInstance().saveUser(activity, user);
                updateUserInfo();
            }

            @Override
            public void onFail(int code, String msg) {
                if (destroyed) return;

                // On failure only the spinner stops; the header keeps showing the previously
                // stored user.
                refreshLayout.setRefreshing(false);
            }
        });
    }

    @Override
    public void onShownChanged(boolean toShown, boolean firstResume) {
        super.onShownChanged(toShown, firstResume);
        // On each show, the debug button appears only for a logged-in official user and the header
        // is redrawn from stored data. The server is asked only on the first resume, so later
        // shows get fresh data only through pull-to-refresh.
        if (toShown) {
            if (UserManager.getInstance().isLoggedIn()
                    && UserManager.getInstance().isOfficial()) {
                btnDebug.setVisibility(View.VISIBLE);
            } else {
                btnDebug.setVisibility(View.GONE);
            }
            updateUserInfo();
            if (UserManager.getInstance().isLoggedIn()
                    && firstResume) {
                requestUserInfo();
            }
        }
    }

}
