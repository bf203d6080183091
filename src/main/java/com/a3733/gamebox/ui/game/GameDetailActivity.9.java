package com.a3733.gamebox.ui.game;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.transition.ArcMotion;
import android.transition.ChangeBounds;
import android.transition.Explode;
import android.transition.Transition;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.core.view.ViewCompat;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import com.a3733.cwbgamebox.widget.SandBoxButton;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.BeanRating;
import com.a3733.gamebox.bean.JBeanBase;
import com.a3733.gamebox.bean.JBeanBaseBoolean;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.etc.H5GamePipActivity;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.a3733.gamebox.ui.user.PostCommentActivity;
import com.a3733.gamebox.widget.PipeImageView;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.google.android.material.appbar.AppBarLayout;
import com.qq.e.ads.rewardvideo.RewardVideoAD;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;
import io.reactivex.disposables.Disposable;

import java.io.Serializable;

import app.api.ApiCallback;
import app.api.GameApi;

import app.resources.ConfigStore;

import app.core.ActionCallback;
import app.core.RxBus;

import app.util2.CommentNavigator;

import app.image.ImageLoader;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;

/**
 * 游戏详情页
 */
public class GameDetailActivity extends BaseTabActivity {
    public static final int REQ_POST_COMMENT = 1111;

    @BindView(com.a3733.gamebox.R.id.appBarLayout)
    AppBarLayout appBarLayout;

    @BindView(com.a3733.gamebox.R.id.emptyLayout)
    HMEmptyLayout emptyLayout;

    @BindView(com.a3733.gamebox.R.id.layoutContainer)
    View layoutContainer;

    @BindView(com.a3733.gamebox.R.id.ivCollection)
    ImageView ivCollection;

    @BindView(com.a3733.gamebox.R.id.ivCollectionNoPic)
    ImageView ivCollectionNoPic;

    @BindView(com.a3733.gamebox.R.id.tvTopTitle)
    TextView tvTopTitle;

    @BindView(com.a3733.gamebox.R.id.ivThumb)
    ImageView ivThumb;

    @BindView(com.a3733.gamebox.R.id.ivTopBg)
    PipeImageView ivTopBg;

    @BindView(com.a3733.gamebox.R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;

    @BindView(com.a3733.gamebox.R.id.ivGameIcon)
    ImageView ivGameIcon;

    @BindView(com.a3733.gamebox.R.id.ivGameIconNoPic)
    ImageView ivGameIconNoPic;

    @BindView(com.a3733.gamebox.R.id.itemDiscount)
    View itemDiscount;

    @BindView(com.a3733.gamebox.R.id.sandBoxButton)
    SandBoxButton sandBoxButton;

    @BindView(com.a3733.gamebox.R.id.fuliContainer)
    View fuliContainer;

    @BindView(com.a3733.gamebox.R.id.bottomBar)
    View bottomBar;

    @BindView(com.a3733.gamebox.R.id.layoutInfo)
    View layoutInfo;

    public BeanGame game;

    public SwipeRefreshLayout swipeRefreshLayout;
    public GameDetailCommentFragment commentFragment;
    public boolean detailLoaded;

    public SharedElement sharedIcon;
    public SharedElement sharedTag;
    public SharedElement extraData;
    public Bitmap coverBitmap;

    public ValueAnimator animator;
    public CommonDialog dialog;

    public Disposable adDisposable;
    public Disposable couponDisposable;

    public OrientationUtils orientationUtils;

    public DownloadButton downloadButton;

    public Disposable detailDisposable;

    public int collapsedFuliHeight;
    public int largeOffset;
    public int bottomOffset;
    public int maxScrollOffset;
    public int downloadCount;

    public RewardVideoAD rewardVideoAD;  // 激励广告
    public Runnable adRunnable = new Runnable() {
        @Override
        public void run() {
            ProgressDialogUtils.showWaiting(getWaitingActivity(GameDetailActivity.this));
        }
    };

    /**
     * Opens the system page where the user allows this app to install packages. That page exists
     * only on API 26 and later.
     */
    @RequiresApi(api = 26)
    public final void openUnknownSourceSettings() {
        Uri uri = Uri.parse("package:" + getPackageName());
        Intent intent = new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES, uri);
        startActivity(intent);
    }

