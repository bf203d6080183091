/*
 * Draws a BT game's detail page in two passes, then runs once whatever the opener asked for.
 * onCreate binds the game from the intent, wires the click handlers and subscribes to comment
 * events. loadDetail then fetches the full detail and, on success, puts the server's game into the
 * game field and binds the header again. After that it shows the introduction with its hot
 * comments and runs the asked-for section and the automatic download, each once. Click handlers
 * read the game field when tapped, so they always act on the latest game. onNewIntent reads the
 * extras again and reloads, and onDestroy ends the comment subscription.
 */
package com.a3733.gamebox.ui.game;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.view.ViewCompat;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.SimpleRatingBar;
import cn.melsavio.libraries.widget.TagGroup;

import com.a3733.cwbgamebox.widget.SandBoxButton;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.BaseActivity;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.coupon.mine.CouponListActivity;
import com.a3733.gamebox.ui.etc.GMWebViewActivity;
import com.a3733.gamebox.ui.etc.H5GamePipActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.PostCommentActivity;
import com.a3733.gamebox.ui.xiaohao.XiaoHaoChooseAccountActivity;
import com.a3733.gamebox.widget.GameActivityLayout;
import com.a3733.gamebox.widget.GameNewOpenServerLayout;
import com.a3733.gamebox.widget.GameQuestionLayout;
import com.a3733.gamebox.widget.JCVideoPlayerInner;
import com.a3733.gamebox.widget.PipeImageView;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.jakewharton.rxbinding2.view.RxView;

import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.core.RxBus;
import app.image.ImageLoader;
import app.user.HomeConfig;
import app.user.UcDownloadManager;
import app.user.UmengAnalytics;
import app.user.UserManager;
import app.util.AppNavigator;
import app.util.PackageUtils;
import app.util.ShareHelper;
import app.util2.ActivityUtils;
import app.util2.CommentNavigator;
import app.util2.SystemUtils;
import app.util2.ToastUtil;

/**
 * Detail page of a BT game (GameDetailActivity.start sends every class other than "40", "41" and
 * "115" here). The header is drawn from the game passed in at once and again from the detail the
 * server returns; the body is the introduction page (CwbGameDetailFragment) in layoutContainer.
 * Views are bound by BtGameDetailActivity_ViewBinding.
 */
public class BtGameDetailActivity extends BaseActivity {

    public CoordinatorLayout coordinatorLayout;
    public LinearLayout llTopLayout;
    public RelativeLayout rlVideoImg;
    public ImageView ivThumb;
    public View layoutInfo;
    public ImageView ivGameIcon;
    public TextView tvSubTitle1;
    public TextView tvSubTitle2;
    public TextView tvYxfTitle;
    public PipeImageView ivTopBg;
    public ImageView ivTop;
    public HorizontalScrollView scrollViewTag;
    public LinearLayout layoutTag;
    public View layoutTop;
    public TextView tvGift;
    public TextView tvCouponSum;
    public TextView tvFanli;
    public View vCouponLine;
    public View vFanliLine;
    public LinearLayout llScoreAndHot;
    public LinearLayout llServer;
    public View llCouponAndActivities;
    public View llWelfareRight;
    public View clGift;
    public View clCoupon;
    public View cl648Gift;
    public View clFanli;
    public AppBarLayout appBarLayout;
    public HMEmptyLayout emptyLayout;
    public View bottomBar;
    public View layoutContainer;
    public View content;
    public SandBoxButton sandBoxButton;
    public View btnGmUrl;
    public TextView btnH5Start;
    public TextView btnUcDownload;
    public View layoutSvipCoupon;
    public View layoutNormalCoupon;
    public TextView tvSvipCouponSum;
    public TextView tvSvipReceive;
    public TextView tvNormalCouponAmount;
    public TextView tvNormalCouponSum;
    public TextView tvNormalReceive;
    public View fuliContainer;
    public NestedScrollView fuliSrcollView;
    public View llOnlyWelfare;
    public RecyclerView rvOnlyWelfare;
    public View layoutFuli;
    public TextView tvFuliTitle;
    public TextView tvFuliContent;
    public View itemGoal;
    public TextView tvGoal;
    public SimpleRatingBar ratingBar;
    public TextView tvStatusTrade;
    public TagGroup gameTagGroup;
    public TextView tvStatusSupport;
    public TextView tvGoldPay;
    public TextView tvUserCount;
    public View itemDiscount;
    public TextView tvDiscount;
    public TextView tvDiscount2;
    public TextView tvTopTitle;
    public TextView tvTitle;
    public TextView tvSubTitle;
    public View btnService;
    public View btnComment;
    public View layoutArrow;
    public ImageView ivArrow;
    public View titleBar;
    public View layoutMenu;
    public ImageView ivBack;
    public DownloadBadgeView downloadBadgeView;
    public ImageView ivCollection;
    public ImageView ivDetailMore;
    public ImageView ivShare;
    public GameActivityLayout gameActivityLayout;
    public GameQuestionLayout gameQuestionLayout;
    public GameNewOpenServerLayout gameOpenServerLayout;
    public TextView tvFeatures;
    public TextView tvServiceDate;
    public ImageView ivTopMask;
    public LinearLayout llTvLabel;
    public TextView tvSubtitle1;
    public LinearLayout llBtGameToolbar;
    public TextView tvBtGameTitle;
    public TextView tvSubtitle2;
    public TextView tvSubtitle3;
    public TextView tvSubtitle4;
    public TextView tv648Take;
    public JCVideoPlayerInner dtVideoPlayer;
    public int colorPrimary;
    public int colorControlActivated;
    public int colorPrimaryDark;

