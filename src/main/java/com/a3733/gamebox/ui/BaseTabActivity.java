/*
 * Base for tabbed activities. onCreate runs initViews, which looks up the pager and tab strip and,
 * when a pager exists and the default layout is used, creates an empty pager adapter on the
 * support fragment manager. Subclasses add pages to that adapter and then call setupTabs. The
 * download menu action is registered when the menu is built and re-registered on each resume, and
 * it is unregistered on pause. Analytics sessions follow pause and resume, and a page report is
 * sent shortly after each resume.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.core.view.MenuItemCompat;
import androidx.viewpager.widget.ViewPager;

import cn.melsavio.libraries.base.HMBaseActivity;
import cn.melsavio.libraries.base.HMFragmentPagerAdapter;

import com.a3733.gamebox.R;
import com.a3733.gamebox.download.DownloadActionProvider;
import com.google.android.material.tabs.TabLayout;

import cloud.CloudManager;

import app.user.UmengAnalytics;

public abstract class BaseTabActivity extends HMBaseActivity {

    public ViewPager viewPager;
    public TabLayout tabLayout;
    public HMFragmentPagerAdapter pagerAdapter;
    public DownloadActionProvider downloadActionProvider;

    @Override
    public void initToolbar(Toolbar toolbar) {
        super.initToolbar(toolbar);
    }

    @Override
    public boolean isSwipeBackEnabled() {
        return true;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // This runs right after the base onCreate; if the layout is not set by then, the lookups
        // return null and no adapter is made.
        initViews();
    }

    public final void initViews() {
        viewPager = findViewById(R.id.viewPager);
        tabLayout = findViewById(R.id.tabLayout);
        // If there is no pager, or a subclass opts out, pagerAdapter stays null and that subclass
        // must supply its own.
        if (viewPager == null || !shouldUseDefaultLayout())
            return;

        pagerAdapter = new HMFragmentPagerAdapter(getSupportFragmentManager());
    }

    public void setupTabs() {
        // There is no null check here, unlike the fragment version, so call this only after
        // initViews has built the adapter and pages have been added.
        viewPager.setAdapter(pagerAdapter);
        if (tabLayout == null)
            return;

        for (int i = 0; i < pagerAdapter.getCount(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(pagerAdapter.getPageTitle(i)));
        }
        tabLayout.setupWithViewPager(viewPager);
        // The strip is shown only for two or more pages. For example, a count of 1 gives GONE and
        // a count of 2 gives VISIBLE.
        tabLayout.setVisibility(pagerAdapter.getCount() > 1 ? View.VISIBLE : View.GONE);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        MenuItem downloadMenuItem = menu.findItem(R.id.action_download);
        if (downloadMenuItem != null) {
            // The cast expects the download item's action provider to be a DownloadActionProvider.
            downloadActionProvider = (DownloadActionProvider) MenuItemCompat.getActionProvider(downloadMenuItem);
            downloadActionProvider.register(activity);
        }
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public void onPause() {
        // The provider listens only while the page is in the foreground; onResume registers it
        // again before super.
        if (downloadActionProvider != null)
            downloadActionProvider.unregister();
        super.onPause();
        UmengAnalytics.getInstance().pauseSession(this);
    }

    @Override
    public void onResume() {
        if (downloadActionProvider != null)
            downloadActionProvider.register(activity);
        super.onResume();
        UmengAnalytics.getInstance().resumeSession(this);

        // The page is reported to CloudManager 500 ms after each resume.
        getWindow().getDecorView().postDelayed(this::reportPageShown, 500);
    }

    private void reportPageShown() {
        CloudManager.instance.reportPage(activity);
    }

    @Override
    public void onSlideClosed() {
        super.onSlideClosed();
        UmengAnalytics.getInstance().logEvent(activity, "on_slide_closed");
    }

    // Whether the page uses the standard pager-and-tabs setup; the main tab shell builds its own.
    public boolean shouldUseDefaultLayout() {
        return true;
    }

    // Whether the page takes part in the pending jump to a game's details (detail pages opt out).
    public boolean isCheckJumpGameDetails() {
        return true;
    }
}
