/*
 * Detail fragment with a factory and a scroll hook: the host reports app-bar movement, and each
 * report checks again whether the screenshot strip sits fully above the bottom bar. The adapter's
 * full-view playback is switched only when that answer changes.
 */
package com.a3733.gamebox.ui.game;

import android.os.Bundle;
import android.view.View;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.JBeanGameDetail;

import app.util2.ActivityUtils;

/**
 * Introduction tab of GameDetailActivity: the game detail page, which also follows the host's
 * collapsing header so the screenshot video only plays while its strip is really in view.
 */
public class CwbGameDetailFragment extends GameDetailFragment {

    /**
     * Packs the detail bean and the mod flag into the arguments bundle, so they survive fragment
     * re-creation.
     */
    public static CwbGameDetailFragment newInstance(JBeanGameDetail.DataBean data, boolean isMod) {
        CwbGameDetailFragment fragment = new CwbGameDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("item", data);
        bundle.putBoolean(IS_MOD_KEY, isMod);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Called by the host when its app bar moves. The strip counts as visible when its whole height
     * sits above the bottom bar, the same rule as the first check after layout.
     */
    public void onLayoutChange(int offset) {
        // Before the views exist, or once the activity is gone, there is nothing to measure.
        if (rvImages == null || screenshotsAdapter == null || ActivityUtils.isActivityDead(activity)) {
            return;
        }
        View bottomBarView = activity.findViewById(R.id.bottomBar);
        if (bottomBarView == null) {
            return;
        }
        bottomBarView.getLocationInWindow(bottomBarLocation);
        rvImages.getLocationInWindow(imagesLocation);
        // Example: bottom bar top at y=1800, strip top at y=1200, height 500 gives 600 >= 500 and
        // 1700 > 0, so visible; with the strip top at -600 the bottom edge is -100, not > 0, so
        // hidden.
        boolean visible = bottomBarLocation[1] - imagesLocation[1] >= rvImages.getHeight()
                && imagesLocation[1] + rvImages.getHeight() > 0;
        // Only a change of state reaches the adapter, so repeated offsets during one scroll don't
        // trigger playback again.
        if (visible != imagesVisible) {
            imagesVisible = visible;
            // Playback only follows the vertical position while the video is the leftmost item.
            if (videoShown && isShown()) {
                screenshotsAdapter.setVideoTotalyShow(imagesVisible);
            }
        }
    }
}
