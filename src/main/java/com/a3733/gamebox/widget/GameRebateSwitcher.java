package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import java.util.Arrays;

/**
 * The rebate tips of the home page: the rebate text of the section, one line of it at a time (the
 * lines take turns).
 */
public class GameRebateSwitcher extends LoopTextSwitcher {

    public GameRebateSwitcher(Context context) {
        this(context, null);
    }

    public GameRebateSwitcher(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void init(Activity activity, String rebate) {
        setTexts(rebate == null ? null : Arrays.asList(rebate.split("\n")));
    }
}
