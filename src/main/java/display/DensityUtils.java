/*
 * Every dp-to-px overload ends in dp2px(float) and every px-to-dp one ends in px2dp, so the
 * rounding lives in two places, and the density is read again on each call.
 */
package display;

import android.content.res.Resources;

/**
 * dp / px conversion with the system display metrics (no Context needed).
 */
public class DensityUtils {

    public static float getDensity() {
        return Resources.getSystem().getDisplayMetrics().density;
    }

    /** dp to px, rounded to the nearest pixel. */
    public static int dp2px(float dp) {
        return (int) (dp * getDensity() + 0.5f);
    }

    public static int dp2px(int dp) {
        return dp2px((float) dp);
    }

    public static int dpToPx(float dp) {
        return dp2px(dp);
    }

    public static int dpToPx(int dp) {
        return dp2px((float) dp);
    }

    public static int dp(float dp) {
        return dp2px(dp);
    }

    /** px to dp, rounded to the nearest dp. */
    public static int px2dp(float px) {
        // 100 px at density 3.0 is 33.3 + 0.5, which the cast turns into 33 dp.
        return (int) (px / getDensity() + 0.5f);
    }

    public static int pxToDp(float px) {
        return px2dp(px);
    }
}
