package com.a3733.gamebox.ui.game;

import android.annotation.SuppressLint;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import butterknife.BindView;
import cn.melsavio.libraries.widget.TagGroup;
import com.a3733.gamebox.R;
import com.a3733.gamebox.adapter.GameLabelTagAdapter;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanGameLabel;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.local.LocalBeanNewsTime;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.etc.H5GamePipActivity;
import com.a3733.gamebox.ui.etc.ImageViewerActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.xiaohao.trade.TransactionActivity;
import com.a3733.gamebox.widget.dialog.Common3Dialog;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;
import com.qq.e.ads.rewardvideo.RewardVideoAD;

import io.reactivex.functions.Consumer;
import java.util.List;
import java.util.concurrent.TimeUnit;

import ad.AdLoader;

import ad2.AdManagerHolder;

import app.user.UmengAnalytics;
import app.user.HomeConfig;
import app.user.UcDownloadManager;
import app.user.UserManager;

import app.util.ActionNavigator;
import app.util.AppTagUtils;
import app.util.DialogFactory;

import app.util2.ActivityUtils;
import app.util.PackageUtils;
import app.util2.ProgressDialogUtils;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

public class GameDetailActivity extends BaseTabActivity {

    public BeanGame game;
    public String coverUrl;
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.ivGameIcon)
    ImageView ivGameIcon;
    @BindView(R.id.layoutTag)
    LinearLayout layoutTag;
    @BindView(R.id.btnService)
    View btnService;
    @BindView(R.id.btnGmUrl)
    View btnGmUrl;
    @BindView(R.id.game_TagGroup)
    TagGroup gameTagGroup;
    @BindView(R.id.itemActivities)
    LinearLayout itemActivities;
    @BindView(R.id.itemGoal)
    View itemGoal;
    @BindView(R.id.llCoupon)
    LinearLayout llCoupon;
    @BindView(R.id.layoutSvipCoupon)
    View layoutSvipCoupon;
    @BindView(R.id.btnUcDownload)
    TextView btnUcDownload;
    @BindView(R.id.btnH5Start)
    TextView btnH5Start;
    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.btnComment)
    View btnComment;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivDetailMore)
    ImageView ivDetailMore;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.llGift)
    LinearLayout llGift;
    @BindView(R.id.game_NoPic_TagGroup)
    TagGroup gameNoPicTagGroup;
    @BindView(R.id.ivGameIconNoPic)
    ImageView ivGameIconNoPic;
    @BindView(R.id.ivNoPicBack)
    ImageView ivNoPicBack;
    @BindView(R.id.ivDetailMoreNoPic)
    ImageView ivDetailMoreNoPic;
    @BindView(R.id.ivCollectionNoPic)
    ImageView ivCollectionNoPic;
    @BindView(R.id.tabLayoutNoPic)
    TabLayout tabLayoutNoPic;
    @BindView(R.id.tvServiceDate)
    TextView tvServiceDate;
    @BindView(R.id.layoutNormalCoupon)
    View layoutNormalCoupon;

    /**
     * Starts true and is not cleared in the methods shown here.
     */
    public boolean firstLoad = true;
    public boolean detailLoaded;

    public NewsTimeDao extraData;
    public JBeanGameDetail.DataBean gameDetailData;

    public static final int TAB_COMMENT = 2;
    public static final int DETAIL_TAB_INDEX = 3;
    public static final String SHARED_TOP_BG_KEY = "SHARED_TOP_BG";
    public static final String KEY_SHARED_ICON = "SHARED_ICON";

    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            ProgressDialogUtils.showWaiting(getWaitingContext(GameDetailActivity.this));
        }
    };

    /**
     * Loads a reward ad and reloads the page data once it finishes. onStart does nothing, so the
     * page does not wait on the ad starting. The isVisitor parameter is not read.
     */
    public final void showInterstitialAd(boolean isVisitor) {
        AdManagerHolder.loadRewardAd(context, AdManagerHolder.sessionToken, new AdManagerHolder.RewardCallback() {
            @Override
            public void onStart() {
                // 直接放行
            }
            @Override
            public void onFinish() {
                loadData(GameDetailActivity.this);
            }
        });
    }

    /**
     * Shows the reward video only if it has not been shown and is still valid. In every other case
     * it calls onFinish straight away, so loadData runs whether or not an ad plays.
     */
    public final void showRewardVideo(boolean isVisitor) {
        rewardVideoAD = AdLoader.loadRewardVideo(context, AdLoader.feedPosId, new AdLoader.RewardListener() {
            @Override
            public void onLoad() {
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
                loadData(GameDetailActivity.this);
            }
        });
    }

    public RewardVideoAD rewardVideoAD;

    /**
     * Writes the same badge text into both tab strips, so the layout with the picture header and
     * the one without stay in step. A missing tab or custom view is skipped rather than treated as
     * an error.
     */
    public final void setTabBadge(int index, int count) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);

        TabLayout.Tab tabNoPic = tabLayoutNoPic.getTabAt(index);
        String content = String.valueOf(count);
        // Counts above 999 are capped for display, so 1000 shows as "999+" and 999 shows as "999".
        if (count > 999) {
            content = "999+";
        }
        if (tabNoPic != null) {
            View customView = tabNoPic.getCustomView();
            if (customView != null) {
                TextView tvTitleSub = customView.findViewById(R.id.tvTitleSub);
                // A count of zero or less never hides a badge that is already visible; it only
                // skips the update, so an earlier number stays on screen.
                if (tvTitleSub != null && count > 0) {
                    tvTitleSub.setVisibility(View.VISIBLE);
                    tvTitleSub.setText(content);
                }
            }
        }
        if (tab != null) {
            View customView = tab.getCustomView();
            if (customView != null) {
                TextView tvTitleSub = customView.findViewById(R.id.tvTitleSub);
                if (tvTitleSub != null && count > 0) {
                    tvTitleSub.setVisibility(View.VISIBLE);
                    tvTitleSub.setText(content);
                }
            }
        }
    }

    /**
     * With no labels, the no-picture tag group is cleared and hidden. With labels, it is only
     * given an adapter, and its visibility is not changed here, unlike bindTags.
     */
    public final void bindNoPicTags() {
        List<BeanGameLabel> labels = game.getGame_label();
        if (labels != null && labels.size() > 0) {
            // The second constructor argument selects the tag style: 1 for the no-picture header,
            // 2 for the normal header.
            gameNoPicTagGroup.setTagAdapter(new GameLabelTagAdapter(context, 1, null, labels));
        } else {
            gameNoPicTagGroup.removeAllViews();
            gameNoPicTagGroup.setVisibility(View.GONE);
        }
    }

    public final void updateH5StartButton(BeanGame game) {
        // The switch is driven by the H5 share mode from the home config. A mode other than 0, 1
        // or 2 leaves the button exactly as it was.
        switch (HomeConfig.getInstance().shareEnabled()) {
            case 0: // Show by data
                // In mode 0 the button needs both an H5 URL and a download address. Paid games
                // hide the button even when both are present.
                if (TextUtils.isEmpty(game.getH5Url()) || TextUtils.isEmpty(game.getDownA())) {
                    btnH5Start.setVisibility(View.GONE);
                } else {
                    btnH5Start.setVisibility(game.isNeedPay() ? View.GONE : View.VISIBLE);
                }
                break;
            case 1: // Show invisible
                // INVISIBLE, not GONE, so the button still takes up its space in the layout.
                btnH5Start.setVisibility(View.INVISIBLE);
                break;
            case 2: // Show but coming soon
                // Mode 2 shows the button with "coming soon" text. The H5 click handler only
                // launches the game in mode 0, so a tap here does nothing.
                btnH5Start.setVisibility(game.isNeedPay() ? View.GONE:View.VISIBLE);
                btnH5Start.setText(getString(R.string.coming_soon));
                break;
        }
    }

    public final void bindTags() {
        List<BeanGameLabel> labels = game.getGame_label();
        if (labels != null && labels.size() > 0) {
            gameTagGroup.setVisibility(View.VISIBLE);
            gameTagGroup.setTagAdapter(new GameLabelTagAdapter(context, 2, null, labels));
        } else {
            gameTagGroup.removeAllViews();
            gameTagGroup.setVisibility(View.GONE);
        }
    }

    /**
     * Each click stream is throttled with throttleFirst, so repeated taps inside the window are
     * dropped. Navigation and toggle buttons use a 1000 ms window; download, coupon, gift and
     * similar actions use 500 ms. The subscriptions are not disposed here.
     */
    @SuppressLint("CheckResult")
    public final void bindClickListeners() {
        RxView.clicks(btnGmUrl).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GMWebViewActivity.start3733(getGmWebContext(GameDetailActivity.this),
                                getGame(GameDetailActivity.this).getGmUrl());

                        UmengAnalytics.getInstance().logEvent(getAnalyticsContext(GameDetailActivity.this),
                                "into_gm_form_detail");
                    }
                });

        RxView.clicks(ivGameIcon).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String titlepic = getGame(GameDetailActivity.this).getTitlepic();

                        // If the intercept hook reports that it handled the click, the viewer is
                        // not opened. After that, the full-size icon opens only for logged-in
                        // users; a visitor's tap does nothing.
                        if (interceptIconClick(GameDetailActivity.this, titlepic)) {
                            return;
                        }

                        if (UserManager.getInstance().isLoggedIn()) {
                            ImageViewerActivity.start(getIconViewerActivity(GameDetailActivity.this),
                                    ivGameIcon, titlepic);
                        }
                    }
                });
        RxView.clicks(ivGameIconNoPic).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String titlepic = getGame(GameDetailActivity.this).getTitlepic();

                        if (interceptNoPicIconClick(GameDetailActivity.this, titlepic)) {
                            return;
                        }

                        if (UserManager.getInstance().isLoggedIn()) {
                            ImageViewerActivity.start(getNoPicIconViewerActivity(GameDetailActivity.this),
                                    ivGameIconNoPic, titlepic);
                        }
                    }
                });
        RxView.clicks(btnUcDownload).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // If the downloader is already ready for this game, it is launched;
                        // otherwise a download is started.
                        if (UcDownloadManager.isDownloaderReady(getUcCheckContext(GameDetailActivity.this),
                                getGame(GameDetailActivity.this))) {
                            UcDownloadManager.launchDownloader(getGame(GameDetailActivity.this));
                        } else {
                            UcDownloadManager.startDownload(getUcDownloadContext(GameDetailActivity.this),
                                    getGame(GameDetailActivity.this));
                        }
                    }
                });
        RxView.clicks(btnH5Start).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The H5 URL is checked before the login prompt, so a game without one
                        // never sends the user to log in.
                        if (TextUtils.isEmpty(getGame(GameDetailActivity.this).getH5Url())) {
                            return;
                        }

                        if(!UserManager.getInstance().isLoggedIn()) {
                            LoginActivity.startForResult(getLoginActivity(GameDetailActivity.this));
                            return;
                        }

                        // The mode is read again at click time rather than cached, so a config
                        // change after binding takes effect on the next tap.
                        int shareMode = HomeConfig.getInstance().shareEnabled();
                        if (shareMode == 0) {
                            H5GamePipActivity.start(getH5GameContext(GameDetailActivity.this),
                                    getGame(GameDetailActivity.this).getH5Url(),
                                    getGame(GameDetailActivity.this).getScreenOrientation() == 1,
                                    getGame(GameDetailActivity.this).getTitle());
                        }
                    }
                });
        RxView.clicks(layoutSvipCoupon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCouponClick(GameDetailActivity.this);
                    }
                });
        RxView.clicks(layoutNormalCoupon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCouponClick(GameDetailActivity.this);
                    }
                });
        RxView.clicks(llCoupon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onCouponClick(GameDetailActivity.this);
                    }
                });
        RxView.clicks(llGift).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        onGiftClick(GameDetailActivity.this);
                    }
                });

        RxView.clicks(itemActivities).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailMoreActivity.start(getMoreActivityContext(GameDetailActivity.this),
                                getGame(GameDetailActivity.this));
                        // Records the current time under this game's news key when the activities
                        // page is opened, replacing any earlier entry.
                        getNewsTimeDao(GameDetailActivity.this).insertOrReplace(new LocalBeanNewsTime(null,
                                getNewsTimeKey(GameDetailActivity.this), System.currentTimeMillis()));
                    }
                });
        RxView.clicks(btnComment).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // A game with classid "40" can only be commented on once its package is
                        // installed. Any other classid allows comments straight away. A null game
                        // falls through to the toast and tip dialog branch.
                        if (getGame(GameDetailActivity.this) != null
                                && (!"40".equals(getGame(GameDetailActivity.this).getClassid())
                                || PackageUtils.isPackageInstalled(getInstallCheckContext(GameDetailActivity.this),
                                getGame(GameDetailActivity.this).getPackageName())))
                            startComment(GameDetailActivity.this);
                        else {
                            ToastUtil.show(getInstallToastContext(GameDetailActivity.this), GameDetailActivity.this.getString(R.string.you_need_to_install_the_game_first));
                            // The tip dialog is shown after the toast, with mode 1.
                            DialogFactory.getInstance().showCommentTip(getCommentTipContext(GameDetailActivity.this),
                                    getGame(GameDetailActivity.this), 1);
                        }
                    }
                });
        RxView.clicks(btnService).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        String qqQun = getGame(GameDetailActivity.this).getQqQun();
                        // An empty or null QQ group shows a toast and never calls openQqGroupCard.
                        if (TextUtils.isEmpty(qqQun)) {
                            ToastUtil.show(getQqToastContext(GameDetailActivity.this),
                                    GameDetailActivity.this.getString(R.string.there_is_no_qq_group_in_this_game));
                            return;
                        }
                        SystemUtils.openQqGroupCard(getQqGroupContext(GameDetailActivity.this), qqQun);
                    }
                });
        RxView.clicks(itemGoal).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // The pager is switched to the comment tab (index 2) before scrolling, so
                        // the scroll lands on the comment content.
                        getViewPager(GameDetailActivity.this).setCurrentItem(GameDetailActivity.TAB_COMMENT);
                        scrollToComment(GameDetailActivity.this);
                    }
                });
        RxView.clicks(ivCollection).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        collect(GameDetailActivity.this);
                    }
                });
        RxView.clicks(ivCollectionNoPic).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        collect(GameDetailActivity.this);
                    }
                });
        RxView.clicks(ivBack).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.this.onBackPressed();
                    }
                });
        RxView.clicks(ivNoPicBack).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        GameDetailActivity.this.onBackPressed();
                    }
                });
        RxView.clicks(ivDetailMore).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        // Both "more" buttons return early on a null game, before reading the
                        // share URL.
                        if (getGame(GameDetailActivity.this) == null) {
                            return;
                        }

                        if (interceptMoreClick(GameDetailActivity.this,
                                getGame(GameDetailActivity.this).getShareUrl())) {
                            return;
                        }

                        doClickMore(GameDetailActivity.this);
                    }
                });
        RxView.clicks(ivDetailMoreNoPic).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if (getGame(GameDetailActivity.this) == null) {
                            return;
                        }

                        if (interceptNoPicMoreClick(GameDetailActivity.this,
                                getGame(GameDetailActivity.this).getShareUrl())) {
                            return;
                        }

                        doClickMore(GameDetailActivity.this);
                    }
                });

        RxView.clicks(downloadBadgeView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(getAppManagerContext(GameDetailActivity.this),
                                AppManagerActivity.class);
                    }
                });
        RxView.clicks(tvServiceDate).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        if(getGame(GameDetailActivity.this) != null)
                            GameServerListActivity.startActivity(getServerListContext(GameDetailActivity.this),
                                    getGame(GameDetailActivity.this).getId());
                    }
                });
    }

    /**
     * The ranking tag is added only when it has a non-empty name. The shared tag bean is marked as
     * ranking before its view is built, and the layout becomes visible only if a view was actually
     * created.
     */
    public final void showRankingTag(final BeanGame game){
        if (game.getRankingTag() != null && !TextUtils.isEmpty(game.getRankingTag().getName())) {
            BeanGame.AppTagBean appTagBean = game.getRankingTag();
            appTagBean.setRanking(true);
            View view = AppTagUtils.createAppTagView(context, appTagBean);
            if (view != null) {
                // addView appends without clearing, so calling this twice adds a second tag.
                layoutTag.addView(view);
                layoutTag.setVisibility(View.VISIBLE);
            }
        }
    }

    /**
     * 返回键、下载、分享和更多等图标切换为黑色
     *
     */
    public final void applyBlackToolbarIcons() {
        // The download badge and share icon are hidden even though their black icons are set
        // below. Only back, collection and more stay visible.
        downloadBadgeView.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        ivCollection.setVisibility(View.VISIBLE);
        ivDetailMore.setVisibility(View.VISIBLE);

        // 这里可以修改更多的 按钮颜色
        downloadBadgeView.setIcon(R.mipmap.ic_detail_toolbar_download_black);
        ivShare.setImageResource(R.mipmap.ic_detail_toolbar_share_black);
        ivBack.setImageResource(R.mipmap.ic_detail_toolbar_back_black);
        ivCollection.setImageResource(R.drawable.selector_detail_favorite_black);
        ivDetailMore.setImageResource(R.drawable.ic_detail_more_black);
    }

    public final void showMessageDialog(String content) {
        Common3Dialog dialog = new Common3Dialog(context);
        dialog.setMsg(content);
        dialog.setPositiveBtn(getString(R.string.got_it), null);
        dialog.show();
    }

    public final void forward2Comment() {
        // Index 1 of the array holds the Y coordinate from getLocationOnScreen; index 0 (X) is not
        // used.
        int[] ltPreTabLayout = new int[2];
        tabLayout.getLocationOnScreen(ltPreTabLayout);
        CoordinatorLayout.LayoutParams lp = (CoordinatorLayout.LayoutParams) appBarLayout.getLayoutParams();
        CoordinatorLayout.Behavior behavior = lp.getBehavior();
        // Feeds the tab strip's current on-screen Y offset to the app bar behaviour as a synthetic
        // non-touch pre-scroll. The app bar collapses by that distance, which brings the tabs
        // towards the top. If the app bar has no behaviour, nothing happens.
        if (behavior != null) {
            behavior.onNestedPreScroll(coordinatorLayout, appBarLayout, tabLayout, 0, ltPreTabLayout[1], new int[]{0, 0}, ViewCompat.TYPE_NON_TOUCH);
        }
    }

    /**
     * type 0 opens the trade page and type 1 opens the card page. Any other value makes the
     * positive button do nothing beyond what the dialog does by default.
     */
    public final void showTransactionDialog(String msg, String startTip, int type) {
        Common3Dialog dialog = new Common3Dialog(context, true);
        dialog.setMsg(msg);
        dialog.setPositiveBtn(startTip, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (type == 0) { // Transaction
                    TransactionActivity.start(getTransactionContext(GameDetailActivity.this));
                } else if (type == 1) {
                    ActionNavigator.openCardPage(getCardPageContext(GameDetailActivity.this));
                }
            }
        });
        dialog.setCancelBtn(getString(R.string.got_it), null);
        dialog.show();
    }

}
