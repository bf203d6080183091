/*
 * Hosts the application-management screen as a tabbed pager. Callers launch it through start,
 * which packs a tab index and two flags into the Intent, and readIntentExtras restores them into
 * fields. onCreate then builds four tabs (downloads, instant play, installed, updates), passes the
 * flags to the fragments that accept them, and selects the requested tab.
 */
package com.a3733.gamebox.ui.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.a3733.cwbgamebox.ui.home.InstantPlayFragment;
import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;

public class AppManagerActivity extends BaseTabActivity {

    /**
     * These values match the page positions set up in onCreate: downloads 0, instant play 1,
     * installed 2, updates 3, so ITEM_INSTALLED opens the third tab.
     */
    public static final int ITEM_DOWNLOAD = 0;
    public static final int ITEM_INSTALLED = 2;
    public static final int ITEM_UPDATE = 3;

    public static final String EXTRA_INDEX = "index";
    public static final String EXTRA_IS_WEB_APP = "is_web_app";
    public static final String EXTRA_IS_FROM_UP = "is_from_up";

    public static void start(Activity activity, int index) {
        start(activity, index, false);
    }

    public static void start(Activity activity, int index, boolean isWebApp) {
        start(activity, index, isWebApp, false);
    }

    /**
     * The extras written here are read back under the same keys in readIntentExtras, and the
     * shorter overloads pass false for both flags.
     */
    public static void start(Activity activity, int index, boolean isWebApp, boolean isFromUp) {
        Intent intent = new Intent(activity, AppManagerActivity.class);
        intent.putExtra(EXTRA_INDEX, index);
        intent.putExtra(EXTRA_IS_WEB_APP, isWebApp);
        intent.putExtra(EXTRA_IS_FROM_UP, isFromUp);
        activity.startActivity(intent);
    }

    public boolean isWebApp;
    public boolean isFromUp;
    public int tabIndex;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout_up;
    }

    @Override
    public void readIntentExtras() {
        Intent intent = getIntent();
        if (intent != null) {
            // Missing extras fall back to tab 0 and false, so a bare Intent opens the download
            // tab.
            tabIndex = intent.getIntExtra(EXTRA_INDEX, 0);
            isWebApp = intent.getBooleanExtra(EXTRA_IS_WEB_APP, false);
            isFromUp = intent.getBooleanExtra(EXTRA_IS_FROM_UP, false);
        }
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        setTitleText(getString(R.string.application_management));
        setToolbarLineViewVisibility(View.GONE);
        setupToolbar();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

            pagerAdapter.addItem(DownloadFragment.newInstance(isWebApp, isFromUp), getString(R.string.download_management));

        pagerAdapter.addItem(InstantPlayFragment.Companion.newInstance(), getString(R.string.instant_play));
        pagerAdapter.addItem(InstalledFragment.newInstance(isWebApp), getString(R.string.installed_apps));
        pagerAdapter.addItem(UpdateFragment.newInstance(isWebApp), getString(R.string.to_update));
        setupTabs();
        // This runs after setupTabs so that the index refers to pages that have already been
        // added.
        viewPager.setCurrentItem(tabIndex);
    }
}
