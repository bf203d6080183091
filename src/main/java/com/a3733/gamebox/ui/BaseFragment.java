/*
 * Logs analytics page start and end under pageName each time the fragment is shown or hidden,
 * including visibility changes that come from a ViewPager.
 */
package com.a3733.gamebox.ui;

import cn.melsavio.libraries.base.HMBaseFragment;

import app.user.UmengAnalytics;

public abstract class BaseFragment extends HMBaseFragment {

    @Override
    public void onShownChanged(boolean isShown, boolean fromViewPager) {
        super.onShownChanged(isShown, fromViewPager);
        if (isShown) {
            UmengAnalytics.getInstance().startPage(pageName);
        } else {
            UmengAnalytics.getInstance().endPage(pageName);
        }
    }
}
