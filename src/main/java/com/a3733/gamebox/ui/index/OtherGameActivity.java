/*
 * Opens the BT game list with class id 0 and a default title.
 */
package com.a3733.gamebox.ui.index;

import com.a3733.gamebox.R;

/**
 * "Other games" (action 1007): the game list without a class filter, opened without extras.
 */
public class OtherGameActivity extends BtnBtGameListActivity {

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        // Overrides any class id from the extras; a title from them is kept.
        classId = "0";
        if (title == null) {
            title = getString(R.string.other);
        }
    }
}
