/*
 * Reuses the tab action row with 50 dp icons and a visible count of 4.5. This makes each tile a
 * little wider, and whenever there are five or more tiles the fifth shows cut at the screen edge.
 */
package com.a3733.gamebox.widget.action;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The tab actions of the sjw index: a {@link TabActionLayout} with bigger icons, four and a half
 * to the width (the half tile hints that the row scrolls).
 */
public class TabActionSjwLayout extends TabActionLayout {

    public TabActionSjwLayout(Context context) {
        this(context, null);
    }

    public TabActionSjwLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public float getVisibleCount() {
        // Example: 1080 / 4.5 = 240 px per tile, so four full tiles and half of the fifth fit
        // across the screen.
        return 4.5f;
    }

    @Override
    public int getIconSizeDp() {
        return 50;
    }
}
