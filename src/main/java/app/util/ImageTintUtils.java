package app.util;

import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;

/**
 * Tints drawables in place: the drawable passed in is changed (after mutate(), so other users of
 * the same resource keep their colour) and returned.
 */
public class ImageTintUtils {

    public static Drawable tint(Drawable drawable, int color) {
        if (drawable == null) return null;
        Drawable d = drawable.mutate();
        d.setColorFilter(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN));
        return d;
    }

    public static Drawable tintDrawable(Drawable drawable, int color) {
        return tint(drawable, color);
    }

    /**
     * A plain rectangle filled with the colour, with the given corner radius in pixels.
     */
    public static Drawable createTintedDrawable(float cornerRadius, int color) {
        GradientDrawable drawable = new GradientDrawable();
        drawable.setShape(GradientDrawable.RECTANGLE);
        drawable.setCornerRadius(cornerRadius);
        drawable.setColor(color);
        return drawable;
    }
}
