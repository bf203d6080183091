/*
 * Hosts the wallpaper list as the single page of a ViewPager with a tab strip, titled with the app
 * name. It reuses the shared tab layout, hides the action icon and builds its own pager adapter
 * before wiring the pager and tabs. It adds no status bar padding.
 */
package com.a3733.gamebox.tab.fragment.wall;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.tab.fragment.home.HomeWallPaperFragment;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.google.android.material.tabs.TabLayout;

public class WallTabFragment extends BaseTabFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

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
        ivAction.setVisibility(View.GONE);
        // This must precede setAdapter, since it creates the pagerAdapter that the next line
        // installs.
        setupAdapter();
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public final void setupAdapter() {
        // The child fragment manager ties the wallpaper page's lifecycle to this fragment.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        pagerAdapter.addItem(new HomeWallPaperFragment(), getResources().getString(R.string.app_name));
    }
}
