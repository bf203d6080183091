/*
 * Replaces its range with its own string, so the spanned characters themselves are never drawn.
 * getSize reserves text width plus padding on both sides plus the trailing gap. draw paints the
 * drawable over text width and both paddings only, leaving the gap empty, and centres tag and text
 * vertically between the line's top and bottom. Colour follows the surrounding text until
 * setTextColor is called, and a text size of zero or less is replaced by the surrounding size.
 */
package com.a3733.gamebox.widget.floorview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.text.style.ReplacementSpan;
import android.util.TypedValue;

import androidx.annotation.NonNull;

/**
 * Draws its text as a tag: the text (in its own size and colour) on the drawable, with a little
 * padding, followed by a gap before the text after it.
 */
public class BackgroundDrawableSpan extends ReplacementSpan {

    public final Context context;
    public final Drawable drawable;
    public final String text;
    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final int padding;
    public final int gap;
    public boolean textColorSet;

    public BackgroundDrawableSpan(Context context, Drawable drawable, String text) {
        this.context = context;
        this.drawable = drawable;
        // A null text is stored as an empty string, so measureText and drawText never get null.
        this.text = text == null ? "" : text;
        this.padding = dp(4);
        this.gap = dp(5);
    }

    /**
     * Converts and truncates: on a 2.75 density screen 4 dp is 11.0 px, and 5 dp is 13.75 px,
     * which becomes 13.
     */
    public final int dp(float dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }

    /** In sp. */
    public void setTextSize(float size) {
        paint.setTextSize(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, size, context.getResources().getDisplayMetrics()));
    }

    public void setTextColor(int color) {
        paint.setColor(color);
        textColorSet = true;
    }

    /**
     * fm is left untouched, so the tag does not change the line height. Width example at 2x
     * density, with padding 8 and gap 10: text 30 px wide gives 30 + 8 * 2 + 10 = 56 px.
     */
    @Override
    public int getSize(@NonNull Paint textPaint, CharSequence s, int start, int end, Paint.FontMetricsInt fm) {
        if (paint.getTextSize() <= 0) paint.setTextSize(textPaint.getTextSize());
        return (int) paint.measureText(text) + padding * 2 + gap;
    }

    @Override
    public void draw(@NonNull Canvas canvas, CharSequence s, int start, int end, float x, int top, int y,
                     int bottom, @NonNull Paint textPaint) {
        if (paint.getTextSize() <= 0) paint.setTextSize(textPaint.getTextSize());
        if (!textColorSet) paint.setColor(textPaint.getColor());
        Paint.FontMetrics fm = paint.getFontMetrics();
        float textWidth = paint.measureText(text);
        float centerY = (top + bottom) / 2f;
        float textHeight = fm.descent - fm.ascent;
        // Background height is the text height plus one padding, half above and half below: with
        // ascent -20, descent 5, padding 8 and a line centred at 50, it spans 50 - 12.5 - 4 = 33
        // to 50 + 12.5 + 4 = 66.
        int bgTop = (int) (centerY - textHeight / 2f - padding / 2f);
        int bgBottom = (int) (centerY + textHeight / 2f + padding / 2f);
        drawable.setBounds((int) x, bgTop, (int) (x + textWidth + padding * 2), bgBottom);
        drawable.draw(canvas);
        // Puts the middle of the ascent-descent box on centerY: with ascent -20 and descent 5 the
        // baseline is centerY + 7.5.
        float baseline = centerY - (fm.ascent + fm.descent) / 2f;
        canvas.drawText(text, x + padding, baseline, paint);
    }
}
