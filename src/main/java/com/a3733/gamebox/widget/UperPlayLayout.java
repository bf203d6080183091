/*
 * Sets the home-page section's cell hooks to 160 dp wide cells with 160 × 90 dp images. The image
 * shows the video thumbnail when the game has one, and the title picture otherwise.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.a3733.gamebox.bean.BeanGame;

/**
 * The streamers' plays of the home page (主播): a {@link HomePageSectionLayout} whose cells show the
 * video cover of the game (16:9; the icon when it has no video) with the game name.
 */
public class UperPlayLayout extends HomePageSectionLayout {

    public UperPlayLayout(Context context) {
        this(context, null);
    }

    public UperPlayLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public int getCellWidthDp() {
        return 160;
    }

    @Override
    public int getCellImageWidthDp() {
        return 160;
    }

    @Override
    public int getCellImageHeightDp() {
        return 90;
    }

    @Override
    public String getCellImage(BeanGame game) {
        // An empty or null video thumbnail falls back to the title picture.
        return TextUtils.isEmpty(game.getVideoThumb()) ? game.getTitlepic() : game.getVideoThumb();
    }
}
