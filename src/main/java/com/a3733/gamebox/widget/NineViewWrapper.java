/*
 * Draws the image as usual and, when moreNum is above zero, covers the whole view with the
 * translucent maskPaint and centres the white text "+N" on top. setMoreNum only stores the count
 * and invalidates, so the next onDraw adds or drops the overlay; a count of zero or less leaves
 * the plain picture.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

import app.util2.DisplayUtil2;

/**
 * A picture cell of the nine-grid. On the last visible cell, a count of more pictures dims the
 * picture and shows "+N" over it.
 */
public class NineViewWrapper extends AppCompatImageView {

    /**
     * Number of further pictures to announce; values of 0 or below draw no mask and no text.
     */
    public int moreNum;
    public final Paint maskPaint = new Paint();
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public NineViewWrapper(Context context) {
        this(context, null);
    }

    public NineViewWrapper(Context context, AttributeSet attrs) {
        super(context, attrs);
        maskPaint.setColor(0x88000000);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil2.dpToPx(24.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setMoreNum(int moreNum) {
        this.moreNum = moreNum;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (moreNum > 0) {
            canvas.drawRect(0, 0, getWidth(), getHeight(), maskPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Centres the glyphs vertically: ascent is negative, so subtracting half of ascent
            // plus descent moves the baseline below the middle. E.g. height 200, ascent -22,
            // descent 6 gives 100 - (-16 / 2) = 108.
            float baseline = getHeight() / 2f - (fm.ascent + fm.descent) / 2;
            canvas.drawText("+" + moreNum, getWidth() / 2f, baseline, textPaint);
        }
    }
}