    /**
     * Set from the intent, then replaced by the server's detail; every handler reads it when it
     * runs.
     */
    public BeanGame game;
    /**
     * Null until the first successful detail load; showDetailFragment hands it to the fragment.
     */
    public JBeanGameDetail.DataBean gameDetail;
    /**
     * Null until a detail has loaded; onBackPressed and the hot-comment callback rely on that.
     */
    public CwbGameDetailFragment detailFragment;
    /**
     * Kept so onDestroy can dispose the subscription made in onCreate.
     */
    public io.reactivex.disposables.Disposable commentDisposable;
    // What GameDetailActivity.start asks for besides the game: the section to open once the detail
    // is in (coupons, with the SDK's refresh action; gifts; rebates), the download to run ("1" asks
    // first, "2" starts it) and the views the opener shares with this page.
    public boolean showCoupon;
    public boolean showGift;
    public boolean showFanli;
    public String autoAction;
    public GameDetailActivity.SharedElement sharedIcon;
    public GameDetailActivity.SharedElement sharedTopBg;
    public GameDetailActivity.SharedElement sharedTag;

    /**
     * For code that runs outside this class (the account callback).
     */
    public static Activity getHostActivity(BtGameDetailActivity activity) {
        return activity.hostActivity;
    }

    /**
     * Opens the account list of this game, where an account is picked for the 648 gift.
     */
    public static void openChooseAccount(BtGameDetailActivity activity) {
        if (activity.game == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }
        Intent intent = new Intent(activity, XiaoHaoChooseAccountActivity.class);
        // The account screen gets the game id under the key "game_Id", spelled exactly like this.
        intent.putExtra("game_Id", activity.game.getId());
        activity.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_bt_game_detail;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        // Without this "item" extra, onCreate closes the page.
        game = (BeanGame) intent.getSerializableExtra("item");
        showCoupon = intent.getBooleanExtra("show_coupon_layout", false);
        showGift = intent.getBooleanExtra("show_gift_layout", false);
        showFanli = intent.getBooleanExtra("show_fanli_layout", false);
        // Null or empty when no download was asked for, and runAutoAction then does nothing.
        autoAction = intent.getStringExtra("IS_DOWNLOAD");
        sharedIcon = (GameDetailActivity.SharedElement) intent.getSerializableExtra("SHARED_ICON");
        sharedTopBg = (GameDetailActivity.SharedElement) intent.getSerializableExtra("SHARED_TOP_BG");
        sharedTag = (GameDetailActivity.SharedElement) intent.getSerializableExtra("SHARED_TAG");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every later step uses game, so without one the page closes before any view is bound.
        if (game == null) {
            finish();
            return;
        }
        // Each shared view takes the opener's transition name so the shared-element transition can
        // pair them; a null element leaves the view's own name.
        if (sharedIcon != null) {
            ViewCompat.setTransitionName(ivGameIcon, sharedIcon.sharedName);
        }
        if (sharedTopBg != null) {
            ViewCompat.setTransitionName(ivThumb, sharedTopBg.sharedName);
        }
        if (sharedTag != null) {
            ViewCompat.setTransitionName(itemDiscount, sharedTag.sharedName);
        }
        // First pass from the intent's game, so the header shows before the network answers;
        // loadDetail binds again with the server's copy.
        bindGame(game);
        bindClicks();
        // 更多评论 of the introduction (its selected CommentState, heard as GameDetailActivity hears
        // it) opens the game's comments, most liked first; only this page's own, while in front
        commentDisposable = RxBus.getDefault().observeEvent(GameDetailActivity.CommentState.class)
                .filter(state -> state.isSelected() && getLifecycle().getCurrentState().isAtLeast(androidx.lifecycle.Lifecycle.State.RESUMED))
                .subscribe(state -> GameHotCommentsActivity.start(activity, game.getId()));
        // The loading state covers the page until one of loadDetail's callbacks calls onOk.
        emptyLayout.startLoading(true);
        loadDetail();
    }

