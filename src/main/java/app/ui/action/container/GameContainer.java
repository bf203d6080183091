/*
 * Captures the page context and its display metrics at construction, and seeds the drawing size
 * from the metrics' pixel width and height.
 */
package app.ui.action.container;

import android.content.Context;
import android.util.DisplayMetrics;

/**
 * The game a page hands to the engine to launch (LoadGameTask); the engine reads what it needs
 * from it: the context of the page it runs in, the size of the surface the game draws on, in
 * pixels, and the display metrics it is laid out with (LandscapeAdjustTask swaps the size when
 * the game runs in landscape).
 */
public class GameContainer {
    public final Context context;
    /**
     * Width and height are not final so the landscape step can swap them. Being copied ints, they
     * do not follow the metrics object after construction.
     */
    public int width;
    public int height;
    public DisplayMetrics displayMetrics;

    public GameContainer(Context context) {
        this.context = context;
        this.displayMetrics = context.getResources().getDisplayMetrics();
        this.width = displayMetrics.widthPixels;
        this.height = displayMetrics.heightPixels;
    }

    public Context getContext() {
        return context;
    }
}
