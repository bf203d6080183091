/*
 * Runs app start-up. It reads deep-link parameters, gets privacy consent, fetches the remote index
 * config, starts tracking, ad and VPN SDKs, then shows a third-party splash ad or a countdown
 * before opening the main screen and any deep-link target. Control moves in one chain:
 * onPostCreate → showPrivacyDialog → initAfterConsent → requestConfig → requestPermissionsAndInit
 * → initThirdPartySdks → VPN callback → initOnUiThread → loadAD or startCountdown. Every way out,
 * whether timer end, skip, ad click, ad close or ad failure, ends in tryJumpToMain. That method
 * shares the canJump flag with onResume and onPause, so navigation happens only while the screen
 * is in the foreground.
 */
package com.a3733.gamebox.ui;

import android.annotation.SuppressLint;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanMedium;
import com.a3733.gamebox.bean.BeanPushAd;
import com.a3733.gamebox.bean.JBeanIndexAdConfigExtra;
import com.a3733.gamebox.bean.JBeanIndexExtra;
import com.a3733.gamebox.tab.MainTabActivity;
import com.a3733.gamebox.ui.etc.H5GamePipActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.GameDetailActivity;
import com.a3733.gamebox.ui.xiaohao.AccountSaleDetailActivity;
import com.a3733.gamebox.widget.dialog.UserPrivacyAndPermissionTipsDialog;
import com.bytedance.sdk.openadsdk.AdSlot;
import com.bytedance.sdk.openadsdk.CSJAdError;
import com.bytedance.sdk.openadsdk.CSJSplashAd;
import com.bytedance.sdk.openadsdk.TTAdNative;
import com.jakewharton.rxbinding2.view.RxView;
import com.qiyukf.unicorn.api.Unicorn;
import com.qq.e.ads.splash.SplashAD;
import com.qq.e.ads.splash.SplashADListener;
import com.qq.e.comm.util.AdError;
import com.tencent.qqminisdk.manager.QQMiniGameManager;
import com.zx.a2_quickfox.provider.QuickfoxVpn;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiBase;
import app.api.ApiCallback;
import app.api.GameApi;
import app.api.ServerConfig;

import app.user.AdCacheManager;
import app.core.AdjustTracker;
import app.user.AttributionTracker;
import app.user.HomeConfig;
import app.user.AppPrefs;
import app.user.UmengAnalytics;
import app.user.ReyunTracking;

import app.util.AppTagUtils;
import app.util.VpnManager;

import app.helper.ClipboardHelper;
import screen.OrientationHelper;
import display.DensityUtils;

import app.cache.DataCacheManager;

import app.user.AppDatabase;
import app.data.CacheResult;

import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

import ad.AdLoader;
import ad2.AdManagerHolder;

/**
 * App入口页
 *
 */
public class SplashActivity extends BaseActivity {

    /**
     * ButterKnife binds these views from activity_splash. layoutAd and ivAD show the server's own
     * push ad. llSplashAd and flAd host the third-party splash views. rlLogoHor is the logo strip
     * that showPushAd hides or pins to the bottom.
     */
    @BindView(R.id.layoutAd)
    ViewGroup layoutAd;
    @BindView(R.id.ivAD)
    ImageView ivAD;
    @BindView(R.id.tvSkip)
    TextView tvSkip;
    @BindView(R.id.llSplashAd)
    LinearLayout llSplashAd;
    @BindView(R.id.flAd)
    FrameLayout flAd;
    @BindView(R.id.rlLogoHor)
    RelativeLayout rlLogoHor;

