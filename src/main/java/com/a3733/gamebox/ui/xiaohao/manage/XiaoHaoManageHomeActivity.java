/*
 * Hosts two XiaoHaoManageFragment pages in the shared tab layout, told apart only by the type
 * constant given to newInstance. onCreate adds both pages after the base setup has run and calls
 * setupTabs only once both are in the adapter.
 */
package com.a3733.gamebox.ui.xiaohao.manage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import androidx.appcompat.widget.Toolbar;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;

/**
 * Sub-account management: one tab lists the user's sub-accounts, the other groups them by game.
 * The caller checks the login before starting it.
 */
public class XiaoHaoManageHomeActivity extends BaseTabActivity {

    // XiaoHaoManageFragment types: 1 sub-account list, 2 game list
    public static final int TYPE_ACCOUNTS = 1;
    public static final int TYPE_GAMES = 2;

    public static void start(Activity activity) {
        activity.startActivity(new Intent(activity, XiaoHaoManageHomeActivity.class));
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_tablayout;
    }

    @Override
    public void initToolbar(Toolbar toolbar) {
        toolbar.setTitle(getString(R.string.xiao_hao_manage_title));
        super.initToolbar(toolbar);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        // pagerAdapter is used only after super.onCreate has returned.
        super.onCreate(savedInstanceState);
        // Pages are added accounts first, then by game.
        pagerAdapter.addItem(XiaoHaoManageFragment.newInstance(TYPE_ACCOUNTS), getString(R.string.my_trumpet));
        pagerAdapter.addItem(XiaoHaoManageFragment.newInstance(TYPE_GAMES), getString(R.string.xiao_hao_manage_by_game));
        // setupTabs runs last, after both pages are in the adapter.
        setupTabs();
    }
}
