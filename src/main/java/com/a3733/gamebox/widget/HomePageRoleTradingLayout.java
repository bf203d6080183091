/*
 * A home page section whose game cells show the game's subtitle under the name.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.a3733.gamebox.bean.BeanGame;

/**
 * The account dealers' recommendation of the home page (号商推荐): a {@link HomePageSectionLayout}
 * of the games the dealers trade, each with its subtitle.
 */
public class HomePageRoleTradingLayout extends HomePageSectionLayout {

    public HomePageRoleTradingLayout(Context context) {
        this(context, null);
    }

    public HomePageRoleTradingLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getCellText(BeanGame game) {
        // A null or empty subtitle makes createCell leave the text line out.
        return game.getSubtitle();
    }
}
