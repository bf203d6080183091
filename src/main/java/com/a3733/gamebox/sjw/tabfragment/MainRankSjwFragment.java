/*
 * Hosts the ranking tab: one RankListSjwFragment page for each ranking tab from HomeConfig, a tab
 * strip linked to the pager, and a top bar with QR-code, search and download-manager entry points.
 * initViews builds the pages and sizes the top bar background to the screen width and a fixed
 * height that includes the status bar. onShownChanged restyles the bar when the tab is shown to
 * the user. It also keeps the download badge registered only while the tab is resumed.
 */
package com.a3733.gamebox.sjw.tabfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.sjw.tabfragment.childfragment.RankListSjwFragment;
import com.a3733.gamebox.sjw.tabfragment.childfragment.SearchSjwActivity;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.HomeConfig;
import app.user.TabStyler;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

public class MainRankSjwFragment extends BaseTabFragment {

    public static MainRankSjwFragment newInstance(boolean isTransStatusBar) {
        MainRankSjwFragment fragment = new MainRankSjwFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", isTransStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;
    @BindView(R.id.lineAppBar)
    View lineAppBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rank_sjw;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle b) {
        super.initViews(view, container, b);

        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // Pages follow the configured list in order, and each child gets its tab's order value and
        // title. An empty list leaves the pager with no pages.
        List<BeanConfigRankingTab> rankingTabs = HomeConfig.getInstance().getRankingTabs(getActivity());
        for (BeanConfigRankingTab tab : rankingTabs) {
            pagerAdapter.addItem(RankListSjwFragment.newInstance(tab.getOrder(), tab.getTitle()), tab.getTitle());
        }
        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        tabLayout.setupWithViewPager(viewPager);

        // throttleFirst lets through one click per 500 ms, so a double tap opens the QR screen
        // only once.
        RxView.clicks(ivQrCode)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        QRCodeActivity.start(activity);
                    }
                });

        // The bar height is 86 dp plus the status bar; e.g. at density 3.0 that is 258 px + 72 px
        // = 330 px.
        topBarHeight = DisplayUtil2.dpToPx(86.0f) + DisplayUtil2.getStatusBarHeight(getResources());
        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        // The background is only ever enlarged: one already at least topBarHeight tall is left as
        // laid out. The cast in the runnable requires the image's parent to be a FrameLayout.
        if (ivTopBarBg.getLayoutParams().height < topBarHeight) {
            ivTopBarBg.post(new Runnable() {
                @Override
                public void run() {
                    if (ivTopBarBg == null)
                        return;
                    FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) ivTopBarBg.getLayoutParams();
                    if (layoutParams == null)
                        return;
                    // The width is forced to the full screen width in pixels along with the
                    // height.
                    layoutParams.width = getResources().getDisplayMetrics().widthPixels;
                    layoutParams.height = topBarHeight;
                    ivTopBarBg.setLayoutParams(layoutParams);
                }
            });
        }
    }

    @Override
    public void readArguments() {
    }

    /**
     * Set in initViews before the posted runnable reads it, so the runnable always sees the
     * computed height.
     */
    public int topBarHeight;

    @OnClick({R.id.btnSearch, R.id.downloadBadgeView})
    public void onClick(View v) {
        // Drops taps that arrive too soon after a previous one, so a burst opens only one screen.
        if (ClickGuard.isFastClick()) return;

        switch (v.getId()) {
            case R.id.btnSearch:
                SearchSjwActivity.start(activity, v);
                break;
            case R.id.downloadBadgeView:
                ActivityUtils.startActivity(activity, AppManagerActivity.class);
                break;
        }
    }

    @Override
    public void onShownChanged(boolean isResume, boolean isToUser) {
        super.onShownChanged(isResume, isToUser);
        if (isToUser) {
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, downloadBadgeView.getIconView());
        }
        // Registration is tied to resume, so the badge only gets updates while the tab is resumed.
        if (isResume) {
            downloadBadgeView.register(activity);
        } else {
            downloadBadgeView.unregister();
        }
    }

    /**
     * Jumps to pos without a scroll animation; the call is ignored while the pager is null.
     */
    public void setPagerCurrentItem(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos);
        }
    }
}
