/*
 * Keeps a password field with a tap-to-toggle eye in the end compound-drawable slot.
 * setPasswordShown is the one place that swaps the transformation method, puts the matching eye
 * drawable in, sized to the text, and puts the cursor back where it was. onTouchEvent checks each
 * release against the end edge, mirrored for right-to-left layouts, and toggles instead of passing
 * the event on. The constructor loads both eye drawables before its first setPasswordShown call,
 * because that call reads them.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.text.InputType;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.util.AttributeSet;
import android.view.MotionEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.a3733.gamebox.R;

/**
 * A password box with an eye at its end: a tap on the eye shows the password in plain text or
 * hides it again. The password starts hidden; the cursor stays at the end when it toggles.
 */
public class PasswordEditText extends AppCompatEditText {

    private boolean passwordShown;
    private Drawable eyeShow;
    private Drawable eyeHide;

    public PasswordEditText(Context context) {
        this(context, null);
    }

    public PasswordEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public PasswordEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setSingleLine();
        setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        eyeShow = getResources().getDrawable(R.drawable.ic_password_show);
        eyeHide = getResources().getDrawable(R.drawable.ic_password_hide);
        setPasswordShown(false);
    }

    public boolean isPasswordShown() {
        return passwordShown;
    }

    public void setPasswordShown(boolean shown) {
        passwordShown = shown;
        // Read before the transformation is swapped so the cursor can be set back afterwards; -1,
        // meaning no selection, later becomes the end of the text.
        int selection = getSelectionEnd();
        setTransformationMethod(shown ? HideReturnsTransformationMethod.getInstance()
                : PasswordTransformationMethod.getInstance());
        Drawable eye = shown ? eyeShow : eyeHide;
        // The start, top and bottom drawables are read back so that only the end slot is replaced.
        Drawable[] drawables = getCompoundDrawablesRelative();
        if (eye != null) {
            // The eye is a square as tall as the text size in pixels, e.g. a 48px text size gives
            // a 48×48 icon.
            int size = (int) getTextSize();
            eye.setBounds(0, 0, size, size);
        }
        setCompoundDrawablesRelative(drawables[0], drawables[1], eye, drawables[3]);
        if (getText() != null) {
            // Clamps the saved position to the current length, e.g. selection 12 with 8 characters
            // puts the cursor at 8, and -1 also gives 8.
            setSelection(selection < 0 ? getText().length() : Math.min(selection, getText().length()));
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        Drawable eye = getCompoundDrawablesRelative()[2];
        // Only the release toggles; down and move events reach the EditText as usual, so focus and
        // the keyboard behave normally.
        if (eye != null && event.getAction() == MotionEvent.ACTION_UP) {
            // The eye is at the end of the box, inside the end padding.
            boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            float x = event.getX();
            int eyeWidth = eye.getBounds().width() + getCompoundDrawablePadding();
            // In left-to-right layouts the hit zone runs from the end padding back by the icon
            // width plus drawable padding: width 600, right padding 20, icon 48 and padding 8 give
            // x ≥ 524. Right-to-left mirrors this from the left edge.
            boolean onEye = rtl ? x <= getPaddingLeft() + eyeWidth
                    : x >= getWidth() - getPaddingRight() - eyeWidth;
            if (onEye) {
                setPasswordShown(!passwordShown);
                return true;
            }
        }
        return super.onTouchEvent(event);
    }
}
