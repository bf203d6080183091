/*
 * Owns a rectangle GradientDrawable that setRadius shapes and setBackgroundColor fills, installing
 * it as the background so the corners stay rounded. Radii set before any colour are stored in the
 * drawable but show only once setBackgroundColor puts that drawable in place.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A TextView whose background colour is drawn as a rounded rectangle. The corner radii are in
 * pixels; setBackgroundColor keeps the corners.
 */
public class RadiusTextView extends AppCompatTextView {

    public final GradientDrawable background = new GradientDrawable();
    /** Top-left, top-right, bottom-right and bottom-left radius. */
    public final float[] radii = new float[4];

    public RadiusTextView(Context context) {
        this(context, null);
    }

    public RadiusTextView(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.textViewStyle);
    }

    public RadiusTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        background.setShape(GradientDrawable.RECTANGLE);
    }

    public void setRadius(float radius) {
        setRadius(radius, radius, radius, radius);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = topLeft;
        radii[1] = topRight;
        radii[2] = bottomRight;
        radii[3] = bottomLeft;
        // GradientDrawable takes eight values, an x and y radius per corner, so each corner radius
        // is written twice; a fresh array is built on every call.
        background.setCornerRadii(new float[]{topLeft, topLeft, topRight, topRight,
                bottomRight, bottomRight, bottomLeft, bottomLeft});
        invalidate();
    }

    @Override
    public void setBackgroundColor(int color) {
        background.setColor(color);
        // The drawable is set as the background on every colour change, so a radius change made
        // earlier is already part of it.
        setBackground(background);
    }
}
