/*
 * Shows the user's rebates in three tabs, pending, issued and rejected. The tabs are built from
 * the same fragment, given types 1, 2 and 3.
 */
package com.a3733.gamebox.ui.fanli;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.BaseTabActivity;

import app.util2.ActivityUtils;

/**
 * 我的返利
 */
public class MyFanliActivity extends BaseTabActivity {

    public static void start(Context context) {
        Intent intent = new Intent(context, MyFanliActivity.class);
        ActivityUtils.startIntent(context, intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_fanli;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initToolbar() {
        super.initToolbar();
        setTitleText("我的返利");
        initBackButton();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The type number is passed to the fragment, which sends it as the filter of its list
        // request.
        pagerAdapter.addItem(MyfanliTabFragment.newInstance(1), "待处理");
        pagerAdapter.addItem(MyfanliTabFragment.newInstance(2), "已发放");
        pagerAdapter.addItem(MyfanliTabFragment.newInstance(3), "驳回");

        setupTabs();
    }

}
