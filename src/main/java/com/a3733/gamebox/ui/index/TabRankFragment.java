/*
 * Builds the ranking tabs from the home config and lets the base tab fragment lay them out.
 */
package com.a3733.gamebox.ui.index;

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
 * Ranking tab of the game page: one RankListFragment per configured ranking tab, in config order.
 */
public class TabRankFragment extends BaseTabFragment {

    public static TabRankFragment newInstance() {
        return new TabRankFragment();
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
        // The child fragment manager holds the list fragments, since they live inside this
        // fragment.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        List<BeanConfigRankingTab> tabs = HomeConfig.getInstance().getRankingTabs(getActivity());
        for (BeanConfigRankingTab tab : tabs) {
            // The two-argument form leaves both adapter modes off; the config title names both the
            // list and its tab.
            pagerAdapter.addItem(RankListFragment.newInstance(tab.getOrder(), tab.getTitle()), tab.getTitle());
        }
        // Called once every tab has been added.
        setupTabs();
    }
}
