/*
 * Reserves a left gutter on every row and, while the list is drawn, paints a vertical line from
 * each visible child's top to its bottom, plus a dot near that top. The setters take dp and store
 * px, and they return this so calls can be chained. Because the line is drawn child by child, gaps
 * between children are not filled.
 */
package com.a3733.gamebox.widget;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import app.util2.DisplayUtil2;

/**
 * Draws a time line down the left of a list: a vertical line through every item and a dot at
 * each item's top. Radius and x offset are in dp; the items are shifted right to make room.
 */
public class TimelineDecoration extends RecyclerView.ItemDecoration {

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Stored in pixels, like xOffset and lineWidth. The defaults are 4 dp, 20 dp and 1 dp.
     */
    public int radius = DisplayUtil2.dpToPx(4.0F);
    public int xOffset = DisplayUtil2.dpToPx(20.0F);
    public int lineWidth = DisplayUtil2.dpToPx(1.0F);

    public TimelineDecoration setColor(int color) {
        // Both the line and the dots use this one paint.
        paint.setColor(color);
        return this;
    }

    public TimelineDecoration setRadius(int radiusDp) {
        this.radius = DisplayUtil2.dpToPx(radiusDp);
        return this;
    }

    public TimelineDecoration setXOffset(int xOffsetDp) {
        this.xOffset = DisplayUtil2.dpToPx(xOffsetDp);
        return this;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent,
                               @NonNull RecyclerView.State state) {
        // Only the left edge is inset. Example at density 2: xOffset is 40 px and radius is 8 px,
        // so each row moves right by 48 px.
        outRect.left = xOffset + radius;
    }

    @Override
    public void onDraw(@NonNull Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The centre of the gutter. In the same example, 20 + 4 = 24 px from the left.
        float x = xOffset / 2f + radius / 2f;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            float top = child.getTop();
            // The dot sits three radii below the child's top, which is 24 px in the example.
            float dotY = top + radius * 3;
            c.drawRect(x - lineWidth / 2f, top, x + lineWidth / 2f, child.getBottom(), paint);
            c.drawCircle(x, dotY, radius, paint);
        }
    }
}
