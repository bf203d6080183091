/*
 * A home page section whose game cells show the UP owner's nickname and open the UP game detail
 * when tapped.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.ui.up.UpGameDetailActivity;

/**
 * The UP resources of the home page: a {@link HomePageSectionLayout} of games uploaded by UP owners,
 * each with the nickname of its UP owner; a tap opens the UP game detail.
 */
public class HomePageUpLayout extends HomePageSectionLayout {

    public HomePageUpLayout(Context context) {
        this(context, null);
    }

    public HomePageUpLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public CharSequence getCellText(BeanGame game) {
        // Without up info the cell has no text line.
        return game.getUpInfo() == null ? null : game.getUpInfo().getNickname();
    }

    @Override
    public void onGameClick(BeanGame game) {
        // Uses the activity stored by the base class's initData.
        UpGameDetailActivity.start(activity, game);
    }
}
