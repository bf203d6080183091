/*
 * Five-star rating view: rating is clamped to 0 to 5, and each star is sized from the smaller of
 * its width share and the content height. onDraw draws every star in the empty colour, then again
 * in the fill colour, clipped to the star's filled fraction. When the view is enabled and
 * clickable, touches map x to a star number through starAt and set that whole number as the
 * rating.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * Row of five stars filled up to the rating; a half-full star is drawn half filled. When the view
 * is clickable (and enabled), a tap or drag sets a whole-star rating, at least one.
 */
public class SimpleRatingBar extends View {
    public static final int STAR_COUNT = 5;

    public float rating;
    public final Paint emptyPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Paint fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    public final Path starPath = new Path();
    // Gap between stars in pixels.
    public float spacing;

    public SimpleRatingBar(Context context) {
        this(context, null);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SimpleRatingBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        emptyPaint.setColor(Color.parseColor("#E0E0E0"));
        fillPaint.setColor(Color.parseColor("#FFB400"));
        // 4 dp, e.g. 8 px at density 2.
        spacing = 4 * getResources().getDisplayMetrics().density;
    }

    public float getRating() {
        return rating;
    }

    // Kept between 0 and the number of stars.
    public void setRating(float rating) {
        this.rating = Math.max(0, Math.min(STAR_COUNT, rating));
        invalidate();
    }

    public float getStarSize() {
        // Width 200, no padding and spacing 8 give (200 - 32) / 5 = 33.6; with a height of 30 the
        // star size is 30. A negative result becomes 0, and onDraw then draws nothing.
        float byWidth = (getWidth() - getPaddingLeft() - getPaddingRight() - spacing * (STAR_COUNT - 1)) / STAR_COUNT;
        float byHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        return Math.max(0, Math.min(byWidth, byHeight));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int defaultStar = (int) (20 * getResources().getDisplayMetrics().density);
        // Asks for 20 dp stars: at density 2 that is 40 px each, so 5 * 40 + 4 * 8 = 232 px wide
        // and 40 px tall, plus padding.
        int width = (int) (defaultStar * STAR_COUNT + spacing * (STAR_COUNT - 1)) + getPaddingLeft() + getPaddingRight();
        int height = defaultStar + getPaddingTop() + getPaddingBottom();
        setMeasuredDimension(resolveSize(width, widthMeasureSpec), resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = getStarSize();
        if (size <= 0) {
            return;
        }
        // Stars are centred vertically in the content box when the height leaves room.
        float top = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom() - size) / 2f;
        for (int i = 0; i < STAR_COUNT; i++) {
            float left = getPaddingLeft() + i * (size + spacing);
            buildStar(left, top, size);
            canvas.drawPath(starPath, emptyPaint);
            // Filled share of star i: rating 3.5 gives 1 for stars 0 to 2, 0.5 for star 3 (clipped
            // to its left half) and 0 for star 4.
            float fill = Math.max(0, Math.min(1, rating - i));
            if (fill > 0) {
                // The clip is saved and restored for each star so it does not cut the stars drawn
                // after it.
                int save = canvas.save();
                canvas.clipRect(left, top, left + size * fill, top + size);
                canvas.drawPath(starPath, fillPaint);
                canvas.restoreToCount(save);
            }
        }
    }

    // Five-pointed star in the square at (left, top) with side size.
    public void buildStar(float left, float top, float size) {
        starPath.reset();
        float cx = left + size / 2f;
        // The centre sits 5% of size below the square's middle, so the upward point starts 5%
        // below the top of the square.
        float cy = top + size / 2f + size * 0.05f;
        float outer = size / 2f;
        float inner = outer * 0.4f;
        // Ten corners 36 degrees apart, starting straight up at -90 degrees; even corners are
        // points at the outer radius, odd ones are notches at 0.4 of it.
        for (int i = 0; i < 10; i++) {
            double angle = Math.PI / 5 * i - Math.PI / 2;
            float r = i % 2 == 0 ? outer : inner;
            float x = (float) (cx + r * Math.cos(angle));
            float y = (float) (cy + r * Math.sin(angle));
            if (i == 0) {
                starPath.moveTo(x, y);
            } else {
                starPath.lineTo(x, y);
            }
        }
        starPath.close();
    }

    // The star under x, counted from 1.
    public int starAt(float x) {
        float size = getStarSize();
        if (size <= 0) {
            return 1;
        }
        // x = 100 with size 33.6 and spacing 8 gives 100 / 41.6 = 2.4, cut to 2, so star 3. A
        // touch left of the padding gives a small negative that cuts to 0, so star 1; the clamp
        // keeps the result between 1 and 5.
        int star = (int) ((x - getPaddingLeft()) / (size + spacing)) + 1;
        return Math.max(1, Math.min(STAR_COUNT, star));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || !isClickable()) {
            return super.onTouchEvent(event);
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                setRating(starAt(event.getX()));
                if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
                    // On the down the parent is asked not to intercept, so a drag across the stars
                    // stays here instead of scrolling a parent.
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // Consuming the down is what brings the later moves and the up; a cancel falls
                // through to super.
                return true;
        }
        return super.onTouchEvent(event);
    }
}