    public CSJSplashAd mCSJSplashAd;
    public CountDownTimer timer;
    /**
     * Two-step gate for tryJumpToMain. A call while false only sets it true, and a call while true
     * navigates. onResume arms it and onPause clears it, so a jump requested while paused is
     * finished by the next onResume.
     */
    public boolean canJump = false;
    /**
     * Countdown length in milliseconds, set by showPushAd: 1000 with no push ad, otherwise at
     * least 3000.
     */
    public long splashDuration;
    /**
     * Set once the countdown has started, so a second startCountdown call neither binds the click
     * listeners twice nor starts the timer again.
     */
    public boolean isPlay;
    public BeanPushAd pushAd;
    /**
     * Deep-link values from initData. They are null when the query parameter is absent and are
     * read only by openTargetPage.
     */
    public String url;
    public String gameId;
    public String activityClassName;
    public String isDownload;
    public String tabIndex;
    public String code;
    public String id;
    public String source;
    public String launchData;
    public String tradeId;
    public String reservedParam;
    public String h5Url;
    public String classid;
    /**
     * Set by any CSJ load or render callback, success or failure, so the 5-second fallback in
     * loadCsjSplashAd does not jump a second time.
     */
    public boolean csjAdSucceed;
    /**
     * True while a requestConfig call is in flight. It is cleared in both onSuccess and onFail, so
     * a retry from the error dialog can run.
     */
    public boolean iConfig;

    @Override
    public int getLayoutId() {
        return R.layout.activity_splash;
    }

    @Override
    public boolean isTitleBarHidden() {
        return false;
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public boolean isCheckJumpGameDetails() {
        return false;
    }

    @Override
    public void initData() {
        // Several query keys map to differently named fields: "index" to tabIndex, "activity" to
        // activityClassName, "extra" to id, "action" to source and "data" to launchData.
        Uri data = getIntent().getData();
        if (data != null) {
            url = data.getQueryParameter("url");
            gameId = data.getQueryParameter("gameId");
            isDownload = data.getQueryParameter("isDownload");
            tabIndex = data.getQueryParameter("index");
            activityClassName = data.getQueryParameter("activity");
            code = data.getQueryParameter("code");
            id = data.getQueryParameter("extra");
            source = data.getQueryParameter("action");
            launchData = data.getQueryParameter("data");
            tradeId = data.getQueryParameter("tradeId");
            classid = data.getQueryParameter("classId");
        }

        // Read from the intent extra "url", separate from the URI's "url" query parameter. When
        // set, openTargetPage opens it and ignores every other target.
        h5Url = getIntent().getStringExtra("url");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The activity was started inside an existing task, for example from a link while the app
        // is already open. It skips the splash and the whole start-up chain and only opens the
        // deep-link target.
        if (!isTaskRoot()) {
            openTargetPage();
            finish();
            return;
        }
        initBackgroundServices();
        checkSignature();
    }

    /**
     * Resets the ad area and, when given an ad, shows it and sets splashDuration. onPostCreate
     * calls it with null to hide the ad and skip views and set 1000 ms. requestConfig calls it
     * with the server's index ad.
     */
    public final void showPushAd(BeanPushAd pushAd) {
        layoutAd.setVisibility(View.GONE);
        tvSkip.setVisibility(View.GONE);
        splashDuration = 1000;
        this.pushAd = pushAd;

        // Both the config switch and a non-null ad are needed. The duration is the larger of 3000
        // and the ad's display time: 5000 gives 5000, and 2000 gives 3000.
        if (HomeConfig.getInstance().isPushAdEnabled() && this.pushAd != null) {
            rlLogoHor.setVisibility(View.VISIBLE);
            layoutAd.setVisibility(View.VISIBLE);
            splashDuration = 3000L;
            if (this.pushAd.getDisplayTime() > splashDuration) {
                splashDuration = this.pushAd.getDisplayTime();
            }

            if (this.pushAd.getIsFullScreen()) {
                rlLogoHor.setVisibility(View.GONE);
            } else {
                // A non-fullscreen ad leaves room for the logo, so the logo strip is pinned to the
                // parent's bottom.
                RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) rlLogoHor.getLayoutParams();
                lp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
                rlLogoHor.setLayoutParams(lp);
                rlLogoHor.setVisibility(View.VISIBLE);
            }
            AdCacheManager.getInstance().loadAdImage(basicActivity, this.pushAd, ivAD);
        }
    }

