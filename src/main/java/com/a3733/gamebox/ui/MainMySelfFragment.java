/*
 * Builds the user tab from three sources: the cached user in UserManager, the user and balance
 * requests to GameApi, and the function entries from getMyModular. refreshUserView paints
 * everything from the cached user and ends with updateCounters. refreshUserInfo fetches the user,
 * saves it, repaints and then fetches the balance, while fetchBalance only updates the counters.
 * onShownChanged drives these each time the tab appears, while pull-to-refresh and initViews
 * reload the function entries. Every click goes through onThrottledClick, and most pass
 * requireLogin before opening their screen.
 */
package com.a3733.gamebox.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;
import cn.melsavio.libraries.widget.convenientbanner.ConvenientBanner;

import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.myself.MySelfGridAdapter;
import com.a3733.gamebox.adapter.myself.MySelfLinearAdapter;
import com.a3733.gamebox.bean.BeanMySelfFunction;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanActionList;
import com.a3733.gamebox.bean.JBeanBalance;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.coupon.mine.MyCouponActivity;
import com.a3733.gamebox.ui.etc.DebugActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.SettingsActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.MessageCenterActivity;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.image.ImageLoader;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UserManager;
import app.util.ActionNavigator;
import app.util.AppNavigator;
import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import calendar.lunar.DateUtil;
import model.ImageUrl;
import options.GlideOptions;
import transform.CircleCropTransform;

/**
 * The "mine" tab: the user header (avatar, name, level icons, real-name state), the gold, coupon,
 * platform-coin counters, clock-in, the SVIP strip, and the function entries the server sends
 * (user/myModularV2) as a grid and as grouped rows. Views are bound by
 * MainMySelfFragment_ViewBinding. Entries that need a login open the login screen first.
 */
public class MainMySelfFragment extends BaseFragment {

    /**
     * The first click passes, and further clicks within this many milliseconds are dropped.
     */
    public static final long CLICK_THROTTLE_MS = 500;
    /**
     * Column count of the function grid.
     */
    public static final int GRID_SPAN = 4;

    public Toolbar toolbar;
    public ImageView ivMessageCenter;
    public View redMessagePoint;
    public DownloadBadgeView downloadBadgeView;
    public TextView tvRedMessagePoint;
    public ImageView ivSetting;
    public ImageView ivService;
    public RelativeLayout layoutTopAction;
    public ImageView ivAvatar;
    public ImageView ivAvatarMini;
    public TextView tvNickname;
    public TextView tvNicknameMini;
    public ImageView ivVisitorTag;
    public TextView tvLoginTips;
    public LinearLayout llLoginStatus;
    public TextView tvUsername;
    public TextView tvUserMobile;
    public TextView tvUserCertificationStatus;
    public ExpIcon expIcon;
    public LinearLayout llExpIcon;
    public RichIcon richIcon;
    public LinearLayout llRichIcon;
    public LinearLayout llExpAndRich;
    public LinearLayout llUserItemLayout;
    public LinearLayout llUserItemLayoutMini;
    public ImageView ivSignIn;
    public LinearLayout llClockIn;
    public TextView tvGoldNum;
    public TextView tvGoldCenter;
    public LinearLayout layoutGold;
    public TextView tvCouponSum;
    public View redPoint;
    public LinearLayout layoutCoupon;
    public TextView tvPtbNum;
    public TextView tvPtbNumBind;
    public TextView tvLjNum;
    public View tvCoinDetail;
    public View layoutPtb;
    public LinearLayout layoutLj;
    public View layoutTop;
    public View viewStatusBar;
    public RelativeLayout rlSvipLayout;
    public TextView tvSvipTips;
    public TextView tvOpenSvipAction;
    public RelativeLayout rlSupportLayout;
    public TextView tvSupportDay;
    public HMSwipeRefreshLayout refreshLayout;
    public NestedScrollView mScrollView;
    public TextView btnDebug;
    public View empty;
    public View cardView;
    public View cardViewGame;
    public TextView tvGameTip;
    public LinearLayout layoutContainer;
    public ConvenientBanner convenientBanner;
    public RecyclerView mRecyclerViewGrid;
    public ImageView ivArrow;
    public TextView tvEdit;
    public RecyclerView mRecyclerViewLinear;
    public ImageView ivDktz;
    public ImageView ivCoinExchange;
    public ProgressBar mProgressBar;

    public boolean transStatusBar;
    public MySelfGridAdapter gridAdapter;
    public MySelfLinearAdapter linearAdapter;
    /**
     * The grid adapter is built with this very list, so it is cleared and refilled in place and
     * never replaced; a new list object would leave the adapter showing old entries.
     */
    public final List<BeanMySelfFunction> gridFunctions = new ArrayList<>();
    /**
     * Toggled by tvEdit and passed to the grid adapter; starts off.
     */
    public boolean editMode;

