package com.a3733.gamebox.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.graphics.drawable.StateListDrawable;
import android.view.Gravity;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import app.util2.DisplayUtil2;

/**
 * The rows the profile edit dialogs are made of: a padded column, an input box, a full-width
 * button and a selectable option row.
 */
final class ProfileViews {

    private ProfileViews() {
    }

    static LinearLayout column(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setGravity(Gravity.CENTER_HORIZONTAL);
        int pad = DisplayUtil2.dpToPx(15.0F);
        layout.setPadding(pad, 0, pad, pad);
        return layout;
    }

    static EditText input(Context context, LinearLayout parent, String hint) {
        EditText editText = new EditText(context);
        editText.setHint(hint);
        editText.setSingleLine();
        editText.setTextSize(14);
        parent.addView(editText, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        return editText;
    }

    static TextView button(Context context, LinearLayout parent, String text) {
        TextView button = new TextView(context);
        button.setText(text);
        button.setGravity(Gravity.CENTER);
        button.setTextColor(Color.WHITE);
        button.setTextSize(15);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(Color.parseColor("#FF7A00"));
        bg.setCornerRadius(DisplayUtil2.dpToPx(20.0F));
        button.setBackground(bg);
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil2.dpToPx(40.0F));
        lp.topMargin = DisplayUtil2.dpToPx(15.0F);
        parent.addView(button, lp);
        return button;
    }

    static TextView option(Context context, LinearLayout parent, String text) {
        TextView option = new TextView(context);
        option.setText(text);
        option.setGravity(Gravity.CENTER);
        option.setTextSize(15);
        option.setTextColor(Color.BLACK);
        StateListDrawable bg = new StateListDrawable();
        GradientDrawable selected = new GradientDrawable();
        selected.setColor(Color.parseColor("#FFF1E5"));
        selected.setCornerRadius(DisplayUtil2.dpToPx(6.0F));
        bg.addState(new int[]{android.R.attr.state_selected}, selected);
        option.setBackground(bg);
        parent.addView(option, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                DisplayUtil2.dpToPx(44.0F)));
        return option;
    }
}
