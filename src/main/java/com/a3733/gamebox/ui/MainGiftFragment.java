/*
 * Shows a tabbed page with one card-list tab per card-tab entry that HomeConfig provides, plus a
 * top bar with QR-code, search and download-manager buttons. initViews builds the pager, tab bar
 * and status-bar spacing once. onShownChanged then restyles the top bar whenever the page is in
 * the selected group. It also registers the download badge while the page is fully shown and
 * unregisters it otherwise.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigCardTab;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.index.BtnCardListFragment;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.functions.Consumer;

import java.util.List;
import java.util.concurrent.TimeUnit;

import app.user.HomeConfig;
import app.user.TabStyler;

import app.util2.ActivityUtils;
import app.util2.DisplayUtil2;
import app.util2.ClickGuard;

public class MainGiftFragment extends BaseTabFragment {

    public boolean transStatusBar;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;
    @BindView(R.id.lineAppBar)
    View lineAppBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    public static MainGiftFragment newInstance(boolean transStatusBar) {
        MainGiftFragment fragment = new MainGiftFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rank;
    }

    @Override
    public void readArguments() {
        // The fragment must be created through newInstance; otherwise getArguments() returns null
        // and this line throws.
        transStatusBar = getArguments().getBoolean("trans_status_bar");
    }

    @Override
    public void initViews(View view, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        // Child fragment manager is used because the tab pages are nested inside this fragment and
        // should follow its lifecycle.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // The number and order of tabs come straight from this list; an empty list leaves the
        // pager and tab bar empty.
        List<BeanConfigCardTab> configCardTabs = HomeConfig.getInstance().getCardTabs(getActivity());
        for (BeanConfigCardTab config : configCardTabs) {
            pagerAdapter.addItem(BtnCardListFragment.newInstance(config.getClassId()), config.getTitle());
        }
        viewPager.setAdapter(pagerAdapter);

        for (int i = 0; i < pagerAdapter.getCount(); ++i) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        // Links selection in both directions and rebuilds the tabs from the adapter's page titles,
        // so the tab texts always match the pager pages.
        tabLayout.setupWithViewPager(viewPager);


        // throttleFirst keeps only the first tap in each 500 ms window, so a double tap opens a
        // single QR-code screen.
        RxView.clicks(ivQrCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        QRCodeActivity.start(activity);
                    }
                });

        // 状态栏透明化处理
        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        // Posted so the layout params are read after the view is attached. The background grows by
        // the same status-bar height that topContainer gets as top padding. Example: a 200 px bar
        // with a 72 px status bar becomes 272 px.
        ivTopBarBg.post(new Runnable() {
            @Override
            public void run() {
                // The runnable can run after the views are unbound, so a null view ends it
                // quietly.
                if (ivTopBarBg == null) return;
                ViewGroup.LayoutParams layoutParams = ivTopBarBg.getLayoutParams();
                if (layoutParams == null)
                    return;
                layoutParams.height = layoutParams.height + DisplayUtil2.getStatusBarHeight(getResources());
                ivTopBarBg.setLayoutParams(layoutParams);
            }
        });
    }


    @OnClick({R.id.downloadBadgeView, R.id.btnSearch})
    public void onClick(View view) {
        // Rapid repeat taps are dropped before any activity is started.
        if (ClickGuard.isFastClick()) {
            return;
        }

        switch (view.getId()) {
            case R.id.btnSearch:
                SearchActivity.start(activity, view, "101");
                break;
            case R.id.downloadBadgeView:
                ActivityUtils.startActivity(activity, AppManagerActivity.class);
                break;
        }
    }

    @Override
    public void onShownChanged(boolean shownInAll, boolean shownInSelectedGroup) {
        super.onShownChanged(shownInAll, shownInSelectedGroup);

        if (shownInSelectedGroup) {
            // Applies the shared tab styling to the top background, the tabs and the download icon
            // only while this page is in the selected group.
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, downloadBadgeView.getIconView());
        }
        // Badge registration follows full visibility, so every register call is matched by an
        // unregister when the page is hidden.
        if (shownInAll) {
            downloadBadgeView.register(activity);
        } else {
            downloadBadgeView.unregister();
        }
    }
}
