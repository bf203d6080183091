/*
 * Runs the app's main screen: a bottom bar of tab buttons in rgTab, plus a separate gold button,
 * each showing a lazily created fragment inside layoutContainer. Tab changes arrive in
 * onCheckedChanged, which swaps the fragment through switchFragmentTo, sets status bar darkness,
 * logs a page code through trackTabPage and records checkedTabId. The one-shot flags
 * skipTabCallback and suppressToast are set by RxBus handlers just before a performClick, and they
 * shape that path. onCreate attaches the listener, the first fragment and the RxBus subscriptions,
 * which onDestroy disposes. onPostCreate starts the SDKs, loads the user and opens any push ad or
 * deep link, while onResume and focus changes refresh the badges and read status.
 */
package com.a3733.gamebox.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import butterknife.BindView;

import cn.melsavio.libraries.base.BasicActivity;

import com.a3733.cwbgamebox.ui.gameLibrary.MainUpGameLibraryFragment;
import com.a3733.cwbgamebox.ui.home.MainUpHomeFragment;
import com.a3733.cwbgamebox.ui.rank.MainUpHomeRankFragment;
import com.a3733.cwbgamebox.ui.welfareCenter.UpWelfareCenterFragment;
import com.a3733.cwbgamebox.utils.SandboxMagic;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.BeanUserEx;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.bean.JBeanReadPointStatus;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.bean.JBeanUserEx;
import com.a3733.gamebox.bean.JBeanUserRegression;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.gamebox.bean.rxbus.LogoutEvent;
import com.a3733.gamebox.bean.rxbus.RxBusClassifyMessage;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.classify.ClassifyActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.ui.game.newgame.GameNewGameActivity;
import com.a3733.gamebox.ui.gamehall.ClassifyFragment;
import com.a3733.gamebox.ui.gamehall.MainHomePageFragment;
import com.a3733.gamebox.widget.RedPointRadioButton;
import com.a3733.gamebox.widget.ScaleAnimRadioGroup;
import com.blankj.utilcode.util.ClickUtils;
import com.jakewharton.rxbinding2.view.RxView;
import com.tencent.qqminisdk.manager.QQMiniGameManager;

import fm.jiecao.jcvideoplayer_lib.JCMediaManager;
import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.OnErrorNotImplementedException;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;

import app.core.ActivityStack;
import app.core.RxBus;

import app.model.GoldTabEvent;
import app.model.WelfareTabEvent;
import app.model.HomeTabEvent;

import app.user.AdCacheManager;
import app.user.AppPrefs;
import app.user.EventLogger;
import app.user.HomeConfig;
import app.push.PushManager;
import app.user.ReyunTracking;
import app.user.TabStyler;
import app.user.UmengAnalytics;
import app.user.UnreadCountCache;
import app.user.UserManager;

import app.util.AppTagUtils;
import app.util.ChannelVisibility;
import app.util.CustomerServiceHelper;
import app.util.GuideHelper;
import app.util.LoginSdkManager;
import app.util.OneKeyLoginManager;
import app.util.PromoController;
import app.util.VpnManager;

import app.badge.BadgeHelper;

import app.util2.ActivityUtils;
import util.DisplayUtil;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * onCreate registers this activity as rgTab's listener, so every check change goes to
 * onCheckedChanged, whether it comes from a tap, a performClick or rgTab.check. A performClick on
 * a RadioButton that is already checked changes nothing, so it does not reach onCheckedChanged.
 */
public class MainActivity extends BaseTabActivity implements RadioGroup.OnCheckedChangeListener {

    // The pages of the bottom tabs lie under the transparent status bar and pad their tops for it.
    public boolean mIsTab = true;

    /**
     * Navigation ids; 4 is the value that updateTab4Tips compares angle.getNavigation() against,
     * though it writes the literal.
     */
    public static final int NAVIGATION_INDEX = 1;
    public static final int NAVIGATION_CLASS = 2;
    public static final int NAVIGATION_WELFARE = 3;
    public static final int NAVIGATION_TRAD = 4;
    public static final int NAVIGATION_MYSELF = 5;
    public static final int NAVIGATION_MAIN_GOLD = 5;

    /**
     * Injected by ButterKnife from the ids in activity_main. rlMainGold is a RelativeLayout, not a
     * RadioButton, so initListener sets its selected state by hand instead of leaving it to the
     * radio group.
     */
    @BindView(R.id.container) RelativeLayout container;
    @BindView(R.id.rgTab) ScaleAnimRadioGroup rgTab;
    @BindView(R.id.layoutContainer) FrameLayout layoutContainer;
    @BindView(R.id.rbTab1) RedPointRadioButton rbTab1;
    @BindView(R.id.rbTab5) RedPointRadioButton rbTab5;
    @BindView(R.id.rbTab6) RedPointRadioButton rbTab6;
    @BindView(R.id.rbTab7) RedPointRadioButton rbTab7;
    @BindView(R.id.rbTab8) RedPointRadioButton rbTab8;
    @BindView(R.id.rbTab9) RedPointRadioButton rbTab9;
    @BindView(R.id.rlMainGold) RelativeLayout rlMainGold;
    @BindView(R.id.viewMiddle) View viewMiddle;
    @BindView(R.id.tvTab4Tips) TextView tvTab4Tips;
    @BindView(R.id.vMask) View vMask;
    @BindView(R.id.rootView) View rootView;
    @BindView(R.id.rlBottomBar) RelativeLayout rlBottomBar;

