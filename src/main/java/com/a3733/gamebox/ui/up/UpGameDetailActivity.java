/*
 * Shows the detail screen of a game uploaded by an UP user. It loads the detail through GameApi,
 * binds the title, uploader nickname, download and favorite controls, and then builds three pages
 * (introduction, comments, UP resources) in the inherited pager and tab layout. loadGameDetail is
 * the single reload path: it runs after onPostCreate, on retry, on user-change and UpFocusState
 * bus events, on new intents and on activity results, and each success replaces gameDetail and
 * game before bindGameInfo. Download taps pass through storage and install-permission checks for
 * zip packages, and for some builds through a rewarded ad whose completion starts the real
 * download.
 */
package com.a3733.gamebox.ui.up;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseFragment;
import cn.melsavio.libraries.base.HMBaseRecyclerFragment;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;

import com.a3733.cwbgamebox.ui.home.UpCommentFragment;
import com.a3733.cwbgamebox.ui.home.upRes.UpResDetailsFragment;
import com.a3733.cwbgamebox.ui.home.upRes.UpResDetailsGameFragment;
import com.a3733.cwbgamebox.widget.SandBoxButton;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.PostCommentActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.bytedance.sdk.openadsdk.TTFullScreenVideoAd;
import com.bytedance.sdk.openadsdk.TTNativeExpressAd;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.qq.e.ads.interstitial2.UnifiedInterstitialAD;
import com.qq.e.ads.interstitial2.UnifiedInterstitialADListener;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.qq.e.comm.util.AdError;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.Random;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

import ad.AdLoader;
import ad2.AdManagerHolder;
import app.api.ApiCallback;
import app.api.GameApi;
import app.core.ActionCallback;
import app.core.RxBus;
import app.model.UpFocusState;
import app.user.AppPrefs;
import app.user.UserManager;
import app.util.AppTagUtils;
import app.util.DialogFactory;
import app.util.ShareHelper;
import app.util2.ActivityUtils;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import app.util.PackageUtils;
import app.util2.PermissionCallback;
import app.util2.PermissionUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

public class UpGameDetailActivity extends BaseTabActivity {

    /**
     * Intent extra key for the download flag string: "1" asks before downloading, "2" downloads at
     * once, and any other value, including the "0" default, does neither.
     */
    public static final String IS_DOWNLOAD_KEY = "IS_DOWNLOAD";

