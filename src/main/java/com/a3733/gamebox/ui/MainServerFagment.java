/*
 * Builds the server-opening home tab: three ServerListFragment pages with hard-coded titles, a tab
 * strip bound to the pager, and a top bar grown by the status bar height. It reuses the ranking
 * screen's layout. Like that screen, it restyles the tabs and toggles the download badge in
 * onShownChanged.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.index.ServerListFragment;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;

import app.user.TabStyler;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

/**
 * 主页 开服表
 */
public class MainServerFagment extends BaseTabFragment {

    public static final int TYPE_TODAY = 1;
    public static final int TYPE_COMING = 2;
    public static final int TYPE_OPENED = 3;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    @Override
    public int getLayoutId() {
        // Same layout as the ranking screen, so it must contain every id bound here and handled in
        // onClick.
        return R.layout.fragment_main_rank;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // Titles are literal strings rather than resources, unlike MainServerActivity, so they do
        // not follow the device language.
        pagerAdapter.addItem(ServerListFragment.newInstance(TYPE_TODAY),
                "今日开服");
        pagerAdapter.addItem(ServerListFragment.newInstance(TYPE_COMING),
                "开服预告");
        pagerAdapter.addItem(ServerListFragment.newInstance(TYPE_OPENED),
                "已开新服");

        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);

        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        // Runs later on the main thread and adds the status bar height to whatever height the
        // layout declared: a 200 px bar with a 72 px status bar becomes 272 px. Only height is
        // touched, so the LayoutParams of any parent type work here.
        ivTopBarBg.post(new Runnable() {
            @Override
            public void run() {
                // The fragment may be unbound before this runs, which leaves the field null.
                if (ivTopBarBg == null) return;
                ViewGroup.LayoutParams params = ivTopBarBg.getLayoutParams();
                if (params == null) return;
                params.height += DisplayUtil2.getStatusBarHeight(getResources());
                ivTopBarBg.setLayoutParams(params);
            }
        });
    }

    @OnClick({
            R.id.btnSearch,
            R.id.ivQrCode,
            R.id.downloadBadgeView,
    })
    public void onClick(View view) {
        // Fast repeat clicks are dropped here, for the QR icon as well.
        if (ClickGuard.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btnSearch:
                SearchActivity.start(activity, view);
                break;
            case R.id.ivQrCode:
                QRCodeActivity.start(activity);
                break;
            case R.id.downloadBadgeView:
                ActivityUtils.startActivity(activity, AppManagerActivity.class);
                break;

            default:
                break;
        }
    }

    @Override
    public void onShownChanged(boolean fragmentStateChanged, boolean hidden) {
        super.onShownChanged(fragmentStateChanged, hidden);
        // Tabs are restyled only when hidden is true. The badge registers when
        // fragmentStateChanged is true and unregisters otherwise.
        if (hidden) {
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, downloadBadgeView.getIconView());
        }

        if (fragmentStateChanged) downloadBadgeView.register(activity);
        else downloadBadgeView.unregister();
    }

}
