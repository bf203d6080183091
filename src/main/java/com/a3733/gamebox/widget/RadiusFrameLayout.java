/*
 * Keeps a single rounded-rectangle Path matching the view bounds and clips all child drawing to it
 * in dispatchDraw. The path is rebuilt whenever the radii or the size change; setRadius called
 * before layout builds it at 0×0, and onSizeChanged replaces it once the size is known.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * A FrameLayout that clips its children to a rounded rectangle; the radii are in pixels.
 */
public class RadiusFrameLayout extends FrameLayout {

    public final Path clipPath = new Path();
    public final RectF rect = new RectF();
    /**
     * Laid out as Path.addRoundRect expects: an x and a y radius per corner, clockwise from top
     * left; both are set equal, so every corner is a circular arc.
     */
    public final float[] radii = new float[8];

    public RadiusFrameLayout(Context context) {
        this(context, null);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RadiusFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setWillNotDraw(false);
    }

    public void setRadius(float topLeft, float topRight, float bottomRight, float bottomLeft) {
        radii[0] = radii[1] = topLeft;
        radii[2] = radii[3] = topRight;
        radii[4] = radii[5] = bottomRight;
        radii[6] = radii[7] = bottomLeft;
        updatePath(getWidth(), getHeight());
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updatePath(w, h);
    }

    public final void updatePath(int w, int h) {
        clipPath.reset();
        rect.set(0, 0, w, h);
        clipPath.addRoundRect(rect, radii, Path.Direction.CW);
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        // Only children are clipped: View.draw paints the layout's own background before
        // dispatchDraw, outside this clip.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.dispatchDraw(canvas);
        canvas.restoreToCount(save);
    }
}
