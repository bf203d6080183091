package com.a3733.gamebox.ui.game;

import ad.AdLoader;
import ad2.AdManagerHolder;
import android.graphics.Bitmap;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import androidx.viewpager.widget.ViewPager;
import app.api.ApiCallback;
import app.api.GameApi;
import butterknife.BindView;
import cn.melsavio.libraries.base.HMBaseFragment;
import cn.melsavio.libraries.base.HMBaseRecyclerFragment;
import cn.melsavio.libraries.widget.HMEmptyLayout;
import com.a3733.cwbgamebox.ui.gamedetail.UpGameDetailCollectionListFragment;
import com.a3733.cwbgamebox.ui.home.UpCommentFragment;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.JBeanGameDetail;
import com.a3733.gamebox.bean.cy.JBeanCommentList;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.tabs.TabLayout;
import io.reactivex.disposables.Disposable;
import java.util.Random;
import app.util.BitmapUtils;
import util.DisplayUtil;

/**
 * 游戏详情
 */
public class GameDetailActivity extends BaseTabActivity {

    public static final String SHARED_TAG_KEY = "SHARED_TAG";

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.ivShare)
    ImageView ivShare;
    @BindView(R.id.ivCollection)
    ImageView ivCollection;
    @BindView(R.id.ivDetailMore)
    ImageView ivDetailMore;

    public DownloadButton downloadButton;
    public boolean fuliExpanded;

    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;

    @BindView(R.id.tabLayoutNoPic)
    TabLayout tabLayoutNoPic;

    @BindView(R.id.fuliSrcollView)
    NestedScrollView fuliSrcollView;
    @BindView(R.id.ivArrow)
    ImageView ivArrow;
    @BindView(R.id.fuliContainer)
    View fuliContainer;
    @BindView(R.id.ivThumb)
    ImageView ivThumb;
    @BindView(R.id.ivTopMask)
    ImageView ivTopMask;
    @BindView(R.id.tvFuliContent)
    TextView tvFuliContent;

    @BindView(R.id.content)
    View content;
    @BindView(R.id.emptyLayout)
    HMEmptyLayout emptyLayout;
    public Disposable detailDisposable;

    @BindView(R.id.layoutMenu)
    View layoutMenu;
    @BindView(R.id.titleBar)
    View titleBar;

    @BindView(R.id.layoutFuli)
    View layoutFuli;
    @BindView(R.id.layoutArrow)
    View layoutArrow;

    public int arrowHeight;
    public int toolbarHeight;
    public float offsetFraction;

    public Bitmap thumbBitmap;
    public String coverUrl;

    public SwipeRefreshLayout swipeRefreshLayout;

    public boolean introEnabled;

    public CwbGameDetailFragment cwbDetailFragment;

    public GameDetailCommentFragment commentFragment;

    public int coverWidth;
    public int refreshCount;

    public SharedElement extraData;

    public boolean isFullScreenVideo;
    public boolean topTitleShown;

    public BeanGame game;
    public JBeanGameDetail.DataBean gameDetailData;

    public final void initListener() {
        swipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                HMBaseFragment fragment = getRefreshPagerAdapter(GameDetailActivity.this)
                        .getItem(getRefreshViewPager(GameDetailActivity.this).getCurrentItem());
                // Only recycler pages refresh, and GameDetailUpGamesFragment is left out. On any
                // other page the spinner is stopped and refresh is turned off.
                if (fragment instanceof HMBaseRecyclerFragment && !(fragment instanceof GameDetailUpGamesFragment)) {
                    ((HMBaseRecyclerFragment) fragment).onRefresh();
                } else {
                    getSwipeRefreshLayout(GameDetailActivity.this).setEnabled(false);
                    getSwipeRefreshLayout(GameDetailActivity.this).setRefreshing(false);
                }
            }
        });

        layoutFuli.setOnTouchListener(new View.OnTouchListener() {
            public boolean dragging = false;
            public PointF lastPoint = new PointF();

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // Claims the gesture first. It is handed back to the parent once the move
                        // turns out not to be a drag of the panel.
                        v.getParent().requestDisallowInterceptTouchEvent(true);
                        dragging = false;
                        lastPoint.y = event.getRawY();
                        lastPoint.x = event.getRawX();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (dragging) {
                            if (isTitleShown(GameDetailActivity.this)) {
                                // Scrolls by the finger's Y change, so moving up scrolls the
                                // content down.
                                fuliSrcollView.scrollBy(0, (int) (lastPoint.y - event.getRawY()));
                                lastPoint.y = event.getRawY();
                            } else {
                                v.getParent().requestDisallowInterceptTouchEvent(false);
                            }
                        } else {
                            // At the threshold, the content is scrolled only while the app bar is
                            // expanded and the title is shown. Otherwise the gesture goes back to
                            // the parent and this touch returns false.
                            if (DisplayUtil.distance(lastPoint, new PointF(event.getRawX(), event.getRawY())) >= getMaxScrollOffset(GameDetailActivity.this)) {
                                if (isAppBarExpanded(GameDetailActivity.this) && isTitleShown(GameDetailActivity.this)) {
                                    dragging = true;
                                } else {
                                    v.getParent().requestDisallowInterceptTouchEvent(false);
                                    return false;
                                }
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getParent().requestDisallowInterceptTouchEvent(false);
                        if (!dragging) { // 如果没拖拽，直接打开/关闭详情层
                            // With the app bar collapsed, the tap is consumed without toggling the
                            // panel.
                            if (!isAppBarExpanded(GameDetailActivity.this)) return true;
                            setTitleShown(GameDetailActivity.this, !isTitleShown(GameDetailActivity.this));
                            stopFuliAnimation(GameDetailActivity.this);
                            animateFuli(GameDetailActivity.this, isTitleShown(GameDetailActivity.this));
                        }
                        break;
                    }
                }
                return true;
            }
        });

        layoutArrow.setOnTouchListener(new View.OnTouchListener() {
            public boolean dragging = false;
            public PointF lastPoint = new PointF();
            public long downTime;
            public float downY;
            public float initialHeight;

            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN: {
                        // The parent is only blocked from intercepting while the top title is
                        // fully transparent.
                        if (tvTopTitle.getAlpha() == 0F) {
                            v.getParent().requestDisallowInterceptTouchEvent(true);
                        }

                        // Off the first page, pull-to-refresh is switched off for this gesture so
                        // the drag is not read as a refresh pull.
                        if (getTouchViewPager(GameDetailActivity.this).getCurrentItem() != 0) {
                            getSwipeRefreshLayout(GameDetailActivity.this).setEnabled(false);
                        }

                        dragging = false;
                        // Stops any running panel animation before the finger takes over the
                        // height.
                        stopFuliAnimation(GameDetailActivity.this);

                        lastPoint.y = event.getRawY();
                        lastPoint.x = event.getRawX();
                        downY = event.getRawY();
                        // Kept so ACTION_UP can tell whether the drag started from the fully
                        // opened panel.
                        initialHeight = fuliContainer.getHeight();
                        downTime = System.currentTimeMillis();
                        break;
                    }
                    case MotionEvent.ACTION_MOVE: {
                        if (dragging) {
                            ViewGroup.LayoutParams lp = fuliContainer.getLayoutParams();
                            // Height follows the finger by the raw Y change since the last event.
                            // Dragging down grows the panel and dragging up shrinks it.
                            lp.height = (int) (lp.height + (event.getRawY() - lastPoint.y));
                            lastPoint.y = event.getRawY();

                            // 限制高度范围
                            if (lp.height < getFuliMinHeight(GameDetailActivity.this)) lp.height = getFuliMinHeight(GameDetailActivity.this);
                            if (lp.height > getContentHeight(GameDetailActivity.this)) lp.height = getContentHeight(GameDetailActivity.this);

                            float offset = (lp.height - getFuliMinHeight(GameDetailActivity.this));
                            float total = (getContentHeight(GameDetailActivity.this) - getFuliMinHeight(GameDetailActivity.this));

                            // The clamps above keep lp.height between the minimum and the content
                            // height, so fraction stays in 0..1. Example: min 100, content 1100
                            // and height 600 give fraction 0.5. The arrow layout then grows
                            // halfway from status bar height to toolbar height, and the arrow
                            // scales to 1.5.
                            float fraction = offset / total;

                            layoutArrow.getLayoutParams().height = getStatusBarHeight(GameDetailActivity.this)
                                    + (int) ((getToolbarHeight(GameDetailActivity.this) - getStatusBarHeight(GameDetailActivity.this)) * fraction);

                            ivArrow.setScaleX(fraction + 1);
                            ivArrow.setScaleY(fraction + 1);

                            fuliContainer.requestLayout();
                        } else {
                            // A drag only starts once the finger has moved the threshold distance,
                            // and only when the movement is more vertical than horizontal.
                            // Horizontal swipes stay with the pager.
                            if (DisplayUtil.distance(lastPoint, new PointF(event.getRawX(), event.getRawY())) >= getMaxScrollOffset(GameDetailActivity.this)
                                    && Math.abs(event.getRawY() - lastPoint.y) > Math.abs(event.getRawX() - lastPoint.x)) {
                                dragging = true;

                                // Opening from the closed state starts from the minimum height, so
                                // the height clamps and the fraction begin at 0. Max lines are
                                // raised so the text can fill the taller panel.
                                if (!isTitleShown(GameDetailActivity.this)) {
                                    setTitleShown(GameDetailActivity.this, true);
                                    fuliContainer.getLayoutParams().height = getFuliMinHeight(GameDetailActivity.this);
                                    tvFuliContent.setMaxLines(100);
                                }

                                // Cancels any running offset animation so it does not fight the
                                // finger.
                                if (getOffsetAnimator(GameDetailActivity.this) != null) getOffsetAnimator(GameDetailActivity.this).cancel();
                            }
                        }
                        break;
                    }
                    case MotionEvent.ACTION_UP: {
                        v.getParent().requestDisallowInterceptTouchEvent(false);

                        if (dragging) {
                            // A flick of 200 ms or less is decided by direction alone. It passes
                            // true when the finger ended below where it went down.
                            if (System.currentTimeMillis() - downTime <= 200) {
                                animateFuli(GameDetailActivity.this, event.getRawY() - downY > 0);
                            } else {
                                // When the drag began from fully open, the panel stays open only
                                // if it was pulled up less than 80dp. Otherwise it opens only if
                                // it was pulled more than 80dp past its minimum height.
                                animateFuli(GameDetailActivity.this, initialHeight == getContentHeight(GameDetailActivity.this)
                                        ? (getContentHeight(GameDetailActivity.this) - fuliContainer.getHeight() < DisplayUtil.dpToPx(80))
                                        : (fuliContainer.getHeight() - getFuliMinHeight(GameDetailActivity.this) > DisplayUtil.dpToPx(80)));
                            }
                        } else { // 如果没拖拽，直接打开/关闭详情层
                            if (!isAppBarExpanded(GameDetailActivity.this)) return true;
                            setTitleShown(GameDetailActivity.this, !isTitleShown(GameDetailActivity.this));
                            animateFuli(GameDetailActivity.this, isTitleShown(GameDetailActivity.this));
                        }
                        break;
                    }
                }
                return true;
            }
        });
    }

    @Override
    public boolean isCheckJumpGameDetails() {
        return false;
    }

    /**
     * Static, so the alternation carries over between activity instances.
     */
    public static int adTimes;

    public void loadRewardAD() {
        boolean isInitVideo = AdManagerHolder.initialized && !TextUtils.isEmpty(AdManagerHolder.sessionToken);
        boolean isInit = AdLoader.initialized && !TextUtils.isEmpty(AdLoader.feedPosId);

        // 方案一 交替
        if (isInit && isInitVideo) {
            // adTimes is static and shared by every detail screen. While it is 0, each call picks
            // 0 or 1 again. Once it is non-zero, each call adds one, so the two ad kinds
            // alternate.
            if (adTimes == 0) {
                adTimes = new Random().nextInt(2);
            } else {
                adTimes++;
            }

            // Even values show the reward video and odd values show the interstitial. The true
            // argument marks the alternating mode.
            if (adTimes % 2 == 0) {
                showRewardVideo(true);
            } else {
                showInterstitialAd(true);
            }
        } else {
            // 方案二 跟随平台
            if (isInitVideo) {
                showInterstitialAd(false);
            } else if (isInit) {
                showRewardVideo(false);
            } else {
                // With neither ad SDK ready, the download starts at once.
                clickDownloadButton();
            }
        }
    }

    public final void setToolbarIconsWhite() {
        downloadBadgeView.setVisibility(View.GONE);
        ivShare.setVisibility(View.GONE);
        ivCollection.setVisibility(View.VISIBLE);
        ivDetailMore.setVisibility(View.VISIBLE);

        downloadBadgeView.setIcon(R.mipmap.ic_detail_toolbar_download_white);
        ivShare.setImageResource(R.mipmap.ic_detail_toolbar_share_white);
        ivBack.setImageResource(R.mipmap.ic_detail_toolbar_back_white);
        ivCollection.setImageResource(R.drawable.selector_detail_favorite_white);
        ivDetailMore.setImageResource(R.drawable.ic_detail_more_white);
    }

    public final void initTabs() {
        emptyLayout.onOk();
        content.setVisibility(View.VISIBLE);

        // Both the tabs and the adapter are cleared so calling this again does not duplicate
        // pages.
        tabLayout.removeAllTabs();
        pagerAdapter.clear();

        cwbDetailFragment = CwbGameDetailFragment.newInstance(gameDetailData, introEnabled);
        pagerAdapter.addItem(cwbDetailFragment, getString(R.string.introdution));

        CwbGameDetailGiftFragment cwbDetailGiftFragment = CwbGameDetailGiftFragment.newInstance(game);
        commentFragment = GameDetailCommentFragment.newInstance(game);
        pagerAdapter.addItem(cwbDetailGiftFragment, getString(R.string.tab_gift));
        UpCommentFragment commentFragment = UpCommentFragment.Companion.newInstanceForGame(game, true, true);
        pagerAdapter.addItem(commentFragment, getString(R.string.comment));
        UpGameDetailCollectionListFragment cwbDetailCollectionListFragment = UpGameDetailCollectionListFragment.Companion.newInstance(game.getCate(), game.getTitle());
        pagerAdapter.addItem(cwbDetailCollectionListFragment, getString(R.string.tab_collection));

        // Index of the comment tab (introduction 0, gift 1, comment 2). loadCommentCount writes
        // the count onto this tab.
        refreshCount = 2;

        tabLayout.setTabMode(TabLayout.MODE_FIXED);
        setupTabs();
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Keeps the main tab strip and tabLayoutNoPic in step with the pager.
                getScrollTabLayout(GameDetailActivity.this).setScrollPosition(position, positionOffset, true, true);
                tabLayoutNoPic.setScrollPosition(position, positionOffset, true, true);
            }

            @Override
            public void onPageSelected(int position) {
                getSelectionTabLayout(GameDetailActivity.this).getTabAt(position).select();
                tabLayoutNoPic.getTabAt(position).select();

                HMBaseFragment fragment = getSelectionPagerAdapter(GameDetailActivity.this)
                        .getItem(getSelectionViewPager(GameDetailActivity.this).getCurrentItem());
                if (fragment instanceof HMBaseRecyclerFragment) {
                    // Scrolls the new page to the top only while the arrow layout is shorter than
                    // the full toolbar.
                    if (layoutArrow.getHeight() < getToolbarHeight(GameDetailActivity.this)) {
                        ((HMBaseRecyclerFragment) fragment).scrollToTop();
                    }
                }

                // The first page never gets pull-to-refresh, and neither does
                // GameDetailUpGamesFragment.
                getSwipeRefreshLayout(GameDetailActivity.this).setEnabled(position != 0 && !(fragment instanceof GameDetailUpGamesFragment));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            public final void disableAndHide(FloatingActionButton View) {
                View.setEnabled(false);
                View.hide();
            }

            public final void enableAndShow(FloatingActionButton View) {
                View.setEnabled(true);
                View.show();
            }
        });

        // A negative value leaves the pager on its first page.
        if (coverWidth >= 0) {
            viewPager.setCurrentItem(coverWidth);
        }

        loadCommentCount();
    }

    public final void loadCommentCount() {
        // Without detail data there is no game id to query, so the tab keeps its plain title.
        if (gameDetailData == null) return;
        // Requests page 1 with 3 items. Only the total comment count from the reply is used. On
        // failure the tab label is left unchanged.
        GameApi.getInstance().getCommentList(gameDetailData.getDetail().getId(),
                null, 1, 3, mActivity, new ApiCallback<JBeanCommentList>() {
                    @Override
                    public void onSuccess(JBeanCommentList jBean) {
                        JBeanCommentList.DataBean data = jBean.getData();
                        setTabCount(GameDetailActivity.this, getRefreshCount(GameDetailActivity.this), data.getCmtSum());
                    }

                    @Override
                    public void onFail(int code, String msg) {
                    }
                });
    }

    public final void loadTopMaskImage(String url) {
        // An empty url leaves the mask image untouched.
        if (isEmptyText(url)) return;

        Glide.with(this)
                .asBitmap()
                .load(url)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        // The views may be gone if the image arrives after the screen is torn
                        // down.
                        if (ivThumb != null && ivTopMask != null) {
                            int ivHeight = ivThumb.getHeight();
                            // Before layout the height is 0. Skipping that case avoids a division
                            // by zero in the startY formula.
                            if (ivHeight != 0) {
                                try {
                                    int ivTopHeight = ivHeight - ivTopMask.getLayoutParams().height;
                                    // Worked example: a 600 px tall bitmap shown in a 300 px
                                    // ivThumb with a 100 px mask gives ivTopHeight 200, startY
                                    // 600*200/300 = 400 and a crop height of 200. Only the bottom
                                    // part of the image that sits behind the mask is cropped.
                                    // Multiplying before dividing keeps the integer result exact.
                                    int startY = resource.getHeight() * ivTopHeight / ivHeight;
                                    int height = resource.getHeight() - startY;

                                    Bitmap bitmap = BitmapUtils.cropBitmap(resource, 0, startY, resource.getWidth(), height);
                                    bitmap = BitmapUtils.applyFilter(bitmap, 2);
                                    bitmap = BitmapUtils.blurBitmap(bitmap, .2f, 5);
                                    ivTopMask.setImageBitmap(bitmap);
                                } catch (Exception e) {
                                    // A failed crop or filter only logs. The mask keeps its
                                    // previous image.
                                    Log.e("onResourceReady", e.getMessage());
                                }
                            }
                        }
                    }
                });
    }

    public final void clickDownloadButton() {
        DownloadButton button = downloadButton;
        // Clicks are sent straight to the button's own handler, as if the user tapped it.
        if (button != null && button instanceof View.OnClickListener) {
            button.onClick(button);
        }
    }

    public final void initTitleBarSize() {
        // With a translucent status bar, toolbarHeight ends up 50dp plus the status bar height.
        // Without it, toolbarHeight stays 50dp.
        arrowHeight = DisplayUtil.dpToPx(30.0F);
        toolbarHeight = DisplayUtil.dpToPx(50.0F);
        if (statusBarTranslucent) {
            // 沉浸式状态栏时，标题栏让出状态栏的高度
            int statusBarHeight = DisplayUtil.getStatusBarHeight(getResources());
            toolbarHeight += statusBarHeight;
            tvTopTitle.getLayoutParams().height += statusBarHeight;
            tvTopTitle.setPadding(tvTopTitle.getPaddingLeft(), statusBarHeight, tvTopTitle.getPaddingRight(), 0);
            tvTopTitle.requestLayout();
            // The title starts invisible unless it was already shown. The arrow touch handler
            // checks this alpha.
            if (!topTitleShown) {
                tvTopTitle.setAlpha(0.0F);
            }
            ((RelativeLayout.LayoutParams) ivBack.getLayoutParams()).topMargin = statusBarHeight;
            ((RelativeLayout.LayoutParams) layoutMenu.getLayoutParams()).topMargin = statusBarHeight;
            // Keeps the title bar the same height as the enlarged title.
            titleBar.getLayoutParams().height = tvTopTitle.getLayoutParams().height;
            titleBar.requestLayout();
        }
    }
}
