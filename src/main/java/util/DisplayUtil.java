/*
 * A thin front over DisplayUtil2 for sizes; only dp2px does its own arithmetic, using the density
 * of the given context.
 */
package util;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;

import app.util2.DisplayUtil2;

/**
 * Display sizes: dp/sp to px, the status bar height and the distance between two touch points.
 */
public class DisplayUtil {

    public static int dpToPx(float dp) {
        return DisplayUtil2.dpToPx(dp);
    }

    public static int dpToPx(int dp) {
        return DisplayUtil2.dpToPx((float) dp);
    }

    /** dp to px with the context's own display metrics. */
    public static int dp2px(Context context, float dp) {
        float density = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel, so 10 dp at density 2.75 gives
        // 27.5 + 0.5, which is 28 px.
        return (int) (dp * density + 0.5f);
    }

    public static int spToPx(float sp) {
        return DisplayUtil2.spToPx(sp);
    }

    public static int getStatusBarHeight(Resources res) {
        return DisplayUtil2.getStatusBarHeight(res);
    }

    public static float distance(PointF start, PointF end) {
        return DisplayUtil2.distance(start, end);
    }
}
