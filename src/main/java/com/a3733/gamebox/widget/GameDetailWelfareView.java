/*
 * Gives a plain ExpandableLayout the look of the welfare block by hiding its bottom line and
 * painting it white; both constructors reach the two-argument one, so XML inflation and code
 * creation get the same setup.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.a3733.gamebox.R;

/**
 * The online benefits block of the game detail: an {@link ExpandableLayout} on a white background,
 * with its top margin and without the bottom line.
 */
public class GameDetailWelfareView extends ExpandableLayout {

    public GameDetailWelfareView(Context context) {
        this(context, null);
    }

    public GameDetailWelfareView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowBottomLine(false);
        setBackGroundColor(getResources().getColor(R.color.white));
    }
}