    /**
     * onCreate stores each RxBus subscription here so that onDestroy can dispose it; otherwise its
     * handler would keep reaching a finished activity.
     */
    public Disposable destroySubscription;
    public Disposable classifySubscription;
    public Disposable logoutSubscription;
    public Disposable tabClickSubscription;
    public Disposable goldEventSubscription;
    public Disposable gameTabEventSubscription;
    public Disposable unreadSubscription;

    /**
     * Lets onPostCreate run PromoController.startChecks only once per activity instance.
     */
    public boolean firstLaunch = true;
    /**
     * Set by updateTab4Tips just before it is used to place the tip.
     */
    public int screenWidth;
    /**
     * Read from the "serializable" extra in initData and opened in onPostCreate when non-null.
     */
    public BeanPushAd pushAd;

    //记录上一个选中的fragment
    public Fragment currentFragment;

    public Fragment pendingFragment;

    /**
     * Created on first use by getHomeFragment and then reused, so a return to the home tab shows
     * the same instance with its state.
     */
    public Fragment homeFragment;

    /**
     * The last non-empty class key passed to setGameHallFragmentClassIndex.
     */
    public String gameHallClassKey;

    //记录选中的nav
    public int checkedTabId = R.id.rbTab1;

    //是否锁定底部Tab
    public boolean lockTab;

    //再按一次退出程序
    public long lastBackPressTime;

    /**
     * Cleared each time the classify tab (rbTab7) is opened in onCheckedChanged.
     */
    public boolean classifyRefreshPending;

    /**
     * Starts true. Checking rbTab1 sets it false in onCheckedChanged, which runs before the
     * throttled click handler in initListener, because a RadioButton toggles before calling its
     * click listener. That handler then sets it back to true instead of refreshing. A later tap on
     * the already checked home tab finds it true and calls refresh.
     */
    public boolean autoRefreshTab = true;

    //如果为true，则不进行Tab点击时的回调操作
    public boolean skipTabCallback = false;

    /**
     * While true, onBackPressed returns at once and back does nothing in this activity; set
     * through setDispatchBack.
     */
    public boolean dispatchBack;

    /**
     * One-shot flag: trackTabPage consumes it, skipping exactly one page log and resetting it.
     */
    public boolean suppressToast = false;

    // 跳转返利页标志
    public boolean fanliReturnPending;

    /**
     * Static forwarders that take the activity as a parameter; each one only reads, writes or
     * calls the matching instance member. The anonymous listeners and subscribers below go through
     * them.
     */
    public static Fragment getClassifyFragment(MainActivity a) {
        return a.classifyFragment;
    }

    public static boolean isAutoRefreshTab(MainActivity a) {
        return a.autoRefreshTab;
    }

    public static void setSuppressToast(MainActivity a, boolean v) {
        a.suppressToast = v;
    }

    public static void setSkipTabCallback(MainActivity a, boolean v) {
        a.skipTabCallback = v;
    }

    public static void setAutoRefreshTab(MainActivity a, boolean v) {
        a.autoRefreshTab = v;
    }

    public static void checkRegression(MainActivity a) {
        a.checkRegressionStatus();
    }

    public static void checkAuthStatus(MainActivity a) {
        a.checkAuthStatus();
    }

    public static Fragment getGameLibraryFragment(MainActivity a) {
        return a.getGameLibraryTabFragment();
    }

    public static void refreshReadStatus(MainActivity a) {
        a.loadReadPointStatus();
    }

    /**
     * Every get…Activity helper returns the same mActivity; the different names make no difference
     * to behavior.
     */
    public static BasicActivity getNoticeActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getNewGameActivity(MainActivity a) {
        return a.mActivity;
    }

    public static void switchFragment(MainActivity a, Fragment f) {
        a.switchFragmentTo(f);
    }

    public static void trackPage(MainActivity a, String pageCode) {
        a.trackTabPage(pageCode);
    }

    public static void updateRedPoint(MainActivity a) {
        a.refreshRedPointBadge();
    }

    public static BasicActivity getVpnActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getVpnHostActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getPushActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getClassifyActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getUserActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getUserHostActivity(MainActivity a) {
        return a.mActivity;
    }

    public static BasicActivity getTabActivity(MainActivity a) {
        return a.mActivity;
    }

