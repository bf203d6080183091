/*
 * Reuses MainGameHallFragment, changing only its arguments. newInstance stores the tab flag under
 * "trans_status_bar" together with a null class id, and refresh re-runs the parent's class
 * loading.
 */
package com.a3733.gamebox.ui.gamehall;

import android.os.Bundle;

/**
 * Classify tab of the main screen: the game hall (one page per game class), opened without a
 * preselected class. As a bottom tab (isTab) it leaves room for the status bar.
 */
public class ClassifyFragment extends MainGameHallFragment {

    public static ClassifyFragment newInstance(boolean isTab) {
        ClassifyFragment fragment = new ClassifyFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", isTab);
        // The null class id is stored explicitly, so the parent reads the key as present but
        // holding no class.
        bundle.putString(GAME_CLASS_ID, null);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Loads the class list again and rebuilds the pages; does nothing before the views exist.
     */
    public void refresh() {
        if (viewPager == null || !isAdded()) {
            return;
        }
        loadGameCate();
    }
}
