package com.a3733.gamebox.ui.game;

import android.animation.Animator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.transition.Transition;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.palette.graphics.Palette;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindColor;
import butterknife.BindView;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import cn.melsavio.libraries.widget.HMRecyclerView;
import cn.melsavio.libraries.widget.SimpleRatingBar;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.JBeanShareInfo;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.widget.GameNewOpenServerLayout;
import com.google.android.material.appbar.AppBarLayout;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;
import app.api.GameApi;
import app.api.ApiCallback;
import app.user.AppPrefs;
import app.util.AppTagUtils;
import app.util.ShareHelper;
import app.video.ui.AppBarOffsetListener;
import datasource.DataSource;
import engine.LoadError;
import request.ImageLoadListener;
import app.util2.ActivityUtils;
import app.util2.BlurUtils;
import app.util2.CommentNavigator;
import app.util2.DialogUtil;
import app.util2.DisplayUtil2;
import target.FileCallback;

public class GameDetailActivity extends BaseTabActivity {

    public static final String EXTRA_IS_DOWNLOAD = "IS_DOWNLOAD";
    public static final int TAB_INFO = 0;
    public static final int TAB_DETAIL = 1;

    public static final String ACTION_REFRESH_COUPON = "SDK_REFRESH_COUPON_ACTION";
    public static final String EXTRA_IS_FROM_RIGHT = "IS_FROM_RIGHT";

