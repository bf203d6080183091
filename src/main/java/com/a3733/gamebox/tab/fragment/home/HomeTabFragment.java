/*
 * Builds a three-page tab pager of info lists. readArguments reads the padding flag. initViews
 * applies the padding, fills a fresh pager adapter with one InfoChildFragment per type, and only
 * then calls setupTabs.
 */
package com.a3733.gamebox.tab.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.tab.fragment.infomation.InfoChildFragment;
import com.a3733.gamebox.ui.BaseTabFragment;

import app.util2.DisplayUtil2;

/**
 * News tab of the tab shell: the news, test and method pages of the info lists, one tab each,
 * padded below a transparent status bar when the shell asks for it.
 */
public class HomeTabFragment extends BaseTabFragment {

    /**
     * Read from the arguments, defaulting to true when absent.
     */
    public boolean transStatusBar;

    public static HomeTabFragment newInstance(boolean transStatusBar, int style) {
        HomeTabFragment fragment = new HomeTabFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        args.putInt("style", style);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_tablayout;
    }

    @Override
    public void readArguments() {
        // Only the padding flag is read from the arguments here.
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        if (transStatusBar) {
            view.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
        // The child fragment manager is used, so the pages belong to this fragment.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // Pages are added in tab order: notice, test, then method.
        pagerAdapter.addItem(InfoChildFragment.newInstance(InfoChildFragment.TYPE_NOTICE), getString(R.string.home_tab_news_notice));
        pagerAdapter.addItem(InfoChildFragment.newInstance(InfoChildFragment.TYPE_TEST), getString(R.string.home_tab_news_test));
        pagerAdapter.addItem(InfoChildFragment.newInstance(InfoChildFragment.TYPE_METHOD), getString(R.string.home_tab_news_method));
        // Runs after all three pages are added, so the tabs are built from the full adapter.
        setupTabs();
    }
}
