package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.index.Dynamic2SquareFragment;
import com.a3733.gamebox.ui.index.DynamicFollowedFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * @description: 社区主页
 */
public class MainSocialFragment extends BaseTabFragment {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    public static MainSocialFragment newInstance(boolean transStatusBar) {
        MainSocialFragment fragment = new MainSocialFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_social;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());

        pagerAdapter.addItem(DynamicFollowedFragment.newInstance(), getString(R.string.follow));
        pagerAdapter.addItem(Dynamic2SquareFragment.newInstance(), getString(R.string.square));

        viewPager.setAdapter(pagerAdapter);

        tabLayout.setupWithViewPager(viewPager);
    }

    @Override
    public void onShownChanged(boolean shown, boolean parentShown) {
        super.onShownChanged(shown, parentShown);
    }


}
