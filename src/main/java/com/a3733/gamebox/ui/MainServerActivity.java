/*
 * Shows the server-opening table as three tabs, each a ServerListFragment filtered by one of the
 * type codes below.
 */
package com.a3733.gamebox.ui;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import butterknife.BindView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.index.ServerListFragment;
import com.google.android.material.tabs.TabLayout;

/**
 * 开服表
 */
public class MainServerActivity extends BaseTabActivity {

    /**
     * Codes passed to ServerListFragment.newInstance; MainServerFagment uses the same three
     * values.
     */
    public static final int TYPE_TODAY = 1;
    public static final int TYPE_COMING = 2;
    public static final int TYPE_OPENED = 3;

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    public void setupToolbar(Toolbar toolbar) {
        // The title comes from a string resource, so it follows the device language.
        toolbar.setTitle(getString(R.string.service_opening_table));
        super.setupToolbar(toolbar);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    /**
     * Left empty; this activity loads nothing here.
     */
    public void onLoadData() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pages are added in tab order after super.onCreate, and setupTabs runs only once all
        // three exist.
        pagerAdapter.addItem(ServerListFragment.newInstance(TYPE_TODAY),
                getString(R.string.open_today));
        pagerAdapter.addItem(ServerListFragment.newInstance(TYPE_COMING),
                getString(R.string.service_opening_notice));
        pagerAdapter.addItem(ServerListFragment.newInstance(TYPE_OPENED),
                getString(R.string.new_service_has_been_opened));
        setupTabs();
    }

}
