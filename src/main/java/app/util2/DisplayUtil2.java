/*
 * Converts dp and sp to pixels, reports the screen size as short and long side, resizes views
 * through their layout params, and reads system bar sizes and navigation-bar presence from
 * framework resources. Each view setter reads the view's existing LayoutParams, changes width or
 * height, and sets them back so the view requests a new layout, which means the view must already
 * have layout params. Framework values are looked up by name in the android package through the
 * resource name constants, and 0 is returned when a dimension is missing.
 */
package app.util2;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.PointF;
import android.util.DisplayMetrics;
import android.util.TypedValue;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;

import java.lang.reflect.Method;

public class DisplayUtil2 {

    /**
     * These are names of framework resources looked up with getIdentifier in the android package;
     * the navigation bar setting is a bool, and the others are dimens.
     */
    public static final String STATUS_BAR_HEIGHT_RES = "status_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_RES = "navigation_bar_height";
    public static final String NAVIGATION_BAR_HEIGHT_LANDSCAPE_RES = "navigation_bar_height_landscape";
    public static final String NAVIGATION_BAR_WIDTH_RES = "navigation_bar_width";
    public static final String SHOW_NAVIGATION_BAR_RES = "config_showNavigationBar";

    /**
     * Get screen width/height
     * @return the 0 is short side,1 is long side
     */
    public static int[] getScreenSize(Activity activity) {
        // Index 0 receives the short side and index 1 the long side whatever the orientation:
        // 1080x1920 and 1920x1080 both give [1080, 1920], and equal sides take the else branch
        // with the same result.
        int[] screenSize = new int[2];
        Display display = activity.getWindowManager().getDefaultDisplay();
        DisplayMetrics outMetrics = new DisplayMetrics();
        display.getMetrics(outMetrics);
        int width = outMetrics.widthPixels;
        int height = outMetrics.heightPixels;
        boolean isPortraitScreen = width < height;
        if(isPortraitScreen) {
            screenSize[0] =  width;
            screenSize[1] = height;
        }
        else {
            screenSize[0] = height;
            screenSize[1] = width;
        }
        return screenSize;
    }

    /** Set view height to screen short side length. */
    public static void setHeightToShortSide(Activity activity, View targetView) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // Uses the short side, so the height stays the same in portrait and landscape.
        layoutParams.height = getScreenSize(activity)[0];
        targetView.setLayoutParams(layoutParams);
    }


    /** Set view height. */
    public static void setViewHeight(View targetView, int height) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.height = height;
        targetView.setLayoutParams(layoutParams);
    }

    /** Set view width and height to the screen's short side times ratio. */
    public static void setViewSquareByScreenWidth(Activity activity, View targetView, float ratio) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        // Both sides come from one value; for example, a short side of 1080 and a ratio of 0.5
        // give 540x540, with the fraction truncated toward zero.
        layoutParams.height = layoutParams.width = (int) (getScreenSize(activity)[0] * ratio);
        targetView.setLayoutParams(layoutParams);
    }

    public static void setViewSizeByRatio(View targetView, int width, float heightRatio) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = width;
        // The height follows the new width: width 300 with a ratio of 0.75 gives 225.
        layoutParams.height = (int) (layoutParams.width * heightRatio);
        targetView.setLayoutParams(layoutParams);
    }

    public static void setViewWidth(View targetView, int width) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = width;
        targetView.setLayoutParams(layoutParams);
    }

    public static void setViewSize(View targetView, int width, int height) {
        ViewGroup.LayoutParams layoutParams = targetView.getLayoutParams();
        layoutParams.width = width;
        layoutParams.height = height;
        targetView.setLayoutParams(layoutParams);
    }


    public static int dpToPx(float dp) {
        // Zero short-circuits to 0, and any other dp that truncates below 1 is raised to 1; for
        // example, 0.3dp at density 2.0 is 0.6, which casts to 0 and is returned as 1. Uses system
        // display metrics rather than a given context.
        if(dp == 0) return 0;
        int px = (int)TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, Resources.getSystem().getDisplayMetrics());
        return px >= 1 ? px : 1;
    }

    public static int spToPx(float sp) {
        if(sp == 0) return 0;
        float scale = Resources.getSystem().getDisplayMetrics().scaledDensity;
        // Adds 0.5 before the cast to round positive values to the nearest pixel: 13sp at a
        // scaledDensity of 2.75 is 35.75, plus 0.5 is 36.25, which gives 36.
        return (int) (sp * scale + 0.5f);
    }

    public static float distance(PointF start, PointF end) {
        // Each delta is cast to int before squaring, so fractions are dropped: (0,0) to (3.9,4.9)
        // uses 3 and 4 and returns 5.0.
        int deltaX = (int) Math.abs(start.x - end.x);
        int deltaY = (int) Math.abs(start.y - end.y);

        return (float) Math.sqrt(Math.pow(deltaX, 2.0) + Math.pow(deltaY, 2.0));
    }

    /**
     * Starts from the framework bool config_showNavigationBar, or false if it is absent, then lets
     * the qemu.hw.mainkeys system property override it: "1" gives false, "0" gives true, and any
     * other value keeps the resource answer.
     */
    public static boolean hasNavigationBar(Context context) {
        boolean hasNavigationBar = false;
        Resources rs = context.getResources();

        int id = rs.getIdentifier(SHOW_NAVIGATION_BAR_RES, "bool", "android");
        if (id > 0) {
            hasNavigationBar = rs.getBoolean(id);
        }

        try {
            // SystemProperties is reached by reflection, and its static get ignores the receiver
            // passed to invoke; any reflection failure is printed and the resource-based answer is
            // kept.
            Class systemPropertiesClass = Class.forName("android.os.SystemProperties");
            Method m = systemPropertiesClass.getMethod("get", String.class);
            String result = (String) m.invoke(systemPropertiesClass, "qemu.hw.mainkeys");
            if ("1".equals(result)) {
                hasNavigationBar = false;
            } else if ("0".equals(result)) {
                hasNavigationBar = true;
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return hasNavigationBar;
    }

    public static int getNavigationBarHeight(Resources res) {
        return getDimensionByName(res, NAVIGATION_BAR_HEIGHT_RES);
    }

    public static int getStatusBarHeight(Resources res) {
        return getDimensionByName(res, DisplayUtil2.STATUS_BAR_HEIGHT_RES);
    }

    /**
     * getIdentifier returns 0 when no dimen of that name exists in the android package, so result
     * stays 0; otherwise getDimensionPixelSize converts the value to whole pixels.
     */
    public static int getDimensionByName(Resources appResource, String dimenName) {
        int result = 0;

        int dimenId = appResource.getIdentifier(dimenName,
                "dimen", "android");
        if (dimenId > 0) {
            result = appResource.getDimensionPixelSize(dimenId);
        }

        return result;
    }

    /**
     * unit is one of the TypedValue COMPLEX_UNIT constants; a null context falls back to system
     * metrics, and the float result is not rounded.
     */
    public static float toPixels(Context context, int unit, float size) {
        Resources r;
        if (context == null)
            r = Resources.getSystem();
        else
            r = context.getResources();
        return TypedValue.applyDimension(unit, size, r.getDisplayMetrics());
    }


}
