/*
 * Runs a five-tab main screen. A radio group drives onCheckedChanged, which lazily creates one
 * fragment per tab and swaps it into layoutContainer with hide/show transactions, and which
 * remembers the last accepted tab so a locked or login-gated choice can be reverted. Around the
 * tabs it manages a floating coupon tip that is fetched, shown only on the first tab and bounced
 * in a self-repeating animation. It also manages a customer-service float icon, a menu action
 * panel, and RxBus subscriptions that jump to tabs on game or string events. onPostCreate
 * refreshes the user, which then checks coupons, and onResume re-checks the tip and runs any
 * coupon refresh that was deferred until after login.
 */
package com.a3733.gamebox.sjw;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.animation.BounceInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanCoupon;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.BeanUser;
import com.a3733.gamebox.bean.JBeanCoupon;
import com.a3733.gamebox.bean.JBeanUser;
import com.a3733.gamebox.sjw.tabfragment.MainGameSjwFragment;
import com.a3733.gamebox.sjw.tabfragment.MainMineSjwFragment;
import com.a3733.gamebox.sjw.tabfragment.MainMissionSjwFragment;
import com.a3733.gamebox.sjw.tabfragment.MainXiaoHaoSjwFragment;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.MainGiftFragment;
import com.a3733.gamebox.ui.MainSocialFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.ServiceCenterActivity;
import com.a3733.gamebox.ui.fanli.FanliMainActivity;
import com.a3733.gamebox.widget.FloatIconService;
import com.a3733.gamebox.widget.RedPointRadioButton;
import com.a3733.gamebox.widget.ScaleAnimRadioGroup;
import com.a3733.gamebox.widget.dialog.GetCouponDialog;
import com.a3733.gamebox.widget.dialog.MainSjwActionPanel;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.user.AdCacheManager;
import app.user.HomeConfig;
import app.user.AppUpdater;
import app.user.TabStyler;
import app.user.UmengAnalytics;
import app.user.UserManager;

import app.util.AppTagUtils;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ToastUtil;
import app.util2.ProgressDialogUtils;

/**
 * The activity is its own tab listener; onCreate registers it on rgTab before the first tab is
 * shown.
 */
