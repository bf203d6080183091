/*
 * Builds a horizontal row holding an input box and an arrow that starts hidden. The host reads and
 * writes the row through the text, error and focus methods, and setEditable decides whether the
 * row is typed into or tapped. A row that is not editable stops focus and typing, shows the arrow
 * and hands taps on the box to the row's own click listener.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a3733.gamebox.R;

import app.util2.DisplayUtil2;

/**
 * One form row: an input box and, for rows that open a chooser, an arrow at the end. A row that
 * is not editable passes its clicks to the row itself.
 */
public class InputLayout extends LinearLayout {

    public final EditText editText;
    public final ImageView ivArrow;

    public InputLayout(Context context) {
        this(context, null);
    }

    public InputLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        editText = new EditText(context);
        editText.setBackground(null);
        editText.setSingleLine();
        editText.setTextSize(14);
        // Zero width with weight 1 lets the box take all the space the arrow leaves.
        addView(editText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        ivArrow = new ImageView(context);
        ivArrow.setImageResource(R.mipmap.ic_arrow_right);
        ivArrow.setVisibility(GONE);
        int size = DisplayUtil2.dpToPx(16.0F);
        addView(ivArrow, new LayoutParams(size, size));
    }

    public void setText(CharSequence text) {
        editText.setText(text);
        // A new text drops any error still shown from earlier validation.
        editText.setError(null);
    }

    public String getText() {
        return editText.getText().toString();
    }

    public void setError(CharSequence error) {
        editText.setError(error);
    }

    /** Puts the cursor at the end of the box and opens the keyboard. */
    public void setFocus() {
        editText.requestFocus();
        // The cursor goes to the end, so typing continues after the existing text rather than at
        // its start.
        editText.setSelection(editText.getText().length());
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // The keyboard request is skipped if the service is not available.
        if (imm != null) {
            imm.showSoftInput(editText, InputMethodManager.SHOW_IMPLICIT);
        }
    }

    /**
     * Switches both input and touch handling, since a box that is only unfocusable would still
     * swallow its taps.
     */
    public void setEditable(boolean editable) {
        editText.setFocusable(editable);
        editText.setFocusableInTouchMode(editable);
        editText.setClickable(editable);
        editText.setLongClickable(editable);
        editText.setCursorVisible(editable);
        if (!editable) {
            editText.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(android.view.View v) {
                    // Forwards the tap to the row, so the listener set on InputLayout fires as if
                    // the row itself was tapped.
                    performClick();
                }
            });
        } else {
            // Clears the forwarder so an editable box handles taps normally.
            editText.setOnClickListener(null);
        }
        // Ties the arrow to editability. A later setShowArrow call overrides this, so the order of
        // the two calls matters.
        ivArrow.setVisibility(editable ? GONE : VISIBLE);
    }

    public void setShowArrow(boolean show) {
        ivArrow.setVisibility(show ? VISIBLE : GONE);
    }

    public void setInputType(int type) {
        editText.setInputType(type);
    }
}
