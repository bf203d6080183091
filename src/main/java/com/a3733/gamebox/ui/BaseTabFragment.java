/*
 * Base for fragments with a pager and tabs. initViews only looks up the pager and tab strip, and
 * subclasses create pagerAdapter and then either call setupTabs or wire the pager themselves.
 * onHiddenChanged passes the hidden state on to the page currently showing in the pager.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import cn.melsavio.libraries.base.HMBaseFragment;
import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.google.android.material.tabs.TabLayout;

public abstract class BaseTabFragment extends HMBaseFragment {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public HMFragmentPagerAdapter pagerAdapter;

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        viewPager = view.findViewById(R.id.viewPager);
        tabLayout = view.findViewById(R.id.tabLayout);
    }

    public void setupTabs() {
        // Returns quietly when the adapter has not been built or the layout has no pager.
        if (pagerAdapter == null || viewPager == null)
            return;

        viewPager.setAdapter(pagerAdapter);
        if (tabLayout == null)
            return;

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        // A single page hides the tab strip. For example, a count of 1 gives GONE and a count of 3
        // gives VISIBLE.
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (pagerAdapter == null || viewPager == null)
            return;
        // The current index must lie in [0, count). For example, with a count of 3 and a current
        // index of 3, nothing is forwarded.
        if (pagerAdapter.getCount() <= viewPager.getCurrentItem() || viewPager.getCurrentItem() < 0)
            return;
        // Only the visible page is told about the change; the other pages in the adapter are not.
        pagerAdapter.getItem(viewPager.getCurrentItem()).onHiddenChanged(hidden);
    }

    @Override
    public void onShownChanged(boolean isShown, boolean fromViewPager) {
        super.onShownChanged(isShown, fromViewPager);
    }
}
