package com.a3733.gamebox.ui;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import cn.melsavio.libraries.base.HMBaseRecyclerFragment;

import app.user.UmengAnalytics;

/**
 * Recycler fragment base recording analytics page start and end on visibility.
 */
public abstract class BaseRecyclerFragment extends HMBaseRecyclerFragment {

    @Override
    public void onShownChanged(boolean isShown, boolean fromViewPager) {
        super.onShownChanged(isShown, fromViewPager);
        if (isShown) {
            UmengAnalytics.getInstance().startPage(pageName);
        } else {
            UmengAnalytics.getInstance().endPage(pageName);
        }
    }

    @Override
    public void initViews(View view, ViewGroup container, Bundle savedInstanceState) {
        // Kept so subclasses call super and get the base recycler setup.
        super.initViews(view, container, savedInstanceState);
    }
}
