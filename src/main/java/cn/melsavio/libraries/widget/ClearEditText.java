/*
 * Shows or hides a clear icon in the end compound drawable slot from focus and text state, and
 * empties the field on a release over that icon. The icon is chosen and sized once in the
 * constructor; onFocusChanged and onTextChanged both call updateClearIcon, which re-sets only the
 * end slot so the start, top and bottom drawables stay.
 */
package cn.melsavio.libraries.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.core.content.ContextCompat;

/**
 * Edit text with a clear icon at its end. The icon shows while the field has focus and text; a
 * tap on it empties the field. The icon is the end drawable given in the layout, else the
 * platform's clear icon.
 */
public class ClearEditText extends AppCompatEditText {
    public Drawable clearDrawable;
    /**
     * Kept from onFocusChanged so updateClearIcon, which also runs on text changes, knows the last
     * focus state.
     */
    public boolean hasFocus;
    // Hears focus changes besides the clear icon, without taking the view's own focus listener.
    public OnFocusChangeListener localFocusChangeListener;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Index 2 of the relative drawables is the end slot, as given in the layout.
        clearDrawable = getCompoundDrawablesRelative()[2];
        if (clearDrawable == null) {
            clearDrawable = ContextCompat.getDrawable(context, android.R.drawable.ic_menu_close_clear_cancel);
        }
        if (clearDrawable != null) {
            // Icon side is 1.2 times the text size, e.g. text of 15 px gives (int) 18.0 = 18 px.
            int size = (int) (getTextSize() * 1.2f);
            clearDrawable.setBounds(0, 0, size, size);
        }
        // Starts hidden, since the field has no focus yet.
        setClearIconVisible(false);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        updateClearIcon();
        if (localFocusChangeListener != null) {
            localFocusChangeListener.onFocusChange(this, focused);
        }
    }

    public void setOnLocalFocusChangeListener(OnFocusChangeListener listener) {
        localFocusChangeListener = listener;
    }

    @Override
    protected void onTextChanged(CharSequence text, int start, int lengthBefore, int lengthAfter) {
        super.onTextChanged(text, start, lengthBefore, lengthAfter);
        updateClearIcon();
    }

    public void updateClearIcon() {
        // Still unset while the superclass constructor applies the layout's text.
        if (clearDrawable == null) {
            return;
        }
        setClearIconVisible(hasFocus && length() > 0);
    }

    public void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawablesRelative();
        setCompoundDrawablesRelative(drawables[0], drawables[1], visible ? clearDrawable : null, drawables[3]);
    }

    // A release over the icon clears the text.
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawablesRelative()[2] != null) {
            // In right-to-left layouts the end slot sits on the left, so the hit area is the icon
            // width after the start padding instead of before the end padding; e.g. width 400, end
            // padding 10 and icon 20 take x above 370.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            int iconWidth = clearDrawable.getBounds().width();
            float x = event.getX();
            boolean onIcon = rtl ? x < getPaddingStart() + iconWidth
                    : x > getWidth() - getPaddingEnd() - iconWidth;
            if (onIcon) {
                // The release is consumed here and never reaches the superclass.
                setText("");
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
