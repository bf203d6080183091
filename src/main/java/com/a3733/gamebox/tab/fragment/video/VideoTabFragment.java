/*
 * Hosts the video list as the single page of a ViewPager with a linked tab strip, titled with the
 * app name. The factory stores whether the page sits under a transparent status bar. When it does,
 * initViews pads the root layout down by the status bar height. This fragment fills and wires its
 * own pager adapter rather than using the base setupTabs.
 */
package com.a3733.gamebox.tab.fragment.video;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.google.android.material.tabs.TabLayout;

import app.util2.DisplayUtil2;

public class VideoTabFragment extends BaseTabFragment {

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivAction)
    ImageView ivAction;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * When true, the root layout gets top padding equal to the status bar height so content starts
     * below it.
     */
    public boolean transStatusBar;

    public static VideoTabFragment newInstance(boolean transStatusBar) {
        VideoTabFragment fragment = new VideoTabFragment();
        Bundle bundle = new Bundle();
        // Read back in readArguments; a missing argument defaults to true there.
        bundle.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    public VideoTabFragment() {
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_tablayout;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        // The tab layout is shared with other tab pages such as the wallpaper tab, and this page
        // has no use for the action icon.
        ivAction.setVisibility(View.GONE);

        // This must run before setAdapter because it is what assigns pagerAdapter; the order of
        // these two lines matters.
        setupAdapter();
        viewPager.setAdapter(pagerAdapter);

        // The tabs take their titles from the adapter's page titles, which here is the single
        // app-name page.
        tabLayout.setupWithViewPager(viewPager);

        if (transStatusBar) {
            rootLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
    }

    public final void setupAdapter() {
        // The child fragment manager makes the pages belong to this fragment rather than to the
        // activity.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());

        pagerAdapter.addItem(new VideoFragment(),getResources().getString(R.string.app_name));
    }
}