    @Override
    public void onNewIntent(Intent intent) {
        // Opened again on top of itself (from the H5 window): the new game's page.
        super.onNewIntent(intent);
        // setIntent must come first because readIntentExtras reads getIntent(); in the other order
        // the old extras would be read again.
        setIntent(intent);
        readIntentExtras();
        // The header keeps showing the previous game until this load succeeds, because bindGame
        // runs only in its callback here.
        loadDetail();
    }

    public final void loadDetail() {
        // The game's new servers are asked for with the detail, and listed once both are in.
        gameOpenServerLayout.getServer(activity, game);
        GameApi.getInstance().getGameDetail(game.getId(), game.getPackageName(), activity, new ApiCallback<JBeanGameDetail>() {
            @Override
            public void onSuccess(JBeanGameDetail jBean) {
                // The answer can arrive after the page was closed; no view is touched then.
                if (ActivityUtils.isActivityDead(activity)) {
                    return;
                }
                gameDetail = jBean.getData();
                // A reply without a detail shows the empty state with the server's message and
                // leaves content hidden.
                if (gameDetail == null || gameDetail.getDetail() == null) {
                    emptyLayout.onOk(true, jBean.getMsg());
                    return;
                }
                // From here on, game is the server's copy, so the section, the auto action and
                // later taps use its fields.
                game = gameDetail.getDetail();
                bindGame(game);
                emptyLayout.onOk();
                content.setVisibility(View.VISIBLE);
                showDetailFragment();
                gameActivityLayout.initData(activity, game);
                showOpenServers();
                openAskedSection();
                // Posted 1000 ms later on sandBoxButton, which bindGame has just initialised with
                // the server's game, so the press uses the loaded data.
                sandBoxButton.postDelayed(() -> runAutoAction(), 1000);
            }

            @Override
            public void onFail(int code, String msg) {
                if (!ActivityUtils.isActivityDead(activity)) {
                    emptyLayout.onOk(true, msg);
                }
            }
        });
    }

    public final void showOpenServers() {
        if (ActivityUtils.isActivityDead(activity)) {
            return;
        }
        // Checks again every 100 ms until the server list, requested alongside the detail, is
        // ready. Polling stops once the activity is dead.
        if (gameOpenServerLayout.isReady()) {
            gameOpenServerLayout.show();
        } else {
            gameOpenServerLayout.postDelayed(() -> showOpenServers(), 100);
        }
    }

    /**
     * The section the page was opened for, once; the coupons first, as in GameDetailActivity.
     */
    public final void openAskedSection() {
        if (showCoupon) {
            CouponListActivity.start(activity, game.getId(), getIntent().getStringExtra("SDK_REFRESH_COUPON_ACTION"));
        }
        if (showGift) {
            AppNavigator.openGameGift(activity, game);
        }
        if (showFanli) {
            AppNavigator.openRebateList(activity, game);
        }
        // Cleared so another detail load cannot open the section again; onNewIntent sets these
        // flags afresh from the new intent.
        showCoupon = showGift = showFanli = false;
    }

