/*
 * Shows the account page of the current user: avatar, nickname, SVIP badge, gold, ptb and coupon
 * balances, a clock-in button and a column of setting rows that open other screens. initViews
 * fills the fixed row text and wires one throttled click stream per view. Each time the page
 * becomes visible, onShownChanged redraws from the user cached in UserManager and then, for a
 * logged-in user, either reloads the whole profile or only the balance. Network results are
 * written into UserManager before the views are redrawn, so refreshUserView and the cache stay in
 * step. Pull-to-refresh and most click handlers pass through requireLogin, which opens the login
 * screen for a logged-out user.
 */
package com.a3733.gamebox.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;

import cn.melsavio.libraries.widget.HMSwipeRefreshLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPoints;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanBalance;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.coupon.mine.MyCouponActivity;
import com.a3733.gamebox.ui.etc.DebugActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.SettingsOldActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.ClockInActivity;
import com.a3733.gamebox.ui.user.InviteFriendsActivity;
import com.a3733.gamebox.ui.user.MessageCenterActivity;
import com.a3733.gamebox.ui.user.MyGameTabActivity;
import com.a3733.gamebox.ui.user.MyGiftActivity;
import com.a3733.gamebox.ui.user.PayRecordListActivity;
import com.a3733.gamebox.widget.DynamicItems;
import com.a3733.gamebox.widget.ExpIcon;
import com.a3733.gamebox.widget.RichIcon;
import com.a3733.gamebox.widget.SettingItem;
import com.bumptech.glide.Glide;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.image.ImageLoader;

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.user.AppPrefs;
import app.user.AppUpdater;
import app.user.HomeConfig;
import app.user.UserManager;

import app.util.ActionNavigator;
import app.util.AppNavigator;
import app.util.AppTagUtils;
import app.util.ImageTintUtils;

import model.ImageUrl;

import options.GlideOptions;

import transform.CircleCropTransform;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.DialogUtil;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.FileUtils;
import app.util2.ToastUtil;

/**
 * Account page fragment whose views are bound by ButterKnife from fragment_main_mine_old; it reads
 * state from the UserManager and HomeConfig singletons rather than keeping its own copy of the
 * user.
 */
public class MainMineOldFragment extends BaseFragment {

    /**
     * Window for throttleFirst on every click stream: the first tap passes and any further taps
     * within 1000 ms are dropped, so a quick double tap opens a screen only once.
     */
    public static final long CLICK_THROTTLE_MS = 1000L;