    public static MainMySelfFragment newInstance(boolean transStatusBar) {
        MainMySelfFragment f = new MainMySelfFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_my_self;
    }

    @Override
    public void readArguments() {
        // Missing arguments mean no status-bar spacer.
        transStatusBar = getArguments() != null && getArguments().getBoolean("trans_status_bar", false);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // The status-bar spacer is as tall as the status bar when the tab draws behind it.
        if (transStatusBar) {
            viewStatusBar.getLayoutParams().height = DisplayUtil2.getStatusBarHeight(getResources());
            // requestLayout applies the new height to the spacer.
            viewStatusBar.requestLayout();
        }
        gridAdapter = new MySelfGridAdapter(activity, gridFunctions);
        mRecyclerViewGrid.setLayoutManager(new GridLayoutManager(activity, GRID_SPAN));
        // Both lists sit inside mScrollView, so their own nested scrolling is off and the page
        // scrolls as one.
        mRecyclerViewGrid.setNestedScrollingEnabled(false);
        mRecyclerViewGrid.setAdapter(gridAdapter);
        linearAdapter = new MySelfLinearAdapter(activity);
        mRecyclerViewLinear.setLayoutManager(new LinearLayoutManager(activity));
        mRecyclerViewLinear.setNestedScrollingEnabled(false);
        mRecyclerViewLinear.setAdapter(linearAdapter);

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Function entries reload whether or not a user is logged in.
                loadFunctions();
                if (!UserManager.getInstance().isLoggedIn()) {
                    // No user request will run to stop the spinner, so it is stopped here.
                    refreshLayout.setRefreshing(false);
                    return;
                }
                // Both callbacks of refreshUserInfo stop the spinner.
                refreshUserInfo();
            }
        });
        // No banner comes with what this tab fetches, so its space is not kept.
        convenientBanner.setVisibility(View.GONE);
        bindClickListeners();
        // Only the entries load here; user data is painted by onShownChanged.
        loadFunctions();
    }

    /** True when logged in; otherwise, with bLogin, the login screen opens. */
    public final boolean requireLogin(boolean bLogin) {
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        // Every entry in bindClickListeners passes true, so a guest's tap opens LoginActivity for
        // a result and the target screen does not open.
        if (!isLogin && bLogin) {
            LoginActivity.startForResult(activity);
        }
        return isLogin;
    }

    public final void loadAvatar(String avatar) {
        GlideOptions options = new GlideOptions()
                .placeholder(R.drawable.shape_oval_gray)
                .error(R.mipmap.img_user_default)
                .transform(new CircleCropTransform());
        // Both avatars load the same URL with the same options: a gray oval while loading, the
        // default picture on failure, cropped to a circle.
        ImageUrl imageUrl = ImageLoader.buildUrlWithSuffix(avatar, "?x-oss-process=style/square_middle");
        Glide.with(activity).load(imageUrl).apply(options).into(ivAvatar);
        Glide.with(activity).load(imageUrl).apply(options).into(ivAvatarMini);
    }

    public final void refreshUserView() {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        // A null user is the logged-out state, and the guest tag, tips, status row and level icons
        // all follow from it.
        boolean loggedIn = user != null;
        ivVisitorTag.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        tvLoginTips.setVisibility(loggedIn ? View.GONE : View.VISIBLE);
        llLoginStatus.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        llExpAndRich.setVisibility(loggedIn ? View.VISIBLE : View.GONE);
        if (!loggedIn) {
            loadAvatar(null);
            tvNickname.setText(getString(R.string.register_login));
            tvNicknameMini.setText(getString(R.string.register_login));
            // The coupon red point is hidden for guests and follows HomeConfig for users.
            redPoint.setVisibility(View.GONE);
        } else {
            loadAvatar(user.getAvatar());
            String nickname = user.getNickname();
            // An empty nickname is replaced by a prompt to set one.
            if ("".equals(nickname)) {
                nickname = getString(R.string.click_Modify_nickname);
            }
            tvNickname.setText(nickname);
            tvNicknameMini.setText(nickname);
            tvUsername.setText(user.getUsername());
            tvUserMobile.setText(user.getMobile());
            // The mobile row hides when no number is stored.
            tvUserMobile.setVisibility(isEmptyText(user.getMobile()) ? View.GONE : View.VISIBLE);
            // Real-name state: 0 means not verified yet.
            tvUserCertificationStatus.setText(user.getAuthStatus() == 0 ? R.string.not_certified : R.string.certified);
            redPoint.setVisibility(HomeConfig.getInstance().isShowRedPoint() ? View.VISIBLE : View.GONE);
            expIcon.setData(activity, user);
            richIcon.setData(activity, user);
        }
        // Days since the user's registration (reg_time, in seconds), counted from the first day.
        long regTime = loggedIn ? DateUtil.toMillis(DateUtil.parseTime(user.getRegTime())) : 0;
        // Guests get 0, which hides the support strip.
        rlSupportLayout.setVisibility(regTime > 0 ? View.VISIBLE : View.GONE);
        if (regTime > 0) {
            // Integer division drops the partial day and the +1 counts the first day: an elapsed
            // time of 1.5 ONE_DAY gives 1 + 1 = 2, and a registration earlier today gives 1.
            long days = (System.currentTimeMillis() - regTime) / DateUtil.ONE_DAY + 1;
            tvSupportDay.setText(getString(R.string.support_days, String.valueOf(days)));
        }
        boolean unread = HomeConfig.getInstance().hasUnreadMessage();
        // The unread dot follows HomeConfig for guests and users alike.
        redMessagePoint.setVisibility(unread ? View.VISIBLE : View.GONE);
        // The counters follow the same user, so a guest's counters reset to zero.
        updateCounters(user);
    }

    /** With no user every counter goes back to "0", so no figures of an earlier account stay. */
    public final void updateCounters(BeanUser user) {
        if (user == null) {
            tvGoldNum.setText("0");
            tvPtbNum.setText("0");
            tvCouponSum.setText("0");
            tvPtbNumBind.setText("0");
            tvLjNum.setText("0");
            ivSignIn.setSelected(false);
            // Guests see the SVIP tips text; the logged-in branch leaves the tips and sets only
            // the action label.
            tvSvipTips.setText(R.string.open_svip_tips);
            return;
        }
        tvGoldNum.setText(String.valueOf(user.getGold()));
        tvPtbNum.setText(String.valueOf(user.getPtb()));
        tvCouponSum.setText(String.valueOf(user.getCoupon()));
        // ptb_fake is text, and empty text shows as 0.
        tvPtbNumBind.setText(isEmptyText(user.getPtb_fake()) ? "0" : user.getPtb_fake());
        tvLjNum.setText(String.valueOf(user.getLijin()));
        // The selected state marks today's clock-in on the icon.
        ivSignIn.setSelected(user.getClockedIn());
        // The SVIP strip offers the purchase only to users who are not SVIP; being SVIP comes from
        // the server's user data, never from this screen.
        tvOpenSvipAction.setText(user.getIsSvip() ? R.string.renew_svip : R.string.open_svip);
    }

    public final void fetchBalance() {
        GameApi.getInstance().getBalance(activity, new ApiCallback<JBeanBalance>() {
            @Override
            public void onSuccess(JBeanBalance bean) {
                // The reply can arrive after the fragment is detached, when its views and
                // getString can no longer be used.
                if (!isAdded()) return;
                // The user returned by updateBalance repaints the counters; a failed request
                // leaves the shown figures as they are.
                updateCounters(UserManager.getInstance().updateBalance(bean.getData()));
            }

            @Override
            public void onFail(int errCode, String msg) {
            }
        });
    }

    public final void refreshUserInfo() {
        GameApi.getInstance().getUserInfo(true, activity, new ApiCallback<JBeanUser>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                // The spinner stops on failure too, leaving the old user on screen.
                if (!isAdded()) return;
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JBeanUser bean) {
                if (!isAdded()) return;
                refreshLayout.setRefreshing(false);
                // Saved first because refreshUserView reads the user from UserManager; swapping
                // the order would paint the old data.
                UserManager.getInstance().saveUser(activity, bean.getData());
                refreshUserView();
                // The balance follows the user data, so the counters end with the newest balance.
                fetchBalance();
            }
        });
    }

    /** The function entries: the grid on top, the grouped rows below. */
    public final void loadFunctions() {
        GameApi.getInstance().getMyModular(activity, new ApiCallback<JBeanActionList>() {
            @Override
            public void onSuccess(JBeanActionList result) {
                // Missing data leaves the current entries as they are, as does a failed request.
                if (!isAdded() || result.getData() == null) return;
                gridFunctions.clear();
                if (result.getData().getGrid() != null) {
                    gridFunctions.addAll(result.getData().getGrid());
                }
                gridAdapter.notifyDataSetChanged();
                // The grid card hides when the server sends no grid entries.
                cardView.setVisibility(gridFunctions.isEmpty() ? View.GONE : View.VISIBLE);
                List<List<BeanMySelfFunction>> groups = result.getData().getList();
                // A missing group list clears the rows rather than keeping old ones.
                linearAdapter.addItems(groups == null ? new ArrayList<List<BeanMySelfFunction>>() : groups, true);
            }

            @Override
            public void onFail(int errCode, String msg) {
            }
        });
    }

    public final void clockIn() {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        // Guests and users who already clocked in go straight to ClockInActivity with no request;
        // the click handler calls requireLogin first, so a guest normally never gets here.
        if (user == null || user.getClockedIn()) {
            ActivityUtils.startActivity(activity, ClockInActivity.class);
            return;
        }
        // The waiting dialog is dismissed in both callbacks.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().clockInForBalance(activity, new ApiCallback<JBeanBalance>() {
            @Override
            public void onSuccess(JBeanBalance bean) {
                ProgressDialogUtils.dismissProgressDialog();
                int gold = bean.getData().getGold();
                // Stored in UserManager so later repaints from the cached user show the new gold
                // and the clocked-in state.
                UserManager.getInstance().setGoldAndClockedIn(gold);
                tvGoldNum.setText(String.valueOf(gold));
                ivSignIn.setSelected(true);
            }

            @Override
            public void onFail(int errCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void showPointsDialog(Activity host, List<BeanPoints> ptbs) {
                // Lists the points earned by this clock-in under a congratulations title.
                DialogUtil.showTitledMessage(activity, getString(R.string.congratulations_on_signing_in), buildPointsText(ptbs));
            }
        });
    }

    public final void onThrottledClick(View view, final Runnable action) {
        // Each view gets its own throttled stream, so the drop window applies per view and not
        // across views.
        RxView.clicks(view).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                action.run();
            }
        });
    }

    public final void bindClickListeners() {
        // The avatar and both header rows open the profile.
        Runnable openProfile = new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        };
        onThrottledClick(ivAvatar, openProfile);
        onThrottledClick(llUserItemLayout, openProfile);
        onThrottledClick(llUserItemLayoutMini, openProfile);
        onThrottledClick(ivMessageCenter, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) MessageCenterActivity.start(activity, false);
            }
        });
        onThrottledClick(ivSetting, new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(activity, SettingsActivity.class);
            }
        });
        onThrottledClick(ivService, new Runnable() {
            @Override
            public void run() {
                ServiceCenterActivity.start(activity);
            }
        });
        onThrottledClick(llClockIn, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) clockIn();
            }
        });
        onThrottledClick(layoutGold, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) ActivityUtils.startActivity(activity, ClockInActivity.class);
            }
        });
        onThrottledClick(tvCoinDetail, new Runnable() {
            @Override
            public void run() {
                // The gold, platform-coin and lijin entries open web pages without a toolbar, each
                // from its own stored URL.
                if (requireLogin(true)) AppNavigator.openWebNoToolBar(activity, AppPrefs.getInstance().getGoldUrl());
            }
        });
        onThrottledClick(layoutPtb, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) AppNavigator.openWebNoToolBar(activity, AppPrefs.getInstance().getPtbChargeUrl());
            }
        });
        onThrottledClick(layoutLj, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) AppNavigator.openWebNoToolBar(activity, HomeConfig.getInstance().getLijinUrl());
            }
        });
        onThrottledClick(ivCoinExchange, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) AppNavigator.openServiceWeb(activity);
            }
        });
        // The gold card and this icon both lead to ClockInActivity.
        onThrottledClick(ivDktz, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) ActivityUtils.startActivity(activity, ClockInActivity.class);
            }
        });
        onThrottledClick(layoutCoupon, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) ActivityUtils.startActivity(activity, MyCouponActivity.class);
            }
        });
        onThrottledClick(rlSvipLayout, new Runnable() {
            @Override
            public void run() {
                if (requireLogin(true)) ActionNavigator.openVipCenter(activity);
            }
        });
        onThrottledClick(tvEdit, new Runnable() {
            @Override
            public void run() {
                // Edit mode needs no login; the label flips between edit and complete, and the
                // grid adapter follows.
                editMode = !editMode;
                tvEdit.setText(editMode ? R.string.complete : R.string.edit);
                gridAdapter.setEdit(editMode);
            }
        });
        onThrottledClick(btnDebug, new Runnable() {
            @Override
            public void run() {
                ActivityUtils.startActivity(activity, DebugActivity.class);
            }
        });
    }

    @Override
    public void onShownChanged(boolean shown, boolean refresh) {
        super.onShownChanged(shown, refresh);
        // A hidden tab paints and fetches nothing.
        if (!shown) {
            return;
        }
        // The debug entry is for official accounts only.
        btnDebug.setVisibility(UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isOfficial()
                ? View.VISIBLE : View.GONE);
        // The coupon card follows HomeConfig on every showing.
        layoutCoupon.setVisibility(HomeConfig.getInstance().isShowCoupon() ? View.VISIBLE : View.GONE);
        // Paints the cached user at once, before any request returns.
        refreshUserView();
        if (UserManager.getInstance().isLoggedIn()) {
            // A full refresh fetches the user, which then fetches the balance; otherwise only the
            // balance is fetched.
            if (refresh) {
                refreshUserInfo();
            } else {
                fetchBalance();
            }
        }
    }
}
