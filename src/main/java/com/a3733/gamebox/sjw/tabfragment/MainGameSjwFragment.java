/*
 * Hosts the four-page game home tab: a pager with featured, new-game, category and ranking child
 * fragments, a tab strip whose selected tab shows a bold blue custom label, and a top bar with
 * search, QR-code and download-manager entry points. initViews builds the pager and the top bar.
 * onShownChanged restyles the bar when shown and, while resumed, holds a download badge
 * registration and an event-bus subscription that can jump to the ranking page, releasing both
 * when not resumed. onBackPressed lets the category page consume back presses.
 */
package com.a3733.gamebox.sjw.tabfragment;

import android.graphics.Color;
import android.os.Bundle;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadBadgeView;
import com.a3733.gamebox.sjw.tabfragment.childfragment.SearchSjwActivity;
import com.a3733.gamebox.sjw.tabfragment.childfragment.TabCategorySjwFragment;
import com.a3733.gamebox.sjw.tabfragment.childfragment.TabJingxuanSjwFragment;
import com.a3733.gamebox.sjw.tabfragment.childfragment.TabNewGameSjwFragment;
import com.a3733.gamebox.sjw.tabfragment.childfragment.TabRankSjwFragment;
import com.a3733.gamebox.ui.BaseTabFragment;
import com.a3733.gamebox.ui.etc.QRCodeActivity;
import com.a3733.gamebox.ui.manage.AppManagerActivity;
import com.google.android.material.tabs.TabLayout;
import com.jakewharton.rxbinding2.view.RxView;

import io.reactivex.annotations.NonNull;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

import app.api.ServerConfig;
import core.EventBus;
import app.user.TabStyler;
import app.util2.ActivityUtils;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

@Deprecated
public class MainGameSjwFragment extends BaseTabFragment {
    /**
     * The flag is only stored in the arguments under "trans_status_bar"; readArguments in this
     * class is empty and nothing here reads it.
     */
    public static MainGameSjwFragment newInstance(boolean isTransStatusBar) {
        MainGameSjwFragment fragment = new MainGameSjwFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", isTransStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.ivTopBarBg)
    ImageView ivTopBarBg;
    @BindView(R.id.btnSearch)
    TextView btnSearch;
    @BindView(R.id.ivSearch)
    ImageView ivSearch;
    @BindView(R.id.lineAppBar)
    View lineAppBar;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.ivQrCode)
    ImageView ivQrCode;
    @BindView(R.id.rootLayout)
    FrameLayout rootLayout;
    @BindView(R.id.downloadBadgeView)
    DownloadBadgeView downloadBadgeView;
    @BindView(R.id.topContainer)
    LinearLayout topContainer;

