/*
 * Draws on top of the normal tab, after super.onDraw, either a pill with a count or a small dot.
 * Both marks sit 12dp right of the horizontal centre and 4dp below the top. A count above 0 takes
 * precedence over the dot, and both setters only store their value and invalidate.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

import app.util2.DisplayUtil2;

/**
 * A bottom tab that draws, at its top right, a count badge when showBadge got a count above 0
 * ("99+" past 99), or else a red point while setShowRedPosint(true).
 */
public class RedPointRadioButton extends AppCompatRadioButton {

    public final Paint pointPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final RectF badgeRect = new RectF();
    public boolean showRedPoint;
    public int badgeCount;

    public RedPointRadioButton(Context context) {
        this(context, null);
    }

    public RedPointRadioButton(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.radioButtonStyle);
    }

    public RedPointRadioButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Both the pill and the dot are filled with this paint.
        pointPaint.setColor(Color.parseColor("#FF3B30"));
        textPaint.setColor(Color.WHITE);
        textPaint.setTextSize(DisplayUtil2.dpToPx(9.0F));
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setShowRedPosint(boolean show) {
        showRedPoint = show;
        invalidate();
    }

    public void showBadge(int count) {
        // Negative counts are clamped to 0, which hides the badge.
        badgeCount = Math.max(0, count);
        invalidate();
    }

    public static String badgeText(int count) {
        // E.g. 100 → "99+", 99 → "99", 5 → "5".
        return count > 99 ? "99+" : String.valueOf(count);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = getWidth() / 2f + DisplayUtil2.dpToPx(12.0F);
        float top = DisplayUtil2.dpToPx(4.0F);
        if (badgeCount > 0) {
            String text = badgeText(badgeCount);
            float h = DisplayUtil2.dpToPx(14.0F);
            // The pill is at least as wide as it is tall, so a single digit makes a circle and
            // longer text widens it. E.g. with 14dp height, text 5dp wide + 6dp padding = 11dp
            // gives 14dp, while text 13dp wide gives 19dp.
            float w = Math.max(h, textPaint.measureText(text) + DisplayUtil2.dpToPx(6.0F));
            badgeRect.set(cx, top, cx + w, top + h);
            // A corner radius of half the height rounds both ends fully.
            canvas.drawRoundRect(badgeRect, h / 2, h / 2, pointPaint);
            Paint.FontMetrics fm = textPaint.getFontMetrics();
            // Same vertical centring as text baselines elsewhere: the baseline sits half of
            // -(ascent + descent) below the pill's centre.
            float baseline = badgeRect.centerY() - (fm.ascent + fm.descent) / 2;
            canvas.drawText(text, badgeRect.centerX(), baseline, textPaint);
        } else if (showRedPoint) {
            float r = DisplayUtil2.dpToPx(4.0F);
            // A dot of radius 4dp whose left and top edges meet the same anchor point as the
            // badge.
            canvas.drawCircle(cx + r, top + r, r, pointPaint);
        }
    }
}