    /**
     * The download the opener asked for, once: "1" asks first (only for a game with a download
     * that is not installed), "2" starts it.
     */
    public final void runAutoAction() {
        if (ActivityUtils.isActivityDead(activity) || TextUtils.isEmpty(autoAction)) {
            return;
        }
        if ("1".equals(autoAction)) {
            // The prompt appears only when there is a download address and the package is not
            // installed; otherwise "1" does nothing.
            if (!TextUtils.isEmpty(game.getDownA()) && !PackageUtils.isPackageInstalled(activity, game.getPackageName())) {
                CommonDialog dialog = new CommonDialog(activity, true);
                dialog.setMsg("是否开始下载该游戏？");
                // Confirming presses the page's own download button, so that button's usual logic
                // runs.
                dialog.setPositiveBtn(getString(R.string.sure), v -> sandBoxButton.downloadButton.performClick());
                dialog.show();
            }
        } else if ("2".equals(autoAction)) {
            sandBoxButton.downloadButton.performClick();
        }
        // Emptied so the action runs once per intent.
        autoAction = "";
    }

    public final void showDetailFragment() {
        // The fragment is replaced on every successful load. commitAllowingStateLoss lets the
        // replace go through even after the state was saved, where commit would throw.
        detailFragment = CwbGameDetailFragment.newInstance(gameDetail, false);
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.layoutContainer, detailFragment)
                .commitAllowingStateLoss();
        // the introduction lists the game's first three comments, most liked first
        GameApi.getInstance().getHotComments(game.getId(), 1, 3, activity, new ApiCallback<JBeanCommentList>() {
            @Override
            public void onSuccess(JBeanCommentList jBean) {
                // Comments are handed over only while the page is alive and the fragment has built
                // its adapter; otherwise they are not shown.
                if (!ActivityUtils.isActivityDead(activity) && detailFragment.commentAdapter != null) {
                    detailFragment.updateComments(jBean.getData());
                }
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    public final void bindGame(BeanGame data) {
        // A null title shows as an empty string in all three title views.
        String title = data.getTitle() == null ? "" : data.getTitle();
        tvTitle.setText(title);
        tvTopTitle.setText(title);
        tvBtGameTitle.setText(title);
        setTextOrHide(tvSubTitle, data.getSubtitle());
        setTextOrHide(tvYxfTitle, data.getYxftitle());
        setTextOrHide(tvFeatures, data.getFeatures());
        setTextOrHide(tvServiceDate, data.getServiceDate());
        // Images load only for a non-empty address, so a detail without one keeps the picture
        // already shown.
        if (!TextUtils.isEmpty(data.getTitlepic())) {
            ImageLoader.loadPlain(activity, data.getTitlepic(), ivGameIcon);
        }
        if (!TextUtils.isEmpty(data.getThumb())) {
            ImageLoader.loadPlain(activity, data.getThumb(), ivThumb);
        }
        // The discount row only shows for a discounted game.
        String discount = data.getDiscount();
        // For example, "7.5" shows the row with 7.5, while null, "", "0" and "10" hide it.
        boolean discounted = !TextUtils.isEmpty(discount) && !"0".equals(discount) && !"10".equals(discount);
        itemDiscount.setVisibility(discounted ? View.VISIBLE : View.GONE);
        if (discounted) {
            tvDiscount.setText(discount);
        }
        // A game without rating data shows 0 stars.
        ratingBar.setRating(data.getRating() == null ? 0 : data.getRating().getRating());
        sandBoxButton.init(data);
        // The star follows isFavorite, which collect sets from the server's answer.
        ivCollection.setSelected(data.isFavorite());
    }

    public static void setTextOrHide(TextView view, CharSequence text) {
        if (TextUtils.isEmpty(text)) {
            view.setVisibility(View.GONE);
        } else {
            view.setVisibility(View.VISIBLE);
            view.setText(text);
        }
    }

    public final void bindClicks() {
        // Each click stream keeps only the first tap in its window (500 or 1000 ms), so a double
        // tap opens one screen.
        RxView.clicks(ivBack).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> finish());
        RxView.clicks(clGift).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> AppNavigator.openGameGift(activity, game));
        RxView.clicks(clCoupon).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> AppNavigator.openCouponList(activity, game));
        RxView.clicks(clFanli).throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(o -> AppNavigator.openRebateList(activity, game));
        // Taking the 648 gift needs a logged-in user and one of the user's accounts in this game.
        RxView.clicks(tv648Take).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResult(activity);
                return;
            }
            new ChooseAccountTask(this).run();
        });
        RxView.clicks(ivCollection).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> collect());
        RxView.clicks(ivDetailMore).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> share());
        RxView.clicks(ivShare).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> share());
        RxView.clicks(downloadBadgeView).throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(o -> ActivityUtils.startActivity(activity, AppManagerActivity.class));
        RxView.clicks(btnGmUrl).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // The GM page opens with the current game's gmUrl, and each open is logged as an
            // analytics event.
            GMWebViewActivity.start3733(activity, game.getGmUrl());
            UmengAnalytics.getInstance().logEvent(activity, "into_gm_form_detail");
        });
        RxView.clicks(btnUcDownload).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            if (UcDownloadManager.isDownloaderReady(activity, game)) {
                UcDownloadManager.launchDownloader(game);
            } else {
                UcDownloadManager.startDownload(activity, game);
            }
        });
        RxView.clicks(btnH5Start).throttleFirst(500, TimeUnit.MILLISECONDS).subscribe(o -> {
            // A game without an H5 address ignores the tap, and a logged-out user is sent to login
            // first.
            if (TextUtils.isEmpty(game.getH5Url())) {
                return;
            }
            if (!UserManager.getInstance().isLoggedIn()) {
                LoginActivity.startForResult(activity);
                return;
            }
            if (HomeConfig.getInstance().shareEnabled() == 0) {
                H5GamePipActivity.start(activity, game.getH5Url(), game.getScreenOrientation() == 1, game.getTitle());
            }
        });
        RxView.clicks(btnService).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> {
            // With no QQ group set, the user is told so and no group card opens.
            if (TextUtils.isEmpty(game.getQqQun())) {
                ToastUtil.show(activity, getString(R.string.there_is_no_qq_group_in_this_game));
                return;
            }
            SystemUtils.openQqGroupCard(activity, game.getQqQun());
        });
        RxView.clicks(btnComment).throttleFirst(1000, TimeUnit.MILLISECONDS).subscribe(o -> tryPostComment());
    }

    /**
     * Adds the game to the user's favourites, or takes it out; the star shows what the server
     * answers.
     */
    public final void collect() {
        // Sends the current favourite state, and the server's boolean reply becomes the new state
        // of both the game and the star. A failure changes nothing.
        GameApi.getInstance().setFavoriteGame(game.getClassid(), game.getId(), game.isFavorite(), activity, new ApiCallback<JBeanBaseBoolean>() {
            @Override
            public void onSuccess(JBeanBaseBoolean bean) {
                game.setFavorite(bean.isData());
                ivCollection.setSelected(bean.isData());
                ToastUtil.show(activity, bean.getMsg());
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * "More" shares the game (one with a share url): the text the server makes for it.
     */
    public final void share() {
        if (TextUtils.isEmpty(game.getShareUrl())) {
            return;
        }
        GameApi.getInstance().loadShareInfo(activity, "1", game.getId(), new ApiCallback<JBeanShareInfo>() {
            @Override
            public void onSuccess(JBeanShareInfo bean) {
                ShareHelper.share(activity, bean.getData().getShareInfo());
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    /**
     * Code 0 of the comment check sends the user to the comment navigator; any other opens the
     * post screen.
     */
    public final void tryPostComment() {
        GameApi.getInstance().checkCommentPermission(activity, game.getId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onSuccess(JBeanBase bean) {
                if (bean.getCode() == 0) {
                    CommentNavigator.getInstance().navigate(activity, game, 2);
                    return;
                }
                // The last argument is false only for a game whose state is "2". The user's own
                // rating, or 0 without rating data, is passed to the post screen.
                PostCommentActivity.start(activity, game.getId(), game.getPackageName(),
                        game.getRating() == null ? 0 : game.getRating().getMyRating(), !"2".equals(game.getState()));
            }

            @Override
            public void onFail(int code, String msg) {
            }
        });
    }

    @Override
    public void onDestroy() {
        // Ends the comment subscription made in onCreate; without this it would outlive the page.
        RxBus.dispose(commentDisposable);
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // Lets the fragment leave full screen first; before a detail has loaded there is no
        // fragment to ask.
        if (detailFragment != null) {
            detailFragment.clearFullScreen();
        }
        super.onBackPressed();
    }
}
