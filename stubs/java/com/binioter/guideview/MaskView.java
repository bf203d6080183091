// Stand-in for guideview (com.binioter.guideview, not served on Maven Central): a mask over the
// Activity with a hole at the target view and guide components placed around it.
package com.binioter.guideview;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.View;
import android.view.ViewGroup;

/** Fills the screen with a translucent colour, leaves the target clear and lays out components. */
class MaskView extends ViewGroup {
    private final RectF targetRect = new RectF();
    private final Paint fullPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint erasePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int style = Component.ROUNDRECT;
    private int corner;

    MaskView(Context context) {
        super(context);
        setWillNotDraw(false);
        setLayerType(LAYER_TYPE_SOFTWARE, null);
        fullPaint.setColor(Color.BLACK);
        erasePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
    }

    void setTargetRect(Rect rect) {
        targetRect.set(rect);
        invalidate();
    }

    void setFullingAlpha(int alpha) {
        fullPaint.setAlpha(alpha);
    }

    void setHighTargetGraphStyle(int style) {
        this.style = style;
    }

    void setHighTargetCorner(int corner) {
        this.corner = corner;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getSize(widthMeasureSpec);
        int h = MeasureSpec.getSize(heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            ViewGroup.LayoutParams lp = child.getLayoutParams();
            child.measure(getChildMeasureSpec(MeasureSpec.makeMeasureSpec(w, MeasureSpec.AT_MOST), 0, lp.width),
                    getChildMeasureSpec(MeasureSpec.makeMeasureSpec(h, MeasureSpec.AT_MOST), 0, lp.height));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        float density = getResources().getDisplayMetrics().density;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = (LayoutParams) child.getLayoutParams();
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            float left;
            float top;
            switch (lp.targetAnchor) {
                case LayoutParams.ANCHOR_LEFT:
                    left = targetRect.left - cw;
                    top = fit(lp.targetParentPosition, targetRect.top, targetRect.bottom, ch);
                    break;
                case LayoutParams.ANCHOR_TOP:
                    left = fit(lp.targetParentPosition, targetRect.left, targetRect.right, cw);
                    top = targetRect.top - ch;
                    break;
                case LayoutParams.ANCHOR_RIGHT:
                    left = targetRect.right;
                    top = fit(lp.targetParentPosition, targetRect.top, targetRect.bottom, ch);
                    break;
                case LayoutParams.ANCHOR_BOTTOM:
                    left = fit(lp.targetParentPosition, targetRect.left, targetRect.right, cw);
                    top = targetRect.bottom;
                    break;
                default:
                    left = targetRect.centerX() - cw / 2f;
                    top = targetRect.centerY() - ch / 2f;
                    break;
            }
            int x = Math.round(left + lp.offsetX * density);
            int y = Math.round(top + lp.offsetY * density);
            child.layout(x, y, x + cw, y + ch);
        }
    }

    /** Lines a child of size up with the span [start, end]. */
    private static float fit(int position, float start, float end, int size) {
        if (position == LayoutParams.PARENT_START) {
            return start;
        }
        if (position == LayoutParams.PARENT_END) {
            return end - size;
        }
        return (start + end - size) / 2f;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), fullPaint);
        if (style == Component.CIRCLE) {
            canvas.drawCircle(targetRect.centerX(), targetRect.centerY(),
                    Math.max(targetRect.width(), targetRect.height()) / 2f, erasePaint);
        } else {
            canvas.drawRoundRect(targetRect, corner, corner, erasePaint);
        }
    }

    static class LayoutParams extends ViewGroup.LayoutParams {
        static final int ANCHOR_LEFT = 0x01;
        static final int ANCHOR_TOP = 0x02;
        static final int ANCHOR_RIGHT = 0x03;
        static final int ANCHOR_BOTTOM = 0x04;
        static final int ANCHOR_OVER = 0x05;
        static final int PARENT_START = 0x10;
        static final int PARENT_CENTER = 0x20;
        static final int PARENT_END = 0x30;

        int targetAnchor = ANCHOR_BOTTOM;
        int targetParentPosition = PARENT_CENTER;
        int offsetX;
        int offsetY;

        LayoutParams(int width, int height) {
            super(width, height);
        }
    }
}
