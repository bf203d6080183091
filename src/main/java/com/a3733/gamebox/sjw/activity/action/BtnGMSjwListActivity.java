/*
 * Shows the GM game list as the only page of a tab screen with a fixed title; the page is added
 * directly in onCreate, with no category request.
 */
package com.a3733.gamebox.sjw.activity.action;

import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.sjw.activity.fragment.GMSjwListFragment;
import com.a3733.gamebox.ui.BaseTabActivity;

/**
 * GM game list of the sjw shell: a single list page, so the tab strip stays hidden.
 */
public class BtnGMSjwListActivity extends BaseTabActivity {

    public static final int TYPE_GM = 0;

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle("GM");
        super.initToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must follow super.onCreate, since the pager adapter is used here; the tab label matches
        // the toolbar title.
        pagerAdapter.addItem(GMSjwListFragment.newInstance(TYPE_GM), "GM");
        setupTabs();
    }
}
