/*
 * Builds a community tab with two swipeable pages, a social square and a followed feed, inside a
 * ViewPager joined to a TabLayout. A boolean argument set by the factory decides whether the root
 * layout is padded down by the status bar height. initViews relies on readArguments having already
 * stored that flag. The action icon opens the post-release screen for a logged-in user and the
 * login screen otherwise.
 */
package com.a3733.gamebox.tab.fragment.community;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.account.LoginActivity;
import com.a3733.gamebox.ui.index.Dynamic2SquareFragment;
import com.a3733.gamebox.ui.index.DynamicFollowedFragment;
import com.a3733.gamebox.ui.index.DynamicReleaseActivity;
import com.google.android.material.tabs.TabLayout;

import app.user.UserManager;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

public class CommunityTabFragment extends BaseTabFragment {
    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewPager)
    ViewPager viewPager;

    /**
     * When true, the root layout gets top padding equal to the status bar height.
     */
    public boolean transStatusBar;

    /**
     * Use this factory to create the fragment, because readArguments expects the arguments Bundle
     * it sets.
     */
    public static CommunityTabFragment newInstance(boolean transStatusBar) {
        CommunityTabFragment fragment = new CommunityTabFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_tab_tablayout;
    }

    @Override
    public void readArguments() {
        // If the key is missing the value defaults to true, which means padding is added.
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View rootView, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(rootView, container, savedInstanceState);

        // This must run before setAdapter, which needs the pagerAdapter it builds.
        initPagerAdapter();

        viewPager.setAdapter(pagerAdapter);

        // Tabs follow the pager pages in the order they were added: social first, follow second.
        tabLayout.setupWithViewPager(viewPager);

        if (transStatusBar) {
            // Sets only the top padding, to the status bar height, so the content starts below the
            // status bar. The other three sides are set to 0.
            rootLayout.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
    }

    private void initPagerAdapter() {
        // The child fragment manager is used because the two pages are fragments nested inside
        // this one.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());

        pagerAdapter.addItem(Dynamic2SquareFragment.newInstance(),getString(R.string.tab_social));
        pagerAdapter.addItem(DynamicFollowedFragment.newInstance(),getString(R.string.follow));

    }

    @OnClick({R.id.ivAction})
    public void onClick(View view) {
        // A tap that ClickGuard reports as too fast after the previous one is ignored.
        if (ClickGuard.isFastClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.ivAction:
                if (UserManager.getInstance().isLoggedIn()) {
                    ActivityUtils.startActivity(mActivity, DynamicReleaseActivity.class);
                } else {
                    // A logged-out user goes to login instead of the release screen and must tap
                    // the icon again afterwards.
                    LoginActivity.start(mActivity);
                }
                break;
        }
    }

}
