/*
 * Opens the BT game list fixed to the H5 class.
 */
package com.a3733.gamebox.ui.index;

import com.a3733.gamebox.R;

/**
 * Online (H5) games: the BT list of the fixed H5 class "10003", opened without extras.
 */
public class OnlineGameActivity extends BtnBtGameListActivity {

    public static final String CLASS_ID_H5 = "10003";

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Set after super, so a passed class id is overridden while a passed title is kept.
        classId = CLASS_ID_H5;
        if (title == null) {
            title = getString(R.string.play_online);
        }
    }
}
