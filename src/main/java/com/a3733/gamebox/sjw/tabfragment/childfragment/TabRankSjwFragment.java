/*
 * Builds the ranking pager. For every ranking tab that HomeConfig returns, it adds a
 * RankListSjwFragment with that tab's order and title, then hands the pages to the tab layout
 * through setupTabs. The tab list is read once, when the views are created.
 */
package com.a3733.gamebox.sjw.tabfragment.childfragment;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.ui.BaseTabFragment;

import java.util.List;

import app.user.HomeConfig;

/**
 * Ranking tab of the sjw game page: one ranking list per configured ranking tab.
 */
public class TabRankSjwFragment extends BaseTabFragment {

    /**
     * The arguments Bundle is empty; readArguments has nothing to read.
     */
    public static TabRankSjwFragment newInstance() {
        TabRankSjwFragment fragment = new TabRankSjwFragment();
        fragment.setArguments(new Bundle());
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_tablayout;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The child fragment manager is used because the ranking pages are nested inside this
        // fragment.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        List<BeanConfigRankingTab> tabs = HomeConfig.getInstance().getRankingTabs(getActivity());
        for (BeanConfigRankingTab tab : tabs) {
            // The tab title serves both as the page label and as the page's own title argument.
            pagerAdapter.addItem(RankListSjwFragment.newInstance(tab.getOrder(), tab.getTitle()), tab.getTitle());
        }
        // setupTabs is called only after every page has been added to pagerAdapter.
        setupTabs();
    }
}
