/*
 * Keeps one boolean in a private SharedPreferences file: showTabGuide reads it and, when it is
 * unset, stores true before returning true.
 */
package com.a3733.gamebox.widget.guideview;

import android.content.Context;
import android.content.SharedPreferences;

import com.blankj.utilcode.util.Utils;

/**
 * The one-time guide over the home tab bar. showTabGuide answers whether it is to be shown now:
 * true the first time only, after which it is recorded as shown.
 */
public final class IndexTabGuideView {

    public static final String PREFS = "index_tab_guide";
    public static final String KEY_SHOWN = "tab_guide_shown";

    private IndexTabGuideView() {
    }

    public static boolean showTabGuide() {
        SharedPreferences prefs = Utils.getApp().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        if (prefs.getBoolean(KEY_SHOWN, false)) {
            return false;
        }
        // apply writes to disk later, but the in-memory preferences change at once, so a second
        // call in the same process already returns false.
        prefs.edit().putBoolean(KEY_SHOWN, true).apply();
        return true;
    }
}
