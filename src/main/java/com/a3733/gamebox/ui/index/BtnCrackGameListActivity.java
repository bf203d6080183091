/*
 * Shows the same screen as the BT list under its own activity class. start writes the same extras
 * with no cate, so the list is never narrowed.
 */
package com.a3733.gamebox.ui.index;

import android.app.Activity;
import android.content.Intent;

/**
 * Game list of the crack class (action extra id "40"); the pages behave as in the BT list.
 */
public class BtnCrackGameListActivity extends BtnBtGameListActivity {

    public static void start(Activity activity, String id, String title) {
        Intent intent = new Intent(activity, BtnCrackGameListActivity.class);
        putExtras(intent, id, title, null);
        activity.startActivity(intent);
    }
}
