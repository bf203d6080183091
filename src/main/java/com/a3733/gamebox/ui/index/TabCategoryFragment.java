/*
 * Opens the game hall as a tab and lets the host page route back presses to it.
 */
package com.a3733.gamebox.ui.index;

import android.os.Bundle;

import com.a3733.gamebox.ui.gamehall.MainGameHallFragment;

/**
 * Category tab of the game page: the game hall without a preselected class and without status bar
 * padding (the host page already has its top bar). Back first closes the open category picker.
 */
public class TabCategoryFragment extends MainGameHallFragment {

    public TabCategoryFragment() {
        // Set in the constructor, so the arguments, including a null class id, are in place before
        // the hall reads them.
        Bundle bundle = new Bundle();
        bundle.putBoolean("trans_status_bar", false);
        bundle.putString(GAME_CLASS_ID, null);
        setArguments(bundle);
    }

    /**
     * @return true when back was used here (the category picker was open and is now closed)
     */
    public boolean onBackPressed() {
        // Returns false when no picker is open, leaving back to the host.
        if (cateDialog != null && cateDialog.isShowing()) {
            cateDialog.dismiss();
            return true;
        }
        return false;
    }
}
