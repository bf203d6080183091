package com.a3733.gamebox.ui.game;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import butterknife.BindView;

import cn.melsavio.libraries.base.HMBaseFragment;
import cn.melsavio.libraries.base.HMBaseRecyclerFragment;
import cn.melsavio.libraries.widget.HMRecyclerView;
import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.bean.local.LocalBeanNewsTimeDao;
import com.a3733.gamebox.okserver.download.DownloadInfo;
import com.a3733.gamebox.ui.BaseTabActivity;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;
import com.a3733.gamebox.widget.dialog.CommonDialog;
import com.google.android.material.tabs.TabLayout;
import com.shuyu.gsyvideoplayer.utils.OrientationUtils;

import java.io.Serializable;
import java.util.Objects;

import app.model.GameHolder2;

import app.user.DbManager;
import app.user.AppPrefs;

import app.video.ui.AppBarOffsetListener;

import app.util2.ActivityUtils;
import app.util2.ProgressDialogUtils;

public class GameDetailActivity extends BaseTabActivity {

    public static final int TAB_SECOND = 1;
    public static final int TAB_THIRD = 2;
    public static final int TAB_FOURTH = 3;
    public static final int TAB_FIRST = 0;
    public static final String SHARED_ICON = "SHARED_ICON"; // 头像部分的共享元素转场动画名称
    public static final String SHARED_TOP_BG = "SHARED_TOP_BG"; // 封面部分的共享元素转场动画名称
    public static final String SHARED_TAG = "SHARED_TAG"; // 标签部分的共享元素转场动画名称
    public static final String SDK_REFRESH_COUPON_ACTION = "SDK_REFRESH_COUPON_ACTION"; // 刷新游戏详情中优惠券布局是否显示动作
    public static final String IS_FROM_RIGHT = "IS_FROM_RIGHT";
    public static final String IS_DOWNLOAD = "IS_DOWNLOAD";
    public ValueAnimator animator;