    @BindView(R.id.ivTopBg)
    ImageView ivTopBg;
    @BindView(R.id.layoutTop)
    ViewGroup layoutTop;
    @BindView(R.id.layoutTopAction)
    View layoutTopAction;
    @BindView(R.id.refreshLayout)
    HMSwipeRefreshLayout refreshLayout;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.layoutSvip)
    View layoutSvip;
    @BindView(R.id.ivSvip)
    ImageView ivSvip;
    @BindView(R.id.btnClockIn)
    TextView btnClockIn;
    @BindView(R.id.expIcon)
    ExpIcon expIcon;
    @BindView(R.id.richIcon)
    RichIcon richIcon;

    @BindView(R.id.layoutGold)
    View layoutGold;
    @BindView(R.id.tvGoldNum)
    TextView tvGoldNum;

    @BindView(R.id.layoutCoupon)
    View layoutCoupon;
    @BindView(R.id.tvCouponSum)
    TextView tvCouponSum;

    @BindView(R.id.layoutPtb)
    View layoutPtb;
    @BindView(R.id.tvPtbNum)
    TextView tvPtbNum;
    @BindView(R.id.btnPtbCharge)
    View btnPtbCharge;

    @BindView(R.id.layoutPay)
    View layoutPay;
    @BindView(R.id.dynamicItems)
    DynamicItems dynamicItems;

    @BindView(R.id.itemService)
    SettingItem itemService;
    @BindView(R.id.itemMyGame)
    SettingItem itemMyGame;
    @BindView(R.id.itemMyGift)
    SettingItem itemMyGift;
    @BindView(R.id.itemMessage)
    SettingItem itemMessage;
    @BindView(R.id.itemInviteFriends)
    SettingItem itemInviteFriends;
    @BindView(R.id.itemClearCache)
    SettingItem itemClearCache;
    @BindView(R.id.itemAppManager)
    SettingItem itemAppManager;
    @BindView(R.id.itemCheckUpdate)
    SettingItem itemCheckUpdate;
    @BindView(R.id.itemSettings)
    SettingItem itemSettings;
    @BindView(R.id.itemFeedback)
    SettingItem itemFeedback;

    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.btnDebug)
    TextView btnDebug;

    @BindColor(R.color.red_normal)
    int red_normal;

    /**
     * Passes the status bar flag through the arguments bundle, which Android restores when it
     * re-creates the fragment, instead of through a constructor argument that would be lost.
     */
    public static MainMineOldFragment newInstance(boolean transStatusBar) {
        MainMineOldFragment f = new MainMineOldFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        f.setArguments(args);
        return f;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_mine_old;
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        // The cache size and version label are computed once when the view is built; the cache row
        // is only updated again after a clear in its click handler.
        itemClearCache.setRightText(FileUtils.getCacheSize(activity));
        itemCheckUpdate.setRightText(String.format(getString(R.string.current_version1), PackageUtils.getSelfVersionName(activity)));

        // The invite row is shown only when isDytfPackage reports true; its reward text is still
        // set on the hidden row in the other case.
        boolean bDytf = AppTagUtils.isDytfPackage(activity);
        itemInviteFriends.setVisibility(bDytf ? View.VISIBLE : View.GONE);

        itemInviteFriends.setRightText(AppPrefs.getInstance().getInviteMaxPrize());

        dynamicItems.init(activity, UserManager.getInstance().getActions());

        // Caps the nickname at 40% of the screen width, e.g. 1080 px / 2.5 = 432 px, so a long
        // nickname cannot take up more of the header row than that.
        tvNickname.setMaxWidth((int) (getResources().getDisplayMetrics().widthPixels / 2.5));
        // Handlers are bound here, once per view creation, so each view gets exactly one throttled
        // subscription.
        bindClickListeners();

        // Pushes the top action row down by the status bar height while keeping its other padding,
        // so its content sits below the status bar instead of under it.
        layoutTopAction.setPadding(layoutTopAction.getPaddingLeft(),
                DisplayUtil2.getStatusBarHeight(getResources()),
                layoutTopAction.getPaddingRight(), layoutTopAction.getPaddingBottom());

        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A logged-out refresh sends no request, so the spinner must be stopped here;
                // otherwise it is stopped by the success or failure callback in refreshUserInfo.
                if (!UserManager.getInstance().isLoggedIn()) {
                    refreshLayout.setRefreshing(false);
                    ToastUtil.showToast(activity, getString(R.string.please_login2));
                    LoginActivity.startForResult(activity);
                    return;
                }
                refreshUserInfo();
            }
        });
    }

    /**
     * Loads the avatar as a circle: a gray oval shows while loading and the default user image on
     * error. The URL gets an image-processing query suffix appended before loading.
     */
    public final void loadAvatar(String avatar) {
        GlideOptions options = new GlideOptions()
                .placeholder(R.drawable.shape_oval_gray)
                .error(R.mipmap.img_user_default)
                .transform(new CircleCropTransform());
        ImageUrl imageUrl = ImageLoader.buildUrlWithSuffix(avatar, "?x-oss-process=style/square_middle");
        Glide.with(activity).load(imageUrl).apply(options).into(ivAvatar);
    }

    /**
     * 某些需要登录的功能点击时，返回boolean表示有没有登录，如果未登录则跳转至登录页面
     *
     * @return 是否已登录
     */
    public final boolean requireLogin(boolean bLogin) {
        // Every caller in this class passes true. The tapped action is not replayed after a
        // successful login; the user has to tap again.
        boolean isLogin = UserManager.getInstance().isLoggedIn();
        if (!isLogin && bLogin) {
            LoginActivity.startForResult(activity);
        }
        return isLogin;
    }

    /**
     * Switches the button between its two states: clocked in shows gray text, a gray-tinted icon
     * and a light gray background; not clocked in shows orange text, an orange icon and a white
     * background.
     */
    public final void updateClockInButton(boolean isClockedIn) {
        btnClockIn.setText(getString(isClockedIn ? R.string.tomorrow_add10_gold_coins : R.string.sign_in_to_get_gold_coins));
        btnClockIn.setTextColor(isClockedIn ? getResources().getColor(R.color.trade_grey888) : getResources().getColor(R.color.orange_normal));
        Drawable leftDrawable = getResources().getDrawable(R.mipmap.ic_gift_small_white);
        // The clocked-in tint is a hard-coded opaque gray, while the text color for the same state
        // comes from the trade_grey888 resource.
        int tintColor = isClockedIn ? 0xFF888888 : getResources().getColor(R.color.orange_normal);
        ImageTintUtils.tint(leftDrawable, tintColor);
        btnClockIn.setCompoundDrawablesWithIntrinsicBounds(leftDrawable, null, null, null);
        // The 3 dp gap between icon and text is converted to pixels because
        // setCompoundDrawablePadding takes pixels.
        btnClockIn.setCompoundDrawablePadding(DisplayUtil2.dpToPx(3.0f));
        btnClockIn.setBackgroundResource(isClockedIn ? R.drawable.shape_light_gray_radius5 : R.drawable.shape_white_radius5);
    }

    public final void updateUserInfo(BeanUser user) {
        // Posted so it runs after the next layout pass, when layoutTop has a measured height;
        // reading getHeight() directly here could give 0 or a stale size. The background image is
        // stretched to the header height on every call, including the null-user path.
        layoutTop.post(new Runnable() {
            @Override
            public void run() {
                ivTopBg.getLayoutParams().height = layoutTop.getHeight();
                ivTopBg.requestLayout();
            }
        });

        // A null user means no logged-in account: every balance shows 0, the SVIP badge shows its
        // inactive image and the button shows its not-clocked-in state.
        if (user == null) {
            tvGoldNum.setText("0");
            tvPtbNum.setText("0");
            tvCouponSum.setText("0");
            ivSvip.setImageResource(R.mipmap.ic_svip_text_not);
            updateClockInButton(false);
            return;
        }
        // Balances are shown as plain integers with no formatting, e.g. a gold value of 1250
        // appears as "1250".
        tvGoldNum.setText(String.valueOf(user.getGold()));
        tvPtbNum.setText(String.valueOf(user.getPtb()));
        tvCouponSum.setText(String.valueOf(user.getCoupon()));
        if (user.getIsSvip()) {
            ivSvip.setImageResource(R.mipmap.ic_svip_text);
        } else {
            ivSvip.setImageResource(R.mipmap.ic_svip_text_not);
        }
        updateClockInButton(user.getClockedIn());
    }

    /**
     * Redraws the header from the cached user only and makes no network call, so it can run on
     * every show; a null user is passed on to expIcon, richIcon and updateUserInfo, which each
     * handle it.
     */
    public final void refreshUserView() {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        if (user == null) {
            loadAvatar(null);
            tvNickname.setText(getString(R.string.register_login));
            redPoint.setVisibility(View.GONE);
            // The SVIP badge is reset here and again inside updateUserInfo for the logged-out
            // case.
            ivSvip.setImageResource(R.mipmap.ic_svip_text_not);
        } else {
            redPoint.setVisibility(HomeConfig.getInstance().isShowRedPoint() ? View.VISIBLE : View.GONE);
            loadAvatar(user.getAvatar());
            String nickname = user.getNickname();
            // Only the empty string is replaced with the edit-nickname prompt; a null nickname is
            // not caught by this check.
            if ("".equals(nickname)) {
                nickname = getString(R.string.click_Modify_nickname);
            }
            tvNickname.setText(nickname);
        }

        // The unread-message dot is set from HomeConfig whether or not a user is logged in.
        itemMessage.setShowRedPoint(HomeConfig.getInstance().hasUnreadMessage());

        expIcon.setData(activity, user);
        richIcon.setData(activity, user);
        updateUserInfo(user);
    }

    /**
     * Lighter than refreshUserInfo: asks only for the balance, merges it into the cached user
     * through updateBalance and redraws the balance area from the user it returns. On failure the
     * views keep their previous values.
     */
    public final void fetchBalance() {
        GameApi.getInstance().getBalance(activity, new ApiCallback<JBeanBalance>() {
            @Override
            public void onSuccess(JBeanBalance bean) {
                BeanUser user = UserManager.getInstance().updateBalance(bean.getData());
                updateUserInfo(user);
            }

            @Override
            public void onFail(int errCode, String msg) {
                // ignore
            }
        });
    }

    /**
     * Requires a logged-in user, since getCurrentUser() is dereferenced without a null check. Does
     * nothing when the cached user is already clocked in, so no second request is sent.
     */
    public final void clockIn() {
        BeanUser user = UserManager.getInstance().getCurrentUser();
        boolean clockedIn = user.getClockedIn();
        if (clockedIn) {
            return;
        }

        // The waiting dialog is dismissed in both onSuccess and onFail, so it cannot stay on
        // screen after the request ends.
        ProgressDialogUtils.showWaiting(activity);
        GameApi.getInstance().clockInForBalance(activity, new ApiCallback<JBeanBalance>() {
            @Override
            public void onSuccess(JBeanBalance bean) {
                ProgressDialogUtils.dismissProgressDialog();

                // The gold value from the response replaces both the cached value and the
                // displayed one, and the clocked-in flag is set in the same call to UserManager.
                int gold = bean.getData().getGold();
                UserManager.getInstance().setGoldAndClockedIn(gold);
                tvGoldNum.setText(String.valueOf(gold));
                updateClockInButton(true);
            }

            @Override
            public void onFail(int errCode, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void showPointsDialog(Activity activity, List<BeanPoints> ptbs) {
                // MainMineOldFragment.this.activity is used because the callback's parameter, also
                // named activity, shadows the fragment's field; the dialog text comes from
                // buildPointsText applied to the list.
                DialogUtil.showTitledMessage(MainMineOldFragment.this.activity,
                        getString(R.string.congratulations_on_signing_in), buildPointsText(ptbs));
            }
        });
    }

    /**
     * Reloads the full profile from the server. Both callbacks return early once the fragment is
     * destroyed, because the response can arrive after its views are gone, and both stop the
     * pull-to-refresh spinner.
     */
    public final void refreshUserInfo() {
        GameApi.getInstance().getUserInfo(true, activity, new ApiCallback<JBeanUser>() {

            @Override
            public void onFail(int errCode, String errMsg) {
                if (destroyed) {
                    return;
                }
                refreshLayout.setRefreshing(false);
            }

            @Override
            public void onSuccess(JBeanUser bean) {
                if (destroyed) {
                    return;
                }

                refreshLayout.setRefreshing(false);

                BeanUser user = bean.getData();
                // The user must be saved before refreshUserView runs, because refreshUserView
                // reads from UserManager rather than from this response.
                UserManager.getInstance().saveUser(activity, user);
                refreshUserView();

                // The balance is fetched as a second request after the profile has been saved, so
                // updateBalance merges into the freshly saved user.
                fetchBalance();
            }
        });
    }

    /**
     * Each view gets its own click stream throttled by CLICK_THROTTLE_MS. Service center, clear
     * cache, app manager, check update, settings, QR code and debug open without a login check;
     * every other handler calls requireLogin first and stops if it returns false.
     */
    public final void bindClickListeners() {
        // The avatar and the nickname open the same profile screen.
        RxView.clicks(ivAvatar).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        });

        RxView.clicks(tvNickname).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyProfileActivity.class);
            }
        });

        RxView.clicks(layoutSvip).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActionNavigator.openVipCenter(activity);
            }
        });

        // Tapping clock-in opens the clock-in screen rather than calling clockIn() directly.
        RxView.clicks(btnClockIn).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, ClockInActivity.class);
            }
        });

        RxView.clicks(layoutGold).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                // The gold page URL is read from AppPrefs at tap time, so a changed value takes
                // effect without binding the listener again.
                AppNavigator.openWebNoToolBar(activity, AppPrefs.getInstance().getGoldUrl());
            }
        });

        RxView.clicks(layoutCoupon).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyCouponActivity.class);
            }
        });

        // The ptb row and the charge button below both open the same member page.
        RxView.clicks(layoutPtb).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActionNavigator.openMemberPage(activity);
            }
        });

        RxView.clicks(layoutPay).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, PayRecordListActivity.class);
            }
        });

        RxView.clicks(btnPtbCharge).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActionNavigator.openMemberPage(activity);
            }
        });

        RxView.clicks(itemService).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ServiceCenterActivity.start(activity);
            }
        });

        RxView.clicks(itemMyGame).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyGameTabActivity.class);
            }
        });

        RxView.clicks(itemMyGift).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MyGiftActivity.class);
            }
        });

        RxView.clicks(itemMessage).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, MessageCenterActivity.class);
            }
        });

        RxView.clicks(itemInviteFriends).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                ActivityUtils.startActivity(activity, InviteFriendsActivity.class);
            }
        });

        RxView.clicks(itemClearCache).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // Nothing is cleared until the user confirms in the dialog.
                DialogUtil.showConfirm(activity, getString(R.string.ok_to_clear_the_cache),
                        new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ProgressDialogUtils.showWaiting(activity);
                                // Clearing runs synchronously inside the dialog's click callback,
                                // so the size read on the next line already reflects the emptied
                                // cache.
                                FileUtils.clearCache(activity);
                                itemClearCache.getTvRight().setText(FileUtils.getCacheSize(activity));
                                ProgressDialogUtils.dismissProgressDialog();
                            }
                        });
            }
        });

        RxView.clicks(itemAppManager).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                AppManagerActivity.start(activity, 1);
            }
        });

        RxView.clicks(itemCheckUpdate).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                // A new AppUpdater is created on each tap; the one-second throttle keeps a double
                // tap from starting two checks.
                new AppUpdater(activity).checkUpdate();
            }
        });

        RxView.clicks(itemSettings).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(activity, SettingsOldActivity.class);
            }
        });

        RxView.clicks(itemFeedback).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                WebViewActivity.startNoToolBar(activity, ApiEndpoints.HostPages.feedbackUrl(), true);
            }
        });

        RxView.clicks(expIcon).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                AppNavigator.openDefaultWeb(activity);
            }
        });

        RxView.clicks(richIcon).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (!requireLogin(true)) {
                    return;
                }
                AppNavigator.openWelfareWeb(activity);
            }
        });

        RxView.clicks(ivQrCode).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                QRCodeActivity.start(activity);
            }
        });

        // This button is only reachable when onShownChanged has made it visible, which it does for
        // a logged-in official account.
        RxView.clicks(btnDebug).throttleFirst(CLICK_THROTTLE_MS, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                ActivityUtils.startActivity(activity, DebugActivity.class);
            }
        });
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host activity that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Called when the page is shown or hidden; only showing does any work. Visibility of the debug
     * button and the coupon row is re-evaluated on every show, so changes in login state or
     * HomeConfig show up the next time the page appears.
     */
    @Override
    public void onShownChanged(boolean shown, boolean refresh) {
        super.onShownChanged(shown, refresh);
        if (shown) {
            if (UserManager.getInstance().isLoggedIn() && UserManager.getInstance().isOfficial()) {
                btnDebug.setVisibility(View.VISIBLE);
            } else {
                btnDebug.setVisibility(View.GONE);
            }

            layoutCoupon.setVisibility(HomeConfig.getInstance().isShowCoupon() ? View.VISIBLE : View.GONE);
            // The cached user is drawn first so the page is filled at once; the network result
            // arriving later redraws over it.
            refreshUserView();
            // A logged-out user triggers no request. For a logged-in user, refresh=true reloads
            // the full profile (which then fetches the balance), while refresh=false only fetches
            // the balance, e.g. shown=true, refresh=false leads to refreshUserView followed by
            // fetchBalance alone.
            if (UserManager.getInstance().isLoggedIn()) {
                if (refresh) {
                    refreshUserInfo();
                } else {
                    fetchBalance();
                }
            }
        }
    }

}
