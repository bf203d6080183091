/*
 * Reads width and height from the system display metrics on every call; nothing is cached, so the
 * values follow rotation.
 */
package display;

import android.content.res.Resources;

/**
 * The screen size in pixels (system display metrics).
 */
public class ScreenUtil {

    public static int getScreenWidth() {
        return Resources.getSystem().getDisplayMetrics().widthPixels;
    }

    public static int getScreenHeight() {
        return Resources.getSystem().getDisplayMetrics().heightPixels;
    }
}