    public final void checkFavorite() {
        // The waiting dialog appears only if the request takes longer than 500 ms. Both callbacks
        // remove this runnable, so a quick response never shows the dialog.
        downloadButton.postDelayed(adRunnable, 500L);
        GameApi.getInstance().setFavoriteGame(game.getClassid(), game.getId(),
                game.isFavorite(), mActivity, new ApiCallback<JBeanBaseBoolean>() {
                    @Override
                    public void onFail(int errCode, String errMsg) {
                        ProgressDialogUtils.dismissProgressDialog();
                        // 防止崩溃
                        if (downloadButton != null) {
                            downloadButton.removeCallbacks(getAdRunnable(GameDetailActivity.this));
                        }
                    }

                    @Override
                    public void onSuccess(JBeanBaseBoolean bean) {
                        ProgressDialogUtils.dismissProgressDialog();
                        getGame(GameDetailActivity.this).setFavorite(bean.isData());
                        // 防止崩溃
                        if (downloadButton != null) {
                            downloadButton.removeCallbacks(getAdRunnable(GameDetailActivity.this));
                        }
                        ivCollection.setSelected(bean.isData());
                        ivCollectionNoPic.setSelected(bean.isData());
                        ToastUtil.show(getToastActivity(GameDetailActivity.this), bean.getMsg());
                    }
                });
    }

    public final void startTopBgAnimation(){
        if (ivTopBg == null) {
            return;
        }
        ivTopBg.setImageBitmap(coverBitmap);
        // The cover animation is anchored at the horizontal centre, 100 dp from the top.
        ivTopBg.setPosition(getResources().getDisplayMetrics().widthPixels / 2, DisplayUtil2.dpToPx(100.0F));
        ivTopBg.setOnAnimationListener(new PipeImageView.OnAnimationListener() {
            @Override
            public void onAnimationEnd() {
                // The coupon refresh spinner is cleared only when the cover animation ends.
                setCouponRefreshing(GameDetailActivity.this, false);
            }

            @Override
            public void onAnimationStart() {
            }
        });
        ivTopBg.startInFirstTime();
    }

    public final void tryPostComment() {
        if (game == null) {
            return;
        }
        ProgressDialogUtils.showWaiting(mActivity);
        GameApi.getInstance().checkCommentPermission(mActivity, game.getId(), new ApiCallback<JBeanBase>() {
            @Override
            public void onFail(int errCode, String errMsg) {
                ProgressDialogUtils.dismissProgressDialog();
            }

            @Override
            public void onSuccess(JBeanBase bean) {
                ProgressDialogUtils.dismissProgressDialog();
                // Code 0 sends the user to the comment navigator in mode 2. Any other code opens
                // the post screen. Its last flag is false only when the game state is "2".
                if (bean.getCode() == 0) {
                    CommentNavigator.getInstance().navigate(getDialogActivity(GameDetailActivity.this),
                            getGame(GameDetailActivity.this), 2);
                    return;
                }
                PostCommentActivity.start(getPostActivity(GameDetailActivity.this),
                        getGame(GameDetailActivity.this).getId(),
                        getGame(GameDetailActivity.this).getPackageName(),
                        getPostCommentType(GameDetailActivity.this),
                        !"2".equals(getGame(GameDetailActivity.this).getState()));
            }
        });
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == REQ_POST_COMMENT && resultCode == Activity.RESULT_OK) {
            // A new comment is passed on only when the comments tab (index 1) is showing and its
            // fragment exists.
            if (viewPager.getCurrentItem() == 1 && commentFragment != null) {
                commentFragment.userPostComment(data);
            }
        } else if (requestCode == 2222) {
            if (data != null) {
                // If the result carries no is_favorite extra, the current state stays as it is.
                game.setFavorite(data.getBooleanExtra("is_favorite", game.isFavorite()));
                ivCollection.setSelected(game.isFavorite());
                ivCollectionNoPic.setSelected(game.isFavorite());
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back from full-screen landscape video first goes back to portrait. It closes the
        // activity only when the full-screen player view is not present.
        if (getRequestedOrientation() == ActivityInfo.SCREEN_ORIENTATION_SENSOR_LANDSCAPE) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            getWindow().clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION);
            ViewGroup vp = findViewById(android.R.id.content);
            View oldF = findViewById(33797);
            if (oldF != null) {
                vp.removeView(oldF);
                JCVideoPlayer.backPress();
                return;
            }
        }