    public Unbinder unbinder2;
    /**
     * Kept so onBackPressed can forward back presses to the category page, which sits at pager
     * index 2.
     */
    public TabCategorySjwFragment categoryFragment;
    /**
     * Page selected when the views are built and restored when the fragment is unhidden; nothing
     * in this class changes it from 0.
     */
    public int currentTabIndex = 0;
    /**
     * Event-bus subscription opened on every resume and disposed on every non-resumed call; it
     * moves the pager to the ranking page.
     */
    public Disposable tabRankSubscription;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_main_tuijian_sjw;
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle b) {
        super.initViews(view, container, b);
        ActivityUtils.setStatusBarDark(activity, true);

        // Page order matters: index 2 must stay the category page for onBackPressed, and index 3
        // the ranking page for the "tab_rank" event.
        pagerAdapter = new HMFragmentPagerAdapter(getChildFragmentManager());
        {
            pagerAdapter.addItem(new TabJingxuanSjwFragment(), getString(R.string.carefully_chosen));
            pagerAdapter.addItem(new TabNewGameSjwFragment(), getString(R.string.new_game));
            categoryFragment = new TabCategorySjwFragment();
            pagerAdapter.addItem(categoryFragment, getString(R.string.tab_category));
            pagerAdapter.addItem(TabRankSjwFragment.newInstance(), getString(R.string.tab_rank));
        }

        viewPager.setAdapter(pagerAdapter);
        // With four pages, a limit of 4 keeps every page alive, so child fragments are not torn
        // down when the user pages away.
        viewPager.setOffscreenPageLimit(4);
        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        // Links the strip to the pager so tab taps and swipes stay in sync and the tab titles
        // follow the adapter.
        tabLayout.setupWithViewPager(viewPager);
        viewPager.setCurrentItem(currentTabIndex);

        // The selection listener is added after tab 0 is already selected, so tab 0 never gets an
        // onTabSelected call and receives its custom label here instead.
        TabLayout.Tab tab = tabLayout.getTabAt(0);
        if (tab != null) {
            tab.setCustomView(getTabView(tab));
        }

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                tab.setCustomView(getTabView(tab));
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Clearing the custom view falls back to the strip's default rendering, so only
                // the selected tab shows the bold blue label.
                tab.setCustomView(null);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

        // throttleFirst drops any further clicks within 500 ms of one that opened the QR screen,
        // so a double tap starts it only once.
        RxView.clicks(ivQrCode)
                .throttleFirst(500L, TimeUnit.MILLISECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        QRCodeActivity.start(activity);
                    }
                });

        // Pads the top content by the status bar height so it starts below the status bar.
        topContainer.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        // Posted so it runs after layout. The null checks cover a view that was unbound, or has no
        // layout params, by the time the runnable runs. The background grows by the status bar
        // height, e.g. 150 px + 72 px = 222 px.
        ivTopBarBg.post(new Runnable() {
            @Override
            public void run() {
                if (ivTopBarBg == null)
                    return;
                ViewGroup.LayoutParams layoutParams = ivTopBarBg.getLayoutParams();
                if (layoutParams == null)
                    return;
                layoutParams.height += DisplayUtil2.getStatusBarHeight(getResources());
                ivTopBarBg.setLayoutParams(layoutParams);
            }
        });
    }

    @Override
    public void readArguments() {
    }

    /**
     * Builds the selected tab's label: fake-bold paint, blue, centred, with the tab's own text.
     * The size is converted from 18 dp to pixels and set in px units, so the font-scale setting
     * does not scale it again.
     */
    public TextView getTabView(TabLayout.Tab tab) {
        TextView tvTab = new TextView(activity);
        tvTab.getPaint().setFakeBoldText(true);
        tvTab.setTextColor(activity.getResources().getColor(R.color.blue_normal));
        tvTab.setGravity(Gravity.CENTER);
        tvTab.setTextSize(TypedValue.COMPLEX_UNIT_PX, DisplayUtil2.dpToPx(18.0f));
        tvTab.setText(tab.getText());
        return tvTab;
    }

    /**
     * Returns true only when the pager shows the category page (index 2) and that page handles the
     * press. On any other page, or with no pager, it returns false so the caller handles back
     * itself.
     */
    public boolean onBackPressed() {
        if (viewPager == null)
            return false;
        if (viewPager.getCurrentItem() == 2) {
            if (categoryFragment == null)
                return false;
            return categoryFragment.onBackPressed();
        }
        return false;
    }

    @OnClick({R.id.ivSearch, R.id.btnSearch, R.id.downloadBadgeView})
    public void onClick(View v) {
        // Drops taps that arrive too soon after a previous one, so a burst of taps opens only one
        // screen.
        if (ClickGuard.isFastClick()) return;

        switch (v.getId()) {
            case R.id.ivSearch:
            case R.id.btnSearch:
                SearchSjwActivity.start(activity, v);
                break;
            case R.id.downloadBadgeView:
                ActivityUtils.startActivity(activity, AppManagerActivity.class);
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        // Binds this class's own fields and click handlers to the inflated view, and keeps the
        // binder so onDestroyView can release the bindings.
        unbinder2 = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Releases the view bindings, which sets the bound fields to null; the posted runnable
        // checks ivTopBarBg for null for this reason.
        unbinder2.unbind();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the fragment is unhidden and the user had moved to another page, smooth-scrolls
        // back to currentTabIndex.
        if (!hidden) {
            if (viewPager.getCurrentItem() != currentTabIndex) {
                viewPager.setCurrentItem(currentTabIndex, true);
            }
        }
    }

    @Override
    public void onShownChanged(boolean isResume, boolean isToUser) {
        super.onShownChanged(isResume, isToUser);
        if (isToUser) {
            // Each time the tab is shown to the user, applies the shared tab styling to the top
            // bar background, the tab strip and the badge icon.
            TabStyler.getInstance().bindTab(activity, ivTopBarBg, tabLayout, downloadBadgeView.getIconView());
        }
        if (isResume) {
            // The search text colour depends on the server platform: green for platform A, red for
            // platform C, otherwise the gray120 colour resource.
            if (ServerConfig.getInstance().isPlatformA()) {
                btnSearch.setTextColor(Color.GREEN);
            } else if (ServerConfig.getInstance().isPlatformC()) {
                btnSearch.setTextColor(Color.RED);
            } else {
                btnSearch.setTextColor(activity.getResources().getColor(R.color.gray120));
            }
            downloadBadgeView.register(activity);
            // Any String event equal to "tab_rank" moves the pager to index 3, the ranking page;
            // all other strings are ignored.
            tabRankSubscription = EventBus.getDefault().observeEvent(String.class).subscribe(new Consumer<String>() {
                @Override
                public void accept(@NonNull String event) throws Exception {
                    if ("tab_rank".equals(event)) {
                        if (viewPager != null) {
                            viewPager.setCurrentItem(3);
                        }
                    }
                }
            });
        } else {
            // Pairs with the subscribe above, so a fragment that is no longer resumed receives no
            // events and no badge updates.
            EventBus.dispose(tabRankSubscription);
            downloadBadgeView.unregister();
        }
    }

    /**
     * Smooth-scrolls to pos; the call is ignored while the pager is null.
     */
    public void setPagerCurrentItem(int pos) {
        if (viewPager != null) {
            viewPager.setCurrentItem(pos, true);
        }
    }
}
