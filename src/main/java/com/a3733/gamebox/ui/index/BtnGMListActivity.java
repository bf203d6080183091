/*
 * Forces the GM class id after the parent has read the extras, so any id passed in is ignored, and
 * the title falls back to "GM".
 */
package com.a3733.gamebox.ui.index;


/**
 * Game list of the GM class ("43"), opened without extras.
 */
public class BtnGMListActivity extends BtnBtGameListActivity {

    public static final String CLASS_ID_GM = "43";

    @Override
    public void readIntentExtras() {
        super.readIntentExtras();
        classId = CLASS_ID_GM;
        if (title == null) {
            title = "GM";
        }
    }
}