@Deprecated
public class MainSjwActivity extends BaseTabActivity
        implements RadioGroup.OnCheckedChangeListener {

    @BindView(R.id.rootView)
    View rootView;
    @BindView(R.id.container)
    RelativeLayout container;
    @BindView(R.id.layoutContainer)
    FrameLayout layoutContainer;
    @BindView(R.id.rlBottomBar)
    RelativeLayout rlBottomBar;
    @BindView(R.id.rgTab)
    ScaleAnimRadioGroup rgTab;    // 底部导航切换组件（RadioGroup）
    @BindView(R.id.rbTab1)
    RedPointRadioButton rbTab1;// 首页Tab按钮
    @BindView(R.id.rbTab2)
    RedPointRadioButton rbTab2;
    @BindView(R.id.rbTab3)
    RedPointRadioButton rbTab3;// 社区Tab按钮
    @BindView(R.id.rbTab4)
    RedPointRadioButton rbTab4;
    @BindView(R.id.rbTab5)
    RedPointRadioButton rbTab5;
    /**
     * Center button: a click opens actionPanel anchored to it, and TabStyler styles it in
     * onCreate.
     */
    @BindView(R.id.ivMenu)
    ImageView ivMenu;
    // Fragment类型Tab页面容器（由ScaleAnimRadioGroup管理）
    public MainGameSjwFragment gameFragment;
    public MainSocialFragment socialFragment;
    public MainMissionSjwFragment missionFragment;
    public MainMineSjwFragment mineFragment;
    /**
     * Declared as a plain Fragment and filled only when the gift tab is enabled; otherwise the
     * second tab uses xiaoHaoFragment.
     */
    public Fragment giftFragment;

    public MainXiaoHaoSjwFragment xiaoHaoFragment;     // 小号交易Tab页面
    public BeanPushAd pushAd;                         // 推广广告（从Intent获取）
    public Disposable gameSubscription;              // 游戏事件订阅（RxJava）
    public Disposable messageSubscription;           // 消息事件订阅（RxJava）
    public MainSjwActionPanel actionPanel; // 悬浮按钮弹窗面板
    // 浮动物件管理
    public FloatIconService floatIcon;     // 客服悬浮按钮（可拖动的浮动图标）
    /**
     * Null means no tip is attached. showCouponTip returns early while this is set, and the
     * removal paths null it so a later fetch can build a fresh tip.
     */
    public ImageView couponTip;        // 优惠券提示图标（ImageView）
    /**
     * Built once per tip view in playTipBounce and restarted on every bounce; it is nulled
     * together with couponTip so a new tip gets a new animator.
     */
    public ObjectAnimator tipAnimator;       // 优惠券提示动画（ObjectAnimator）
    /**
     * Set after the coupon dialog has loaded; from then on updateCouponTipVisibility keeps any
     * recreated tip hidden even on the first tab.
     */
    public boolean couponTipHidden;  // 优惠券提示图标隐藏标志（Boolean）
    public boolean pendingCouponRefresh;   // 优惠券刷新标记（等待登录后刷新）
    public Fragment currentFragment;     // 当前显示的Fragment
    /**
     * Target used to revert a rejected tab choice, either while locked or when tab 4 is picked
     * logged out; zero falls back to the first tab.
     */
    public int lastCheckedTabId = R.id.rbTab1;
    public long lastBackTime; // 双击退出计时器（记录上一次返回时间戳）
    /**
     * Toggled through setDispatchBack; while true, onBackPressed returns before any other step.
     */
    public boolean dispatchBack; // 返回事件拦截标志（为true时不处理返回键）
    /**
     * Read and cleared in onActivityResult, so the rebate screen opens at most once per setting.
     */
    public boolean fanliPending;   // 待处理返利标志
    /**
     * Toggled through setLockTab; while true, onCheckedChanged reverts every tab change.
     */
    public boolean tabLocked; // Tab锁定标志（禁止切换Tab）

    /**
     * The ad travels as a Serializable extra under the key "serializable", which initIntentData
     * reads back; a null ad adds no extra.
     */
    public static void start(Context context, BeanPushAd pushAd) {
        Intent i = new Intent(context, MainSjwActivity.class);
        if (pushAd != null) {
            i.putExtra("serializable", pushAd);
        }
        ActivityUtils.startIntent(context, i);
    }

    @Override
    public int getLayout() {
        return R.layout.activity_main_sjw;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    /**
     * A missing extra leaves pushAd null, and onPostCreate then opens nothing.
     */
    @Override
    public void initIntentData() {
        Intent intent = getIntent();
        if (intent != null) {
            pushAd = (BeanPushAd) intent.getSerializableExtra("serializable");
        }
    }

    /**
     * Does nothing when coupon display is off in HomeConfig. Otherwise the tip is shown if any
     * coupon has isGetStatus false. For example, three coupons with one unclaimed show the tip,
     * while a null list or one where all are claimed removes the tip and its animator.
     */
    public final void refreshCouponTip() {
        if (!HomeConfig.getInstance().isShowCoupon()) return;
        GameApi.getInstance().loadPendingCoupons(hostActivity, new ApiCallback<JBeanCoupon>() {
            @Override
            public void onSuccess(JBeanCoupon result) {
                // Closes the waiting dialog that onResume opens before this call; the call is
                // harmless when no dialog is showing.
                ProgressDialogUtils.dismissProgressDialog();
                List<BeanCoupon> couponList = result.getData().getCouponList();
                boolean hasPending = false;
                if (couponList != null) {
                    for (BeanCoupon coupon : couponList) {
                        if (!coupon.isGetStatus()) {
                            hasPending = true;
                        }
                    }
                }
                if (hasPending) {
                    showCouponTip(couponList);
                } else {
                    // The view is hidden and the reference dropped, not removed from its parent,
                    // so the showCouponTip guard lets a new tip be added later.
                    if (couponTip != null) {
                        couponTip.setVisibility(View.GONE);
                        couponTip = null;
                    }
                    if (tipAnimator != null) {
                        tipAnimator.cancel();
                        tipAnimator = null;
                    }
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * Each getter caches its fragment in a field, so returning to a tab reuses the instance that
     * switchFragment already added instead of adding another.
     */
    public final Fragment getOrCreateGameFragment() {
        if (gameFragment == null) {
            gameFragment = MainGameSjwFragment.newInstance(transparentStatusBar);
        }
        return gameFragment;
    }

    /**
     * The gift/xiao-hao choice is re-read from HomeConfig on every call, so both fields can end up
     * set if the config changes between calls.
     */
    public final Fragment getOrCreateTabTwoFragment() {
        if (HomeConfig.getInstance().isGiftTabEnabled()) {
            if (giftFragment == null) {
                giftFragment = MainGiftFragment.newInstance(transparentStatusBar);
            }
            return giftFragment;
        } else {
            if (xiaoHaoFragment == null) {
                xiaoHaoFragment = MainXiaoHaoSjwFragment.newInstance(transparentStatusBar);
            }
            return xiaoHaoFragment;
        }
    }

    public final Fragment getOrCreateSocialFragment() {
        if (socialFragment == null) {
            socialFragment = MainSocialFragment.newInstance(transparentStatusBar);
        }
        return socialFragment;
    }

    /**
     * Built with the no-argument constructor, so unlike the other tabs it is not given
     * transparentStatusBar.
     */
    public final Fragment getOrCreateMissionFragment() {
        if (missionFragment == null) {
            missionFragment = new MainMissionSjwFragment();
        }
        return missionFragment;
    }

    public final Fragment getOrCreateMineFragment() {
        if (mineFragment == null) {
            mineFragment = MainMineSjwFragment.newInstance(transparentStatusBar);
        }
        return mineFragment;
    }

    /**
     * On success the tip is always removed and couponTipHidden set, even for an empty list. A
     * non-empty list also sets the new-coupon flag, turns on the fifth tab's red point and opens
     * the claim dialog. On failure only the waiting dialog is closed and the tip stays.
     */
    public final void showCouponDialog() {
        ProgressDialogUtils.showWaiting(hostActivity);
        GameApi.getInstance().loadPushCoupons(hostActivity, new ApiCallback<JBeanCoupon>() {
            @Override
            public void onSuccess(JBeanCoupon result) {
                ProgressDialogUtils.dismissProgressDialog();
                List<BeanCoupon> couponList = result.getData().getCouponList();
                if (couponTip != null) {
                    couponTip.setVisibility(View.GONE);
                    couponTip = null;
                }
                if (tipAnimator != null) {
                    tipAnimator.cancel();
                    tipAnimator = null;
                }
                couponTipHidden = true;
                if (couponList != null && !couponList.isEmpty()) {
                    // 领取数据后
                    HomeConfig.getInstance().setHasNewCoupon(true);
                    rbTab5.setShowRedPosint(true);

                    GetCouponDialog dialog = new GetCouponDialog(hostActivity);
                    dialog.setCouponList(couponList);
                    dialog.show();
                }
            }

            @Override
            public void onFail(int code, String msg) {
                ProgressDialogUtils.dismissProgressDialog();
            }
        });
    }

    /**
     * The tip is a 110×75 dp image anchored bottom-right, 10 dp from the right edge and 76 dp
     * above the bottom, and is laid over the content with addContentView.
     */
    public final void showCouponTip(List<BeanCoupon> couponList) {
        if (couponTip != null) return;
        couponTip = new ImageView(hostActivity);
        couponTip.setScaleType(ImageView.ScaleType.FIT_XY);
        couponTip.setImageResource(R.mipmap.ic_coupon_tip);
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                DisplayUtil2.dpToPx(110), DisplayUtil2.dpToPx(75));
        lp.gravity = Gravity.BOTTOM | Gravity.RIGHT;
        lp.rightMargin = DisplayUtil2.dpToPx(10);
        lp.bottomMargin = DisplayUtil2.dpToPx(76);
        addContentView(couponTip, lp);
        // Clicks are throttled to one per second. A logged-out click sets pendingCouponRefresh and
        // opens login, so onResume reloads coupons after the user returns.
        RxView.clicks(couponTip).throttleFirst(1, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (UserManager.getInstance().isLoggedIn()) {
                    showCouponDialog();
                } else {
                    pendingCouponRefresh = true;
                    LoginActivity.start(hostActivity);
                }
            }
        });
        // The first bounce waits 1.5 s and is skipped if the activity has died or the tip was
        // removed in the meantime.
        couponTip.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!ActivityUtils.isActivityDead(hostActivity) && couponTip != null) {
                    playTipBounce(couponTip);
                }
            }
        }, 1500);
    }

    /**
     * Key frames are 0, then −30 dp held across three frames, then −15 dp, then 0, played over
     * 1000 ms with a bounce interpolator; the negative distance moves the tip upward.
     * onAnimationEnd posts another call 500 ms later, so the bounce loops until the activity
     * finishes or the tip is no longer shown.
     */
    public final void playTipBounce(View tip) {
        if (hostActivity == null || hostActivity.isFinishing()) return;
        if (tip == null || !tip.isShown()) return;
        // The listener holds this particular tip, which is why the removal paths null tipAnimator
        // along with couponTip.
        if (tipAnimator == null) {
            float distance = -DisplayUtil2.dpToPx(30);
            tipAnimator = ObjectAnimator.ofFloat(tip, "translationY", 0, distance, distance, distance, distance / 2, 0);
            tipAnimator.setDuration(1000);
            tipAnimator.setInterpolator(new BounceInterpolator());
            tipAnimator.addListener(new Animator.AnimatorListener() {
                @Override
                public void onAnimationStart(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {
                    if (hostActivity == null || hostActivity.isFinishing()) return;
                    if (tip == null || !tip.isShown()) return;
                    tip.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            playTipBounce(tip);
                        }
                    }, 500);
                }

                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationRepeat(Animator animation) {
                }
            });
        }
        tipAnimator.start();
    }


    /**
     * Hides the current fragment, then shows the target or adds it to layoutContainer if it was
     * never added. If the target is the current fragment, it is hidden and shown again in the same
     * transaction.
     */
    public final void switchFragment(Fragment to) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        if (currentFragment != null) {
            ft.hide(currentFragment);
        }
        if (to.isAdded()) {
            ft.show(to);
        } else {
            ft.add(R.id.layoutContainer, to);
        }
        // Allowing state loss means a switch triggered after state is saved, such as from an RxBus
        // event, does not throw. currentFragment is updated at once even though the commit runs
        // later.
        ft.commitAllowingStateLoss();
        currentFragment = to;
    }

    /**
     * The tip is visible only on the first tab and only while couponTipHidden is false; any other
     * tab, or a missing rgTab, hides it.
     */
    public final void updateCouponTipVisibility() {
        if (couponTip == null) return;
        if (rgTab == null) {
            couponTip.setVisibility(View.GONE);
            return;
        }
        int checkedId = rgTab.getCheckedRadioButtonId();
        if (checkedId == R.id.rbTab1) {
            if (couponTipHidden) {
                couponTip.setVisibility(View.GONE);
            } else {
                couponTip.setVisibility(View.VISIBLE);
            }
        } else {
            couponTip.setVisibility(View.GONE);
        }
    }

    /**
     * Expanding animates scale and alpha from 0 to 1, and collapsing from 1 to 0, both over 300 ms
     * on ivMenu.
     */
    public final void animateMenuIcon(boolean isExpanded) {
        // 创建图标切换动画
        ValueAnimator iconAnimator = ValueAnimator.ofFloat(isExpanded ? 0f : 1f, isExpanded ? 1f : 0f);
        iconAnimator.setDuration(300);
        iconAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float value = (float) animation.getAnimatedValue();
                // 缩放 + 透明度变化
                ivMenu.setScaleX(value);
                ivMenu.setScaleY(value);
                ivMenu.setAlpha(value);
            }
        });
        iconAnimator.start();
    }


    /**
     * Posts a fresh runnable on each call from onResume and from the first tab. Each run restarts
     * the shared animator rather than creating a second one.
     */
    public final void scheduleCouponTipAnimation() {
        if (couponTip != null) {
            couponTip.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (hostActivity == null || hostActivity.isFinishing()) return;
                    if (couponTip != null) {
                        playTipBounce(couponTip);
                    }
                }
            }, 1500);
        }
    }

    /**
     * A failed fetch stores a null user, so the coupon tip check that follows in both branches
     * sees the current login state.
     */
    public final void refreshUserInfo() {
        GameApi.getInstance().getUserInfo(false, hostActivity, new ApiCallback<JBeanUser>() {
            @Override
            public void onSuccess(JBeanUser result) {
                BeanUser userBean = result.getData();
                UserManager.getInstance().saveUser(hostActivity, userBean);
                refreshCouponTip();
            }

            @Override
            public void onFail(int code, String msg) {
                UserManager.getInstance().saveUser(hostActivity, null);
                refreshCouponTip();
            }
        });
    }

    /**
     * The position is a child index of rgTab, not a view id. Out-of-range indexes and children
     * that are not RadioButtons are ignored, and checking a button fires onCheckedChanged.
     */
    public void checkTab(int position) {
        if (position < 0 || position >= rgTab.getChildCount()) {
            return;
        }
        View childAt = rgTab.getChildAt(position);
        if (childAt instanceof RadioButton) {
            ((RadioButton) childAt).setChecked(true);
        }
    }

    public RecyclerView.OnScrollListener scrollListener;

    /**
     * Created on first request and then shared by every caller; both overrides only defer to
     * super.
     */
    public RecyclerView.OnScrollListener getScrollListener() {
        if (scrollListener == null) {
            scrollListener = new RecyclerView.OnScrollListener() {
                @Override
                public void onScrolled(@NonNull RecyclerView recyclerView, int dx, int dy) {
                    super.onScrolled(recyclerView, dx, dy);
                }

                @Override
                public void onScrollStateChanged(@NonNull RecyclerView recyclerView, int newState) {
                    super.onScrollStateChanged(recyclerView, newState);
                }
            };
        }
        return scrollListener;
    }

    /**
     * Runs after onCreate, so the views and tabs are ready. The order is ad preload, user refresh
     * (which starts the coupon check), update check, then opening the pushed ad.
     */
    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        AdCacheManager.getInstance().preload(hostActivity);
        refreshUserInfo();
        new AppUpdater(hostActivity).requestUpdateCheck(false, true);

        if (pushAd != null) {
            AppTagUtils.openPushAd(hostActivity, pushAd);
        }
    }

    @Override
    public void onResume() {
        UmengAnalytics.getInstance().init(hostActivity);
        updateCouponTipVisibility();
        scheduleCouponTipAnimation();
        // The refresh waits until the user has actually logged in; the waiting dialog shown here
        // is closed by the refreshCouponTip callbacks.
        if (UserManager.getInstance().isLoggedIn() && pendingCouponRefresh) {
            ProgressDialogUtils.showWaiting(hostActivity);
            refreshCouponTip();
            pendingCouponRefresh = false;
        }
        // Mirrors the new-coupon flag that onCreate clears and that showCouponDialog sets.
        rbTab5.setShowRedPosint(HomeConfig.getInstance().hasNewCoupon);
        super.onResume();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code, with a logged-in user, can start the pending rebate screen.
        if (requestCode == 1001) {
            if (UserManager.getInstance().isLoggedIn()) {
                if (fanliPending) {
                    fanliPending = false;
                    ActivityUtils.startActivity(hostActivity, FanliMainActivity.class);
                }
            }
        }
    }

    /**
     * Checks run in order and the first that applies wins: blocked back, open action panel, a tab
     * other than the first, the game fragment's own back handling, then double-press exit.
     */
    @Override
    public void onBackPressed() {
        if (dispatchBack) {
            return;
        }
        if (actionPanel != null && actionPanel.isShowing()) {
            actionPanel.hide();
            return;
        }
        if (!rbTab1.isChecked()) {
            rbTab1.setChecked(true);
            return;
        }

        if (gameFragment != null && rbTab1.isChecked()) {
            if (gameFragment.onBackPressed()) {
                return;
            }
        }

        // Two presses within 2000 ms exit. For example, a press at t=10000 stores the time and
        // shows a toast, a press at 11500 (1500 ms later) finishes the activity and kills the
        // process, and a press at 12500 would show the toast again.
        if ((System.currentTimeMillis() - lastBackTime) < 2000) {
            super.onBackPressed();
            android.os.Process.killProcess(android.os.Process.myPid());
        } else {
            lastBackTime = System.currentTimeMillis();
            ToastUtil.showToast(hostActivity, getString(R.string.exit_once_again));
        }
    }

    public void setDispatchBack(boolean dispatchBack) {
        this.dispatchBack = dispatchBack;
    }

    /**
     * A locked group is sent back to the last accepted tab. That check re-enters this listener
     * with tabLocked still true.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (tabLocked) {
            rgTab.check(lastCheckedTabId != 0 ? lastCheckedTabId : R.id.rbTab1);
            return;
        }

        switch (checkedId) {
            case R.id.rbTab1: {
                switchFragment(getOrCreateGameFragment());
                scheduleCouponTipAnimation();
                // Tabs 1 to 3 choose the status-bar tone from TabStyler's top background, while
                // tab 4 forces one tone and tab 5 the other.
                ActivityUtils.setStatusBarDark(hostActivity,
                        !TabStyler.getInstance().hasTopBg());
                break;
            }
            case R.id.rbTab2: {
                switchFragment(getOrCreateTabTwoFragment());
                ActivityUtils.setStatusBarDark(hostActivity,
                        !TabStyler.getInstance().hasTopBg());
                break;
            }
            case R.id.rbTab3: {
                switchFragment(getOrCreateSocialFragment());
                ActivityUtils.setStatusBarDark(hostActivity,
                        !TabStyler.getInstance().hasTopBg());
                break;
            }
            case R.id.rbTab4: {
                // A logged-out choice of tab 4 reverts the selection and opens login, returning
                // before lastCheckedTabId, the float icon and the tip are touched.
                if (UserManager.getInstance().isLoggedIn()) {
                    switchFragment(getOrCreateMissionFragment());
                    ActivityUtils.setStatusBarDark(hostActivity, false);
                } else {
                    rgTab.check(lastCheckedTabId != 0 ? lastCheckedTabId : R.id.rbTab1);
                    LoginActivity.start(hostActivity);
                    return;   // 不记录 lastCheckedTabId
                }
                break;
            }
            case R.id.rbTab5: {
                switchFragment(getOrCreateMineFragment());
                ActivityUtils.setStatusBarDark(hostActivity, true);
                break;
            }
        }
        // Only accepted tabs reach this point. The float icon is hidden only on the fifth tab, and
        // the tip is re-evaluated because it may show only on the first.
        lastCheckedTabId = checkedId;
        if (floatIcon != null) {
            floatIcon.setVisibility(checkedId == R.id.rbTab5 ? View.GONE : View.VISIBLE);
        }
        updateCouponTipVisibility();
    }

    @Override
    public void onStop() {
        // Runs on every stop, not only when the activity is being destroyed.
        floatIcon.release();
        super.onStop();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ivMenu.setImageResource(R.mipmap.ic_add_sjw);
        rgTab.setOnCheckedChangeListener(this);

        // On recreation the fragment manager restores the fragments itself, so no game fragment is
        // added here. This avoids a second copy stacked in layoutContainer. The restored one on
        // show is hidden at the next switch; the restored tabs are not shown again (their lists
        // fail when they are), the tabs are made anew.
        if (savedInstanceState == null) {
            // 首次加载时创建并显示第一个 Fragment
            switchFragment(getOrCreateGameFragment());
        } else {
            // After recreation, the fragment in layoutContainer that is not hidden becomes
            // currentFragment, so the next switchFragment hides it.
            for (Fragment f : getSupportFragmentManager().getFragments()) {
                if (f.getId() == R.id.layoutContainer && !f.isHidden()) currentFragment = f;
            }
        }

        // Events with a null game are ignored. Checking tab 2 switches to it through
        // onCheckedChanged, and the purchase call is delayed by 50 ms instead of being made inline
        // because that switch is committed asynchronously.
        gameSubscription = RxBus.getDefault().observeEvent(GameEvent.class).subscribe(new Consumer<GameEvent>() {
            @Override
            public void accept(@NonNull GameEvent event) throws Exception {
                if (event.game == null) return;

                rbTab2.setChecked(true);

                xiaoHaoFragment = (MainXiaoHaoSjwFragment) getOrCreateTabTwoFragment();
                if (xiaoHaoFragment != null) {
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            xiaoHaoFragment.buyXiaoHaoWithGame(event.game);
                        }
                    }, 50);
                }
            }
        });

        // Only three strings are recognized and any other message is ignored. "destroy_activity"
        // finishes the screen, and "make_gold" and "tab_new_game" select the first tab and then,
        // 500 ms later, move its pager to index 3 or 1.
        messageSubscription = RxBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
            @Override
            public void accept(@io.reactivex.annotations.NonNull String msg) throws Exception {
                if ("destroy_activity".equals(msg)) {
                    finish();
                } else if ("make_gold".equals(msg)) {
                    rbTab1.setChecked(true);
                    rbTab1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainGameSjwFragment fragment = (MainGameSjwFragment) getOrCreateGameFragment();
                            fragment.setPagerCurrentItem(3);  // 第四个为赚金币
                        }
                    }, 500);
                } else if ("tab_new_game".equals(msg)) {
                    rbTab1.setChecked(true);
                    rbTab1.postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            MainGameSjwFragment fragment = (MainGameSjwFragment) getOrCreateGameFragment();
                            fragment.setPagerCurrentItem(1);
                        }
                    }, 500);
                }
            }
        });

        // Menu clicks are throttled to one per 500 ms, and the panel is created on the first click
        // and reused afterwards.
        RxView.clicks(ivMenu).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                if (actionPanel == null) {
                    actionPanel = new MainSjwActionPanel(hostActivity);
                }
                actionPanel.show(ivMenu);
            }
        });

        // 客服浮点图标的初始化与绑定
        floatIcon = new FloatIconService(this);
        // The limits are converted from dp so they scale with screen density.
        int topLimit = DisplayUtil2.dpToPx(110);
        int bottomLimit = DisplayUtil2.dpToPx(55);
        floatIcon.setTopLimit(topLimit);
        floatIcon.setBottomLimit(bottomLimit);
        // Opening the service center is throttled to one click per 500 ms.
        RxView.clicks(floatIcon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // 点击事件（跳转到客服中心Activity）
                        ServiceCenterActivity.start(hostActivity);
                    }
                });
        // 客服以覆盖视图依附在当前Activity的根视图上（容器R.id.container）
        floatIcon.attachTo(container);


        // 样式化Tab与中间按钮
        TabStyler.getInstance().bindCenter(this, ivMenu);    // 绑定中间按钮
        // Only tabs 1, 2, 4 and 5 get icons from TabStyler; rbTab3 is not passed.
        TabStyler.getInstance().loadButtonIcons(rbTab1, rbTab2, rbTab4, rbTab5); // 加载Tab按钮图标
        // The label follows the same HomeConfig switch that getOrCreateTabTwoFragment uses to pick
        // the second tab's fragment.
        if (HomeConfig.getInstance().isGiftTabEnabled()) {
            rbTab2.setText(getString(R.string.tab_gift));
        }

        // Cleared at creation, so the fifth tab's red point stays off until showCouponDialog
        // receives coupons.
        HomeConfig.getInstance().setHasNewCoupon(false);
    }

    @Override
    public void onDestroy() {
        // Disposing both subscriptions stops RxBus events from reaching this activity after it is
        // destroyed.
        RxBus.dispose(messageSubscription);
        RxBus.dispose(gameSubscription);
        ToastUtil.cancel();
        // Cancelling ends the bounce loop; the end callback returns without reposting once the
        // activity is finishing.
        if (tipAnimator != null) {
            tipAnimator.cancel();
        }
        super.onDestroy();
    }

    /**
     * While locked, every tab change is reverted in onCheckedChanged.
     */
    public void setLockTab(boolean lockTab) {
        this.tabLocked = lockTab;
    }

    /**
     * Event posted on RxBus to open the second tab and buy for the given game; a null game makes
     * the subscriber ignore it.
     */
    public static class GameEvent {
        public BeanGame game;

        public GameEvent(BeanGame game) {
            this.game = game;
        }
    }
}
