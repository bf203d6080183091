/*
 * Caches an emulator verdict built from android.os.Build strings and offers small view helpers for
 * margins, padding, width, translation and rounded clipping. isBlocked computes the verdict on
 * first use through isEmulatorBuild, which lower-cases each value through lower, so null fields
 * count as empty and never match. The one-side margin setters read the current MarginLayoutParams
 * through marginParams, change one side and write all four back through setMargins. The outline
 * helpers install a ViewOutlineProvider that reads the view's size whenever the outline is built.
 */
package app.util2;

import android.graphics.Outline;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewOutlineProvider;

import java.util.Locale;

/**
 * Two jobs share this class.
 * <p>
 * The device verdict: a device is "blocked" when its build looks like an emulator or a generic
 * test image (fingerprint, model, hardware or product markers). Features that must not run there
 * (long-press editing of sandbox apps, the anti-addiction heartbeat, cloud commands, the MIUI tip)
 * ask isBlocked(). The verdict is worked out once and kept.
 * <p>
 * View helpers: margins, paddings, widths and rounded outlines, all in pixels. Views without
 * margin layout params are left as they are by the margin helpers.
 */
public class DeviceChecker {

    public static final String TAG = "DeviceChecker";

    /**
     * null means not yet computed, which a boxed Boolean keeps apart from a false verdict. The
     * field is not locked, so two first calls may both compute it; both get the same value from
     * the same Build fields.
     */
    public static Boolean blocked;

    public static boolean isBlocked() {
        if (blocked == null) {
            // Build values are read once; blocked is never reset, so the verdict holds for the
            // rest of the process.
            blocked = isEmulatorBuild(Build.FINGERPRINT, Build.MODEL, Build.MANUFACTURER,
                    Build.BRAND, Build.DEVICE, Build.HARDWARE, Build.PRODUCT);
        }
        return blocked;
    }

    public static boolean isDeviceBlocked() {
        return isBlocked();
    }

    public static boolean check() {
        return isBlocked();
    }

    /**
     * True when the build values carry the markers of an emulator or a generic image.
     */
    public static boolean isEmulatorBuild(String fingerprint, String model, String manufacturer,
                                          String brand, String device, String hardware, String product) {
        String fp = lower(fingerprint);
        String md = lower(model);
        String hw = lower(hardware);
        String pr = lower(product);
        // Any single marker is enough. The brand and device clause needs both to start with
        // "generic", so a build with only one of them generic is not flagged by it. Example:
        // hardware "ranchu" alone makes the result true.
        return fp.startsWith("generic") || fp.startsWith("unknown") || fp.contains("emulator")
                || md.contains("google_sdk") || md.contains("emulator") || md.contains("android sdk built for")
                || lower(manufacturer).contains("genymotion")
                || (lower(brand).startsWith("generic") && lower(device).startsWith("generic"))
                || hw.contains("goldfish") || hw.contains("ranchu") || hw.contains("vbox")
                || pr.contains("sdk_gphone") || pr.equals("sdk") || pr.equals("google_sdk") || pr.contains("emulator")
                || pr.contains("simulator");
    }

    public static String lower(String s) {
        // Locale.US keeps lower-casing independent of the device language; under a Turkish locale
        // "GENERIC" would not lower to "generic".
        return s == null ? "" : s.toLowerCase(Locale.US);
    }

    /**
     * Logs the build values and the verdict (long-press on a sandbox entry).
     */
    public static void showDebugInfo() {
        // Calling this also computes and caches the verdict if isBlocked has not run yet.
        Log.d(TAG, "fingerprint=" + Build.FINGERPRINT + ", model=" + Build.MODEL + ", manufacturer="
                + Build.MANUFACTURER + ", hardware=" + Build.HARDWARE + ", product=" + Build.PRODUCT
                + ", blocked=" + isBlocked());
    }

    /**
     * Same rule as ClickGuard, with its own last time: true when less than 500 ms passed since
     * the last accepted call.
     */
    public static long lastClickTime;