    public final void showPrivacyDialog() {
        // When the tips preference is set, the dialog decides. Declining finishes the activity,
        // and none of the start-up chain runs.
        if (AppPrefs.getInstance().isShowPrivacyAndPermissionTips()) {
            new UserPrivacyAndPermissionTipsDialog(basicActivity)
                    .setOnPrivacyChoose(new UserPrivacyAndPermissionTipsDialog.OnPrivacyChooseListener() {
                        @Override
                        public void onChoose(boolean isAgree) {
                            if (isAgree) {
                                initAfterConsent();
                            } else {
                                finish();
                            }
                        }
                    }).show();
        } else {
            initAfterConsent();
        }
    }

    public final void initAfterConsent() {
        // Consent is reported before any config request or SDK start that follows in the chain.
        UmengAnalytics.getInstance().submitPolicyGrant(getApplicationContext());

        AppTagUtils.initAppData(basicActivity);

        // false marks the first attempt. Only the retry button in requestConfig's error dialog
        // passes true.
        requestConfig(false);
    }

    public final void navigateToMain(BeanPushAd pushAd) {
        Log.i("Ghunt", "webAppUrl=: " + AppPrefs.getInstance().getWebAppUrl());
        Log.i("Ghunt", "SharedPreferMagic.getInstance().getFlavor()==: " + AppPrefs.getInstance().getFlavor());
        // Flavor 2 always goes to the tab main screen. initOnUiThread sets flavor to 1 or 2 when
        // it is still 0.
        if (AppPrefs.getInstance().getFlavor() == 2) {
            MainTabActivity.start(basicActivity, pushAd);

        } else if (HomeConfig.getInstance().useClassicMain()) {
            MainActivity.start(basicActivity, pushAd, launchData);

        } else {
            String webAppUrl = AppPrefs.getInstance().getWebAppUrl();
            // The web app is used only when a web app URL is stored and neither package check
            // matches. A non-empty test URL replaces the normal one, and setWebAppIs records which
            // main screen was chosen.
            boolean isUseWebApp = !AppTagUtils.isDytfPackage(basicActivity) && !TextUtils.isEmpty(webAppUrl)
                    && !AppTagUtils.isSpecialPackage(basicActivity);

            if (isUseWebApp) {
                String webAppUrlTest = AppPrefs.getInstance().getWebAppUrlTest();
                if (!TextUtils.isEmpty(webAppUrlTest)) {
                    webAppUrl = webAppUrlTest;
                }
                AppPrefs.getInstance().setWebAppIs(true);
                MainWebAppActivity.start(basicActivity, webAppUrl);

            } else {
                AppPrefs.getInstance().setWebAppIs(false);
                MainActivity.start(basicActivity, pushAd, launchData);
            }
        }
    }

    public final void requestPermissionsAndInit() {
        if (HomeConfig.getInstance().isReyunEnabled()) {
            ReyunTracking.getInstance().preInit(this);
        }

        // The phone-state permission is requested only when config asks for it and the
        // first-request preference is still set. Every branch, including denial, continues to
        // initThirdPartySdks, so start-up never stops on this permission.
        if (HomeConfig.getInstance().isPhonePermissionNeeded() && AppPrefs.getInstance().isFirstGetDevicePermission()) {
            PermissionUtils.requestPermissionsWithMessage(this, new String[]{"android.permission.READ_PHONE_STATE"},
                    "是否允许访问设备信息权限，用于识别设备，进行信息推送和安全保证等功能", new PermissionCallback() {
                        @Override
                        public void onPermissionResult(boolean granted) {
                            // Runs whatever the granted value is. Only onDenied skips storing the
                            // device id.
                            AppPrefs.getInstance().saveImei(SplashActivity.this);
                            initThirdPartySdks();
                        }

                        @Override
                        public void onDenied() {
                            initThirdPartySdks();
                        }
                    });
        } else {
            initThirdPartySdks();
        }
    }

    public final void initThirdPartySdks() {
        // 推广统计
        AttributionTracker.getInstance().initAppsFlyer(this);

        // ADjust统计
        AdjustTracker.getInstance().init(this);

        //中媒统计
        fetchMediumDeviceId();

        // 热云统计
        ReyunTracking.getInstance().init(getApplication());

        // VPN
        VpnManager.getInstance().initialize(getApplication());
        // runStartupTasks is called only from this callback. The splash stays on screen until the
        // VPN manager invokes it.
        VpnManager.getInstance().startVpnWithCallback(basicActivity, () -> runStartupTasks());
    }