    @BindView(R.id.clToolbar)
    ConstraintLayout clToolbar;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvUp)
    TextView tvUp;
    @BindView(R.id.ivDetailMore)
    ImageView ivDetailMore;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;


    /**
     * Starts as the object passed in the intent and is replaced by the server's detail object
     * after each successful load, so favorite, state and download URL reflect the latest response.
     */
    public BeanGame game;
    /**
     * Null until the first successful load; postComment, loadCommentCount, bindGameInfo and
     * toggleFollow check it before use.
     */
    public JBeanGameDetail.DataBean gameDetail;
    public boolean isLoaded;
    /**
     * Read only by setupFragments: the default 0 keeps the first page, and a negative value leaves
     * the pager where it is.
     */
    public int initialTabIndex;
    /**
     * Both subscriptions are created in onPostCreate and disposed in onDestroy.
     */
    public Disposable refreshSubscription;
    public Disposable commentSubscription;

    /**
     * Cleared to "" by the delayed check in bindGameInfo, so a later reload of the same screen
     * does not prompt or download again.
     */
    public String downloadFlag;//是否直接下载该游戏

    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.sandBoxButton)
    SandBoxButton sandBoxButton;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    /**
     * Taken from sandBoxButton in init; bindGameInfo replaces its click listener with the
     * permission and ad flow.
     */
    public DownloadButton downloadButton;
    /**
     * Only created for the "1" download prompt and dismissed in onDestroy if still showing.
     */
    public CommonDialog dialog;

    /**
     * Builds a BeanGame that carries only the id; every other field is filled in when
     * loadGameDetail replaces it with the server's copy.
     */
    public static void start(Context context, String gameId) {
        if (isBlocked()) {
            return;
        }
        BeanGame game = new BeanGame();
        game.setId(gameId);
        start(context, game);
    }

    /**
     * The "0" flag matches neither case of the switch in bindGameInfo, so the screen opens without
     * prompting or downloading.
     */
    public static void start(Context context, BeanGame game) {
        start(context, game, "0");
    }

    /**
     * The game travels as a Serializable under the "item" extra, which parseIntent reads back.
     */
    public static void start(Context context, BeanGame game, String downloadFlag) {
        if (isBlocked()) {
            return;
        }
        Intent intent = new Intent(context, UpGameDetailActivity.class);
        intent.putExtra("item", game);
        intent.putExtra(IS_DOWNLOAD_KEY, downloadFlag);
        ActivityUtils.startIntent(context, intent);
    }

    /**
     * Every start overload returns without launching the screen while the stored flavor equals 2.
     */
    public static boolean isBlocked() {
        return AppPrefs.getInstance().getFlavor() == 2;
    }

    @Override
    public boolean isToolbarEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_up_detail;
    }

    @Override
    public void parseIntent() {
        // Without an intent or the "item" extra, game stays null and loadGameDetail returns before
        // any request.
        Intent intent = getIntent();
        if (intent != null) {
            game = (BeanGame) intent.getSerializableExtra("item");
            downloadFlag = intent.getStringExtra(IS_DOWNLOAD_KEY);
        }
    }

    // The screen is finishing or already destroyed: late callbacks stop here.
    public boolean isClosed() {
        return isFinishing() || isDestroyed();
    }

    @Override
    public void setupTabs() {
        // Rebuilds one custom tab view per page; each view holds tvTitle and tvCount, the latter
        // used by setTabBadge. The first tab gets the selected style because the pager begins on
        // item 0.
        viewPager.setAdapter(pagerAdapter);
        if (tabLayout == null) {
            return;
        }
        tabLayout.removeAllTabs();
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tablayout_up_item_dot));
            TextView textView = (TextView) tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvTitle);
            textView.setText(pagerAdapter.getPageTitle(i));
            if (i == 0) {
                textView.setTextAppearance(this, R.style.tab_up_select_game_detail_style);
            } else {
                textView.setTextAppearance(this, R.style.tab_up_normal_game_detail_style);
            }
        }
        // With a single page the tab row is hidden.
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // A tab without a custom view gets the layout here so the findViewById below
                // cannot return from a null view.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_up_item_dot);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tvTitle);
                textView.setTextAppearance(UpGameDetailActivity.this, R.style.tab_up_select_game_detail_style);
                // Moving the pager here, while the page listener in setupFragments selects the tab
                // back, keeps tab and page in step in both directions.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_up_item_dot);
                }
                TextView textView = tab.getCustomView().findViewById(R.id.tvTitle);
                textView.setTextAppearance(UpGameDetailActivity.this, R.style.tab_up_normal_game_detail_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // Recycler pages report finished loads to loadStateListener, which stops the shared
        // refresh spinner.
        int n = pagerAdapter.getCount();
        for (int i = 0; i < n; i++) {
            HMBaseFragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof HMBaseRecyclerFragment) {
                HMBaseRecyclerFragment recyclerFragment = (HMBaseRecyclerFragment) fragment;
                recyclerFragment.setOnLoadStateListener(loadStateListener);
            }
        }
    }

    public SwipeRefreshLayout swipeRefreshLayout;
    /**
     * Only the finish event matters: it turns off the spinner that setRefreshing or onRefresh
     * turned on.
     */
    public HMRecyclerView.OnRefreshListener loadStateListener = new HMRecyclerView.OnRefreshListener() {
        @Override
        public void onLoadStarted() {
        }

        @Override
        public void onLoadFinished() {
            swipeRefreshLayout.setRefreshing(false);
        }
    };

    @Override
    public void init() {
        super.init();
        //取出SandBoxButton中的downloadButton
        downloadButton = sandBoxButton.downloadButton;
        // dispatchTouchEvent returns false, so the user can never pull this layout; it is only a
        // 50x200dp spinner, centered horizontally over the content and driven from code.
        swipeRefreshLayout = new SwipeRefreshLayout(activity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        swipeRefreshLayout.setEnabled(false);
        // A blank child gives the layout a target view to work with, since it has no real content.
        swipeRefreshLayout.addView(new LinearLayout(activity));
        FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams(
                DisplayUtil2.dpToPx(50), DisplayUtil2.dpToPx(200));
        lp.gravity = Gravity.CENTER_HORIZONTAL;
        addContentView(swipeRefreshLayout, lp);
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh is forwarded to whichever page is showing; a non-recycler page has
                // nothing to reload, so the spinner is disabled and stopped right away.
                HMBaseFragment fragment = pagerAdapter.getItem(viewPager.getCurrentItem());
                if (fragment instanceof HMBaseRecyclerFragment) {
                    ((HMBaseRecyclerFragment) fragment).onRefresh();
                } else {
                    swipeRefreshLayout.setEnabled(false);
                    swipeRefreshLayout.setRefreshing(false);
                }
            }
        });

        emptyLayout.setOnRetryListener(new ActionCallback() {
            @Override
            public void call() {
                // Retry from the error view reloads and rebuilds all pages.
                loadGameDetail(true);
            }
        });

        // throttleFirst passes the first tap and drops the rest for one second, so a burst of taps
        // sends one share request.
        RxView.clicks(ivDetailMore)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        shareGame();
                    }
                });

        RxView.clicks(ivCollection)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object unit) throws Exception {
                        toggleFavorite();
                    }
                });
    }

    @Override
    public void initToolbar() {
        // Top padding equal to the status bar height keeps the toolbar content below the status
        // bar.
        clToolbar.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        RxView.clicks(ivBack)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(this::onBackClick);
    }

    @Override
    public boolean isCheckJumpGameDetails() {
        return false;
    }

    /**
     * Method-reference target for the Kotlin fragment's tab-jump callback, hence the Unit return
     * type; an index without a tab does nothing.
     */
    private Unit selectTab(Integer index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            tabLayout.selectTab(tab);
        }
        return null;
    }

    /**
     * Lets the introduction page start a download through the same permission and ad chain as a
     * tap on the button.
     */
    private Unit triggerDownloadClick() {
        if (downloadButton != null) {
            downloadButton.performClick();
        }
        return null;
    }

    public final void postComment() {
        // Both the game and its loaded detail are required; the waiting dialog is dismissed on
        // success and failure alike.
        if (game != null && gameDetail != null) {
            ProgressDialogUtils.showWaiting(activity);
            GameApi.getInstance().checkCommentPermission(activity, game.getId(), new ApiCallback<JBeanBase>() {
                @Override
                public void onFail(int errCode, String msg) {
                    ProgressDialogUtils.dismissProgressDialog();
                }

                @Override
                public void onSuccess(JBeanBase jBeanBase) {
                    ProgressDialogUtils.dismissProgressDialog();
                    // A code of 0 means the server refused; DialogFactory shows the comment tip in that case
                    // with type 2. Any other code opens the comment editor, where the last flag is
                    // false when the game state is "2".
                    if (jBeanBase.getCode() == 0) {
                        DialogFactory.getInstance().showCommentTip(activity, game, 2);
                        return;
                    }
                    PostCommentActivity.start(activity, game.getId(), game.getPackageName(), 0,
                            !"2".equals(game.getState()));
                }
            });
        }
    }

    public final void setupFragments() {
        // Hides the empty or error view and shows the tabs before the pages are rebuilt.
        emptyLayout.onOk();
        emptyLayout.setVisibility(View.GONE);
        tabLayout.setVisibility(View.VISIBLE);
        // Clearing first makes a reload with setupAfterLoad true replace the pages instead of
        // appending. The add order fixes the indices: 0 introduction, 1 comments (badged by
        // loadCommentCount), 2 UP resources.
        pagerAdapter.clear();
        UpResDetailsFragment detailsFragment = UpResDetailsFragment.Companion.newInstance(gameDetail);
        detailsFragment.setTabJumpListener(this::selectTab);
        detailsFragment.setDownGameListener(this::triggerDownloadClick);
        pagerAdapter.addItem(detailsFragment, getString(R.string.introdution));
        pagerAdapter.addItem(UpCommentFragment.Companion.newInstanceForGame(game, false, false), getString(R.string.tab_dynamic));
        pagerAdapter.addItem(UpResDetailsGameFragment.Companion.newInstance(game.getId()), getString(R.string.up_resource));
        setupTabs();

        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            public final void hideFab(FloatingActionButton button) {
                button.setEnabled(false);
                button.hide();
            }

            public final void showFab(FloatingActionButton button) {
                button.setEnabled(true);
                button.show();
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Moves the tab indicator along with a finger drag, before onPageSelected fires.
                tabLayout.setScrollPosition(position, positionOffset, true, true);
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.getTabAt(position).select();
                pagerAdapter.getItem(viewPager.getCurrentItem());
                // The refresh spinner is allowed on every page except the introduction at position
                // 0.
                swipeRefreshLayout.setEnabled(position != 0);
            }

        });

        int currentTab = initialTabIndex;
        if (currentTab >= 0) {
            viewPager.setCurrentItem(currentTab);
        }

        // Runs after setupTabs so that tab 1 already has its custom view when the badge arrives.
        loadCommentCount();
    }

    public final void loadCommentCount() {
        if (gameDetail == null) {
            return;
        }
        JBeanGameDetail.DataBean data = this.gameDetail;

        // Only the total cmtSum of the response is used; on failure the badge is left untouched.
        GameApi.getInstance().getCommentListWithoutParent(data.getDetail().getId(), null, 1, 3, this.activity, new ApiCallback<JBeanCommentList>() {
            @Override
            public void onSuccess(JBeanCommentList jBeanCommentList) {
                JBeanCommentList.DataBean commentData = jBeanCommentList.getData();
                setTabBadge(1, commentData.getCmtSum());
            }

            @Override
            public void onFail(int errCode, String msg) {

            }
        });
    }

    /**
     * Example: count 1500 shows "999+", count 42 shows "42". A count of 0 or less skips the
     * update, so a badge set earlier stays as it was.
     */
    public final void setTabBadge(int index, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab != null) {
            String countStr = count > 999 ? "999+" : (count + "");
            if (tab.getCustomView() != null) {
                TextView textView = tab.getCustomView().findViewById(R.id.tvCount);
                if (textView != null && count > 0) {
                    textView.setVisibility(View.VISIBLE);
                    textView.setText(countStr);
                }
            }
        }
    }


    /**
     * Runs after every successful load, so the click listeners and the delayed flag check below
     * are installed again each time.
     */
    public final void bindGameInfo() {
        if (gameDetail != null && gameDetail.getUpInfo() != null && gameDetail.getUpInfo().getUp() != null) {
            tvUp.setText(String.format(getString(R.string.up_nickname), gameDetail.getUpInfo().getUp().getNickname()));
        }

        if (gameDetail != null && gameDetail.getDetail() != null) {
            tvTitle.setText(gameDetail.getDetail().getTitle());
        }

        downloadButton.setDownloadText("立即下载");
        downloadButton.setMode(DownloadButton.MODE_SHOW_SIZE_SAME_LINE);
        downloadButton.setIsShowVideoAdIcon(AppTagUtils.isUptPackage(activity));

        //注入游戏实体bean
        sandBoxButton.init(game);

        //替换下载按钮的点击事件
        downloadButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A download URL containing ".zip" goes through the storage and install permission
                // flow first; any other URL goes straight to handleDownloadClick.
                if (game.getDownA().contains(".zip")) {//游戏的下载地址是zip压缩包
                    // Before Android O there is no per-app unknown-sources switch, so installing
                    // counts as allowed and the rationale omits that part.
                    boolean canRequestPackageInstalls = true;
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) { // 仅在Android O及以上版本执行
                        canRequestPackageInstalls = getPackageManager().canRequestPackageInstalls();
                    }
                    String[] permission = {
                            Manifest.permission.READ_EXTERNAL_STORAGE,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE
                    };
                    String rationale = "该游戏含有数据包，需要申请存储权限" +
                            (canRequestPackageInstalls ? "" : "并且打开“允许安装未知应用”后") +
                            "才能进行下载安装";
                    int sdCardReadPermission = checkSelfPermission(permission[0]);
                    // Captured before the request, so the callback tells
                    // checkInstallPermissionAndDownload whether storage access was already held,
                    // not the result of this request.
                    boolean isHasPermission = sdCardReadPermission == PackageManager.PERMISSION_GRANTED;
                    PermissionUtils.requestPermissionsWithMessage(UpGameDetailActivity.this, permission,
                            rationale,
                            new PermissionCallback() {
                                @Override
                                public void onPermissionResult(boolean allGranted) {
                                    // The allGranted value is not consulted here; the install
                                    // check runs for any result.
                                    checkInstallPermissionAndDownload(isHasPermission);
                                }

                                @Override
                                public void onDenied() {
                                    PermissionUtils.showSettingsDialog(UpGameDetailActivity.this, getString(R.string.authorization_denied1), "没有权限无法进行下载安装");
                                }
                            });
                } else {
                    handleDownloadClick();
                }
            }
        });

        downloadButton.setOnClickDownloadListener(new DownloadButton.ClickDownloadListener() {

            @Override
            public void onClick() {
                AppManagerActivity.start(activity, 0, false, true);
            }
        });
        // Waits one second after binding. Flag "1" asks only when there is a download URL and the
        // package is not installed; flag "2" clicks at once. Both use performClick, so the
        // permission and ad flow still applies.
        downloadButton.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!TextUtils.isEmpty(downloadFlag) && !ActivityUtils.isActivityDead(activity)) {
                    switch (downloadFlag) {
                        case "1"://进页面询问是否下载
                            if (game != null && !TextUtils.isEmpty(game.getDownA())
                                    && !PackageUtils.isPackageInstalled(activity, game.getPackageName())) {
                                dialog = new CommonDialog(activity, true);
                                dialog.setMsg("是否开始下载该游戏？");
                                dialog.setPositiveBtn(getString(R.string.sure), v -> {
                                    downloadButton.performClick();
                                });
                                dialog.show();
                            }
                            break;
                        case "2"://自动下载
                            downloadButton.performClick();
                            break;
                    }
                    downloadFlag = "";
                }
            }
        }, 1000);

        if (game != null) {
            // The favorite icon mirrors the freshly loaded state.
            ivCollection.setSelected(game.isFavorite());
        }
    }

    public final void handleDownloadClick() {
        // The ad gate applies only while the button is in its download state and the build is
        // tagged by isUptPackage; other states, such as open or pause, pass straight through.
        if (downloadButton.isDownloadState() && AppTagUtils.isUptPackage(activity)) {
            loadRewardAD();
        } else {
            performDownloadClick();
        }
    }

    /**
     * Calls the button's own onClick rather than performClick, because performClick would reach
     * the replacement listener set in bindGameInfo and start the permission and ad flow again.
     */
    public final void performDownloadClick() {
        //downloadButton已初始化时直接执行其点击事件
        if (downloadButton != null && downloadButton instanceof View.OnClickListener) {
            //执行点击事件
            downloadButton.onClick(downloadButton);
        }
    }

    public final void showFullScreenVideoAd(boolean isGdtAvailable) {
        // Loads a reward ad from AdManagerHolder; the download starts only in onFinish, and on
        // error nothing further happens.
        AdManagerHolder.loadRewardAd(activity, AdManagerHolder.rewardCodeId, new AdManagerHolder.RewardCallback() {
            @Override
            public void onError() {
            }

            @Override
            public void onFinish() {
                performDownloadClick();
            }
        });
    }

    /**
     * Kept as a field so the receive callback can show it and onDestroy can close and destroy it.
     */
    public UnifiedInterstitialAD interstitialAD; // 声明为成员变量

    public final void loadInterstitialAd(boolean isTouTiaoAvailable) {
        // The interstitial is shown as soon as it arrives; on no ad or a render failure it falls
        // back to showTouTiaoAd(false), where false stops a fallback back to this method. This
        // path never starts a download.
        interstitialAD = AdLoader.loadInterstitial(activity,
                AdLoader.rewardPosId,
                new UnifiedInterstitialADListener() {

                    @Override
                    public void onADReceive() {
                        if (interstitialAD != null && interstitialAD.isValid()) {
                            interstitialAD.show(); // 直接展示，无需activity参数
                        }
                    }

                    @Override
                    public void onVideoCached() {
                    }

                    @Override
                    public void onNoAD(AdError adError) {
                        if (isTouTiaoAvailable) {
                            showTouTiaoAd(false);
                        }
                    }

                    @Override
                    public void onADOpened() {
                    }

                    @Override
                    public void onADExposure() {
                    }

                    @Override
                    public void onADClicked() {
                    }

                    @Override
                    public void onADLeftApplication() {

                    }

                    @Override
                    public void onADClosed() {
                    }

                    @Override
                    public void onRenderSuccess() {
                    }

                    @Override
                    public void onRenderFail() {
                        if (isTouTiaoAvailable) {
                            showTouTiaoAd(false);
                        }
                    }
                });
    }


    /**
     * Static, so the alternation is shared by every instance of the screen and by both loadAD and
     * loadRewardAD.
     */
    public static int adTimes;

    public void loadAD() {
        // Readiness needs the SDK initialized and a non-empty slot id for that provider.
        boolean isTouTiaoReady = AdManagerHolder.initStarted && !TextUtils.isEmpty(AdManagerHolder.fullScreenCodeId);
        boolean isGdtReady = AdLoader.initialized && !TextUtils.isEmpty(AdLoader.rewardPosId);

        // Trace: with adTimes 0 a random 0 or 1 is drawn. A 0 picks the interstitial and leaves
        // the counter at 0, so the next call draws again; a 1 picks the other ad, and later calls
        // count 2, 3, 4 and alternate interstitial, other, interstitial.
        if (isTouTiaoReady && isGdtReady) {
            //随机播放头条和广点通的广告
            if (adTimes == 0) {
                Random r = new Random();
                adTimes = r.nextInt(2);
            } else {
                adTimes += 1;
            }
            if (adTimes % 2 == 0) {
                loadInterstitialAd(true);
            } else {
                showTouTiaoAd(true);
            }
        } else if (isTouTiaoReady) {
            showTouTiaoAd(false); // 仅穿山甲可用
        } else if (isGdtReady) {
            loadInterstitialAd(false); // 仅广点通可用
        }
    }


    public void loadRewardAD() {
        boolean isTouTiaoReady = AdManagerHolder.initStarted && !TextUtils.isEmpty(AdManagerHolder.appId);
        // Uses appId and feedPosId as readiness checks, unlike loadAD.
        boolean isGdtReady = AdLoader.initialized && !TextUtils.isEmpty(AdLoader.feedPosId);

        // Shares the adTimes counter with loadAD, so the same alternation applies: an even counter
        // picks the GDT reward video, an odd one the AdManagerHolder reward ad.
        if (isTouTiaoReady && isGdtReady) {
            //随机播放头条和广点通的视频广告
            if (adTimes == 0) {
                Random r = new Random();
                adTimes = r.nextInt(2);
            } else {
                adTimes += 1;
            }
            if (adTimes % 2 == 0) {
                loadRewardVideoAd(true);
            } else {
                showFullScreenVideoAd(true);
            }
        } else if (isTouTiaoReady) {
            showFullScreenVideoAd(false); // 仅穿山甲可用
        } else if (isGdtReady) {
            loadRewardVideoAd(false); // 仅广点通可用
        } else {
            // With neither provider ready the download proceeds at once without an ad.
            performDownloadClick();
        }
    }

    public final void showTouTiaoAd(boolean isGdtAvailable) {
        // Only a load error is handled, by falling back to the interstitial when GDT is available;
        // loaded ads need no action here.
        AdManagerHolder.loadFullScreenAd(activity, AdManagerHolder.fullScreenCodeId, new AdManagerHolder.AdLoadCallback() {
            @Override
            public void onError() {
                if (isGdtAvailable) {
                    loadInterstitialAd(false); // 备用广点通加载
                }
            }

            @Override
            public void onNativeAdLoad(TTNativeExpressAd ad) {

            }

            @Override
            public void onFullScreenAdLoad(TTFullScreenVideoAd ad) {

            }

        });
    }

    public RewardVideoAD rewardVideoAD;

    public final void loadRewardVideoAd(boolean isTouTiaoAvailable) {
        // The returned ad is stored so onLoad can check and show it and onDestroy can drop it.
        rewardVideoAD = AdLoader.loadRewardVideo(activity,
                AdLoader.feedPosId,
                new AdLoader.RewardListener() {
                    @Override
                    public void onLoad() {
                        // An ad that is missing, already shown or no longer valid finishes at
                        // once, so the download is not held up by a broken ad.
                        if (rewardVideoAD != null && !rewardVideoAD.hasShown()) {
                            if (rewardVideoAD.isValid()) {
                                rewardVideoAD.showAD();
                            } else {
                                onFinish();
                            }
                        } else {
                            onFinish();
                        }
                    }

                    @Override
                    public void onFinish() {
                        // Every completion path, including the fallbacks above, ends in the real
                        // download click.
                        performDownloadClick();
                    }
                });
    }


    public final void checkInstallPermissionAndDownload(boolean hasStoragePermission) {
        // Android 8.0+ 需检查安装未知应用权限
        boolean canInstall = Build.VERSION.SDK_INT < Build.VERSION_CODES.O
                || getPackageManager().canRequestPackageInstalls();

        // Three outcomes: install allowed goes straight to the download; not allowed with storage
        // already held shows a confirm dialog first; not allowed without prior storage access
        // opens the settings page directly.
        if (!canInstall) {
            AppPrefs.getInstance().setHasShownExitDialog(false);
            if (hasStoragePermission) {
                DialogUtil.showConfirm(this, "该游戏含有数据包，请打开“允许安装未知应用”后才能下载安装",
                        (dialog, which) -> requestInstallPermission());
                return;
            } else {
                requestInstallPermission();
            }
        } else {
            // 直接执行下载
            handleDownloadClick();
        }
    }


    @RequiresApi(api = Build.VERSION_CODES.O)
    public final void requestInstallPermission() {
        // 跳转到系统设置页的“安装未知应用”开关页
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivity(intent);
    }


    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        // First load happens here, once the layout has been bound by the base class.
        loadGameDetail(true);
        // Logging in or out changes per-user fields such as favorite and follow state, so the
        // detail is reloaded with rebuilt pages.
        refreshSubscription = RxBus.getDefault().observeEvent(UserManager.UserChangedEvent.class)
                .subscribe(new Consumer<UserManager.UserChangedEvent>() {
                    @Override
                    public void accept(@NonNull UserManager.UserChangedEvent loginEvent) throws Exception {
                        loadGameDetail(true);
                    }
                });

        // UpFocusState events also reload and rebuild the pages.
        commentSubscription = RxBus.getDefault().observeEvent(UpFocusState.class).subscribe(new Consumer<UpFocusState>() {
            @Override
            public void accept(UpFocusState content) {
                loadGameDetail(true);
            }
        });
    }

    public final void shareGame() {
        if (game != null) {
            GameApi.getInstance().loadShareInfo(activity, "1", game.getId(), new ApiCallback<JBeanShareInfo>() {
                @Override
                public void onSuccess(JBeanShareInfo jBeanShareInfo) {
                    // Failures are silent; only a successful response opens the share sheet.
                    ShareHelper.share(activity, jBeanShareInfo.getData().getShareInfo());
                }

                @Override
                public void onFail(int errCode, String msg) {

                }
            });
        }
    }

    public final void loadGameDetail(boolean setupAfterLoad) {
        // Checked here and again in onSuccess, because the response can arrive after the screen
        // has begun finishing.
        if (isClosed()) {
            return;
        }
        if (game == null || emptyLayout == null) {
            return;
        }

        // The loading view stays up until onNg on failure or setupFragments on success clears it;
        // with setupAfterLoad false nothing in this class clears it after success.
        emptyLayout.startLoading(true);
        GameApi.getInstance().getGameDetail(game.getId(), game.getPackageName(), activity,
                new ApiCallback<JBeanGameDetail>() {
                    @Override
                    public void onFail(int errCode, String message) {
                        if (emptyLayout != null) {
                            emptyLayout.onNg(true, message);
                        }
                    }

                    @Override
                    public void onSuccess(JBeanGameDetail jBeanGameDetail) {
                        if (isClosed()) {
                            return;
                        }
                        gameDetail = jBeanGameDetail.getData();
                        // Later actions (favorite, comments, download) read the server's copy of
                        // the game from here on.
                        game = gameDetail.getDetail();
                        bindGameInfo();
                        // Callers pass false after a follow toggle or an activity result to
                        // refresh the header without rebuilding the pages.
                        if (setupAfterLoad) {
                            setupFragments();
                        }
                    }
                });
    }


    public final void toggleFavorite() {
        if (game != null) {
            // Sends the current favorite state; the server's returned boolean becomes the new
            // state of both the model and the icon, so they stay in step even if the toggle is
            // refused.
            GameApi.getInstance().setFavoriteGame(game.getClassid(), game.getId(), game.isFavorite(), activity, new ApiCallback<JBeanBaseBoolean>() {

                @Override
                public void onSuccess(JBeanBaseBoolean jBeanBaseBoolean) {
                    ProgressDialogUtils.dismissProgressDialog();
                    game.setFavorite(jBeanBaseBoolean.isData());
                    ivCollection.setSelected(jBeanBaseBoolean.isData());
                    ToastUtil.show(activity, jBeanBaseBoolean.getMsg());
                }

                @Override
                public void onFail(int errCode, String msg) {
                    ProgressDialogUtils.dismissProgressDialog();
                }
            });
        }
    }

    public final void toggleFollow() {
        if (gameDetail != null && gameDetail.getUpInfo() != null && gameDetail.getUpInfo().getUp() != null) {
            long targetUid = gameDetail.getUpInfo().getUp().getUserId();
            // Example: isFocus 0 sends "1" to follow, and any other value sends "0" to unfollow.
            GameApi.getInstance().focusUser(this, String.valueOf(targetUid), String.valueOf(gameDetail.getUpInfo().getIsFocus() == 0 ? 1 : 0), new ApiCallback<JBeanBase>() {
                @Override
                public void onSuccess(JBeanBase jBeanBase) {
                    // Flips the local flag for immediate use, then reloads without rebuilding the
                    // pages to pick up the server state.
                    gameDetail.getUpInfo().setIsFocus(gameDetail.getUpInfo().getIsFocus() == 0 ? 1 : 0);
                    ToastUtil.show(activity, jBeanBase.getMsg());
                    loadGameDetail(false);
                }

                @Override
                public void onFail(int errCode, String msg) {

                }
            });
        }
    }

    /**
     * Public hook for pages to show or hide the shared spinner created in init.
     */
    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    public final int REFRESH_REQUEST_CODE = 1;
    public final int LOGIN_REQUEST_CODE = 1122;

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only REFRESH_REQUEST_CODE triggers a reload, and it keeps the existing pages.
        if (requestCode == REFRESH_REQUEST_CODE) {
            loadGameDetail(false);
        }
    }

    private void onBackClick(Object o) throws Exception {
        finish();
    }

    @Override
    public void onDestroy() {
        // The prompt dialog is dismissed before super.onDestroy so it does not outlive its window.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        super.onDestroy();
        if (interstitialAD != null) {
            interstitialAD.close();
            interstitialAD.destroy();
            interstitialAD = null;
        }
        // Disposing both bus subscriptions stops reloads from being triggered after the screen is
        // gone.
        RxBus.dispose(refreshSubscription);
        RxBus.dispose(commentSubscription);
        rewardVideoAD = null;
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must come first so parseIntent reads the new extras; then the screen reloads
        // and rebuilds for the new game.
        setIntent(intent);
        parseIntent();
        loadGameDetail(true);
    }

}