    /**
     * Locks on DeviceChecker, not ClickGuard, and uses a fixed 500 ms, so the two guards never
     * block each other.
     */
    public static synchronized boolean isFastClick() {
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= 500) {
            lastClickTime = now;
            return false;
        }
        return true;
    }

    // ---------------------------------------------------------------- margins

    public static ViewGroup.MarginLayoutParams marginParams(View view) {
        if (view == null) return null;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        // Returns null when the view has no params yet or its params carry no margins; every
        // margin setter stops on that null.
        return lp instanceof ViewGroup.MarginLayoutParams ? (ViewGroup.MarginLayoutParams) lp : null;
    }

    public static void setMargins(View view, int left, int top, int right, int bottom) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        lp.setMargins(left, top, right, bottom);
        // Setting the params again triggers a layout request; changing the fields alone would
        // leave the old margins on screen.
        view.setLayoutParams(lp);
    }

    /**
     * The same margin on all four sides.
     */
    public static void applyMargin(View view, int margin) {
        setMargins(view, margin, margin, margin, margin);
    }

    public static void setMarginLeft(View view, int left) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        // The other three margins come from the current params, so only the left side changes; the
        // next three setters follow the same pattern for their side.
        setMargins(view, left, lp.topMargin, lp.rightMargin, lp.bottomMargin);
    }

    public static void setTopMargin(View view, int top) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        setMargins(view, lp.leftMargin, top, lp.rightMargin, lp.bottomMargin);
    }

    public static void setMarginRight(View view, int right) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        setMargins(view, lp.leftMargin, lp.topMargin, right, lp.bottomMargin);
    }

    public static void setMarginBottom(View view, int bottom) {
        ViewGroup.MarginLayoutParams lp = marginParams(view);
        if (lp == null) return;
        setMargins(view, lp.leftMargin, lp.topMargin, lp.rightMargin, bottom);
    }

    /**
     * Space after a view in a row (its right margin), as between tags.
     */
    public static void applySpacing(View view, int spacing) {
        setMarginRight(view, spacing);
    }

    /**
     * Space above a block (its top margin), as between sections.
     */
    public static void adjustSpacing(View view, int spacing) {
        setTopMargin(view, spacing);
    }

    // ---------------------------------------------------------------- padding and size

    public static void setPadding(View view, int left, int top, int right, int bottom) {
        if (view == null) return;
        view.setPadding(left, top, right, bottom);
    }

    public static void setViewPadding(View view, int left, int top, int right, int bottom) {
        setPadding(view, left, top, right, bottom);
    }

    public static void setPaddingTop(View view, int top) {
        if (view == null) return;
        // Only the top padding is replaced and the other three are kept, so calling it twice with
        // the same height does not add up.
        view.setPadding(view.getPaddingLeft(), top, view.getPaddingRight(), view.getPaddingBottom());
    }

    public static void setTopPadding(View view, int top) {
        setPaddingTop(view, top);
    }

    /**
     * Room for the status bar above the content of a bar drawn under it.
     */
    public static void setStatusBarPadding(View view, int statusBarHeight) {
        setPaddingTop(view, statusBarHeight);
    }

    public static void setViewWidth(View view, int width) {
        // Views without layout params, such as ones not yet added to a parent, are skipped; width
        // may be a pixel size or MATCH_PARENT or WRAP_CONTENT.
        if (view == null || view.getLayoutParams() == null) return;
        ViewGroup.LayoutParams lp = view.getLayoutParams();
        lp.width = width;
        view.setLayoutParams(lp);
    }

    public static void setTranslationX(View view, float translationX) {
        if (view == null) return;
        view.setTranslationX(translationX);
    }

    // ---------------------------------------------------------------- rounded outlines

    /**
     * Clips the view to a rounded rectangle; a radius of 0 or less removes the clipping.
     */
    public static void setCornerRadius(View view, final int radius) {
        if (view == null) return;
        // BACKGROUND is the view's default provider, so this returns to an outline taken from its
        // background, with no clipping.
        if (radius <= 0) {
            view.setClipToOutline(false);
            view.setOutlineProvider(ViewOutlineProvider.BACKGROUND);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // The round rectangle uses the view's width and height at the moment the outline
                // is built, not the size at the time of this call.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight(), radius);
            }
        });
        // Clipping is what makes the rounded outline cut the content; without it the outline would
        // only shape shadows.
        view.setClipToOutline(true);
    }

    public static void setCornerRadiusPx(View view, int radius) {
        setCornerRadius(view, radius);
    }

    public static void applyCornerRadius(View view, int radius) {
        setCornerRadius(view, radius);
    }

    /**
     * Rounds only the top corners: the outline runs one radius past the bottom edge, so the
     * bottom corners fall outside the view and stay square.
     */
    public static void setCornerRadiusTop(View view, final int radius) {
        if (view == null) return;
        if (radius <= 0) {
            // A radius of 0 or less falls back to the plain unclipped setup of setCornerRadius.
            setCornerRadius(view, 0);
            return;
        }
        view.setOutlineProvider(new ViewOutlineProvider() {
            @Override
            public void getOutline(View v, Outline outline) {
                // Example: a 100 x 60 view with radius 8 gets a 100 x 68 round rect. The lower
                // rounded corners lie 8 px below the view, so the visible bottom edge is straight.
                outline.setRoundRect(0, 0, v.getWidth(), v.getHeight() + radius, radius);
            }
        });
        view.setClipToOutline(true);
    }

}