    @BindView(R.id.tvTopTitle)
    TextView tvTopTitle;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tabLayoutNoPic)
    TabLayout tabLayoutNoPic;
    public boolean isLayoutExpanded;
    public boolean isAdShown;
    public float arrowProgress;
    public int appBarOffset;

    public boolean fuliExpanded;
    @BindView(R.id.btnUcDownload)
    TextView btnUcDownload;
    public String coverUrl;
    public String extraInfo;

    public SwipeRefreshLayout swipeRefreshLayout;
    public BeanGame game;
    public int coverWidth;
    public boolean introEnabled;
    public boolean couponFromSdk;
    public boolean isCouponLoaded;
    public SharedElement sharedIcon;
    public SharedElement extraData;
    public SharedElement sharedTag;
    public Bitmap coverBitmap;
    public LocalBeanNewsTimeDao newsTimeDao;
    public boolean needRefresh;
    public AppBarOffsetListener.Callback appBarCallback;
    public CommonDialog commonDialog;
    public boolean videoStarted;
    public OrientationUtils orientationUtils;
    public boolean isFirstLoad = true;

    public Runnable dismissRunnable = new Runnable() {
        @Override
        public void run() {
            ProgressDialogUtils.dismiss(mActivity);
        }
    };

    /**
     * Flavor 2 blocks every start helper in this class, which then return without opening
     * anything.
     */
    public static boolean isAppBlocked() {
        return AppPrefs.getInstance().getFlavor() == 2;
    }

    /**
     * Serializable so it can travel as an intent extra; imgUrl is optional.
     */
    public static class SharedElement implements Serializable {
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

    // 付费成功后，若为当前游戏则刷新显示
    private void handleGamePaid(GameHolder2 event) throws Exception {
        // Matches by package name when both sides have one; otherwise falls back to comparing ids,
        // so a game without a package name is still refreshed.
        if (event != null && event.getGame() != null) {
            BeanGame current = game;
            if (current != null) {
                if (!TextUtils.isEmpty(current.getPackageName()) && !TextUtils.isEmpty(event.getGame().getPackageName())) {
                    // Compares against the field game, which is the same object as current here.
                    if (Objects.equals(event.getGame().getPackageName(), game.getPackageName())) {
                        game.setNeedPay(false);
                        updateGameInfo(game);
                        updateDownloadButton(game, true);
                    }
                } else if (Objects.equals(game.getId(), event.getGame().getId())) {
                    game.setNeedPay(false);
                    updateGameInfo(game);
                    updateDownloadButton(game, true);
                }
            }
        }
    }

    private void onDownloadInfoChanged(DownloadInfo info) {
        // Only state 2 hides the extra download button; every other state, and a null info, leaves
        // it as it is.
        if (info != null && 2 == info.getState()) {
            btnUcDownload.setVisibility(View.GONE);
        }
    }

    public static void start(Context context, String id, String classId) {
        if (isAppBlocked()) {
            return;
        }
        BeanGame game = new BeanGame();
        game.setId(id);
        game.setClassid(classId);
        start(context, game);
    }

    public static void startByMod(Activity activity, BeanGame game, View itemView, boolean isMod) {
        if (isAppBlocked()) {
            return;
        }
        if (isMod) {
            UpGameDetailActivity.start(activity, game);
            return;
        }
        // A mod game goes to UpGameDetailActivity instead, so is_mod reaching this screen is
        // always false from this path.
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("item", game);
        intent.putExtra("is_mod", isMod);
        // The shared-element transition needs a source view; without one it falls back to a plain
        // start.
        if (itemView != null) {
            intent.putExtra(SHARED_ICON, new SharedElement(SHARED_ICON));
            Pair<View, String> pair = Pair.create(itemView, SHARED_ICON);
            ActivityOptionsCompat optionsCompat = ActivityOptionsCompat.makeSceneTransitionAnimation(activity, pair);
            // 使共享元素转场动画生效
            ContextCompat.startActivity(activity, intent, optionsCompat.toBundle());
        } else {
            activity.startActivity(intent);
        }
    }

    public static void startDetailAndCoupon(Context context, String id, String classId) {
        if (isAppBlocked()) {
            return;
        }
        BeanGame game = new BeanGame();
        game.setId(id);
        game.setClassid(classId);
        // The negative index selects which section to open: -1 coupons, -2 gifts, -3 fanli.
        start(context, game, -1);
    }

    public static void startDetailAndFanli(Context context, String id, String classId) {
        if (isAppBlocked()) {
            return;
        }
        BeanGame game = new BeanGame();
        game.setId(id);
        game.setClassid(classId);
        start(context, game, -3);
    }

    public static void startDetailAndGift(Context context, String id, String classId) {
        if (isAppBlocked()) {
            return;
        }
        BeanGame game = new BeanGame();
        game.setId(id);
        game.setClassid(classId);
        start(context, game, -2);
    }

    public static void startFromRight(Activity activity, BeanGame game) {
        if (isAppBlocked()) {
            return;
        }
        Intent intent = new Intent(activity, GameDetailActivity.class);
        intent.putExtra("item", game);
        intent.putExtra(IS_FROM_RIGHT, true);
        ActivityUtils.startIntent(activity, intent);
        // Must follow the start call to replace the default transition; finish() plays the
        // mirrored pair when IS_FROM_RIGHT was set.
        activity.overridePendingTransition(R.anim.in_from_right, R.anim.out_to_left);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return false;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_game_detail;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            game = (BeanGame) intent.getSerializableExtra("item");
            // Defaults to 0 when the extra is missing.
            coverWidth = intent.getIntExtra("index", 0);
            sharedIcon = (SharedElement) intent.getSerializableExtra(SHARED_ICON);
            extraData = (SharedElement) intent.getSerializableExtra(SHARED_TOP_BG);
            sharedTag = (SharedElement) intent.getSerializableExtra(SHARED_TAG);
            couponFromSdk = intent.getBooleanExtra("show_coupon_layout", false);
            isCouponLoaded = intent.getBooleanExtra("show_gift_layout", false);
            introEnabled = intent.getBooleanExtra("is_mod", false);
            fuliExpanded = intent.getBooleanExtra(IS_FROM_RIGHT, false);
            coverUrl = intent.getStringExtra(IS_DOWNLOAD);
        }
        // Runs even when there is no intent, so newsTimeDao is always set.
        newsTimeDao = DbManager.getInstance().getSession().getLocalBeanNewsTimeDao();

    }


    @Override
    public void setupTabs() {
        viewPager.setAdapter(pagerAdapter);
        // The adapter is attached first, so the pager works even when the layout has no tabLayout.
        if (tabLayout == null) {
            return;
        }

        // Both tab bars get one tab per page in the same order, so positions line up between them
        // and the pager.
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setCustomView(R.layout.tablayout_item_up));
            tabLayoutNoPic.addTab(tabLayoutNoPic.newTab().setCustomView(R.layout.tablayout_item_up_white_sub));
            TextView tvTitle = tabLayout.getTabAt(i).getCustomView().findViewById(R.id.tvTitle);

            tvTitle.setText(pagerAdapter.getPageTitle(i));
            TextView tvTitleNoPic = tabLayoutNoPic.getTabAt(i).getCustomView().findViewById(R.id.tvTitle);
            tvTitleNoPic.setText(pagerAdapter.getPageTitle(i));
            // The first tab starts with the selected style, since no selection callback fires for
            // it at startup.
            if (i == 0) {
                tvTitle.setTextAppearance(this, R.style.tab_up_select_game_detail_style);
                tvTitleNoPic.setTextAppearance(this, R.style.tab_up_select_game_detail_style_white);
            }
        }
        tabLayoutNoPic.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tabs built above always have a custom view; this guards tabs added elsewhere.
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_item_up);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                tvTitle.setTextAppearance(GameDetailActivity.this, R.style.tab_up_select_game_detail_style_white);
                // Both tab bars drive the same pager; each only restyles its own tabs.
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_item_up);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                tvTitle.setTextAppearance(GameDetailActivity.this, R.style.tab_up_normal_style_white);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // 设置切换点击
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_item_up);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                tvTitle.setTextAppearance(GameDetailActivity.this, R.style.tab_up_select_game_detail_style);
                viewPager.setCurrentItem(tab.getPosition(), true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab.getCustomView() == null) {
                    tab.setCustomView(R.layout.tablayout_item_up);
                }
                TextView tvTitle = tab.getCustomView().findViewById(R.id.tvTitle);
                tvTitle.setTextAppearance(GameDetailActivity.this, R.style.tab_up_normal_style);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            HMBaseFragment fragment = pagerAdapter.getItem(i);
            if (fragment instanceof HMBaseRecyclerFragment) {
                HMBaseRecyclerFragment baseFragment = (HMBaseRecyclerFragment) fragment;
                baseFragment.setOnLoadStateListener(refreshListener);
                // Pull-to-refresh inside each list is turned off; refreshing goes through the
                // activity's swipeRefreshLayout instead, which refreshListener stops when loading
                // completes.
                baseFragment.setRefreshEnable(false); // 禁止下拉刷新
            }
        }

    }

    public int currentPager() {
        // -1 means the pager is not bound yet, never a valid page index.
        if (viewPager == null) return -1;
        return viewPager.getCurrentItem();
    }

    public HMRecyclerView.OnRefreshListener refreshListener = new HMRecyclerView.OnRefreshListener() {
        @Override
        public void onLoadComplete() {
            swipeRefreshLayout.setRefreshing(false);
        }

        @Override
        public void onLoadStart() {

        }

    };


    /**
     * 非首个页面时，把滑动事件转交给下拉刷新布局
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // While the pager is off the first page, a vertical drag is first forwarded to
        // swipeRefreshLayout with Y measured from the touch-down point, then restored so the
        // ViewPager still sees real coordinates.
        int action = ev.getAction();
        if (action == MotionEvent.ACTION_DOWN) {
            // Decided once per gesture at ACTION_DOWN; switching pages mid-gesture does not change
            // routing until the next touch-down.
            isLayoutExpanded = viewPager.getCurrentItem() != 0;
            // Y of the touch-down, used as the origin for the offset handed to swipeRefreshLayout;
            // e.g. down at 400 and now at 460 gives 60.
            arrowProgress = ev.getY();
            isAdShown = false;
        }
        if (isLayoutExpanded) {
            float y = ev.getY();
            // Forwarding starts only once the top title is fully transparent; after that isAdShown
            // keeps it going for the rest of the gesture even if the alpha changes again.
            if (tvTopTitle.getAlpha() == 0 || isAdShown) {
                ev.setLocation(ev.getX(), 0 + y - arrowProgress);// 1.将事件的Y坐标改为相对按下位置的偏移
                swipeRefreshLayout.onTouchEvent(ev);// 2.手动调用SwipeRefreshLayout的onTouchEvent()
                isAdShown = true;
            }
            // Must run after the forwarding above, since setLocation mutates the same event that
            // super.dispatchTouchEvent receives next.
            ev.setLocation(ev.getX(), 0 + y);// 还原事件坐标，避免ViewPager位置锁定
        }
        super.dispatchTouchEvent(ev);
        // Always reports the event as consumed, whatever the child views returned.
        return true;
    }

    @Override
    public void finish() {
        super.finish();
        // Only activities opened through startFromRight play the reverse slide on close.
        if (fuliExpanded) {
            overridePendingTransition(R.anim.in_from_left, R.anim.out_to_right);
        }
    }
}
