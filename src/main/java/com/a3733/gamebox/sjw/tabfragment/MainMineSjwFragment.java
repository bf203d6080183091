/*
 * Builds the account tab: a header with avatar, nickname, SVIP mark and clock-in button; asset
 * counters for gold, ptb and coupons; and a list of setting entries that each open another screen.
 * Data comes from the UserManager singleton, so refreshUser and refreshAssets redraw from the
 * stored user, while loadUserInfo and requestBalance fetch from GameApi, write the result back
 * into UserManager and then redraw. onShownChanged drives the loading: the first show fetches the
 * full profile, and later shows fetch only the balance. Every clickable view is wired through
 * RxView with a one-second throttleFirst, and most handlers first pass through checkLogin.
 */
package com.a3733.gamebox.sjw.tabfragment;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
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
import com.a3733.gamebox.ui.BaseFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.account.MyProfileActivity;
import com.a3733.gamebox.ui.coupon.mine.MyCouponActivity;
import com.a3733.gamebox.ui.etc.DebugActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.etc.SettingsActivity;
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

import app.api.ApiCallback;
import app.api.ApiEndpoints;
import app.api.GameApi;

import app.user.AppPrefs;
import app.user.AppUpdater;
import app.user.HomeConfig;
import app.user.UserManager;

import app.util.ActionNavigator;
import app.util.AppNavigator;
import app.util.ImageTintUtils;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util2.FileUtils;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import app.image.ImageLoader;

import datasource.DataSource;

import engine.LoadError;

import model.ImageUrl;

import transform.CircleCropTransform;

import options.GlideOptions;
import request.ImageLoadListener;

import target.ImageTarget;

/**
 * Fragment behind the account tab. The layout is bound by ButterKnife, so the bound fields are
 * only usable from initViews onward.
 */
public class MainMineSjwFragment extends BaseFragment {

    /**
     * Window for every throttleFirst below: the first click passes and later clicks are dropped
     * until 1000 ms have passed. For example, taps at 0, 400 and 1200 ms let through only the ones
     * at 0 and 1200.
     */
    public static final long throttleIntervalMs = 1000L;

