/*
 * Singleton that forwards a game and a tip index to DialogFactory's comment tip dialog, plus a
 * static helper that returns a Bitmap for any Drawable.
 */
package app.util2;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.a3733.gamebox.bean.BeanGame;

import app.util.DialogFactory;

/**
 * Where a comment attempt leads when the server does not let the user post yet: the comment tip
 * dialog of the game, opened at the given tip index. Also turns a loaded drawable into a bitmap
 * for the game page background.
 */
public class CommentNavigator {

    /**
     * Built eagerly when the class loads, so getInstance needs no locking.
     */
    public static final CommentNavigator INSTANCE = new CommentNavigator();

    public static CommentNavigator getInstance() {
        return INSTANCE;
    }

    public void navigate(Activity activity, BeanGame game, int index) {
        DialogFactory.getInstance().showCommentTip(activity, game, index);
    }

    /**
     * The drawable's own bitmap when it has one; otherwise the drawable drawn onto a new bitmap of
     * its intrinsic size (1 x 1 when it has none).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable == null) return null;
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            // The drawable's own bitmap object is returned, not a copy, so changing or recycling
            // it also affects the drawable.
            return ((BitmapDrawable) drawable).getBitmap();
        }
        // Drawables without a natural size, such as color fills, report -1; the floor of 1 keeps
        // createBitmap from being asked for a zero or negative size.
        int width = Math.max(drawable.getIntrinsicWidth(), 1);
        int height = Math.max(drawable.getIntrinsicHeight(), 1);
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // setBounds changes the drawable's own bounds, and they stay at this size after the call.
        drawable.setBounds(0, 0, width, height);
        drawable.draw(canvas);
        return bitmap;
    }
}
