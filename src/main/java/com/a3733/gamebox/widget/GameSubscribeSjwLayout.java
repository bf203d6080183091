/*
 * Keeps all the cell and width logic of GameSubscribeLayout and only turns off the horizontal
 * fading edge in the constructor, so both constructors yield a strip without edge fading.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The horizontal game strip of the sjw home's grid rows: a {@link GameSubscribeLayout} (icon, name,
 * download button per cell) without the scroll bar fading edge of the sjw style.
 */
public class GameSubscribeSjwLayout extends GameSubscribeLayout {

    public GameSubscribeSjwLayout(Context context) {
        this(context, null);
    }

    public GameSubscribeSjwLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalFadingEdgeEnabled(false);
    }
}