    @BindView(R.id.layoutTop)
    ViewGroup layoutTop;
    @BindView(R.id.ivAvatar)
    ImageView ivAvatar;
    @BindView(R.id.tvNickname)
    TextView tvNickname;
    @BindView(R.id.tvSvipMark)
    TextView tvSvipMark;
    @BindView(R.id.btnClockIn)
    TextView btnClockIn;
    @BindView(R.id.refreshLayout)
    HMSwipeRefreshLayout refreshLayout;
    @BindView(R.id.layoutGold)
    View layoutGold;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.tvGoldNum)
    TextView tvGoldNum;
    @BindView(R.id.tvPtbNum)
    TextView tvPtbNum;
    @BindView(R.id.layoutCoupon)
    View layoutCoupon;
    @BindView(R.id.tvCouponSum)
    TextView tvCouponSum;
    @BindView(R.id.layoutPtb)
    View layoutPtb;
    @BindView(R.id.layoutPay)
    View layoutPay;
    @BindView(R.id.expIcon)
    ExpIcon expIcon;
    @BindView(R.id.richIcon)
    RichIcon richIcon;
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
    @BindView(R.id.itemSettings)
    SettingItem itemSettings;
    @BindView(R.id.itemCheckUpdate)
    SettingItem itemCheckUpdate;
    @BindView(R.id.itemFeedback)
    SettingItem itemFeedback;
    @BindView(R.id.btnPtbCharge)
    View btnPtbCharge;
    @BindView(R.id.redPoint)
    View redPoint;
    @BindView(R.id.btnDebug)
    TextView btnDebug;

    /**
     * Nickname colour for official accounts, applied in refreshUser.
     */
    @BindColor(R.color.red_normal)
    int red_normal;

    /**
     * Puts the flag into the arguments bundle under "trans_status_bar", so it survives the
     * fragment being recreated by the system.
     */
    public static MainMineSjwFragment newInstance(boolean transStatusBar) {
        MainMineSjwFragment fragment = new MainMineSjwFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_sjw_mine;
    }

    @Override
    public void readArguments() {
    }

    /**
     * Fills the static right-hand texts before any network load: current cache size, the formatted
     * app version and the invite prize from AppPrefs.
     */
    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        itemClearCache.setRightText(FileUtils.getCacheSize(mActivity));
        itemCheckUpdate.setRightText(String.format(getString(R.string.current_version1), PackageUtils.getSelfVersionName(mActivity)));
        itemInviteFriends.setRightText(AppPrefs.getInstance().getInviteMaxPrize());

        // Entries for this block come from UserManager's configured mine items rather than from
        // the layout.
        dynamicItems.init(mActivity, UserManager.getInstance().getMineItems());

        // Click wiring is done once here because the bound views exist only after binding.
        bindClickEvents();

        // Top padding equal to the status bar height keeps the pull-to-refresh content below the
        // status bar.
        refreshLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A logged-out pull has nothing to reload, so the spinner is stopped at once and
                // the login screen opens. Without the setRefreshing(false) the spinner would keep
                // turning, since loadUserInfo is what normally stops it.
                if (!UserManager.getInstance().isLogin()) {
                    refreshLayout.setRefreshing(false);
                    ToastUtil.show(mActivity, getString(R.string.please_login));
                    LoginActivity.startForResult(mActivity);
                    return;
                }

                // Both callbacks of loadUserInfo stop the spinner, so the refresh always ends when
                // the request does.
                loadUserInfo();
            }
        });
    }

    /**
     * Returns the current login state. When the user is logged out and isNeedOpenLogin is true, it
     * also opens the login screen for a result. Every call in this class passes true, so a blocked
     * click always leads to login.
     */
    public final boolean checkLogin(boolean isNeedOpenLogin) {
        boolean isLogin = UserManager.getInstance().isLogin();
        if (!isLogin && isNeedOpenLogin) {
            LoginActivity.startForResult(mActivity);
        }
        return isLogin;
    }

    /**
     * Fetches balance and coupon count. UserManager.updateBalance stores the new data and returns
     * the user used for redrawing. It runs before the destroyed check, so the stored balance is
     * updated even if the fragment is already gone. A failure is ignored and leaves the old
     * numbers on screen.
     */
    public final void requestBalance() {
        GameApi.getInstance().getBalance(mActivity, new ApiCallback<JBeanBalance>() {
            @Override
            public void onSuccess(JBeanBalance baseResult) {
                BeanUser user = UserManager.getInstance().updateBalance(baseResult.getData());
                if (destroyed) return;
                refreshAssets(user);
                // The coupon count is drawn here and not in refreshAssets, so it changes only
                // after a successful balance response.
                int gameCouFullNum = baseResult.getData().getCoupon();
                tvCouponSum.setText(gameCouFullNum + "");
            }

            @Override
            public void onFail(int errCode, String message) {
            }
        });
    }

    /**
     * Loads the avatar as a circle with a grey oval placeholder and a default user image on error.
     * refreshUser passes null for logged-out users, which leaves the ImageView showing one of
     * these fallbacks.
     */
    public final void loadAvatar(String url) {
        GlideOptions options = new GlideOptions()
                .placeholder(R.drawable.shape_oval_gray)
                .error(R.mipmap.img_user_default)
                .transform(new CircleCropTransform());
        // The server image URL gets a style suffix, so a resized square variant is requested
        // instead of the full picture.
        ImageUrl imageUrl = ImageLoader.buildUrlWithSuffix(url, "?x-oss-process=style/square_middle");
        Glide.with(mActivity)
                .load(imageUrl)
                .apply(options)
                .listener(createAvatarListener())
                .into(ivAvatar);
    }

    /**
     * Both callbacks return false and do nothing else, so the listener does not take over success
     * or failure handling. onSizeReady has no override marker and is just an empty method.
     */
    @NonNull
    public final ImageLoadListener<Drawable> createAvatarListener() {
        return new ImageLoadListener<Drawable>() {
            public final void onSizeReady(int width, int height) {
            }

            @Override
            public boolean onLoadFailed(@Nullable LoadError e, Object model, ImageTarget<Drawable> target, boolean isFirstResource) {
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, ImageTarget<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        };
    }

    /**
     * 刷新签到、金币、币
     */
    public final void refreshAssets(BeanUser user) {
        // A null user means logged out. Counters reset to "0", the SVIP mark is deselected and the
        // button shows its not-yet-clocked-in state.
        if (user == null) {
            tvGoldNum.setText("0");
            tvPtbNum.setText("0");
            tvSvipMark.setSelected(false);
            updateClockInButton(false);
        } else {
            // Numbers are turned into strings by concatenation, so a gold of 25 shows as "25".
            tvGoldNum.setText(user.getGold() + "");
            tvPtbNum.setText(user.getPtb() + "");
            if (user.getIsSvip()) { // svip会员
                tvSvipMark.setSelected(true);
            } else {
                tvSvipMark.setSelected(false);
            }
            if (user.getClockedIn()) {    // 今天已签到
                updateClockInButton(true);
            } else { // 今天未签到
                updateClockInButton(false);
            }
        }
    }

    /**
     * 刷新签到按钮状态
     */
    public final void updateClockInButton(boolean clockedIn) {
        // Clocked-in state uses the "tomorrow" text, grey text, a grey-tinted gift icon and a
        // different background. The other state uses white text and the untinted icon. Each call
        // sets all four, so either state can follow the other.
        btnClockIn.setText(clockedIn ? getString(R.string.tomorrow_add10_gold_coins) : getString(R.string.sign_in_to_get_gold_coins));
        btnClockIn.setTextColor(getResources().getColor(clockedIn ? R.color.trade_grey888 : R.color.white));
        Drawable drawableMenu = getResources().getDrawable(R.mipmap.ic_gift_small_white);
        if (clockedIn) {
            ImageTintUtils.tint(drawableMenu, Color.GRAY);
        }
        btnClockIn.setCompoundDrawablesWithIntrinsicBounds(drawableMenu, null, null, null);
        // Icon spacing is given as 3 dp and converted to pixels, so it looks the same on any
        // screen density.
        btnClockIn.setCompoundDrawablePadding(DisplayUtil2.dpToPx(3.0F));
        btnClockIn.setBackgroundResource(clockedIn ? R.drawable.shape_tomorow_clock_in_mine :
                R.drawable.shape_today_clock_in_mine);
    }

    /**
     * 获取我的信息
     */
    public final void loadUserInfo() {
        // The order of steps matters. The destroyed check comes first because every later step
        // touches views. The user is saved before refreshUser, which reads it back from
        // UserManager. requestBalance follows, so the balance merges into the user that was just
        // saved.
        GameApi.getInstance().getUserInfo(true, mActivity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser user) {
                if (destroyed) return;
                refreshLayout.setRefreshing(false);
                UserManager.getInstance().saveUser(mActivity, user.getData());
                refreshUser();
                requestBalance();
            }

            @Override
            public void onFail(int errCode, String message) {
                // On failure only the spinner stops, and the screen keeps the last stored user.
                if (destroyed) return;
                refreshLayout.setRefreshing(false);
            }
        });
    }

    /**
     * 刷新我的信息
     */
    public final void refreshUser() {
        // Always redraws from UserManager rather than from a network reply, so it can run while
        // logged out or offline.
        BeanUser user = UserManager.getInstance().getUser();
        if (user == null) {    // 没登录
            loadAvatar(null);
            // Logged-out state shows a register/login prompt in black and hides the SVIP mark.
            // Tapping the nickname then leads to login through checkLogin.
            tvNickname.setText(R.string.register_login);
            tvNickname.setTextColor(Color.BLACK);
            tvSvipMark.setVisibility(View.GONE);
        } else {
            tvSvipMark.setVisibility(View.VISIBLE);
            loadAvatar(user.getAvatar());
            String nickname = user.getNickname();
            // An empty nickname is replaced by a prompt to edit it. Only the exact empty string is
            // replaced.
            if ("".equals(nickname))
                nickname = getString(R.string.click_Modify_nickname);
            tvNickname.setText(nickname);
            tvNickname.setTextColor(user.getIsOfficial() ? red_normal : Color.BLACK);   // 官方账号昵称为红色
        }
        // Both icons receive the user even when it is null, so they must handle the logged-out
        // case themselves.
        expIcon.setData(mActivity, user);
        richIcon.setData(mActivity, user);

        // Counters and the clock-in button follow the same user, so they stay consistent with the
        // header.
        refreshAssets(user);
    }

    /**
     * 签到
     */
    public final void clockIn() {
        // Expects a logged-in user, because it reads getUser() directly. If the user has already
        // clocked in today, it returns before any dialog or request.
        if (UserManager.getInstance().getUser().getClockedIn())
            return;

        // The waiting dialog is dismissed in both onSuccess and onFail, so it never stays open
        // after the request ends.
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().clockInForBalance(mActivity, new ApiCallback<JBeanBalance>() {
            @Override
            public void onSuccess(JBeanBalance balance) {
                ProgressDialogUtils.dismissProgressDialog();
                // The gold count from the reply is written to UserManager first and then shown, so
                // a later refreshAssets draws the same number.
                int ptb = balance.getData().getGold();
                UserManager.getInstance().setGold(ptb);
                tvGoldNum.setText(ptb + "");

                updateClockInButton(true); // 刷新签到
            }

            @Override
            public void onFail(int errCode, String message) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            // The points earned are shown in a titled dialog, with the text built by
            // ApiCallback.formatPoints from the list.
            @Override
            public void showPointsDialog(Activity activity, List<BeanPoints> pointsList) {
                DialogUtil.showTitledMessage(mActivity,
                        getString(R.string.congratulations_on_signing_in),
                        ApiCallback.formatPoints(pointsList));
            }
        });
    }

    /**
     * Wires all 23 clickable views. Each click stream is throttled by throttleIntervalMs, so a
     * double tap cannot open a screen twice. Sixteen handlers require login through
     * checkLogin(true). The service center, clear cache, app manager, check update, settings, QR
     * scan and debug entries open without login.
     */
    public final void bindClickEvents() {
        // 头像、昵称
        RxView.clicks(ivAvatar)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true)) return;
                        ActivityUtils.startActivity(mActivity, MyProfileActivity.class);
                    }
                });

        //修改昵称
        RxView.clicks(tvNickname)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true)) return;
                        ActivityUtils.startActivity(mActivity, MyProfileActivity.class);
                    }
                });

        // The SVIP mark opens the VIP center, but only for logged-in users. The mark is hidden
        // while logged out anyway.
        RxView.clicks(tvSvipMark)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;
                        ActionNavigator.openVipCenter(mActivity);
                    }
                });

        // 签到
        RxView.clicks(btnClockIn)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        ActivityUtils.startActivity(mActivity, ClockInActivity.class);
                    }
                });

        // 银币
        RxView.clicks(layoutGold)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        AppNavigator.openWebNoToolBar(mActivity, AppPrefs.getInstance().getGoldUrl());
                    }
                });

        // 优惠券
        RxView.clicks(layoutCoupon)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;
                        ActivityUtils.startActivity(mActivity, MyCouponActivity.class);
                    }
                });

        // 变性币
        RxView.clicks(layoutPtb)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        AppNavigator.openWebNoToolBar(mActivity, AppPrefs.getInstance().getPtbChargeUrl());
                    }
                });

        // 消费记录
        RxView.clicks(layoutPay)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;
                        ActivityUtils.startActivity(mActivity, PayRecordListActivity.class);
                    }
                });

        // 充值按钮
        RxView.clicks(btnPtbCharge)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;
                        AppNavigator.openWebNoToolBar(mActivity, AppPrefs.getInstance().getPtbChargeUrl());
                    }
                });

        //客服中心
        RxView.clicks(itemService)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ServiceCenterActivity.start(mActivity);
                    }
                });

        // 我的游戏
        RxView.clicks(itemMyGame)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        ActivityUtils.startActivity(mActivity, MyGameTabActivity.class);
                    }
                });

        // 我的礼包
        RxView.clicks(itemMyGift)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        ActivityUtils.startActivity(mActivity, MyGiftActivity.class);
                    }
                });

        // 消息中心
        RxView.clicks(itemMessage)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        ActivityUtils.startActivity(mActivity, MessageCenterActivity.class);
                    }
                });

        // 邀请领金币
        RxView.clicks(itemInviteFriends)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        ActivityUtils.startActivity(mActivity, InviteFriendsActivity.class);
                    }
                });

        // 清除缓存
        RxView.clicks(itemClearCache)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        DialogUtil.showConfirm(mActivity, getString(R.string.ok_to_clear_the_cache), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ProgressDialogUtils.showWaiting(mActivity);
                                FileUtils.clearCache(mActivity);
                                itemClearCache.getTvRight().setText(FileUtils.getCacheSize(mActivity));
                                ProgressDialogUtils.dismissProgressDialog();
                            }
                        });
                    }
                });

        // 应用管理
        RxView.clicks(itemAppManager)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The app manager is started with argument 1, passed as given.
                        AppManagerActivity.start(mActivity, 1);
                    }
                });

        //检查更新
        RxView.clicks(itemCheckUpdate)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A new AppUpdater is created for each click, so no updater state is kept
                        // between checks.
                        new AppUpdater(mActivity).checkUpdate();
                    }
                });

        //设置
        RxView.clicks(itemSettings)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(mActivity, SettingsActivity.class);
                    }
                });

        //意见反馈
        RxView.clicks(itemFeedback)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;

                        // Feedback opens the host's feedback page in a web view without a toolbar.
                        // The extra true is passed straight through to WebViewActivity.
                        WebViewActivity.startNoToolBar(mActivity, ApiEndpoints.HostPages.feedbackUrl(), true);
                    }
                });

        //经验
        RxView.clicks(expIcon)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;
                        AppNavigator.openDefaultWeb(mActivity);
                    }
                });

        //富豪榜
        RxView.clicks(richIcon)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (!checkLogin(true))
                            return;
                        AppNavigator.openWelfareWeb(mActivity);
                    }
                });

        // 扫一扫
        RxView.clicks(ivQrCode)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        QRCodeActivity.start(mActivity);
                    }
                });

        // 调试
        RxView.clicks(btnDebug)
                .throttleFirst(throttleIntervalMs, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object event) throws Exception {
                        ActivityUtils.startActivity(mActivity, DebugActivity.class);
                    }
                });
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Tells the host that this fragment takes part in the options menu.
        setHasOptionsMenu(true);
    }

    /**
     * Runs on every visibility change. The red point is updated on hide as well as on show. All
     * other work runs only when the tab becomes visible.
     */
    @Override
    public void onShownChanged(boolean isShown, boolean isFirstShown) {
        super.onShownChanged(isShown, isFirstShown);
        redPoint.setVisibility(HomeConfig.getInstance().isShowRedPoint() ?
                View.VISIBLE : View.GONE);

        if (isShown) {

            // Debug access is shown only when the user is logged in and UserManager marks them as
            // a debug user. It is rechecked on each show, so logging out hides it next time.
            if (UserManager.getInstance().isLogin() && UserManager.getInstance().isDebugUser()) {
                btnDebug.setVisibility(View.VISIBLE);
            } else {
                btnDebug.setVisibility(View.GONE);
            }

            // 优惠券（根据配置项显示）
            layoutCoupon.setVisibility(HomeConfig.getInstance().isShowCoupon() ?
                    View.VISIBLE : View.GONE);

            // Redraws from stored data first, so the screen fills at once while any request is
            // running.
            refreshUser();
            if (UserManager.getInstance().isLogin()) {
                // The first show fetches the full profile, which then calls requestBalance itself.
                // Later shows fetch only the balance, so one request replaces two. A logged-out
                // user triggers no request at all.
                if (isFirstShown) {
                    loadUserInfo();
                } else {
                    requestBalance();
                }
            }
        }
    }

}