    @BindView(R.id.fuliContainer)
    View fuliContainer;
    @BindView(R.id.tvFuliTitle)
    TextView tvFuliTitle;
    @BindView(R.id.tvFuliContent)
    TextView tvFuliContent;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.layoutArrow)
    View layoutArrow;
    @BindView(R.id.fuliSrcollView)
    NestedScrollView fuliSrcollView;

    @BindView(R.id.layoutInfo)
    View layoutInfo;
    @BindView(R.id.itemGoal)
    View itemGoal;
    @BindView(R.id.itemDiscount)
    View itemDiscount;
    @BindView(R.id.ratingBar)
    SimpleRatingBar ratingBar;
    @BindView(R.id.tvGoal)
    TextView tvGoal; // 游戏评分

    @BindColor(R.color.orange_pressed)
    int colorPrimaryDark;
    @BindColor(R.color.orange_light)
    int colorControlActivated;

    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;

    @BindView(R.id.gameOpenServerLayout)
    GameNewOpenServerLayout gameOpenServerLayout;

    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;

    public AppBarOffsetListener.AppBarState appBarState;

    public SwipeRefreshLayout swipeRefreshLayout;

    public float arrowProgress;

    public int largeOffset; // 福利展开高度
    public int collapsedFuliHeight;
    public int bottomOffset;
    public int maxScrollOffset;

    public ValueAnimator animator;
    public boolean isFuliExpanded;
    public boolean isAppBarExpanded;

    public GameDetailCommentFragment commentFragment;

    public int frameIndex;
    public int myRating;

    public boolean detailLoaded;
    public boolean couponFromSdk;
    public boolean isCouponLoaded;
    public boolean isCouponRefreshing;
    public boolean introEnabled;
    public boolean isLayoutExpanded;

    public CwbGameDetailFragment cwbDetailFragment;
    public BeanGame game;

    public int downloadCount;

    public OrientationUtils orientationUtils;
    public boolean isFullScreenVideo;

    public SharedElement sharedIcon;
    public SharedElement sharedTag;

    public Disposable adDisposable;

    public HMRecyclerView.OnRefreshListener refreshListener = new HMRecyclerView.OnRefreshListener() {
        @Override
        public void onRefreshComplete() {
            GameDetailActivity.getSwipeRefreshLayout(GameDetailActivity.this).setRefreshing(false);
        }

        @Override
        public void onLoadMoreComplete() {

        }
    };

    public DownloadButton downloadButton;

    /**
     * Loads the game detail and binds it once the layout is ready; it does nothing when the
     * activity is closed, no game is set, or the empty layout is not bound.
     */
    public final void loadDetail() {
        if (isClosed()) {
            return;
        }
        if (game == null) {
            return;
        }
        if (emptyLayout == null) {
            return;
        }
        emptyLayout.startLoading(true);
        // Both the id and the package name are sent, so a game opened with only one of them can
        // still be looked up.
        GameApi.getInstance().getGameDetail(game.getId(), game.getPackageName(), baseActivity, new ApiCallback<JBeanGameDetail>() {
            @Override
            public void onFail(int code, String msg) {
                if (emptyLayout != null) {
                    emptyLayout.onNg(true, msg);
                }
            }

            @Override
            public void onSuccess(JBeanGameDetail bean) {
                if (isClosed()) {
                    return;
                }
                // 轮询等待开服布局就绪后再绑定详情数据
                GameDetailActivity.setAdDisposable(GameDetailActivity.this, Observable.interval(0,
                        100, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Consumer<Long>() {
                            @Override
                            public void accept(Long aLong) throws Exception {
                                // This runs on every tick, including ticks that bind nothing, so
                                // the coupon-refreshing flag is cleared as soon as the first tick
                                // fires.
                                GameDetailActivity.setCouponRefreshing(GameDetailActivity.this, false);
                                if (!GameDetailActivity.isPrivilegeShown(GameDetailActivity.this) && gameOpenServerLayout.isReady()) {
                                    // The poll emits every 100 ms from time zero and keeps running
                                    // until this branch disposes it, so the detail binding happens
                                    // at most once, on the first tick where no privilege view is
                                    // shown and the open-server layout reports ready.
                                    RxBus.dispose(GameDetailActivity.getAdDisposable(GameDetailActivity.this));
                                    GameDetailActivity.setGameDetailData(GameDetailActivity.this, bean.getData());
                                    GameDetailActivity.setGame(GameDetailActivity.this,
                                            GameDetailActivity.getGameDetailData(GameDetailActivity.this).getDetail());
                                    // Class id "40" selects the alternate detail mode; the
                                    // comparison is on the game returned by the detail response,
                                    // not the one the activity was opened with.
                                    GameDetailActivity.setCwb(GameDetailActivity.this,
                                            "40".equals(GameDetailActivity.getGame(GameDetailActivity.this).getClassid()));

                                    GameDetailActivity.bindGameInfo(GameDetailActivity.this, GameDetailActivity.getGame(GameDetailActivity.this), true);

                                    GameDetailActivity.bindGameTitle(GameDetailActivity.this, GameDetailActivity.getGame(GameDetailActivity.this));

                                    // The score row and the discount row are exclusive: when the
                                    // discount row is visible the score row is hidden and the
                                    // rating is not read at all.
                                    if (itemDiscount.isShown()) {
                                        itemGoal.setVisibility(View.GONE);
                                    } else {
                                        BeanRating rating = bean.getData().getDetail().getRating();
                                        if (rating != null) {
                                            GameDetailActivity.setMyRating(GameDetailActivity.this, rating.getMyRating());
                                            itemGoal.setVisibility(View.VISIBLE);
                                            // A user count of exactly "0" shows the placeholder
                                            // text and an empty bar instead of a score; any other
                                            // count, including a missing one, shows the numeric
                                            // score.
                                            if ("0".equals(rating.getUser_num())) {
                                                tvGoal.setTextSize(17);
                                                tvGoal.setText(R.string.not_yet);
                                                tvGoal.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                                                ratingBar.setRating(0);
                                            } else {
                                                tvGoal.setText(String.valueOf(rating.getRating()));
                                                tvGoal.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                                                // The score is on a ten-point scale and the bar on a
                                                // five-star scale, so a score of 8.6 fills 4.3
                                                // stars.
                                                ratingBar.setRating(rating.getRating() / 2.0f);
                                            }
                                        }
                                    }

                                    JBeanGameDetail.Coupon coupon = bean.getData().getCoupon();
                                    GameDetailActivity.bindCoupon(GameDetailActivity.this, coupon);

                                    GameDetailActivity.loadDownloadCount(GameDetailActivity.this);
                                    GameDetailActivity.refreshDetailViews(GameDetailActivity.this);
                                }
                            }
                        }));
            }
        });
    }

    public final void loadShareInfo() {
        GameApi.getInstance().loadShareInfo(baseActivity, "1", game.getId(), new ApiCallback<JBeanShareInfo>() {
            @Override
            public void onSuccess(JBeanShareInfo bean) {
                ShareHelper.share(GameDetailActivity.getShareActivity(GameDetailActivity.this), bean.getData().getShareInfo());
            }

            @Override
            public void onFail(int errCode, String errMsg) {
            }
        });
    }

    /**
     * The reward ad is loaded only when the button is in its download state and the package is
     * tagged for it; every other case falls through to a plain download click.
     */
    public final void checkDownloadAndLoadAd() {
        if (downloadButton.isDownloadState() && AppTagUtils.isUptPackage(baseActivity)) {
            loadRewardAD();
        } else {
            clickDownloadButton();
        }
    }

    /**
     * Android O and above need the per-app permission to install unknown apps before a download
     * that installs packages; older versions go straight to the download check.
     */
    public final void checkInstallPermission(boolean show) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            boolean bool = getPackageManager().canRequestPackageInstalls();
            if (bool) {
                checkDownloadAndLoadAd();
            } else {
                // The exit-dialog flag is reset whenever the install permission is missing,
                // whether or not the confirm dialog is shown.
                AppPrefs.getInstance().setHasShownExitDialog(false);
                if (show) {
                    DialogUtil.showConfirm(this, "该游戏含有数据包，请打开“允许安装未知应用”后才能下载安装", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            GameDetailActivity.openInstallSettings(GameDetailActivity.this);
                        }
                    });
                } else {
                    openUnknownSourceSettings();
                }
            }
        } else {
            checkDownloadAndLoadAd();
        }
    }

    /**
     * Expands or collapses the welfare panel; when the panel is already at the target height the
     * end state is applied at once without animating.
     */
    public final void toggleFuliExpanded(boolean expanded) {
        if (ActivityUtils.isActivityDead(baseActivity)) {
            return;
        }
        // Pull-to-refresh is disabled while the panel is expanded, except on the info tab, whose
        // refresh state is left unchanged here.
        if (viewPager.getCurrentItem() != TAB_INFO) {
            swipeRefreshLayout.setEnabled(!expanded);
        }
        int from = fuliContainer.getHeight();
        int to = expanded ? largeOffset : collapsedFuliHeight;
        if (from == to) {
            isFuliExpanded = expanded;
            ivArrow.setRotation(expanded ? 180 : 0);
            if (expanded) {
                // When expanded, text shorter than the expanded height is stretched to fill the
                // space below the title; longer text wraps its content and scrolls inside the
                // scroll view.
                if (tvFuliContent.getHeight() < largeOffset) {
                    tvFuliContent.getLayoutParams().height = largeOffset - tvFuliTitle.getHeight();
                } else {
                    tvFuliContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                }
                tvFuliContent.requestLayout();
            } else {
                fuliSrcollView.scrollTo(0, 0);
            }
            fuliContainer.getLayoutParams().height = expanded ? largeOffset : collapsedFuliHeight;
            fuliContainer.requestLayout();
            ((AppBarLayout.LayoutParams) layoutInfo.getLayoutParams()).setScrollFlags(expanded ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                    | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
            if (viewPager != null && viewPager.getCurrentItem() == TAB_INFO && cwbDetailFragment != null) {
                cwbDetailFragment.noticeOnShowChange(!expanded);
            }
            return;
        }

        // A running animation is cancelled first so two animators never write the panel height at
        // the same time; the cancel listener does nothing, so only the new animation's end applies
        // the final state.
        if (animator != null) {
            animator.cancel();
        }
        // Lifting the line limit before animating lets the text lay out at full length while the
        // container grows.
        tvFuliContent.setMaxLines(100);
        animator = ValueAnimator.ofFloat(from, to);
        animator.setDuration(250);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float fraction = (float) animation.getAnimatedValue();
                // Progress maps the animated height to 0 at the collapsed height and 1 at the
                // expanded height; for example collapsed 200, expanded 600, current 400 gives 0.5.
                // Equal heights would divide by zero.
                float fuliProgress = (fraction - GameDetailActivity.getCollapsedFuliHeight(GameDetailActivity.this))
                        / (GameDetailActivity.getLargeOffset(GameDetailActivity.this)
                        - GameDetailActivity.getCollapsedFuliHeight(GameDetailActivity.this));
                layoutArrow.getLayoutParams().height = GameDetailActivity.getArrowMinHeight(GameDetailActivity.this) +
                        (int) ((GameDetailActivity.getArrowMaxHeight(GameDetailActivity.this)
                                - GameDetailActivity.getArrowMinHeight(GameDetailActivity.this)) * fuliProgress);
                // The arrow scales from 1x when collapsed to 2x when fully expanded.
                ivArrow.setScaleX(1 + fuliProgress);
                ivArrow.setScaleY(1 + fuliProgress);
                fuliContainer.getLayoutParams().height = (int) fraction;
                fuliContainer.requestLayout();
            }
        });
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // The animator field is cleared on end so a later toggle does not cancel an
                // animation that has already finished.
                GameDetailActivity.setAnimator(GameDetailActivity.this, null);
                GameDetailActivity.setFuliExpanded(GameDetailActivity.this, expanded);
                ivArrow.setRotation(expanded ? 180 : 0);
                if (expanded) {
                    if (tvFuliContent.getHeight() < GameDetailActivity.getLargeOffset(GameDetailActivity.this)) {
                        tvFuliContent.getLayoutParams().height = GameDetailActivity.getLargeOffset(GameDetailActivity.this)
                                - tvFuliTitle.getHeight();
                    } else {
                        tvFuliContent.getLayoutParams().height = ViewGroup.LayoutParams.WRAP_CONTENT;
                    }
                    tvFuliContent.requestLayout();
                    // Bottom padding is added only while expanded so the last line clears the
                    // panel edge, and is removed again on collapse.
                    tvFuliContent.setPadding(tvFuliContent.getPaddingLeft(), tvFuliContent.getPaddingTop(), tvFuliContent.getPaddingRight(),
                            DisplayUtil2.dpToPx(10));
                } else {
                    fuliSrcollView.scrollTo(0, 0);
                    tvFuliContent.setPadding(tvFuliContent.getPaddingLeft(), tvFuliContent.getPaddingTop(), tvFuliContent.getPaddingRight(), 0);
                }
                ((AppBarLayout.LayoutParams) layoutInfo.getLayoutParams()).setScrollFlags(expanded ? 0 : AppBarLayout.LayoutParams.SCROLL_FLAG_SCROLL
                        | AppBarLayout.LayoutParams.SCROLL_FLAG_EXIT_UNTIL_COLLAPSED);
                if (GameDetailActivity.getViewPager(GameDetailActivity.this) != null
                        && GameDetailActivity.getPager(GameDetailActivity.this).getCurrentItem() == TAB_INFO
                        && GameDetailActivity.getCwbDetailFragment(GameDetailActivity.this) != null) {
                    GameDetailActivity.getCwbDetailFragment(GameDetailActivity.this).noticeOnShowChange(!expanded);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        animator.start();
    }

    @NonNull
    public final AppBarLayout.OnOffsetChangedListener createAppBarOffsetListener() {
        return new AppBarLayout.OnOffsetChangedListener() {

            public boolean arrowAtBottom = false;
            public boolean titleShown = false;

            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // A total scroll range of zero means the app bar cannot scroll; the title is
                // hidden and the method returns early, which also avoids dividing by zero below.
                int scrollRange = appBarLayout.getTotalScrollRange();
                if (scrollRange == 0 && tvTopTitle != null && !GameDetailActivity.isTopTitleFixed(GameDetailActivity.this)) {
                    tvTopTitle.setAlpha(0);
                    return;
                }
                if (tvTopTitle != null && !GameDetailActivity.isTopTitleFixed(GameDetailActivity.this)) {
                    // Integer percent of the collapse; alpha reaches 1 at about 34 percent, so
                    // alpha above 1 marks the title as shown, for example 50 percent gives 1.5.
                    int per = Math.abs(verticalOffset * 100 / scrollRange);
                    float alpha = 0.03f * per;
                    tvTopTitle.setAlpha(alpha);
                    if (alpha > 1) {
                        // The shown and hidden callbacks fire only on a change of state, not on
                        // every offset event.
                        if (!titleShown) {
                            GameDetailActivity.onTopTitleShown(GameDetailActivity.this);
                            titleShown = true;
                        }
                    } else {
                        if (titleShown) {
                            GameDetailActivity.onTopTitleHidden(GameDetailActivity.this);
                            titleShown = false;
                        }
                    }
                }
                // Offset is the remaining distance before the app bar is fully collapsed; zero
                // means fully collapsed.
                float offset = scrollRange - Math.abs(verticalOffset);
                if (layoutArrow != null) {
                    if (offset <= GameDetailActivity.getArrowExpandRange(GameDetailActivity.this)) {
                        arrowAtBottom = true;
                        // Inside the expand range the arrow grows linearly from the base height at
                        // the range edge to the full range at offset zero; for example range 100,
                        // base 40, offset 50 gives 70.
                        int height = (int) ((1 - offset / GameDetailActivity.getArrowExpandRange(GameDetailActivity.this))
                                * (GameDetailActivity.getArrowExpandRange(GameDetailActivity.this)
                                - GameDetailActivity.getArrowBaseHeight(GameDetailActivity.this)))
                                + GameDetailActivity.getArrowBaseHeight(GameDetailActivity.this);
                        if (layoutArrow.getLayoutParams().height != height) {
                            layoutArrow.getLayoutParams().height = height;
                            layoutArrow.requestLayout();
                        }
                    } else {
                        // Leaving the range resets the arrow to its base height once, rather than
                        // on every event.
                        if (arrowAtBottom) {
                            layoutArrow.getLayoutParams().height = GameDetailActivity.getArrowBaseHeight(GameDetailActivity.this);
                            layoutArrow.requestLayout();
                        }
                        arrowAtBottom = false;
                    }
                }
                // The offset is forwarded to the alternate detail fragment only while the window
                // has focus and the info tab is showing.
                if (hasWindowFocus()
                        && GameDetailActivity.getTabPager(GameDetailActivity.this) != null
                        && GameDetailActivity.getContentPager(GameDetailActivity.this).getCurrentItem() == TAB_INFO
                        && GameDetailActivity.getCwbDetailFragment(GameDetailActivity.this) != null) {
                    GameDetailActivity.getCwbDetailFragment(GameDetailActivity.this).onLayoutChange(offset);
                }
            }
        };
    }

    @NonNull
    public final <T> ImageLoadListener<T> createImageLoadListener() {
        return new ImageLoadListener<T>() {
            @Override
            public boolean onLoadSuccess(T bean, Object model, FileCallback<T> target, DataSource dataSource, boolean isFirstResource) {
                if (bean instanceof Bitmap) {
                    GameDetailActivity.setTopBgBitmap(GameDetailActivity.this, (Bitmap) bean);
                } else if (bean instanceof Drawable) {
                    GameDetailActivity.setTopBgBitmap(GameDetailActivity.this, CommentNavigator.toBitmap((Drawable) bean));
                }
                // With no shared icon, a 40 by 40 copy of the top image is blurred at radius 15
                // for the share background, and palette colours are skipped.
                if (GameDetailActivity.getSharedIcon(GameDetailActivity.this) == null) { // 没有共享元素时，生成模糊的分享背景图
                    if (GameDetailActivity.getTopBgBitmap(GameDetailActivity.this) != null) {
                        Bitmap forShare = Bitmap.createScaledBitmap(GameDetailActivity.getTopBgBitmap(GameDetailActivity.this), 40, 40, true);
                        GameDetailActivity.setShareBitmap(GameDetailActivity.this,
                                BlurUtils.blurBitmap(GameDetailActivity.getActivityContext(GameDetailActivity.this), forShare, 15));
                    }
                    // Returning false lets the loader go on and set the image on its target as
                    // usual.
                    return false;
                }
                Palette palette = Palette.from(GameDetailActivity.getTopBgBitmap(GameDetailActivity.this)).generate();
                int startColor = palette.getVibrantColor(colorControlActivated);
                int endColor = palette.getMutedColor(colorPrimaryDark);
                GradientDrawable titleBg = new GradientDrawable(GradientDrawable.Orientation.BL_TR, new int[]{endColor, startColor});
                return false;
            }

            @Override
            public boolean onLoadFailed(@Nullable LoadError e, Object model, FileCallback<T> target, boolean isFirstResource) {
                return false;
            }
        };
    }

    @TargetApi(Build.VERSION_CODES.KITKAT)
    public final Transition.TransitionListener createTransitionListener() {
        // The coupon-refreshing flag is set when the listener is created and cleared when the
        // transition ends, unless the tag transition is chained.
        isCouponRefreshing = true;
        return new Transition.TransitionListener() {
            @Override
            public void onTransitionStart(Transition transition) {

            }

            @Override
            public void onTransitionEnd(Transition transition) {
                // With only a shared tag and no shared icon, a second transition starts and the
                // flag stays set until that one ends.
                if (GameDetailActivity.getSharedIcon(GameDetailActivity.this) == null
                        && GameDetailActivity.getSharedTag(GameDetailActivity.this) != null) {
                    GameDetailActivity.startSharedTransition(GameDetailActivity.this);
                    return;
                }
                GameDetailActivity.setCouponRefreshing(GameDetailActivity.this, false);
            }

            @Override
            public void onTransitionCancel(Transition transition) {
            }

            @Override
            public void onTransitionPause(Transition transition) {
            }

            @Override
            public void onTransitionResume(Transition transition) {

            }
        };
    }

}
