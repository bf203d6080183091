/*
 * Draws the bar as equal rows, one per entry of LETTERS, and keeps one highlighted row in
 * currentIndex. Touch events set that row and report it. setUserScrollIndex lets the list move the
 * highlight without calling the listener back. Touch also reports every raw action to the listener
 * before any letter is worked out.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import app.util2.DisplayUtil2;

/**
 * The A-Z index at the side of a list. Touching or dragging over it reports the letter under
 * the finger; the list marks the letter it has scrolled to with setUserScrollIndex.
 */
public class LetterSideBar extends View {

    /**
     * There are 27 entries, ending with "#"; drawing and touch both split the height by this
     * length.
     */
    public static final String[] LETTERS = {"A", "B", "C", "D", "E", "F", "G", "H", "I", "J", "K", "L",
            "M", "N", "O", "P", "Q", "R", "S", "T", "U", "V", "W", "X", "Y", "Z", "#"};

    public final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * -1 means no letter is highlighted.
     */
    public int currentIndex = -1;
    public OnLetterChangedListener onLetterChangedListener;

    public interface OnLetterChangedListener {
        void onLetterChanged(String letter);

        // Every touch on the bar (down, move, up, cancel), e.g. to show and hide a letter overlay.
        void onTouchStateChanged(int action);
    }

    public LetterSideBar(Context context) {
        this(context, null);
    }

    public LetterSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setTextSize(DisplayUtil2.dpToPx(11.0F));
        paint.setTextAlign(Paint.Align.CENTER);
    }

    public void setOnLetterChangedListener(OnLetterChangedListener listener) {
        this.onLetterChangedListener = listener;
    }

    /** Marks the letter the list shows at its top; a letter not in the bar clears the mark. */
    public void setUserScrollIndex(String letter) {
        int index = -1;
        for (int i = 0; i < LETTERS.length; i++) {
            if (LETTERS[i].equalsIgnoreCase(letter)) {
                index = i;
                break;
            }
        }
        // Redraws only on a real change, so a list that reports the same letter on every scroll
        // frame costs nothing.
        if (index != currentIndex) {
            currentIndex = index;
            invalidate();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Every row gets an equal share: a 540 px bar gives 20 px per letter.
        float itemHeight = getHeight() / (float) LETTERS.length;
        Paint.FontMetrics fm = paint.getFontMetrics();
        for (int i = 0; i < LETTERS.length; i++) {
            paint.setColor(i == currentIndex ? Color.parseColor("#FF7A00") : Color.parseColor("#666666"));
            // Subtracting half of ascent plus descent puts the text's middle at the row's middle,
            // not its baseline.
            float baseline = itemHeight * i + itemHeight / 2 - (fm.ascent + fm.descent) / 2;
            canvas.drawText(LETTERS[i], getWidth() / 2f, baseline, paint);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (onLetterChangedListener != null) {
            // Sent for every action, including those outside the bar, before any letter is worked
            // out.
            onLetterChangedListener.onTouchStateChanged(event.getAction());
        }
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_MOVE:
                // For example, y 250 on a 540 px bar gives 250 / 540 * 27 = 12.5, which truncates
                // to 12, or "M". Truncation also maps slightly negative y to 0, while a y at or
                // past the height gives 27 and is rejected below.
                int index = (int) (event.getY() / getHeight() * LETTERS.length);
                // The letter is reported only when it changes, so dragging within one row reports
                // it once.
                if (index >= 0 && index < LETTERS.length && index != currentIndex) {
                    currentIndex = index;
                    invalidate();
                    if (onLetterChangedListener != null) {
                        onLetterChangedListener.onLetterChanged(LETTERS[index]);
                    }
                }
                // Consuming the down event is what makes the view receive the following move
                // events.
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                return true;
        }
        return super.onTouchEvent(event);
    }
}