        int[] icon = new  int[2];
        // Both icons write into the same array, so the position tested below comes from
        // ivGameIconNoPic.
        ivGameIcon.getLocationInWindow(icon);
        ivGameIconNoPic.getLocationInWindow(icon);
        // If the icon has scrolled more than half its height above the window, or the collapsed
        // title is almost fully opaque, the shared views are no longer on screen. Clearing their
        // transition names stops the return animation from flying them back from off-screen, and
        // an Explode is used instead when ConfigStore.enabled is false.
        if (icon[1] < -ivGameIcon.getHeight() / 2 || tvTopTitle.getAlpha() > 0.95) {
            ViewCompat.setTransitionName(ivGameIcon, "");
            ViewCompat.setTransitionName(ivTopBg, "");
            ViewCompat.setTransitionName(itemDiscount, "");

            if (!ConfigStore.enabled) {
                Explode explode = new Explode();
                getWindow().setReturnTransition(explode);
            }

        }

        if (orientationUtils != null) {
            orientationUtils.backToProtVideo();
        }
        // If the video library handles the back press itself, the activity must not also finish.
        if (com.shuyu.gsyvideoplayer.OooO0OO_2.OooOoo0(this)) {
            return;
        }

        super.onBackPressed();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Taken from the sandbox button so the favorite request can post and remove the delayed
        // waiting runnable on it.
        downloadButton = sandBoxButton.downloadButton;

        if (ConfigStore.enabled) {
            layoutContainer.setBackgroundResource(com.a3733.gamebox.R.color.app_bg);
        }

        ActivityUtils.setStatusBarDark(mActivity, true);
        bindGame(game, false);
        applyStatusBarInset();

        appBarLayout.addOnOffsetChangedListener(createAppBarOffsetListener());
        appBarLayout.addOnOffsetChangedListener(appBarListener);

        emptyLayout.setOnRetryListener(new ActionCallback() {
            @Override
            public void call() {
                reload(GameDetailActivity.this);
            }
        });

        // share element
        if (sharedIcon != null || extraData != null) {
            // Explode is used only when ConfigStore.enabled is false, both here and on return.
            if (!ConfigStore.enabled) {
                Explode explode = new Explode();
                getWindow().setEnterTransition(explode);
            }

            Transition transitionAnim = new ChangeBounds();
            transitionAnim.setDuration(200L);

            if (sharedIcon != null) {
                ViewCompat.setTransitionName(ivGameIcon, sharedIcon.sharedName);
                ViewCompat.setTransitionName(ivGameIconNoPic, sharedIcon.sharedName);
                transitionAnim.setPathMotion(new ArcMotion());
            }

            if (sharedTag != null) {
                ViewCompat.setTransitionName(itemDiscount, sharedTag.sharedName);
                transitionAnim.setPathMotion(new ArcMotion());
            }

            if (extraData != null) {
                // When only the thumbnail is shared, the icons stay hidden so they do not appear
                // before the thumbnail finishes its animation.
                if (sharedIcon == null) {
                    ivGameIcon.setVisibility(View.INVISIBLE);
                    ivGameIconNoPic.setVisibility(View.INVISIBLE);
                }
                ViewCompat.setTransitionName(ivThumb, extraData.sharedName);
                ImageLoader.loadWithoutTransitionUrl(mActivity, extraData.imgUrl, ivThumb);
            }

            transitionAnim.addListener(createTransitionListener());
            getWindow().setSharedElementEnterTransition(transitionAnim);
        }

