/*
 * Shows the home rankings tab: a ViewPager of ranking lists with a matching tab strip, placed
 * below the status bar. Tab order and titles come from HomeConfig, and each tab becomes a
 * RankListFragment. This page has no scrolling header, so any alpha request is answered with full
 * opacity.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.index.RankListFragment;

import java.util.List;

import app.user.HomeConfig;

import app.ui.scroll.HeaderScrollController;
import app.ui.scroll.OnScrollAlphaListener;

import app.util.ViewStyler;

import app.util2.DisplayUtil2;

/**
 * 首页-榜单
 */
public class MainHomeRankFragment extends BaseTabFragment implements HeaderScrollController {

    @BindView(R.id.rootView)
    View rootView;

    public OnScrollAlphaListener scrollListener;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_home_rank;
    }

    @Override
    public void readArguments() {

    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        setupPadding();
    }

    public final void setupPadding() {
        // The top padding is replaced with the status bar height while the other sides are kept,
        // so the tabs sit below the status bar.
        rootView.setPadding(rootView.getPaddingLeft(), DisplayUtil2.getStatusBarHeight(getResources()),
                rootView.getPaddingRight(), rootView.getPaddingBottom());
        setupTabs();
    }

    public final void setupTabs() {
        // Pages live in the child fragment manager. One page is added per configured tab, in
        // config order; an empty config gives no pages and no tabs.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        List<BeanConfigRankingTab> tabs = HomeConfig.getInstance().getRankingTabs(getActivity());
        for (BeanConfigRankingTab tab : tabs) {
            pagerAdapter.addItem(RankListFragment.newInstance(tab.getOrder(), tab.getTitle(), true, true), tab.getTitle());
        }
        viewPager.setAdapter(pagerAdapter);
        for (int i = 0, len = pagerAdapter.getCount(); i < len; i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        ViewStyler.setupOrangeTabs(activity, tabLayout);
    }

    /**
     * Always reports alpha 1, fully opaque, because nothing here scrolls a header; with no
     * listener set it does nothing.
     */
    @Override
    public void setMainHeaderViewAlpha() {
        if (scrollListener != null) {
            scrollListener.onScrolled(1);
        }
    }

    @Override
    public void setOnScrollListener(OnScrollAlphaListener scrollListener) {
        this.scrollListener = scrollListener;
    }

}
