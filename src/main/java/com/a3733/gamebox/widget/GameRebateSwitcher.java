/*
 * Shows a list of rebate lines through the inherited LoopTextSwitcher; init passes the list to
 * setTexts unchanged, so nothing is filtered or formatted here.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import java.util.List;

/**
 * The rebate tips of the home page: the section's rebate lines, one at a time (they take turns).
 */
public class GameRebateSwitcher extends LoopTextSwitcher {

    public GameRebateSwitcher(Context context) {
        this(context, null);
    }

    public GameRebateSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, List<String> rebate) {
        setTexts(rebate);
    }
}
