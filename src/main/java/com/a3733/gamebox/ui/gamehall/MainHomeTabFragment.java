package com.a3733.gamebox.ui.gamehall;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.homepage.BeanUnReadCount;
import com.a3733.gamebox.bean.homepage.JBeanHomeDownAct;
import com.a3733.gamebox.bean.rxbus.LogoutEvent;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.MainWebViewFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.etc.WebViewActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.a3733.gamebox.ui.user.MessageCenterActivity;
import com.a3733.gamebox.widget.NoScrollViewPager;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import app.api.ApiCallback;
import app.api.GameApi;
import app.api.ServerConfig;
import app.core.RxBus;
import app.image.ImageLoader;
import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;
import app.user.AppPrefs;
import app.user.HomeConfig;
import app.user.UnreadCountCache;
import app.user.UserManager;
import app.util.HotSearchHelper;
import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;

public class MainHomeTabFragment extends BaseTabFragment {

    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    NoScrollViewPager viewPager;

    @BindView(R.id.llTop)
    LinearLayout llTop;
    @BindView(R.id.ivSearchBg)
    ImageView ivSearchBg;
    @BindView(R.id.btnSearch)
    AppCompatTextView btnSearch;
    @BindView(R.id.ivMessageCenter)
    ImageView ivMessageCenter;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    public boolean isSearchWhite = true;

    @BindView(R.id.redMessagePoint)
    View redMessagePoint;
    @BindView(R.id.tv_redMessagePoint)
    TextView tvRedMessagePoint;

    public int currentTabIndex = 0;
    public boolean transStatusBar;

    public MainHomeRecommendFragment recommendFragment;
    public MainHomeCollectionFragment collectionFragment;
    public MainHomeWeekWealFragment weekWealFragment;

    public List<JBeanHomeDownAct.DataBean.GameListBean> downActBeans = new ArrayList<>();
    public List<HeaderScrollController> pageFragments = new ArrayList<>();

    public static MainHomeTabFragment newInstance(boolean transStatusBar) {
        MainHomeTabFragment fragment = new MainHomeTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_tab;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", false);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        initTopBar();
        initRxBus();
        bindClicks();
        initPages();
    }

