/*
 * Hosts the information tabs: a ViewPager filled by initTabs and linked to the TabLayout, plus an
 * action icon that opens the search screen.
 */
package com.a3733.gamebox.tab.fragment.infomation;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.google.android.material.tabs.TabLayout;

import app.util2.ActivityUtils;
import app.util2.ClickGuard;

/**
 * 资讯
 */
public class InfoTabFragment extends BaseTabFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.ivAction)
    ImageView ivAction;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_info_tablayout;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // pagerAdapter must be built before it is set on the ViewPager. The pager needs its
        // adapter before setupWithViewPager so that the tab titles come from it.
        initTabs();

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void initTabs() {
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // The only tab is the child fragment with type 1, which is TYPE_NOTICE, titled with the
        // strategy string.
        pagerAdapter.addItem(InfoChildFragment.newInstance(1), getString(R.string.strategy));
    }

    @OnClick(R.id.ivAction)
    public void onClick(View v) {
        // Quick repeated taps are ignored, so the search screen opens only once.
        if (ClickGuard.isFastClick()) return;
        switch (v.getId()) {
            case R.id.ivAction:
                ActivityUtils.startActivity(activity, SearchActivity.class);
                break;
        }
    }
}
