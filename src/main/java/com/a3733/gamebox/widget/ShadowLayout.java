/*
 * Paints a soft rounded gray shadow behind its children. Before the children are drawn,
 * dispatchDraw draws layerCount rounded rectangles, each one px larger on every side than the
 * last, starting from the padded content area. setColor, setPx and setRadius change the paint, the
 * step and the corner radius, then request a redraw.
 */
package com.a3733.gamebox.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;

@SuppressLint("ResourceAsColor")
public class ShadowLayout extends FrameLayout {
    public ShadowLayout(@NonNull Context context) {
        this(context, null);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShadowLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        paint = new Paint();
        paint.setAntiAlias(true);
        // 阴影颜色
        paint.setColor(getResources().getColor(R.color.gray220));
        // 阴影圆角
        radius = DisplayUtil2.dpToPx(60);
        // Step between layers. With 10 layers the outermost rectangle reaches 9 steps past the
        // padding edge, so smaller padding gets clipped at the view bounds.
        px = DisplayUtil2.dpToPx(1);
        rect = new RectF();
    }

    public Paint paint;
    public int px;
    public float radius;
    public RectF rect;
    public int layerCount = 10;

    @Override
    public void dispatchDraw(Canvas canvas) {
        paint.setAlpha(15);
        int left = getPaddingLeft();
        int right = getPaddingRight();
        int top = getPaddingTop();
        int bottom = getPaddingBottom();
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        for (int i = 0; i < layerCount; i++) {
            // Every layer uses alpha 15 - layerCount, which is 5 by default. Because the
            // rectangles nest, the content area is covered by all layers and the outer ring by
            // only one, which produces the fading edge.
            paint.setAlpha(15 - layerCount);
            rect.left = left - px * i;
            rect.top = top - px * i;
            // Example: width 300, right padding 20, px 3 gives a right edge of 280 at i=0 and 307
            // at i=9, and the part past 300 is clipped.
            rect.right = width - right + px * i;
            rect.bottom = height - bottom + px * i;
            canvas.drawRoundRect(rect, radius, radius, paint);
        }
        // Called after the shadow so the children paint on top of it.
        super.dispatchDraw(canvas);
    }

    public void setColor(int color) {
        // Paint.setColor also sets alpha, but dispatchDraw overrides alpha for each layer, so only
        // the color's RGB takes effect.
        paint.setColor(color);
        invalidate();
    }

    public void setPx(int px) {
        this.px = px;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }
}
