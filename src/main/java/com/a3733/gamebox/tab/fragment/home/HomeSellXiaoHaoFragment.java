/*
 * Reuses the trade screen's sell list as a tab. The only addition is the optional status-bar
 * padding, which initViews applies after the base class has built the views.
 */
package com.a3733.gamebox.tab.fragment.home;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.a3733.gamebox.ui.xiaohao.SellXiaoHaoFragment;

import app.util2.DisplayUtil2;

/**
 * Sell tab of the tab shell: the sell list of the trade screen, padded below a transparent status
 * bar when the shell asks for it.
 */
public class HomeSellXiaoHaoFragment extends SellXiaoHaoFragment {

    /**
     * Read from the arguments, defaulting to true when absent.
     */
    public boolean transStatusBar;

    public static HomeSellXiaoHaoFragment newInstance(boolean transStatusBar) {
        HomeSellXiaoHaoFragment fragment = new HomeSellXiaoHaoFragment();
        Bundle args = new Bundle();
        args.putBoolean("trans_status_bar", transStatusBar);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void readArguments() {
        transStatusBar = getArguments().getBoolean("trans_status_bar", true);
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        super.initViews(view, container, savedInstanceState);
        if (transStatusBar) {
            // Pads the fragment's root view by the status bar height so the content sits below a
            // transparent status bar.
            view.setPadding(0, DisplayUtil2.getStatusBarHeight(getResources()), 0, 0);
        }
    }
}