    public final void initBackgroundServices() {
        // 缓存初始化
        DataCacheManager.getInstance().loadCache(this, new DataCacheManager.CacheCallback() {
            @Override
            public void onResult(CacheResult cr) {
            }
        });

    }

    public final void loadAdConfig() {
        // Maps each config entry to an ad SDK. Type 1 feeds AdManagerHolder and type 2 feeds
        // AdLoader, and state 1 to 3 picks the slot. Because appId is overwritten per entry, the
        // last entry of each type wins. Both SDKs are initialized after the loop, even when the
        // list is empty.
        GameApi.getInstance().getAdConfig(basicActivity, new ApiCallback<JBeanIndexAdConfigExtra>() {

            @Override
            public boolean isShowLoading() {
                return false;
            }

            @Override
            public void onSuccess(JBeanIndexAdConfigExtra jBean) {
                if (jBean != null && jBean.getData() != null) {
                    List<JBeanIndexAdConfigExtra.AdConfigBean> list = jBean.getData().getList();
                    if (list != null) {
                        for (JBeanIndexAdConfigExtra.AdConfigBean bean : list) {
                            if (bean.getType() == 1) {
                                AdManagerHolder.appId = bean.getAppId();
                                if (bean.getState() == 1) {
                                    AdManagerHolder.bannerCodeId = bean.getPositionId();
                                } else if (bean.getState() == 2) {
                                    AdManagerHolder.fullScreenCodeId = bean.getPositionId();
                                } else if (bean.getState() == 3) {
                                    AdManagerHolder.nativeCodeId = bean.getPositionId();
                                }
                            } else if (bean.getType() == 2) {
                                AdLoader.appId = bean.getAppId();
                                if (bean.getState() == 1) {
                                    AdLoader.interstitialPosId = bean.getPositionId();
                                } else if (bean.getState() == 2) {
                                    AdLoader.rewardPosId = bean.getPositionId();
                                } else if (bean.getState() == 3) {
                                    AdLoader.bannerPosId = bean.getPositionId();
                                }
                            }
                        }
                        AdManagerHolder.initIfConfigured(getApplicationContext());
                        AdLoader.initSdk(getApplicationContext());
                    }
                }
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    public final void initUnicorn() {
        Unicorn.initSdk();
    }

    public final CountDownTimer createCountdownTimer() {
        // Ticks every 100 ms over splashDuration.
        return new CountDownTimer(splashDuration, 100) {
            @Override
            @SuppressLint("DefaultLocale")
            public void onTick(long millisUntilFinished) {
                if (ActivityUtils.isActivityDead(basicActivity)) {
                    return;
                }

                if (tvSkip == null) {
                    return;
                }
                // Rounds the remaining time up to whole seconds for the skip label. For example,
                // 2450 ms shows 3 and 950 ms shows 1.
                long showTime = millisUntilFinished / 1000 + 1;
                tvSkip.setText(String.format(getString(R.string.skip_placeholder), showTime));
            }

            @Override
            public void onFinish() {
                // The timer can outlive the screen. Both callbacks stop once the activity is dead,
                // so no view update or navigation happens after that.
                if (ActivityUtils.isActivityDead(basicActivity)) {
                    return;
                }
                if (tvSkip != null) {
                    tvSkip.setText(String.format(getString(R.string.skip_placeholder), 0));
                }
                // Reaching the end counts as a jump request. It navigates only if canJump is
                // already true.
                tryJumpToMain(null);
            }
        };
    }

    public final void checkSignature() {
        // Compares the MD5 of this package's signing certificate with the constant below. A
        // mismatch only shows a toast, and start-up carries on.
        String md5Signature = AppTagUtils.getMd5Signature(this, this.getPackageName());
        Log.i("sign_md5", md5Signature);
        String signature = "0C7EF1C64A8197E04A8FEC3586069256";
        Log.i("sign_md5", signature);
        if (!signature.equals(md5Signature)) {
            ToastUtil.showToast(this, getString(R.string.inconsistent_signature));
        }
    }

    public final void cancelTimer() {
        if (timer != null) {
            timer.cancel();
        }
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        // Runs after the views are bound. It resets the ad area before the consent flow can show
        // anything.
        super.onPostCreate(savedInstanceState);
        showPushAd(null);
        showPrivacyDialog();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Navigates only when a jump was requested while paused. On the first resume canJump is
        // false, so this only arms it.
        if (canJump) {
            tryJumpToMain(null);
        }
        canJump = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        canJump = false;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards activity results to the VPN library only after it was enabled and initialized
        // in initThirdPartySdks.
        if (HomeConfig.getInstance().isVpnEnabled() && VpnManager.getInstance().initialized) {
            QuickfoxVpn.onActivityResult(requestCode, resultCode, data);
        }
    }

    public final void tryJumpToMain(BeanPushAd pushAd) {
        // Order matters here. The timer is cancelled first so onFinish cannot request a second
        // jump. The main screen starts before the target page so the target sits on top. The
        // splash finishes last.
        if (canJump) {
            cancelTimer();
            navigateToMain(pushAd);
            openTargetPage();
            finish();
            overridePendingTransition(R.anim.translucent_enter, R.anim.translucent_exit);
        } else {
            canJump = true;
        }
    }

    /**
     * Back is ignored, so the user cannot leave the splash before a jump.
     */
    @Override
    public void onBackPressed() {

    }

    /**
     * 加载穿山甲开屏广告
     */
    public final void loadCsjSplashAd(String loadSplashId) {
        // The ad area excludes a 106 dp strip at the bottom. Express size is given in dp and image
        // size in pixels.
        TTAdNative mTTAdNative = AdManagerHolder.getAdManager().createAdNative(this);
        int expressWidth = DensityUtils.pxToDp(OrientationHelper.getScreenWidth());
        int expressHeight = DensityUtils.pxToDp(OrientationHelper.getScreenHeight() - DensityUtils.dpToPx(106.0F));
        AdSlot adSlot = new AdSlot.Builder()
                .setCodeId(loadSplashId)
                //模板广告的期望大小，单位dp
                .setExpressViewAcceptedSize(expressWidth, expressHeight)
                .setImageAcceptedSize(OrientationHelper.getScreenWidth(), OrientationHelper.getScreenHeight() - DensityUtils.dpToPx(106.0F))
                .build();

        // 5秒内未收到穿山甲回调则直接跳转
        if (layoutAd != null) {
            // Fallback timer. If no CSJ callback has set csjAdSucceed within 5 seconds and the
            // activity is not finishing, it proceeds to main.
            layoutAd.postDelayed(new Runnable() {
                @Override
                public void run() {
                    if (!csjAdSucceed && !SplashActivity.this.isFinishing()) {
                        tryJumpToMain(null);
                    }
                }
            }, 5000);
        }
        mTTAdNative.loadSplashAd(adSlot, new TTAdNative.CSJSplashAdListener() {
            @Override
            public void onSplashRenderSuccess(CSJSplashAd csjSplashAd) {
                // Any callback marks the attempt as handled. A null ad is treated as a failure and
                // moves on.
                csjAdSucceed = true;
                if (csjSplashAd == null) {
                    tryJumpToMain(null);
                    return;
                }
                mCSJSplashAd = csjSplashAd;
                llSplashAd.setVisibility(View.VISIBLE);
                // The ad is drawn into flAd. Closing it is the normal way out of this path.
                mCSJSplashAd.showSplashView(flAd);

                mCSJSplashAd.setSplashAdListener(new CSJSplashAd.SplashAdListener() {
                    @Override
                    public void onSplashAdShow(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClick(CSJSplashAd csjSplashAd) {

                    }

                    @Override
                    public void onSplashAdClose(CSJSplashAd csjSplashAd, int i) {
                        tryJumpToMain(null);
                    }
                });
            }

            @Override
            public void onSplashRenderFail(CSJSplashAd ad, CSJAdError error) {
                csjAdSucceed = true;
                tryJumpToMain(null);
            }

            @Override
            public void onSplashLoadSuccess() {
                // A load success only stops the fallback. The view is shown when the render
                // succeeds.
                csjAdSucceed = true;
            }

            //请求广告失败时触发
            @Override
            public void onSplashLoadFail(CSJAdError error) {
                csjAdSucceed = true;
                tryJumpToMain(null);
            }

        }, 3000);
    }

    /**
     * Shows the other provider's splash in flAd. Dismissal and a no-ad result both move on to
     * main, and 2000 ms is passed to the SDK as its fetch timeout.
     */
    public final void loadGdtSplashAd(String splashPosId) {
        llSplashAd.setVisibility(View.VISIBLE);
        new SplashAD(this, splashPosId, new SplashADListener() {
            @Override
            public void onADDismissed() {
                tryJumpToMain(null);
            }

            @Override
            public void onNoAD(AdError adError) {
                tryJumpToMain(null);
            }

            @Override
            public void onADPresent() {

            }

            @Override
            public void onADClicked() {

            }

            @Override
            public void onADTick(long l) {
            }

            @Override
            public void onADExposure() {

            }

            @Override
            public void onADLoaded(long l) {

            }
        }, 2000).fetchAndShowIn(flAd);
    }

    /**
     * 在主线程完成剩余初始化，然后展示开屏广告或开始倒计时。
     */
    public final void initOnUiThread() {
        // Posts the rest of start-up to the main thread, because it touches views whatever thread
        // the VPN callback used.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ProgressDialogUtils.dismissProgressDialog();
                // Flavor 0 means undecided. It becomes 1 when the package check or the push-ad
                // switch is on, otherwise 2, and it is stored, so later launches keep the same
                // choice in navigateToMain.
                if (AppPrefs.getInstance().getFlavor() == 0) {
                    boolean dytfPackage = AppTagUtils.isDytfPackage(basicActivity);
                    boolean pushAdEnabled = HomeConfig.getInstance().isPushAdEnabled();
                    AppPrefs.getInstance().setFlavor(dytfPackage || pushAdEnabled ? 1 : 2);
                }
                // 友盟
                UmengAnalytics.getInstance().init(basicActivity);

                initUnicorn();

                initMiniGame();

                // When a third-party splash ad was started, its callbacks end the splash.
                // Otherwise the countdown does.
                if (!loadAD()) {
                    // 开始倒计时
                    startCountdown();
                }
            }
        });
    }

    public final void startCountdown() {
        // A new timer is created before the isPlay check, so the field always holds the latest
        // timer for cancelTimer.
        timer = createCountdownTimer();
        if (isPlay) {
            return;
        }
        isPlay = true;
        // The skip button is shown only when a server push ad is on screen. With no ad, the 1000
        // ms countdown runs with no skip option.
        if (pushAd != null) {
            tvSkip.setVisibility(View.VISIBLE);
        }
        bindClickListeners();
        timer.start();
    }

    /**
     * Each click source is throttled to one event per second, so a double tap cannot queue two
     * jumps.
     */
    @SuppressLint("CheckResult")
    public final void bindClickListeners() {

        // 点击广告，跳转到广告详情
        RxView.clicks(layoutAd)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Passes the push ad so the main screen receives the ad that was tapped.
                        // The skip button below passes null.
                        tryJumpToMain(pushAd);
                    }
                });

