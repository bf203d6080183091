package com.a3733.gamebox.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.bean.BeanUpRankingTab;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.gamebox.bean.rxbus.LogoutEvent;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.index.up.UpRankListFragment;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.MessageCenterActivity;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.core.RxBus;

import app.api.GameApi;
import app.api.ApiCallback;

import app.proto.CollectionUtils;

import app.user.UnreadCountCache;
import app.user.UserManager;

import density.DensityUtil;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.DeviceChecker;

/**
 * @description: 上升榜
 */
public class MainUpRankFragment extends BaseTabFragment {

    @BindView(R.id.ivBg)
    ImageView ivBg;
    @BindView(R.id.rlSearchContent)
    RelativeLayout rlSearchContent;
    @BindView(R.id.btnSearch)
    AppCompatTextView btnSearch;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.ivMessageCenter)
    ImageView ivMessageCenter;
    @BindView(R.id.redMessagePoint)
    View redMessagePoint;
    @BindView(R.id.tv_redMessagePoint)
    TextView tvRedMessagePoint;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;

    public Disposable logoutDisposable;
    public Disposable unreadCountDisposable;

    public static MainUpRankFragment newInstance() {
        return new MainUpRankFragment();
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_up_rank;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        // 动态适配状态栏高度
        int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
        DeviceChecker.setPadding(rlSearchContent, 0, statusBarHeight, 0, 0);

        // 计算 AppBarLayout 高度（图片高度 - 状态栏 - 搜索栏 - 26dp）
        adjustAppBarHeight();

        // 工具栏图标
        setupToolbarIcons();

        setupTabListener();

        bindClickListeners();

        //加载上升榜tab标签
        loadRankingTabs();

        // 监听退出登录和未读数变化
        logoutDisposable = RxBus.getDefault().observeEvent(LogoutEvent.class)
                .subscribe(logoutEvent -> onLogout(logoutEvent));
        unreadCountDisposable = RxBus.getDefault().observeEvent(BeanUnReadCount.DataBean.class)
                .subscribe(dataBean -> updateUnreadBadge(dataBean));
    }

    public final void loadRankingTabs() {
        GameApi.getInstance().getUpRankingTab(getActivity(), new ApiCallback<BeanUpRankingTab>() {
            @Override
            public void onSuccess(BeanUpRankingTab beanUpRankingTab) {
                if (beanUpRankingTab == null || beanUpRankingTab.getData() == null) {
                    return;
                }

                List<BeanConfigRankingTab> tabList = beanUpRankingTab.getData().getTabList();
                MainUpRankFragment.dispatchTabs(MainUpRankFragment.this, tabList);
            }

            @Override
            public void onFail(int code, String msg) {

            }
        });
    }

    public final void setupTabs(List<BeanConfigRankingTab> tabs) {
        if (CollectionUtils.isEmpty(tabs)) {
            return;
        }

        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        for (BeanConfigRankingTab tab : tabs) {
            pagerAdapter.addItem(UpRankListFragment.newInstance(tab.getOrder()), tab.getTitle());
        }
        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            TabLayout.Tab tab = tabLayout.newTab();
            tab.setText(pagerAdapter.getPageTitle(i));
            View view = View.inflate(getContext(), R.layout.tablayout_up_ranking, null);
            tab.setCustomView(view);
            ((TextView) view.findViewById(R.id.tvTitle)).setText(tab.getText());
        }
        tabLayout.setupWithViewPager(viewPager);
    }


    private void updateUnreadBadge(BeanUnReadCount.DataBean dataBean) throws Exception {
        if (dataBean == null) {
            return;
        }
        if (!isShown()) {
            return;
        }
        String unReadCount;
        if (dataBean.getSum() > 99) {
            unReadCount = "…";
        } else {
            unReadCount = String.valueOf(dataBean.getSum());
        }
        if (dataBean.getSum() == 0) {
            redMessagePoint.setVisibility(View.INVISIBLE);
        } else {
            redMessagePoint.setVisibility(View.VISIBLE);
            tvRedMessagePoint.setText(unReadCount);
        }
    }

    private void onLogout(LogoutEvent logoutEvent) throws Exception {
        redMessagePoint.setVisibility(View.INVISIBLE);
    }

    /**
     * 动态适配工具栏图标
     */
    public final void setupToolbarIcons() {
        ivQrCode.setVisibility(View.GONE);
        downloadBadgeView.setIcon(R.mipmap.ic_toolbar_download_white);
    }

    /**
     * 绑定点击事件
     */
    public final void bindClickListeners() {
        // 1. 搜索入口
        setThrottledClick(btnSearch, new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                SearchActivity.start(MainUpRankFragment.getActivityForSearch(MainUpRankFragment.this),
                        btnSearch);
            }
        });

        // 2. 下载箭头
        RxView.clicks(downloadBadgeView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        ActivityUtils.startActivity(MainUpRankFragment.getActivityForAppManager(MainUpRankFragment.this),
                                AppManagerActivity.class);
                    }
                });

        /* 3. 消息中心入口 */
        RxView.clicks(ivMessageCenter)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        UserManager userManager = UserManager.getInstance();
                        if (!userManager.isLoggedIn()) {
                            LoginActivity.startForResult(getActivityForLogin(MainUpRankFragment.this));
                            return;
                        }
                        MessageCenterActivity.start(getActivityForMessages(MainUpRankFragment.this),
                                true);
                    }
                });
    }

    public final void setupTabListener() {
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                MainUpRankFragment.dispatchTabSelected(MainUpRankFragment.this, tab);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                MainUpRankFragment.dispatchTabSelected(MainUpRankFragment.this, tab);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 调整 AppBarLayout 高度
     */
    public final void adjustAppBarHeight() {
        ivBg.post(new Runnable() {
            @Override
            public void run() {
                ViewGroup.LayoutParams lp = appBarLayout.getLayoutParams();

                // 计算可用高度
                int imageHeight = ivBg.getHeight();
                int statusBarHeight = DisplayUtil2.getStatusBarHeight(getResources());
                int searchBarHeight = rlSearchContent.getHeight();
                int tabHeight = DensityUtil.dpToPx(26f);

                // 设置精确高度
                lp.height = imageHeight - statusBarHeight - searchBarHeight - tabHeight;

                appBarLayout.setLayoutParams(lp);
            }
        });
    }

    public static Activity getActivityForSearch(MainUpRankFragment mainUpRankFragment) {
        return mainUpRankFragment.activity;
    }

    public static Activity getActivityForAppManager(MainUpRankFragment mainUpRankFragment) {
        return mainUpRankFragment.activity;
    }

    public static Activity getActivityForMessages(MainUpRankFragment mainUpRankFragment) {
        return mainUpRankFragment.activity;
    }

    public static Activity getActivityForLogin(MainUpRankFragment mainUpRankFragment) {
        return mainUpRankFragment.activity;
    }

    public static void dispatchTabSelected(MainUpRankFragment mainUpRankFragment, TabLayout.Tab tab) {
        mainUpRankFragment.updateTabStyle(tab);
    }

    public static void dispatchTabs(MainUpRankFragment mainUpRankFragment, List list) {
        mainUpRankFragment.setupTabs(list);
    }

    /**
     * 更新单个Tab的样式
     */
    public final void updateTabStyle(TabLayout.Tab tab) {
        if (tab.getCustomView() == null) {
            tab.setCustomView(R.layout.tablayout_up_ranking);
        }
        TextView textView = tab.getCustomView().findViewById(R.id.tvTitle);
        textView.setText(tab.getText());

        // 根据选中状态设置样式
        if (tab.isSelected()) {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
            textView.setTypeface(Typeface.DEFAULT_BOLD);
        } else {
            textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
            textView.setTypeface(Typeface.DEFAULT);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(logoutDisposable);
        RxBus.dispose(unreadCountDisposable);
    }

    @Override
    public void onShownChanged(boolean shown, boolean parentShown) {
        super.onShownChanged(shown, parentShown);

        UnreadCountCache.getInstance().fetchUnreadCount(activity);
    }
}