        sandBoxButton.setExternalListener(detailDownloadInfo -> hideDownloadButton(detailDownloadInfo));

        // This layout takes no touches because dispatchTouchEvent returns false, and it is
        // disabled. It is only a 50x200 dp spinner added above the content, shown or hidden
        // through setRefreshing.
        swipeRefreshLayout = new SwipeRefreshLayout(mActivity) {
            @Override
            public boolean dispatchTouchEvent(MotionEvent ev) {
                return false;
            }
        };
        swipeRefreshLayout.setEnabled(false);
        swipeRefreshLayout.addView(new LinearLayout(mActivity));
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(DisplayUtil2.dpToPx(50.0F),
                DisplayUtil2.dpToPx(200.0F));
        params.gravity = Gravity.CENTER_HORIZONTAL;
        addContentView(swipeRefreshLayout, params);

        downloadBadgeView.setIcon(com.a3733.gamebox.R.mipmap.ic_detail_toolbar_download_white);

        // Scroll moves shorter than the system touch slop count as no movement.
        maxScrollOffset = ViewConfiguration.get(this).getScaledTouchSlop();

        AppBarLayout.LayoutParams params1 = (AppBarLayout.LayoutParams) layoutInfo.getLayoutParams();
        // Clearing the scroll flags keeps the info block from collapsing with the app bar.
        params1.setScrollFlags(0);

