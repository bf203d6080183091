/*
 * A home page section whose game cells show the recommending player's nickname under the name.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.a3733.gamebox.bean.BeanGame;

/**
 * The gold players' recommendation of the home page (打金大佬推荐): a {@link HomePageSectionLayout}
 * of the recommended games, each with the nickname of the player who recommends it.
 */
public class HomePagePlayerRecommendLayout extends HomePageSectionLayout {

    public HomePagePlayerRecommendLayout(Context context) {
        this(context, null);
    }

    public HomePagePlayerRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getCellText(BeanGame game) {
        // A game without up info yields null, so its cell gets no text line at all.
        return game.getUpInfo() == null ? null : game.getUpInfo().getNickname();
    }
}
