/*
 * Builds a tabbed screen with three pages: "whole", "to be paid" and "purchased". Each page is a
 * PickUpTradeChildFragment created with the integer 1, 2 or 3. When the views are set up, the base
 * class runs first. Then addPages creates the inherited pagerAdapter on the child fragment
 * manager, and that adapter is attached to the inherited viewPager and to the tab strip.
 */
package com.a3733.gamebox.ui.pickup;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.google.android.material.tabs.TabLayout;

public class PickUpTradeFragment extends BaseTabFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    public static PickUpTradeFragment newInstance() {
        Bundle args = new Bundle();
        PickUpTradeFragment fragment = new PickUpTradeFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_pick_up_trade;
    }

    @Override
    public void readArguments() {
        getArguments();
    }

    @Override
    public void initViews(View view, ViewGroup viewGroup, Bundle bundle) {
        super.initViews(view, viewGroup, bundle);
        // addPages must run before setAdapter because it is what creates pagerAdapter;
        // setupWithViewPager then takes the tab titles from that adapter.
        addPages();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
        int count = pagerAdapter.getCount();
        // addPages always adds three pages, so count is 3 and the tabs show; the strip is hidden
        // only when the adapter holds a single page.
        tabLayout.setVisibility(count > 1 ? View.VISIBLE : View.GONE);
    }

    public final void addPages() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // The integer handed to each child tells it which list to show: 1, 2 and 3 follow the
        // order of the tab titles.
        pagerAdapter.addItem(PickUpTradeChildFragment.newInstance(1), getString(R.string.whole));
        pagerAdapter.addItem(PickUpTradeChildFragment.newInstance(2), getString(R.string.to_be_paid));
        pagerAdapter.addItem(PickUpTradeChildFragment.newInstance(3), getString(R.string.purchased));
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

}