    public final void loadTabIcon(ImageView imageView, String tabUrl) {
        if (isEmptyText(tabUrl)) return;

        Glide.with(this)
                .asBitmap()
                .load(tabUrl)
                .into(new CustomTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(@NonNull Bitmap resource, @Nullable Transition<? super Bitmap> transition) {
                        if (imageView != null) {
                            int w = resource.getWidth();
                            int h = resource.getHeight();
                            int newHeight = DisplayUtil2.dpToPx(30);
                            int newWidth = w * newHeight / h;
                            FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(newWidth, newHeight);
                            imageView.setLayoutParams(layoutParams);

                            ImageLoader.loadPlain(activity, tabUrl, imageView);
                        }
                    }

                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }
                });
    }

    public final void initTopBar() {
        if (transStatusBar) {
            llTop.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
        downloadBadgeView.setIcon(R.mipmap.ic_toolbar_download_white);
    }

    public final void loadDownActs() {
        GameApi.getInstance().getDownActivity(activity, new ApiCallback<JBeanHomeDownAct>() {
            @Override
            public void onFail(int code, String msg) {
                setupTabs();
            }

            @Override
            public void onSuccess(JBeanHomeDownAct jBean) {
                if (jBean.getData() != null && jBean.getData().getGameList() != null && !jBean.getData().getGameList().isEmpty()) {
                    downActBeans.addAll(jBean.getData().getGameList());
                    for (JBeanHomeDownAct.DataBean.GameListBean downActBean : downActBeans) {
                        if (downActBean == null) {
                            continue;
                        }

                        if (downActBean.getActType() == 1) {
                            MainHomeDownActFragment fragment = MainHomeDownActFragment.newInstance(downActBean);
                            fragment.setOnScrollListener(new OnScrollAlphaListener() {
                                @Override
                                public void onScrolled(float alpha) {
                                    applyScrollAlpha(alpha);
                                }
                            });
                            pagerAdapter.addItem(fragment, "");
                            pageFragments.add(fragment);

                        } else if (downActBean.getActType() == 2) {
                            MainHomeDownActSecFragment fragment = MainHomeDownActSecFragment.newInstance(downActBean);
                            fragment.setOnScrollListener(new OnScrollAlphaListener() {
                                @Override
                                public void onScrolled(float alpha) {
                                    applyScrollAlpha(alpha);
                                }
                            });
                            pagerAdapter.addItem(fragment, "");
                            pageFragments.add(fragment);
                        } else if (downActBean.getActType() == 3) {
                            MainWebViewFragment fragment = MainWebViewFragment.newInstance(downActBean.getJumpUrl(), transStatusBar);
                            fragment.setOnScrollListener(new OnScrollAlphaListener() {
                                @Override
                                public void onScrolled(float alpha) {
                                    applyScrollAlpha(alpha);
                                }
                            });
                            pagerAdapter.addItem(fragment, "");
                            pageFragments.add(fragment);
                            viewPager.setNoScroll(false);

                        }
                    }
                    pagerAdapter.notifyDataSetChanged();
                }
                setupTabs();
            }
        });

    }

    public final void bindClicks() {
        setThrottledClick(btnSearch, unused -> SearchActivity.start(activity, btnSearch));

        RxView.clicks(downloadBadgeView)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(unused -> ActivityUtils.startActivity(activity, AppManagerActivity.class));
        RxView.clicks(ivMessageCenter)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(unused -> {
                    if (!UserManager.getInstance().isLoggedIn()) {
                        LoginActivity.startForResult(activity);
                    } else {
                        MessageCenterActivity.start(activity, true);
                    }
                });
        RxView.clicks(ivQrCode)
                .throttleFirst(1000, TimeUnit.MILLISECONDS)
                .subscribe(unused -> QRCodeActivity.start(activity));
    }

    public final void initPages() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());

        recommendFragment = MainHomeRecommendFragment.newInstance();
        recommendFragment.setOnScrollListener(new OnScrollAlphaListener() {
            @Override
            public void onScrolled(float alpha) {
                applyScrollAlpha(alpha);
            }
        });
        pageFragments.add(recommendFragment);
        downActBeans.add(null);
        pagerAdapter.addItem(recommendFragment, getString(R.string.tab_recommend));

        if (AppPrefs.getInstance().getFlavor() == 3) {
            if (HomeConfig.getInstance().isUpShowHeji()) {
                collectionFragment = MainHomeCollectionFragment.newInstance();
                collectionFragment.setOnScrollListener(new OnScrollAlphaListener() {
                    @Override
                    public void onScrolled(float alpha) {
                        applyScrollAlpha(alpha);
                    }
                });
                pageFragments.add(collectionFragment);
                downActBeans.add(null);
                pagerAdapter.addItem(collectionFragment, getString(R.string.tab_collection));
            }
        } else {
            MainHomeRankFragment rankFragment = new MainHomeRankFragment();
            rankFragment.setOnScrollListener(new OnScrollAlphaListener() {
                @Override
                public void onScrolled(float alpha) {
                    applyScrollAlpha(alpha);
                }
            });
            pageFragments.add(rankFragment);
            downActBeans.add(null);
            pagerAdapter.addItem(rankFragment, getString(R.string.ranking_list));
        }

        if (HomeConfig.getInstance().isShowWeek()) {
            weekWealFragment = MainHomeWeekWealFragment.newInstance();
            weekWealFragment.setOnScrollListener(new OnScrollAlphaListener() {
                @Override
                public void onScrolled(float alpha) {
                    applyScrollAlpha(alpha);
                }
            });
            pageFragments.add(weekWealFragment);
            downActBeans.add(null);
            pagerAdapter.addItem(weekWealFragment, "周周领福利");
        }

        viewPager.setAdapter(pagerAdapter);
        viewPager.setNoScroll(true);

        loadDownActs();
    }

    public final boolean isFixedTab(TabLayout.Tab tab) {
        return getString(R.string.tab_recommend).equals(tab.getText())
                || getString(R.string.ranking_list).equals(tab.getText())
                || getString(R.string.tab_collection).equals(tab.getText());
    }

    public final void applyScrollAlpha(float scrollAlpha) {
        if (ivSearchBg != null) {
            ivSearchBg.setAlpha(scrollAlpha);
        }

        boolean searchWhite = !(scrollAlpha > 0.5);
        if (searchWhite == isSearchWhite) {
            return;
        }

        Drawable drawableLeftW = getResources().getDrawable(R.mipmap.ic_home_page_search_white);
        drawableLeftW.setBounds(0, 0, DisplayUtil2.dpToPx(15), DisplayUtil2.dpToPx(15));

        Drawable drawableLeftG = getResources().getDrawable(R.mipmap.ic_home_page_search_gray);
        drawableLeftG.setBounds(0, 0, DisplayUtil2.dpToPx(16), DisplayUtil2.dpToPx(16));

        btnSearch.setCompoundDrawables(searchWhite ? drawableLeftW : drawableLeftG, null, null, null);
        if (!(ServerConfig.getInstance().isPlatformA() || ServerConfig.getInstance().isPlatformC())) {
            btnSearch.setTextColor(searchWhite ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray120));
        }

        btnSearch.setBackgroundResource(searchWhite ? R.drawable.shape_white_solid_alpha_radius17 : R.drawable.shape_white_gray_alpha_radius17);

        llTop.setBackgroundResource(searchWhite ? R.color.transparent : R.color.white);
        downloadBadgeView.setIcon(searchWhite ? R.mipmap.ic_toolbar_download_white : R.mipmap.ic_toolbar_download_black);
        ivQrCode.setImageResource(searchWhite ? R.mipmap.ic_qr_white : R.mipmap.ic_qr_gray);

        ivMessageCenter.setImageResource(searchWhite ? R.mipmap.ic_home_page_notification_white : R.mipmap.ic_home_page_notification);
        isSearchWhite = searchWhite;

        updateTabColors(searchWhite);
    }

    public final void setupTabs() {
        if (tabLayout == null) return;

        int count = pagerAdapter.getCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab t = tabLayout.newTab();
            t.setText(pagerAdapter.getPageTitle(i));
            t.setCustomView(getTabView(t, i));
            tabLayout.addTab(t);
        }
        refreshTabTextStyles();
        updateTabColors(true);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                int position = tab.getPosition();
                if (pageFragments.get(position) instanceof MainWebViewFragment) {
                    // Web pages open in their own activity; keep the previous tab selected
                    tabLayout.selectTab(tabLayout.getTabAt(currentTabIndex));
                    WebViewActivity.startNoToolBar(activity, downActBeans.get(position).getJumpUrl());
                } else {
                    currentTabIndex = position;
                    viewPager.setCurrentItem(currentTabIndex);
                    setSearchViewAlpha();
                    refreshTabTextStyles();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        viewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {
                tabLayout.selectTab(tabLayout.getTabAt(position));
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    public final void selectTabByTitle(String title) {
        if (tabLayout == null || TextUtils.isEmpty(title)) {
            return;
        }
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) {
                continue;
            }
            CharSequence text = tab.getText();
            if (text != null && title.equals(text)) {
                tab.select();
            }
        }
    }

    public final void refreshTabTextStyles() {
        if (tabLayout == null) return;
        int count = tabLayout.getTabCount();
        for (int i = 0; i < count; i++) {
            TabLayout.Tab tab = tabLayout.getTabAt(i);
            if (tab == null) continue;
            View customView = tab.getCustomView();
            TextView tv = customView.findViewById(R.id.tabTitle);
            if (currentTabIndex == i) {
                if (isFixedTab(tab)) {
                    tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 20);
                    tv.setTypeface(Typeface.DEFAULT_BOLD);
                } else {
                    tab.view.setScaleX(1.2f);
                    tab.view.setScaleY(1.2f);
                }
            } else {
                tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);
                tv.setTypeface(Typeface.DEFAULT);
                tab.view.setScaleX(1f);
                tab.view.setScaleY(1f);
            }
        }
    }

    public final void updateTabColors(boolean searchWhite) {
        tabLayout.setBackgroundColor(searchWhite ? Color.TRANSPARENT : Color.WHITE);
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            View view = tabLayout.getTabAt(i).getCustomView();
            TextView textView = view.findViewById(R.id.tabTitle);
            textView.setTextColor(searchWhite ? Color.WHITE : Color.BLACK);
        }
    }


    public View getTabView(TabLayout.Tab tab, int position) {
        View view = LayoutInflater.from(activity).inflate(R.layout.item_tab, null);
        TextView tabTitle = view.findViewById(R.id.tabTitle);
        ImageView tabIv = view.findViewById(R.id.tabIv);
        tabTitle.setText(tab.getText());

        if (isFixedTab(tab)) {
            tabTitle.setVisibility(View.VISIBLE);
            tabIv.setVisibility(View.GONE);
        } else {
            if ("周周领福利".equals(tab.getText())) {
                tabTitle.setVisibility(View.GONE);
                tabIv.setVisibility(View.VISIBLE);
                String text = HomeConfig.getInstance().getWeekIcon();
                if (TextUtils.isEmpty(text)) {
                    tabIv.setImageResource(R.mipmap.ic_zzfl);
                } else {
                    loadTabIcon(tabIv, text);
                }
            } else {
                tabTitle.setVisibility(View.GONE);
                tabIv.setVisibility(View.VISIBLE);
                if (downActBeans != null && !downActBeans.isEmpty()) {
                    if (position < downActBeans.size() && downActBeans.get(position) != null) {
                        loadTabIcon(tabIv, downActBeans.get(position).getFontImg());
                    }
                }
            }
        }
        return view;
    }

    public int getTopHeight() {
        if (llTop != null) {
            return llTop.getHeight() - DisplayUtil2.dpToPx(20);
        }
        return 0;
    }

    public Disposable rxBusStringDisposable;
    public Disposable logoutDisposable;
    public Disposable unReadCountDisposable;

    public final void initRxBus() {
        if (rxBusStringDisposable == null) {
            rxBusStringDisposable = RxBus.getDefault()
                    .observeStickyEvent(String.class)
                    .subscribe(new Consumer<String>() {
                        @Override
                        public void accept(String s) throws Exception {
                            if ("home_tab_collect".equals(s)) {
                                selectTabByTitle(getString(R.string.tab_collection));
                            }
                        }
                    });
        }

        logoutDisposable = RxBus.getDefault()
                .observeEvent(LogoutEvent.class)
                .subscribe(this::hideMessagePoint);

        unReadCountDisposable = RxBus.getDefault()
                .observeEvent(BeanUnReadCount.DataBean.class)
                .subscribe(this::updateUnReadCount);
    }

    private void updateUnReadCount(BeanUnReadCount.DataBean dataBean) throws Exception {
        if (dataBean != null && isShown()) {
            String tvCount = dataBean.getSum() > 99 ? "…" : String.valueOf(dataBean.getSum());
            if (dataBean.getSum() == 0) {
                redMessagePoint.setVisibility(View.INVISIBLE);
            } else {
                redMessagePoint.setVisibility(View.VISIBLE);
                tvRedMessagePoint.setText(tvCount);
            }
        }
    }

    private void hideMessagePoint(LogoutEvent logoutEvent) throws Exception {
        redMessagePoint.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        RxBus.dispose(rxBusStringDisposable);
        RxBus.dispose(logoutDisposable);
        RxBus.dispose(unReadCountDisposable);
    }

    @Override
    public void onShownChanged(boolean shown, boolean firstResume) {
        super.onShownChanged(shown, firstResume);
        if (shown) {
            if (ServerConfig.getInstance().isPlatformA()) {
                btnSearch.setTextColor(Color.GREEN);
                btnSearch.setText("a环境");
            } else if (ServerConfig.getInstance().isPlatformC()) {
                btnSearch.setTextColor(Color.RED);
                btnSearch.setText("c环境");
            } else {
                String keyword = HotSearchHelper.getHotSearchKeyword(activity);
                if (!TextUtils.isEmpty(keyword)) {
                    btnSearch.setText(keyword);
                }

                btnSearch.setTextColor(isSearchWhite ? getResources().getColor(R.color.white) : getResources().getColor(R.color.gray120));
            }
        }

        UnreadCountCache.getInstance().fetchUnreadCount(activity);
    }

    public void setSearchViewAlpha() {
        if (pageFragments != null && !pageFragments.isEmpty()) {
            if (currentTabIndex < pageFragments.size()) {
                pageFragments.get(currentTabIndex).setMainHeaderViewAlpha();
            }
        }
    }

}
