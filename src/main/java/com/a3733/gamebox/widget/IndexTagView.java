/*
 * Switches one text view between two kinds of look. setColor gives white 12 sp text on a rounded
 * tag, and the normal styles give plain text with no background or padding. Each setter writes the
 * background, typeface, size and padding, so whichever runs last decides the look.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import app.util2.DisplayUtil2;

/**
 * The header tag over a list section: with a colour it is white text on a rounded tag of that
 * colour; the normal styles are plain bold text without a tag.
 */
public class IndexTagView extends AppCompatTextView {

    /**
     * One drawable is kept and recoloured, so repeated setColor calls do not create new
     * backgrounds.
     */
    public final GradientDrawable tagBackground = new GradientDrawable();

    public IndexTagView(Context context) {
        this(context, null);
    }

    public IndexTagView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public IndexTagView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The corner radius is set once here; setColor changes only the colour.
        tagBackground.setCornerRadius(DisplayUtil2.dpToPx(3.0F));
    }

    /**
     * The padding is 6 dp across and 2 dp down, and it sets the drawable back as the background
     * after a normal style removed it.
     */
    public void setColor(int color) {
        tagBackground.setColor(color);
        setBackground(tagBackground);
        setTextColor(Color.WHITE);
        setTypeface(Typeface.DEFAULT);
        setTextSize(12);
        int h = DisplayUtil2.dpToPx(6.0F);
        int v = DisplayUtil2.dpToPx(2.0F);
        setPadding(h, v, h, v);
    }

    public void setNormalStyle() {
        // Leaves the text colour as it is, so after setColor it is still white unless the caller
        // sets it.
        setBackground(null);
        setTypeface(Typeface.DEFAULT_BOLD);
        setTextSize(16);
        setPadding(0, 0, 0, 0);
    }

    /** The normal style of the sjw skin: the same plain tag in a lighter weight. */
    public void setNormalBySjwStyle() {
        setBackground(null);
        setTypeface(Typeface.DEFAULT);
        setTextSize(15);
        setPadding(0, 0, 0, 0);
    }
}
