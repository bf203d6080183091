/*
 * Supplies one padded, centred TextView as the toolbar's action view. Its minimum height equals
 * the theme's action bar height. The same TextView is created once in the constructor and returned
 * by onCreateActionView, so the setters work whether they are called before or after the menu is
 * shown.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.DrawableRes;
import androidx.core.view.ActionProvider;

import app.util2.DisplayUtil2;

/**
 * Toolbar action shown as a text (or an icon in place of the text); the host sets the text and
 * the click listener.
 */
public class TextActionProvider extends ActionProvider {

    public final TextView textView;

    public TextActionProvider(Context context) {
        super(context);
        textView = new TextView(context);
        // 12 dp of horizontal padding on each side. There is no vertical padding, because the
        // minimum height centres the text.
        int pad = DisplayUtil2.dpToPx(12.0F);
        textView.setPadding(pad, 0, pad, 0);
        textView.setGravity(Gravity.CENTER);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
        int size = 0;
        TypedValue tv = new TypedValue();
        // If the theme does not define actionBarSize, size stays 0 and no minimum height applies.
        if (context.getTheme().resolveAttribute(android.R.attr.actionBarSize, tv, true)) {
            size = TypedValue.complexToDimensionPixelSize(tv.data, context.getResources().getDisplayMetrics());
        }
        textView.setMinHeight(size);
    }

    @Override
    public View onCreateActionView() {
        // The same instance is returned on every call.
        return textView;
    }

    public void setText(CharSequence text) {
        textView.setText(text);
    }

    public void setTextColor(int color) {
        textView.setTextColor(color);
    }

    /**
     * Uses TextView's default unit, sp.
     */
    public void setTextSize(float size) {
        textView.setTextSize(size);
    }

    /** Shows the icon alone: the text is cleared. */
    public void setIconRes(@DrawableRes int resId) {
        textView.setText("");
        textView.setCompoundDrawablesWithIntrinsicBounds(resId, 0, 0, 0);
    }

    public void setOnClickListener(View.OnClickListener listener) {
        textView.setOnClickListener(listener);
    }
}
