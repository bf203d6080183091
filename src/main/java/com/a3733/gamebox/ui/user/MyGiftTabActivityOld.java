/*
 * Shows the gift list as a tab screen with a single tab, labeled with the whole-list string,
 * holding a GameGiftListFragment built with a null argument. The toolbar is titled with the
 * gift-bag string and shows a recycle-bin right title.
 */
package com.a3733.gamebox.ui.user;

import android.os.Bundle;
import android.view.View;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;

/**
 * 我的礼包
 */
public class MyGiftTabActivityOld extends BaseTabActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout_new;
    }

    @Override
    public void initToolbar() {
        super.initToolbar();

        setTitleText(getString(R.string.my_gift_bag));
        applyToolbarStyle();

        setToolbarLineViewVisibility(View.GONE);

        toolbar.setTextRightTitle(getString(R.string.recycle_bin));
        toolbar.setRightTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        pagerAdapter.addItem(GameGiftListFragment.newInstance(null), getString(R.string.whole));
        // The tabs are set up only after the single page has been added to pagerAdapter.
        setupTabs();
    }
}
