/*
 * Top-level circle screen: a tab strip of eight category pages. Each tab is a
 * CircleZybChildFragment built with a type of 1 to 6, 8 or 9, which that fragment maps to a
 * category id. No arguments are read, which is why readArguments is empty.
 */
package com.a3733.gamebox.zyb.circle;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.google.android.material.tabs.TabLayout;

public class CircleZybTabFragment extends BaseTabFragment {


    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_zyb_tablayout;
    }

    @Override
    public void readArguments() {

    }


    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // Must run before setAdapter, because this is where pagerAdapter is created.
        addChildTabs();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

    }

    public final void addChildTabs(){
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // These constants are just the types 1 and 2 here, and they map to categories 1 and 15.
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(CircleZybChildFragment.TYPE_HOT),"英雄联盟");
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(CircleZybChildFragment.TYPE_NEW),"守望先锋");
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(3),"自走棋");
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(4),"地下城与勇士");
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(5),"云顶之弈");
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(6),"单机综合");
        // There is no type 7; types 8 and 9 map to ids 62 and 38.
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(8),"手游综合");
        pagerAdapter.addItem(CircleZybChildFragment.newInstance(9),"王者荣耀");
    }
}
