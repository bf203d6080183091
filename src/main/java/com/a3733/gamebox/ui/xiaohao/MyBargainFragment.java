/*
 * Shows two pages, my sales and my offers, each a TabMyBargainFragment, and opens on the page
 * chosen by the index argument. readArguments runs before initViews, which builds the pages, wires
 * the tab strip and selects tabIndex.
 */
package com.a3733.gamebox.ui.xiaohao;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;

/**
 * Fragment: 我的出售，我的出价
 */
public class MyBargainFragment extends BaseTabFragment {

    /**
     * These are pager positions, not child list types: position 0 holds TAB_MY_SELL and position 1
     * holds TAB_MY_OFFER.
     */
    public static final String ARG_INDEX = "index";
    public static final int TAB_INDEX_SELL = 0;
    public static final int TAB_INDEX_BARGAIN = 1;

    public int tabIndex; // 0-我的出售，1-我的出价

    public static MyBargainFragment newInstance(int tabIndex) {
        MyBargainFragment fragment = new MyBargainFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_INDEX, tabIndex);
        fragment.setArguments(args);
        return fragment;
    }



    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_bargain;
    }

    @Override
    public void readArguments() {
        // A missing index falls back to the sell page; with no arguments at all, tabIndex keeps
        // its default of 0, which is also the sell page.
        if (getArguments() != null)
            tabIndex = getArguments().getInt(ARG_INDEX, TAB_INDEX_SELL);
    }

    @Override
    public void initViews(View rootView, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        initTabs();

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        // The strip is hidden when there is at most one page; with the two pages built in initTabs
        // it is shown.
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);

        viewPager.setCurrentItem(tabIndex, true);
    }

    public final void initTabs() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.addItem(TabMyBargainFragment.newInstance(TabMyBargainFragment.TAB_MY_SELL), getString(R.string.my_sell));
        pagerAdapter.addItem(TabMyBargainFragment.newInstance(TabMyBargainFragment.TAB_MY_OFFER), getString(R.string.my_offer));
    }

}