        bindEvents();
        initListener();
    }

    @Override
    public void onDestroy() {
        // Dialogs, subscriptions, video, the animator and orientation listeners are released
        // before super.onDestroy, so no callback reaches this activity after it is torn down.
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
        RxBus.dispose(detailDisposable);
        RxBus.dispose(adDisposable);
        RxBus.dispose(couponDisposable);
        JCVideoPlayer.releaseAllVideos();
        if (animator != null) {
            animator.cancel();
        }
        if (orientationUtils != null) {
            orientationUtils.releaseListener();
        }

        rewardVideoAD = null;

        super.onDestroy();
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent must run before readIntentExtras, or the extras would be read from the old
        // intent.
        setIntent(intent);
        readIntentExtras();
        // Clearing the handle lets the ad logic run again for the new game instead of treating it
        // as already loaded.
        adDisposable = null;
        loadDetail();
    }

    @Override
    public void onPause() {
        downloadBadgeView.unregister();
        super.onPause();
    }

    @Override
    public void onPostCreate(@Nullable Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
        bindClickListeners();

        loadDetail();
    }

    @Override
    public void onResume() {
        // The offset listener is added again on every resume, in addition to the one added in
        // onCreate.
        appBarLayout.addOnOffsetChangedListener(appBarListener);
        super.onResume();
        downloadBadgeView.register(mActivity);
    }

    @Override
    public void onSlideStateChanged(int slideCloseState) {
        super.onSlideStateChanged(slideCloseState);
        isDragging();
    }

    public final void initScrollThresholds() {
        // Zero means the value has not been measured yet, so each threshold is computed once and
        // kept. If the views are not laid out yet, the heights or positions read as 0 and are
        // measured again on the next call.
        if (downloadCount == 0) {
            downloadCount = DisplayUtil2.dpToPx(30.0F);
        }
        if (largeOffset == 0) {
            largeOffset = DisplayUtil2.dpToPx(60.0F);
        }
        if (collapsedFuliHeight == 0) {
            collapsedFuliHeight = fuliContainer.getHeight();
        }

        if (bottomOffset == 0) {
            int[] loc1 = new int[2];
            fuliContainer.getLocationOnScreen(loc1);

            int[] loc2 = new int[2];
            bottomBar.getLocationOnScreen(loc2);

            // This is the distance from the top of the fuli container to the bottom bar, minus
            // largeOffset. For example, with the container at y=400, the bottom bar at y=1800 and
            // a density of 3 (largeOffset 180 px), the result is 1220.
            bottomOffset = loc2[1] - loc1[1] - largeOffset;
        }
    }

    public void setRefreshing(boolean refreshing) {
        swipeRefreshLayout.setRefreshing(refreshing);
    }

    /**
     * Holds one comment-list item state. Each constructor fills only its own fields, and the rest
     * keep their defaults (null, false, 0).
     */
    public static class CommentState {
        public String tag;
        public JBeanCommentList.DataBean commentData;

        public BeanRating rating;
        public boolean selected;
        public boolean flag;
        public int comment;

        public CommentState(String tag, JBeanCommentList.DataBean commentData) {
            this.tag = tag;
            this.commentData = commentData;
        }

        public CommentState(boolean selected) {
            this.selected = selected;
        }

        public CommentState(int index) {
            this.comment = index;
        }

        public CommentState(boolean flag, int index) {
            this.flag = flag;
            this.comment = index;
        }

        public CommentState(BeanRating rating, int index) {
            this.comment = index;
            this.rating = rating;
        }

        public static boolean isFlag(CommentState commentState) {
            return commentState.flag;
        }

        public JBeanCommentList.DataBean getCommentData() {
            return commentData;
        }

        public String getTag() {
            return tag;
        }

        public int getIndex() {
            return comment;
        }

        public boolean isSelected() {
            return selected;
        }

        public BeanRating getRating() {
            return rating;
        }

        public void setIndex(int comment) {
            this.comment = comment;
        }

        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }

    public static void start(Context context, BeanGame game) {
        start(context, game, 0);
    }

    public static void start(Context context, BeanGame game, int initIndex) {
        start(context, game, initIndex, null);
    }

    public static void start(Context context, BeanGame game, int initIndex, String action) {
        start(context, game, initIndex, action, null);
    }

    /**
     * Class id "40" always goes to UpGameDetailActivity. "115" and "41" open this screen, any
     * other non-null id opens BtGameDetailActivity, and a null id opens this screen.
     */
    public static void start(Context context, BeanGame game, int initIndex, String action, String download) {
        if (isAppBlocked()) return;
        if ("40".equals(game.getClassid())) {
            UpGameDetailActivity.start(context, game, download);
        } else {
            Intent intent;
            if (game.getClassid() != null) {
                switch (game.getClassid()) {
                    case "115":
                    case "41":
                    case "40":
                        intent = new Intent(context, GameDetailActivity.class);
                        break;
                    default:
                        intent = new Intent(context, BtGameDetailActivity.class);
                        break;
                }
            } else {
                intent = new Intent(context, GameDetailActivity.class);
            }
            intent.putExtra("item", game);
            // A positive initIndex selects the start tab. -1 opens the coupon layout (with an
            // optional refresh action), -2 the gift layout and -3 the fanli layout. 0 and other
            // negative values add nothing.
            if (initIndex > 0) {
                intent.putExtra("index", initIndex);
            } else if (initIndex == -1) {
                intent.putExtra("show_coupon_layout", true);
                if (!TextUtils.isEmpty(action)) {
                    intent.putExtra("SDK_REFRESH_COUPON_ACTION", action);
                }
            } else if (initIndex == -2) {
                intent.putExtra("show_gift_layout", true);
            } else if (initIndex == -3) {
                intent.putExtra("show_fanli_layout", true);
            }
            intent.putExtra("IS_DOWNLOAD", download);
            // Coming from the H5 picture-in-picture screen, an instance already on top is reused
            // through onNewIntent rather than stacked.
            if (context instanceof H5GamePipActivity) {
                intent.addFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP);
            }
            ActivityUtils.startIntent(context, intent);
        }
    }

    @Deprecated
    public static void start(Activity activity, BeanGame game, View iconView, boolean showCoupon) {
        if (isAppBlocked()) return;
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("item", game);
        intent.putExtra("show_coupon_layout", showCoupon);

        // Without an icon view, the activity starts with no shared-element animation.
        if (iconView != null) {
            SharedElement elementIcon = new SharedElement("SHARED_ICON");
            intent.putExtra("SHARED_ICON", elementIcon);
            Pair<View, String> pair1 = Pair.create(iconView, elementIcon.sharedName);
            if (pair1 != null) {
                ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1);
                ContextCompat.startActivity(activity, intent, optionsCompat.toBundle());
            } else {
                activity.startActivity(intent);
            }
        } else {
            activity.startActivity(intent);
        }
    }

    public static void start(Activity activity, BeanGame game, View iconView) {
        start(activity, game, iconView, null, null);
    }

    public static void start(Activity activity, BeanGame game, View iconView, View topBgView, String imgUrl) {
        start(activity, game, iconView, topBgView, null, imgUrl);
    }

    public static void start(Activity activity, BeanGame game, View iconView, View topBgView, View tagView, String imgUrl) {
        if (isAppBlocked()) return;
        if ("40".equals(game.getClassid())) {
            UpGameDetailActivity.start(activity, game);
        } else {
            Intent intent;
            if (game.getClassid() != null) {
                switch (game.getClassid()) {
                    case "115":
                    case "41":
                    case "40":
                        intent = new Intent(activity, GameDetailActivity.class);
                        break;
                    default:
                        intent = new Intent(activity, BtGameDetailActivity.class);
                        break;
                }
            } else {
                intent = new Intent(activity, GameDetailActivity.class);
            }

            intent.putExtra("item", game);
            // With no icon and no background view, there is nothing to share, so the activity
            // starts plainly.
            if (iconView == null && topBgView == null) {
                activity.startActivity(intent);
            } else {
                Pair<View, String> pair1 = null;
                if (iconView != null) {
                    SharedElement elementIcon = new SharedElement("SHARED_ICON");
                    intent.putExtra("SHARED_ICON", elementIcon);
                    pair1 = Pair.create(iconView, elementIcon.sharedName);
                }

                Pair<View, String> pair2 = null;
                if (topBgView != null) {
                    SharedElement elementTopBg = new SharedElement("SHARED_TOP_BG", imgUrl);
                    intent.putExtra("SHARED_TOP_BG", elementTopBg);
                    pair2 = Pair.create(topBgView, elementTopBg.sharedName);
                }

                Pair<View, String> pair3 = null;
                if (tagView != null) {
                    SharedElement elementTag = new SharedElement("SHARED_TAG");
                    intent.putExtra("SHARED_TAG", elementTag);
                    pair3 = Pair.create(tagView, elementTag.sharedName);
                }

                ActivityOptionsCompat optionsCompat;
                // Here the background view is always set. When there is no icon, the tag view is
                // not shared even if it was given.
                if (pair1 == null) {
                    optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair2);
                } else if (pair2 == null) {
                    if (pair3 == null){
                        optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1);
                    } else {
                        optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1, pair3);
                    }
                } else {
                    if (pair3 == null) {
                        optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1, pair2);
                    } else {
                        optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair1, pair2, pair3);
                    }
                }
                ContextCompat.startActivity(activity, intent, optionsCompat.toBundle());
            }
        }
    }

    /**
     * SharedElement is Serializable so it can travel as an intent extra. sharedName is the
     * transition name both screens must use, and imgUrl is the image the receiving screen loads
     * into the thumbnail.
     */
    public static class SharedElement implements Serializable{
        public String sharedName;
        public String imgUrl;

        public SharedElement(String sharedName) {
            this.sharedName = sharedName;
        }

        public SharedElement(String sharedName, String imgUrl) {
            this.sharedName = sharedName;
            this.imgUrl = imgUrl;
        }
    }
}
