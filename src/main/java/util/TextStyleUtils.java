/*
 * Adds the strike-through flag to a text view's paint; anti-aliasing is forced on as well, and a
 * null view throws.
 */
package util;

import android.graphics.Paint;
import android.widget.TextView;

/**
 * Paint-flag styles for text views.
 */
public class TextStyleUtils {

    /** Draws the text struck through (e.g. an old price), keeping the other paint flags. */
    public static void strikeThrough(TextView textView) {
        textView.getPaint().setFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
    }
}
