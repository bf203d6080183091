/*
 * Builds the ranking screen: a pager whose pages come from the configured ranking tabs, a tab
 * strip tied to that pager, and a top bar whose background is stretched to cover the status bar.
 * initViews does all setup once views are bound. onShownChanged then restyles the tabs and
 * registers or unregisters the download badge. Clicks on search, the badge and the QR icon open
 * other screens, with rapid repeats filtered out.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanConfigRankingTab;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.game.SearchActivity;
import com.a3733.gamebox.ui.index.RankListFragment;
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

/**
 * 主页 排行榜
 */
@Deprecated
public class MainRankFragment extends BaseTabFragment {

    /**
     * The flag is only written into the arguments Bundle under trans_status_bar; readArguments in
     * this class does not read it.
     */
    public static MainRankFragment newInstance(boolean transStatusBar) {
        MainRankFragment fragment = new MainRankFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(bundle);
        return fragment;
    }

    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;
    @BindView(R.id.lineAppBar)
    View lineAppBar;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_rank;
    }

    @Override
    public void readArguments() {
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);

        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        // One page per configured tab, in list order; an empty list leaves the pager with no
        // pages.
        List<BeanConfigRankingTab> tabs = HomeConfig.getInstance().getRankingTabs(getActivity());
        for (BeanConfigRankingTab tab : tabs) {
            pagerAdapter.addItem(RankListFragment.newInstance(tab.getOrder(), tab.getTitle()), tab.getTitle());
        }

        viewPager.setAdapter(pagerAdapter);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        // Keeps tab selection and pager position in sync in both directions.
        tabLayout.setupWithViewPager(viewPager);

        RxView.clicks(ivQrCode)
                .throttleFirst(500, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        QRCodeActivity.start(activity);
                    }
                });

        // Full bar height in pixels. For example, if dpToPx(86) gives 258 and the status bar is 72
        // px, the bar is 330 px, and the container is padded down by those 72 px so its content
        // sits below the status bar.
        topBarHeight = DisplayUtil2.dpToPx(86.0F) + DisplayUtil2.getStatusBarHeight(getResources());
        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);

        /**
         * 当前高度没有topBarHeight那么高，所以重置之。
         */
        final int height = ivTopBarBg.getLayoutParams().height;
        // MATCH_PARENT and WRAP_CONTENT are negative constants, so a bar declared with either is
        // also treated as too short and resized.
        if (height < topBarHeight) {
            // Posted, so it runs later on the main thread. By then the fragment may have been
            // unbound, hence the null checks, and the cast requires the image's parent to be a
            // FrameLayout.
            ivTopBarBg.post(new Runnable() {
                @Override
                public void run() {
                    if (ivTopBarBg == null) return;
                    FrameLayout.LayoutParams params = (FrameLayout.LayoutParams) ivTopBarBg.getLayoutParams();
                    if (params == null) return;
                    params.width = getResources().getDisplayMetrics().widthPixels;
                    params.height = topBarHeight;
                    ivTopBarBg.setLayoutParams(params);
                }
            });
        }
    }

    public int topBarHeight;

    @OnClick({
            R.id.btnSearch,
            R.id.downloadBadgeView,
    })
    public void onClick(View view) {
        // Drops the click when ClickGuard reports a fast repeat, before any screen is opened.
        if (ClickGuard.isFastClick()) return;

        switch (view.getId()) {
            case R.id.btnSearch:
                SearchActivity.start(activity, view);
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
        // TabStyler restyles the background, tabs and badge icon only when hidden is true. The
        // badge is registered when fragmentStateChanged is true and unregistered on every other
        // call.
        if (hidden) {
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, downloadBadgeView.getIconView());
        }

        if (fragmentStateChanged) downloadBadgeView.register(activity);
        else downloadBadgeView.unregister();
    }

    public void setPagerCurrentItem(int selectedTabPosition) {
        // Ignored if called before the pager is bound.
        if (viewPager != null) viewPager.setCurrentItem(selectedTabPosition);
    }

}