    /**
     * Puts the push ad under the "serializable" key only when it is non-null; initData reads it
     * back under that key.
     */
    public static void start(Context context, BeanPushAd pushAd) {
        Intent intent = new Intent(context, MainActivity.class);
        if (pushAd != null) {
            intent.putExtra("serializable", pushAd);
        }
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public void initData() {
        // With no extra, pushAd stays null and onPostCreate opens no ad.
        Intent intent = getIntent();
        if (intent != null) {
            pushAd = (BeanPushAd) intent.getSerializableExtra("serializable");
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_main;
    }


    // 首页Fragment工厂
    public final Fragment getHomeFragment() {
        // Built on the first call only; later calls return the same instance, so switchFragmentTo
        // shows it again instead of adding a second one.
        if (homeFragment == null) {
            homeFragment = MainUpHomeFragment.Companion.newInstance();
        }
        return homeFragment;
    }

    @Override
    public boolean isImmersive() {
        return false;
    }

    public Fragment welfareFragment;


    public Fragment mySelfFragment;
    public Fragment serviceFragment;
    public Fragment rankFragment;
    public Fragment searchFragment;
    public Fragment chatFragment;
    public Fragment classifyFragment;
    /**
     * Read in onResume: when it is set and a user is logged in, a waiting dialog is shown and the
     * flag is cleared, so it acts once.
     */
    public boolean needsVpnRefresh;

    /**
     * Clears both the count badge and the red dot on the "my" tab (rbTab5).
     */
    private void onLogoutEvent(LogoutEvent event) throws Exception {
        rbTab5.showBadge(0);
        rbTab5.setShowRedPosint(false);
    }

    private void onHomeTabEvent(HomeTabEvent event) throws Exception {
        if (rbTab1 != null) {
            // skipTabCallback makes the onCheckedChanged triggered by this click skip
            // checkDefaultTab and the page log; onCheckedChanged clears the flag at its end.
            skipTabCallback = true;
            rbTab1.performClick();
        }
    }

    private void onGoldEvent(GoldTabEvent event) throws Exception {
        if (rlMainGold != null) {
            // The gold click handler clears rgTab, which calls onCheckedChanged with no matching
            // id, and that call resets skipTabCallback. suppressToast is what then stops
            // trackPage("M3") from logging, and it is consumed there.
            skipTabCallback = true;
            suppressToast = true;
            rlMainGold.performClick();
        }
    }

    private void onWelfareTabEvent(WelfareTabEvent event) throws Exception {
        if (rbTab6 != null) {
            // Reaches the rbTab6 case of onCheckedChanged, where trackTabPage("M4") consumes
            // suppressToast instead of logging.
            suppressToast = true;
            rbTab6.performClick();
        }
    }

    // 游戏库Fragment工厂
    public final Fragment getGameLibraryTabFragment() {
        // Same lazy pattern as getHomeFragment: one instance per activity, first made when the
        // gold button is clicked.
        if (gameLibraryFragment == null) {
            gameLibraryFragment = MainUpGameLibraryFragment.Companion.newInstance();
        }
        return gameLibraryFragment;
    }

    // 福利Fragment工厂
    public final Fragment getWelfareTabFragment() {
        if (welfareFragment == null) {
            welfareFragment = UpWelfareCenterFragment.Companion.newInstance();
        }
        return welfareFragment;
    }

    // 个人中心Fragment工厂
    public final Fragment getMySelfTabFragment() {
        if (mySelfFragment == null) {
            mySelfFragment = MainMySelfFragment.newInstance(mIsTab);
        }
        return mySelfFragment;
    }

    // 客服Fragment工厂
    public final Fragment getServiceTabFragment() {
        if (serviceFragment == null) {
            // The customer service page is built with the current channel under "agent_id" and the
            // kefu URL; built once, like the other tab pages.
            java.util.Map<String, String> params = new java.util.HashMap<>();
            params.put("agent_id", app.user.ChannelManager.getInstance().getChannel());
            serviceFragment = MainServiceCenterFragment.newInstance(
                    mIsTab,
                    app.api.ApiEndpoints.HostPages.kefuUrl(),
                    params);
        }
        return serviceFragment;
    }

    // 分类Fragment工厂
    public final Fragment getGameHallFragment() {
        if (classifyFragment == null) {
            classifyFragment = ClassifyFragment.newInstance(mIsTab);
        }
        return classifyFragment;
    }

    // 排行Fragment工厂
    public final Fragment getRankTabFragment() {
        if (rankFragment == null) {
            rankFragment = MainUpHomeRankFragment.Companion.newInstance();
        }
        return rankFragment;
    }


    // 互动Fragment工厂
    public Fragment socialFragment;

    public final Fragment getSocialTabFragment() {
        if (socialFragment == null) {
            socialFragment = MainSocialFragment.newInstance(mIsTab);
        }
        return socialFragment;
    }

    /**
     * Reads two extras from the current intent, and main_with_data takes priority over app_id.
     * main_with_data is treated as a URI that is reopened as an intent for this app.
     */
    public final void openDeepLink() {
        String mainWithData = getIntent().getStringExtra("main_with_data");
        String app_id = getIntent().getStringExtra("app_id");
        if (!TextUtils.isEmpty(mainWithData)) {
            // "inl" defaults to true when absent, meaning login comes first; "inl=false" (or "0")
            // lets a logged-out user open the URI directly.
            boolean login = Uri.parse(mainWithData).getBooleanQueryParameter("inl", true);
            if (!UserManager.getInstance().isLoggedIn() && login) {
                // Not logged in and login required: one-key login runs, and the URI is opened only
                // from onLogin, so it never opens without a login.
                UserManager.getInstance().oneKeyLogin(this, false, new UserManager.LoginCallback() {
                    @Override
                    public void onLogin(BeanUser user) {
                        Intent intent = new Intent();
                        intent.setData(Uri.parse(mainWithData));
                        // Setting the package limits resolution to this app's own activities.
                        intent.setPackage(getPackageName());
                        ActivityUtils.startIntent(MainActivity.this, intent);
                    }
                });
            } else {
                Intent intent = new Intent();
                intent.setData(Uri.parse(mainWithData));
                intent.setPackage(getPackageName());
                ActivityUtils.startIntent(this, intent);
            }
        } else if (!TextUtils.isEmpty(app_id)) {
            // Reached only when there is no main_with_data; the app_id is handed to the QQ mini
            // game manager.
            QQMiniGameManager.get().startMiniAppById(this, app_id);
        }
    }

    // 切换到某个Fragment
    public final void switchFragmentTo(Fragment targetFragment) {
        // Hides the previous page and shows or adds the target in one transaction, so tab pages
        // keep their state instead of being rebuilt. commitAllowingStateLoss lets a switch go
        // through even after state is saved, for example from an RxBus event while paused. If
        // anything throws, such as a null target, the error is only printed and currentFragment
        // keeps its old value.
        try {
            FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
            if (currentFragment != null) {
                transaction.hide(currentFragment);
            }
            if (targetFragment.isAdded()) {
                transaction.show(targetFragment);
            } else {
                transaction.add(R.id.layoutContainer, targetFragment);
            }
            transaction.commitAllowingStateLoss();
            currentFragment = targetFragment;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Clicks on the gold button and rbTab1 are throttled to the first one in each 1000 ms window,
     * so a performClick that comes within a second of a tap is dropped.
     */
    @SuppressLint("CheckResult")
    public final void initListener() {
        RxView.clicks(rlMainGold).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // clearCheck calls onCheckedChanged with id -1, which deselects the gold
                        // button, matches no case, logs nothing and stores -1 in checkedTabId.
                        // Only after that does this handler select the gold button and show the
                        // game library.
                        rgTab.clearCheck();
                        rlMainGold.setSelected(true);
                        switchFragment(MainActivity.this, getGameLibraryFragment(MainActivity.this));
                        ActivityUtils.setStatusBarDark(getPushActivity(MainActivity.this), true);
                        trackPage(MainActivity.this, "M3");
                    }
                });

        RxView.clicks(rbTab1).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The refresh and the re-arming of autoRefreshTab both happen only when
                        // the home page is a MainHomePageFragment.
                        if (homeFragment == null || !(homeFragment instanceof MainHomePageFragment)) {
                            return;
                        }
                        if (isAutoRefreshTab(MainActivity.this)) {
                            ((MainHomePageFragment) homeFragment).refresh();
                        } else {
                            setAutoRefreshTab(MainActivity.this, true);
                        }
                    }
                });

        // With ClickUtils' multi-click listener set to 2, a second click within its interval
        // refreshes the classify page. A single click only changes the checked tab through the
        // radio group.
        rbTab7.setOnClickListener(new ClickUtils.OnMultiClickListener(2) {
            @Override
            public void onBeforeTriggerClick(View v, int count) {
            }

            @Override
            public void onTriggerClick(View v) { // 连击时刷新分类页
                // Refreshes only a ClassifyFragment that is already added, since refresh on a page
                // not yet attached has no views to work on.
                if (getClassifyFragment(MainActivity.this) != null && getClassifyFragment(MainActivity.this) instanceof ClassifyFragment && getClassifyFragment(MainActivity.this).isAdded()) {
                    ((ClassifyFragment) getClassifyFragment(MainActivity.this)).refresh();
                }
            }
        });

    }

    public void checkTab(int pos) {
        // pos counts rgTab's current children, so once updateTabButtons has rebuilt the group, the
        // same pos can point to a different tab. Positions out of range and children that are not
        // RadioButtons are ignored.
        if (pos >= 0 && pos < rgTab.getChildCount()) {
            View childAt = rgTab.getChildAt(pos);
            if (childAt instanceof RadioButton) {
                ((RadioButton) childAt).setChecked(true);
            }
        }
    }

    public Fragment gameLibraryFragment;

    /**
     * skipTabCallback blocks logging but is not consumed here; onCheckedChanged clears it.
     * suppressToast is consumed. Because of the order of these checks, when both are set
     * suppressToast survives and blocks the next call too.
     */
    public final void trackTabPage(String pageCode) {
        if (skipTabCallback) return;
        if (suppressToast) { suppressToast = false; return; }
        EventLogger.getInstance().logEvent(this, pageCode);
    }

    public final void refreshRedPointBadge() {
        // Returns when the view is not bound, so calls that come before the layout is injected do
        // nothing.
        if (rbTab5 == null) return;
        try {
            // The red dot shows when HomeConfig reports either the notice or the reply flag.
            rbTab5.setShowRedPosint(HomeConfig.getInstance().isNoticeShown()
                    || HomeConfig.getInstance().isReplyShown());
        } catch (OnErrorNotImplementedException e) {
            if (e.getMessage() != null) {
                android.util.Log.d("exception", e.getMessage());
            }
        }
    }

    /**
     * Mirrors the unread sum onto the "my" tab badge and BadgeHelper. A sum of 0 or less calls
     * hideBadge, and null data leaves both untouched.
     */
    private void refreshUnreadBadge(BeanUnReadCount.DataBean data) throws Exception {
        if (data != null) {
            rbTab5.showBadge(data.getSum());
            if (data.getSum() > 0) {
                BadgeHelper.showBadge(mActivity, data.getSum());
            } else {
                BadgeHelper.hideBadge(mActivity);
            }
        }
    }

    public final void updateTabButtons() {
        if (rbTab6 == null) return;
        // Flavor 3 replaces the whole bar layout. Other flavors only relabel rbTab6, depending on
        // config.
        boolean giftTabMode = AppPrefs.getInstance().getFlavor() == 3;

        if (giftTabMode) {
            rbTab6.setText("礼包库");
            Drawable giftIcon = getResources().getDrawable(R.drawable.selector_main_gift);
            // setCompoundDrawables draws with the drawable's own bounds, so they are first set to
            // its minimum size; without bounds the icon would not be drawn.
            giftIcon.setBounds(0, 0, giftIcon.getMinimumWidth(), giftIcon.getMinimumHeight());
            rbTab6.setCompoundDrawables(null, giftIcon, null, null);
            // The guide is delayed by 1000 ms so that rbTab6 is laid out in its new place before
            // the guide anchors to it.
            rbTab6.postDelayed(new Runnable() {
                @Override
                public void run() {
                    com.a3733.gamebox.widget.guideview.GuideManager.getInstance()
                            .showMainGuide(getTabActivity(MainActivity.this), rbTab6);
                }
            }, 1000L);
            // The group is rebuilt with five buttons in the order 1, 6, 8, 9, 5, so rbTab7 is no
            // longer one of its children and checkTab positions follow this order.
            rgTab.removeAllViews();
            rgTab.addView(rbTab1);
            rgTab.addView(rbTab6);
            rgTab.addView(rbTab8);
            rgTab.addView(rbTab9);
            rgTab.addView(rbTab5);
        } else if (HomeConfig.getInstance().isGiftTabEnabled()) {
            rbTab6.setText(getString(R.string.tab_gift));
        } else if (!HomeConfig.getInstance().isKefuTabEnabled()) {
            rbTab6.setText("客服");
            Drawable d = getResources().getDrawable(R.drawable.selector_main_kefu);
            d.setBounds(0, 0, d.getMinimumWidth(), d.getMinimumHeight());
            rbTab6.setCompoundDrawables(null, d, null, null);
        }
    }

    public final void updateGoldVisibility() {
        // The gold button and the viewMiddle spacer are hidden or shown together from the same
        // config flag.
        rlMainGold.setVisibility(HomeConfig.getInstance().isHideMainGold() ? View.GONE : View.VISIBLE);
        viewMiddle.setVisibility(HomeConfig.getInstance().isHideMainGold() ? View.GONE : View.VISIBLE);
    }

    public final void layoutGoldButton() {
        // hideForChannel may hide rbTab6 for some channels; for CPS channels the gold button is
        // then pinned to the right edge.
        ChannelVisibility.hideForChannel(mActivity, rbTab6);
        if (ChannelVisibility.isCpsChannel(mActivity)) {
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlMainGold.getLayoutParams();
            int w = getResources().getDisplayMetrics().widthPixels;
            int off = w / 4;
            // Worked example: at 1080 px width, off = 270, then 270 / 2 - dpToPx(30) + 270. At
            // density 3 that is 135 - 90 + 270 = 315 px of right margin.
            off = off / 2 - DisplayUtil.dpToPx(30) + off;
            lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
            lp.setMargins(0, 0, off, 0);
            rlMainGold.setLayoutParams(lp);
        }
    }

    public final void applyMode3Layout() {
        // Flavor 3 hides the gold button and its spacer and shows rbTab8 and rbTab9. Background
        // resource 0 removes the bar's background, and vMask is shown instead.
        if (AppPrefs.getInstance().getFlavor() == 3) {
            viewMiddle.setVisibility(View.GONE);
            rlMainGold.setVisibility(View.GONE);
            rbTab8.setVisibility(View.VISIBLE);
            rbTab9.setVisibility(View.VISIBLE);
            rlBottomBar.setBackgroundResource(0);
            vMask.setVisibility(View.VISIBLE);
        }
    }

    public final void updateTab4Tips() {
        // Does nothing in flavor 3 or when the kefu tab is disabled.
        if (AppPrefs.getInstance().getFlavor() == 3
                || !HomeConfig.getInstance().isKefuTabEnabled()) {
        } else {
            List<JBeanIndexExtra.NavAngleBean> angles = HomeConfig.getInstance().getNavAngles();
            if (angles != null && angles.size() > 0) {
                screenWidth = getResources().getDisplayMetrics().widthPixels;
                for (JBeanIndexExtra.NavAngleBean angle : angles) {
                    // Only entries for navigation 4 are used, and only while AppPrefs reports the
                    // tip as expired. When several entries match, the last one's text is the one
                    // left shown.
                    if (angle.getNavigation() == 4 && AppPrefs.getInstance().isTabTipExpired()) {
                        // screenWidth / 5 is integer division before the ×3.5: at 1080 px, 216 ×
                        // 3.5 = 756 px left margin.
                        int leftMargin = (int) (screenWidth / 5 * 3.5);
                        RelativeLayout.LayoutParams rlp = (RelativeLayout.LayoutParams) tvTab4Tips.getLayoutParams();
                        rlp.setMargins(leftMargin, 0, 0, 0);
                        tvTab4Tips.setVisibility(View.VISIBLE);
                        tvTab4Tips.setText(angle.getAngle());
                    }
                }
            }
        }
    }

    /**
     * Called each time the welfare tab (rbTab6) is opened. Besides hiding the tip, it saves the
     * show time in AppPrefs.
     */
    public final void dismissTab4Tips() {
        tvTab4Tips.setVisibility(View.GONE);
        AppPrefs.getInstance().saveTabTipShowTime();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Opens the rebate page only for a login request whose result leaves a user logged in and
        // when fanliReturnPending was set. The flag is cleared first, so a later login does not
        // open the page again.
        if (requestCode == LoginActivity.REQUEST_LOGIN && UserManager.getInstance().isLoggedIn() && fanliReturnPending) {
            fanliReturnPending = false;
            ActivityUtils.startActivity(mActivity, FanliMainActivity.class);
        }
    }

    @Override
    public void onBackPressed() {
        // Each step below returns on its own, so the first one that applies handles the press.
        if (dispatchBack) return;
        // In landscape, portrait and the navigation bar flag are restored first. If the fullscreen
        // player view with that fixed id is present, it is removed and JCVideoPlayer handles back.
        // Otherwise handling falls through to the steps below.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup vg = (ViewGroup) findViewById(android.R.id.content);
            View jcv = findViewById(33797);
            if (jcv != null) {
                vg.removeView(jcv);
                JCVideoPlayer.backPress();
                return;
            }
        }
        boolean isGuiding = GuideHelper.getInstance().isGuiding();
        // Back on any tab other than home returns to home, unless a guide is running.
        if (!isGuiding && !rbTab1.isChecked()) {
            rbTab1.setChecked(true);
            return;
        }
        // On the home tab, a MainGameFragment gets the chance to consume back before the exit
        // check.
        if (homeFragment != null && rbTab1.isChecked()) {
            if (homeFragment instanceof MainGameFragment) {
                MainGameFragment mgf = (MainGameFragment) homeFragment;
                if (mgf.onBackPressed()) return;
            }
        }
        // Two presses less than 2000 ms apart exit: presses at 0 and 1500 ms finish the activity,
        // while presses at 0 and 2500 ms only reset the timer and toast again. On exit, the tab
        // styling is reset and two tips are marked as exited before super finishes.
        if (System.currentTimeMillis() - lastBackPressTime < 2000) {
            TabStyler.getInstance().reset();
            AppPrefs.getInstance().setXiaoHaoCouponTipsExit(true);
            AppPrefs.getInstance().setPickUpTipsExit(true);
            super.onBackPressed();
        } else {
            lastBackPressTime = System.currentTimeMillis();
            ToastUtil.showToast(mActivity, getString(R.string.exit_once_again));
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Under lockTab any change is undone by checking the last tab again, or rbTab1 if none was
        // recorded. That re-check calls this method once more, and the check inside it then equals
        // the group's current id, so RadioGroup returns without a third call. checkedTabId is left
        // unchanged.
        if (lockTab) {
            rgTab.check(checkedTabId != 0 ? checkedTabId : R.id.rbTab1);
            return;
        }
        // Any radio tab change deselects the gold button, including clearCheck's change to -1.
        rlMainGold.setSelected(false);
        String pageCode = "";
        switch (checkedId) {
            case R.id.rbTab1: // 首页
                switchFragmentTo(getHomeFragment());
                ActivityUtils.setStatusBarDark(mActivity, !TabStyler.getInstance().hasTopBg());
                if (getHomeFragment() instanceof MainUpHomeFragment) {
                    // checkDefaultTab is skipped when the change comes from an event or from
                    // onResume with skipTabCallback set.
                    if (!skipTabCallback) {
                        ((MainUpHomeFragment) getHomeFragment()).checkDefaultTab();
                    }
                }
                pageCode = "M1";
                // Lets the rbTab1 click handler that follows know this click selected home, so it
                // does not refresh as well.
                autoRefreshTab = false;
                break;
            case R.id.rbTab6: // 福利
                switchFragmentTo(getWelfareTabFragment());
                ActivityUtils.setStatusBarDark(mActivity, !TabStyler.getInstance().hasTopBg());
                pageCode = "M4";
                dismissTab4Tips();
                break;
            case R.id.rbTab8: // 排行
                switchFragmentTo(getRankTabFragment());
                pageCode = "M2";
                break;
            // Opens the same welfare page as rbTab6, but only for a logged-in user, with a dark
            // status bar.
            case R.id.rbTab9:
                if (UserManager.getInstance().isLoggedIn()) {
                    switchFragmentTo(getWelfareTabFragment());
                    ActivityUtils.setStatusBarDark(mActivity, true);
                    pageCode = "M4";
                } else {
                    // Logged out: login starts and the previous tab is checked again. That runs
                    // this method again for the previous tab, which also clears skipTabCallback
                    // and records checkedTabId, so this call returns without doing either.
                    LoginActivity.startForResult(mActivity);
                    rgTab.check(checkedTabId);
                    return;
                }
                break;
            case R.id.rbTab7:
                switchFragmentTo(getGameHallFragment());
                ActivityUtils.setStatusBarDark(mActivity, !TabStyler.getInstance().hasTopBg());
                classifyRefreshPending = false;
                pageCode = "M2";
                break;
            case R.id.rbTab5: // 我的
                switchFragmentTo(getMySelfTabFragment());
                ActivityUtils.setStatusBarDark(mActivity, true);
                pageCode = "M5";
                break;

        }

        // An id with no case, such as -1 from clearCheck, leaves pageCode empty and nothing is
        // logged.
        if (!TextUtils.isEmpty(pageCode)) {
            trackTabPage(pageCode);
        }
        // Cleared after every change, so the flag affects only the one change it was set for.
        skipTabCallback = false;
        checkedTabId = checkedId;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityUtils.setStatusBarDark(mActivity, true);

        rgTab.setOnCheckedChangeListener(this);

        // On a restore, the fragment manager re-adds the saved fragments itself. Adding the home
        // fragment again here would create a second copy. The restored one on show is hidden at
        // the next switch; the restored tabs are not shown again (their lists fail when they
        // are), the tabs are made anew.
        if (savedInstanceState == null) {
            switchFragmentTo(getHomeFragment());
        } else {
            // A restored fragment that is still visible in the container becomes currentFragment,
            // so the next switch hides it instead of leaving two pages stacked.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.layoutContainer && !f.isHidden()) currentFragment = f;
            }
        }

        // String events from anywhere in the app, each mapped to one action; unknown strings are
        // ignored.
        destroySubscription = RxBus.getDefault().observeEvent(String.class)
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(@NonNull String s) throws Exception {
                        if ("destroy_activity".equals(s)) {
                            MainActivity.this.finish();
                        } else if ("tab_new_game".equals(s)) {
                            ActivityUtils.startActivity(getNewGameActivity(MainActivity.this), GameNewGameActivity.class);
                        } else if ("show_notice".equals(s)) {
                            updateRedPoint(MainActivity.this);
                        } else if ("jump_make_gold".equals(s)) {
                            setSuppressToast(MainActivity.this, true);
                            // Flavor 3 goes to rbTab9, the tab that applyMode3Layout shows while
                            // it hides the gold button.
                            if (AppPrefs.getInstance().getFlavor() == 3) {
                                rbTab9.performClick();
                            } else {
                                rlMainGold.performClick();
                            }
                        } else if ("jump_xiao_hao_trans".equals(s)) {
                            setSuppressToast(MainActivity.this, true);
                            rbTab6.performClick();
                        } else if ("home_tab_collect".equals(s)) {
                            setSkipTabCallback(MainActivity.this, true);
                            rbTab1.performClick();
                        } else if ("restart_vpn".equals(s)) {
                            // The VPN restarts only when the permission check passes; otherwise
                            // the event does nothing.
                            if (VpnManager.getInstance().isVpnPrepared(getVpnActivity(MainActivity.this))) {
                                VpnManager.getInstance().startVpn(getVpnHostActivity(MainActivity.this), null);
                            }
                        }
                    }
                });

        classifySubscription = RxBus.getDefault().observeEvent(RxBusClassifyMessage.class)
                .subscribe(new Consumer<RxBusClassifyMessage>() {
                    @Override
                    public void accept(@NonNull RxBusClassifyMessage rxBusClassifyMessage) throws Exception {
                        ClassifyActivity.start(getClassifyActivity(MainActivity.this));
                    }
                });

        logoutSubscription = RxBus.getDefault().observeEvent(LogoutEvent.class)
                .subscribe(e -> onLogoutEvent(e));

        tabClickSubscription = RxBus.getDefault().observeEvent(HomeTabEvent.class)
                .subscribe(e -> onHomeTabEvent(e));

        goldEventSubscription = RxBus.getDefault().observeEvent(GoldTabEvent.class)
                .subscribe(e -> onGoldEvent(e));

        gameTabEventSubscription = RxBus.getDefault().observeEvent(WelfareTabEvent.class)
                .subscribe(e -> onWelfareTabEvent(e));

        // Unread counts posted on the bus update both badges through refreshUnreadBadge.
        unreadSubscription = RxBus.getDefault().observeEvent(BeanUnReadCount.DataBean.class)
                .subscribe(e -> refreshUnreadBadge(e));

        initListener();
        // The startup flag is cleared here, before the checks and intent handling below run.
        HomeConfig.getInstance().setStartupFlag(false);
        parseIntent();
        SandboxMagic.INSTANCE.registerReceiver(mActivity);
        // A logged-in user is logged out at startup when a sync is needed, promotion is enabled
        // and no email is on file.
        if (UserManager.getInstance().isLoggedIn()) {
            if (HomeConfig.getInstance().isSyncNeeded() && HomeConfig.getInstance().isPromoEnabled()) {
                if (TextUtils.isEmpty(UserManager.getInstance().getEmail())) {
                    UserManager.getInstance().logout(this, null);
                }
            }
        }
        VpnManager.getInstance().clearExpiredLogs();
        // Unmutes the shared video player. Any error is only printed, so onCreate still finishes.
        try {
            JCMediaManager.instance().setVolumeMute(false);
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onDestroy() {

        // Subscriptions are disposed before super so that no bus event reaches an activity being
        // destroyed.
        RxBus.dispose(destroySubscription);
        RxBus.dispose(classifySubscription);
        RxBus.dispose(logoutSubscription);
        RxBus.dispose(tabClickSubscription);
        RxBus.dispose(goldEventSubscription);
        RxBus.dispose(gameTabEventSubscription);
        RxBus.dispose(unreadSubscription);
        ToastUtil.cancelToast();
        // Drops the one-key login callback so the manager keeps no reference to this activity.
        OneKeyLoginManager.getInstance().setLoginCallback(null);
        super.onDestroy();
        ReyunTracking.getInstance().exit();
        // Sticky events are cleared last, so a later instance does not receive ones posted for
        // this one.
        RxBus.getDefault().clearStickyEvents();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // parseIntent and openDeepLink read getIntent(), so the new intent must be stored first or
        // they would see the launch intent.
        this.setIntent(intent);
        parseIntent();
        openDeepLink();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);

        // The login SDKs are started before loadUserInfo, whose follow-up checks may lead to login
        // flows.
        OneKeyLoginManager.getInstance().initAuthSdk(mActivity);
        LoginSdkManager.getInstance().init(mActivity);

        AdCacheManager.getInstance().preload(mActivity);

        loadUserInfo();

        if (pushAd != null) {
            AppTagUtils.openPushAd(mActivity, pushAd);
        }

        PushManager.getInstance().init(getApplication());

        layoutGoldButton();
        updateGoldVisibility();
        // Handles the launch intent's deep link; onNewIntent handles later ones.
        openDeepLink();
        updateTab4Tips();
        AppTagUtils.isUptPackage(mActivity);
        if (firstLaunch) {
            firstLaunch = false;
            PromoController.getInstance().startChecks(mActivity);
        }
        GuideHelper.getInstance().showGuideOnView(mActivity, rbTab6);
    }

    @Override
    public void onResume() {
        UmengAnalytics.getInstance().init(mActivity);

        if (UserManager.getInstance().isLoggedIn() && needsVpnRefresh) {
            ProgressDialogUtils.showWaiting(mActivity);
            needsVpnRefresh = false;
        }

        refreshRedPointBadge();
        UnreadCountCache.getInstance().fetchUnreadCount(mActivity);

        // While the activity stack is exiting, the bar returns to home without the tab callback,
        // using the same flags as onHomeTabEvent.
        if (ActivityStack.getInstance().getExiting()) {
            skipTabCallback = true;
            rbTab1.performClick();
        }
        super.onResume();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        // Read status is fetched again each time the window regains focus, for example on return
        // from another screen or a dialog.
        if (hasFocus) {
            loadReadPointStatus();
        }
    }

    public final void loadUserInfo() {
        // On success the user is saved first, so the three checks that follow, each of which makes
        // a request only when someone is logged in, see the fresh state. A non-null user is also
        // submitted back, and that result is ignored. On failure saveUser is called with null.
        GameApi.getInstance().getUserInfo(false, mActivity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser e) {
                BeanUser data = e.getData();
                UserManager.getInstance().saveUser(getUserHostActivity(MainActivity.this), data);

                checkAuthStatus(MainActivity.this);
                checkRegression(MainActivity.this);
                refreshReadStatus(MainActivity.this);

                if (data != null) {
                    GameApi.getInstance().submitUserInfo(getNoticeActivity(MainActivity.this), new ApiCallback<JBeanBase>() {
                        @Override
                        public void onSuccess(JBeanBase base) {
                        }

                        @Override
                        public void onFail(int code, String msg) {
                        }
                    });
                }
            }

            @Override
            public void onFail(int code, String msg) {
                UserManager.getInstance().saveUser(getUserActivity(MainActivity.this), null);
            }
        });
    }

    public final void loadReadPointStatus() {
        // A logged-out user gets no request, so the flags keep their last values.
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().getCommentReadStatus(mActivity, new ApiCallback<JBeanReadPointStatus>() {
                @Override
                public void onSuccess(JBeanReadPointStatus e) {
                    if (e.getData() == null) {
                        return;
                    }

                    // All four read flags are copied before the tab dot and the home page's dot
                    // are redrawn from them.
                    HomeConfig.getInstance().setNoticeRead(e.getData().isRead());
                    HomeConfig.getInstance().setReplyRead(e.getData().isReply_read());
                    HomeConfig.getInstance().setFeedbackRead(e.getData().isFeedbackRead());
                    HomeConfig.getInstance().setInformRead(e.getData().isInformRead());
                    updateRedPoint(MainActivity.this);
                    if (homeFragment != null && homeFragment instanceof MainHomePageFragment) {
                        ((MainHomePageFragment)homeFragment).refreshRedPointView();
                    }
                }

                @Override
                public void onFail(int code, String msg) {

                }
            });
        }
    }

    public final void checkAuthStatus() {
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().getUserInfoEx(mActivity, new ApiCallback<JBeanUserEx>() {
                @Override
                public void onSuccess(JBeanUserEx e) {
                    BeanUserEx data = e.getData();
                    // Null data is handled like a default bean instead of skipping the check.
                    if (data == null) {
                        data = new BeanUserEx();
                    }
                    // Any status other than 2 posts the certification float event.
                    if (data.getAuthStatus() != 2) {
                        RxBus.getDefault().post("float_image_certification_show");
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    public final void checkRegressionStatus() {
        if (UserManager.getInstance().isLoggedIn()) {
            GameApi.getInstance().isRegressionV1(mActivity, new ApiCallback<JBeanUserRegression>() {
                @Override
                public void onSuccess(JBeanUserRegression e) {
                    JBeanUserRegression.DataBean data = e.getData();
                    // Null data or a user who is not returning posts nothing.
                    if (data == null) {
                        return;
                    }
                    if (data.isRegression()) {
                        RxBus.getDefault().post("float_image_user_regression_show");
                    }
                }

                @Override
                public void onFail(int code, String msg) {
                }
            });
        }
    }

    public final void parseIntent() {
        // 处理客服消息通知
        if (getIntent().hasExtra("com.qiyukf.nim.EXTRA.NOTIFY_CONTENT")) {
            CustomerServiceHelper.openService(this);
            // Replacing the intent after opening the service means a repeat call does not reopen
            // it. It also drops main_with_data and app_id, so the openDeepLink call that follows
            // in onNewIntent finds nothing.
            setIntent(new Intent());
        }
    }

    public void setDispatchBack(boolean dispatchBack) {
        this.dispatchBack = dispatchBack;
    }

    public void setGameHallFragmentClassIndex(String classKey) {
        // With a key, the classify tab is opened through performClick with its log suppressed.
        // performClick runs onCheckedChanged right away, which creates classifyFragment, so the
        // instanceof check that follows can find it.
        if (!TextUtils.isEmpty(classKey)) {
            suppressToast = true;
            gameHallClassKey = classKey;
            rbTab7.performClick();
            if (classifyFragment instanceof ClassifyFragment) {
                ((ClassifyFragment) classifyFragment).setGameHallViewPagerClassIndex(classKey);
            }
        } else {
            // Without a key, VIP mode opens ClassifyActivity and other modes just open the
            // classify tab.
            if (AppTagUtils.isVipMode()) {
                ClassifyActivity.start(mActivity);
            } else {
                suppressToast = true;
                rbTab7.performClick();
            }
        }
    }

    /**
     * While set, onCheckedChanged reverts every tab change to checkedTabId.
     */
    public void setLockTab(boolean lockTab) {
        this.lockTab = lockTab;
    }

    /**
     * Like start(context, pushAd), but also passes main_with_data, which openDeepLink opens in
     * onPostCreate or onNewIntent; an empty string is not attached.
     */
    public static void start(Context context, BeanPushAd pushAd, String mainWithData) {
        Intent intent = new Intent(context, MainActivity.class);
        if (pushAd != null) {
            intent.putExtra("serializable", pushAd);
        }
        if (!TextUtils.isEmpty(mainWithData)) {
            intent.putExtra("main_with_data", mainWithData);
        }
        ActivityUtils.startIntent(context, intent);
    }
}