        // 点击"跳过"，跳转到主页
        RxView.clicks(tvSkip)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        tryJumpToMain(null);
                    }
                });
    }

    private void runStartupTasks() {
        initOnUiThread();
    }

    public final void requestConfig(boolean isRetry) {
        // Drops calls while a request is in flight. The flag is cleared on both success and
        // failure.
        if (iConfig) {
            return;
        }
        iConfig = true;

        String isxni = AppPrefs.getInstance().getIsVirtualPhone();
        GameApi.getInstance().getIndexExtraDetail(basicActivity, true, isRetry, isxni, new ApiCallback<JBeanIndexExtra>() {
            @Override
            public void onSuccess(JBeanIndexExtra extra) {
                JBeanIndexExtra.DataBean bean = extra.getData();
                if (bean != null) {
                    // 超时时间
                    if (bean.getTimeoutSecond() > 0) {
                        ApiBase.TIMEOUT_SECONDS = bean.getTimeoutSecond();
                        GameApi.getInstance().init(getApplication(), ServerConfig.getInstance().getApiUrl());
                    }

                    HomeConfig.getInstance().applyConfigs(basicActivity, bean, true);

                    // A server index ad takes priority. The ad SDK slot ids are applied only when
                    // there is no index ad. Here states 1 to 5 map to slots, including
                    // splashCodeId and nativePosId, which loadAD checks.
                    BeanPushAd indexAd = bean.getIndexAd();
                    List<JBeanIndexAdConfigExtra.AdConfigBean> adConfig = bean.getAdConfig();
                    if (indexAd != null) {
                        showPushAd(indexAd);
                    } else if (adConfig != null) {
                        for (JBeanIndexAdConfigExtra.AdConfigBean adConfigBean : adConfig) {
                            if (adConfigBean.getType() == 1) {
                                AdManagerHolder.appId = adConfigBean.getAppId();
                                if (adConfigBean.getState() == 1) {
                                    AdManagerHolder.bannerCodeId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 2) {
                                    AdManagerHolder.fullScreenCodeId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 3) {
                                    AdManagerHolder.nativeCodeId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 4) {
                                    AdManagerHolder.splashCodeId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 5) {
                                    AdManagerHolder.rewardCodeId = adConfigBean.getPositionId();
                                }
                            } else if (adConfigBean.getType() == 2) {
                                AdLoader.appId = adConfigBean.getAppId();
                                if (adConfigBean.getState() == 1) {
                                    AdLoader.interstitialPosId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 2) {
                                    AdLoader.rewardPosId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 3) {
                                    AdLoader.bannerPosId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 4) {
                                    AdLoader.nativePosId = adConfigBean.getPositionId();
                                } else if (adConfigBean.getState() == 5) {
                                    AdLoader.feedPosId = adConfigBean.getPositionId();
                                }
                            }
                        }
                        AdManagerHolder.initIfConfigured(getApplicationContext());
                        AdLoader.initSdk(getApplicationContext());
                    }

                    JBeanIndexExtra.ConfigsBean configs = bean.getConfigs();
                    // Copies the config's URL to the clipboard only once. The preference is set
                    // right after, so later launches skip it.
                    if (!AppPrefs.getInstance().isTipPolishSaleAccount()
                            && configs != null && !TextUtils.isEmpty(configs.getCopyUrl())) {
                        // 复制链接到剪切板
                        ClipboardHelper.copy(configs.getCopyUrl());
                        AppPrefs.getInstance().setPolishSaleTipShown();
                    }
                }

                // Runs even when the response has no data, so start-up continues on the defaults.
                requestPermissionsAndInit();
                iConfig = false;
            }

            @Override
            public void onFail(int errCode, String errMsg) {
                // The dialog cannot be dismissed. Retry switches the API domain, initializes
                // GameApi on it and calls requestConfig(true). Quit finishes the activity.
                DialogUtil.showDialogWithLabels(basicActivity, getString(R.string.tips), errMsg,
                        getString(R.string.retry), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                ServerConfig.getInstance().switchDomain();
                                GameApi.getInstance().init(basicActivity, ServerConfig.getInstance().getApiUrl());
                                requestConfig(true);
                            }
                        }, getString(R.string.quit), new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                finish();
                            }
                        }, false);
                iConfig = false;
            }
        });
    }

    public boolean loadAD() {
        boolean showSplashBanner = false;

        // A provider is usable only when its SDK is initialized and it has a splash slot id. Those
        // ids are set in requestConfig only when no index ad came back.
        boolean isAdCsjInit = AdManagerHolder.initialized && !TextUtils.isEmpty(AdManagerHolder.splashCodeId);
        boolean isAdGdtInit = AdLoader.initialized && !TextUtils.isEmpty(AdLoader.nativePosId);

        if (isAdCsjInit && isAdGdtInit) {
            // When both providers are usable, the stored toggle picks one for each launch.
            if (AppPrefs.getInstance().toggleShowCsjSplashAd()) {
                // 展示穿山甲开屏Ad
                loadCsjSplashAd(AdManagerHolder.splashCodeId);
            } else {
                // 展示广点通开屏Ad
                loadGdtSplashAd(AdLoader.nativePosId);
            }

            showSplashBanner = true;
        } else if (isAdCsjInit) {
            // 展示穿山甲开屏Ad
            loadCsjSplashAd(AdManagerHolder.splashCodeId);

            showSplashBanner = true;
        } else if (isAdGdtInit) {
            // 展示广点通开屏Ad
            loadGdtSplashAd(AdLoader.nativePosId);

            showSplashBanner = true;
        }

        // true means a third-party ad now controls the exit, and initOnUiThread then skips the
        // countdown.
        return showSplashBanner;
    }

    @Override
    public void onDestroy() {
        // Cancels the timer so its onFinish cannot call tryJumpToMain after the activity is gone.
        cancelTimer();
        super.onDestroy();
    }

    public final void initMiniGame() {
        if (HomeConfig.getInstance().isMiniGameEnabled()) {
            QQMiniGameManager.get().init(this);
        }
    }

    public final void fetchMediumDeviceId() {
        // When enabled, submits the activity and stores the returned device id. Failures are
        // ignored.
        if (HomeConfig.getInstance().isMediumEnabled()) {
            GameApi.getInstance().submitMediumActivity(this, new ApiCallback<BeanMedium>() {
                @Override
                public void onSuccess(BeanMedium bean) {
                    if (bean != null && bean.getData() != null) {
                        AppPrefs.getInstance().setMediumDeviceId(bean.getData().getMedium_device_id());
                    }
                }

                @Override
                public void onFail(int errCode, String errMsg) {

                }
            });
        }
    }

    public final void openTargetPage() {
        // h5Url and code each open one target and return. Otherwise gameId, activityClassName, url
        // and tradeId are each checked, and every one that is present starts its own page in that
        // order, the last on top.
        if (!isEmpty(h5Url)) {
            H5GamePipActivity.start(basicActivity, h5Url, true, null);
            return;
        }

        if (!TextUtils.isEmpty(code)) {
            // Builds a minimal push ad from the link, with the "extra" value used as both the type
            // id and the URL, and opens it through the shared push-ad handler.
            BeanPushAd pushAd = new BeanPushAd();
            pushAd.setTitle("");
            pushAd.setDesc("");
            pushAd.setTuiType(code);
            pushAd.setTuiTypeId(id);
            pushAd.setUrl(id);
            AppTagUtils.openPushAdWithViews(basicActivity, pushAd, null, null, null, null);
            return;
        }

        // 跳转到游戏详情
        if (!isEmpty(gameId)) {
            BeanGame game = new BeanGame();
            game.setId(gameId);
            game.setClassid(classid);

            int index = 0;
            if (!isEmpty(tabIndex)) {
                try {
                    // A non-numeric index keeps tab 0. For example, "2" opens tab 2 and "abc"
                    // opens tab 0.
                    index = Integer.parseInt(tabIndex);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            if (!AppPrefs.getInstance().isShowPrivacyAndPermissionTips()) {
                ClipboardHelper.copy("");
            }

            GameDetailActivity.start(basicActivity, game, index, source, isDownload);
        }

        // 启动指定页面
        if (!isEmpty(activityClassName)) {
            try {
                // The class name comes straight from the link. A name that cannot be loaded or
                // started is caught, and the other targets still run.
                ActivityUtils.startActivity(basicActivity, Class.forName(activityClassName));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        //跳转到WebView网页
        if (url != null)
            WebViewActivity.start(basicActivity, url);

        //跳转小号售卖详情
        if (!TextUtils.isEmpty(tradeId)) {
            try {
                // A tradeId that is not an integer throws here and is caught, so no sale detail
                // page opens.
                AccountSaleDetailActivity.startByTradeId(basicActivity, Integer.parseInt(tradeId));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
