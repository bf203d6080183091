/*
 * Builds a sideways-scrolling row of outlined chips, one for each action that has a title. Each
 * chip's border and text use the action's colour, parsed by parseColor with a grey fallback. init
 * clears and rebuilds the chips every call. A tap dispatches the action through ActionNavigator,
 * guarded against rapid taps.
 */
package com.a3733.gamebox.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.bean.BeanAction;

import java.util.List;

import app.util.ActionNavigator;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

/**
 * A row of label actions (the labels under the home headlines): each label is its title on a
 * rounded chip of its own colour; the row scrolls sideways. A tap runs the action.
 */
public class LabelActionLayout extends HorizontalScrollView {

    public final LinearLayout container;

    public LabelActionLayout(Context context) {
        this(context, null);
    }

    public LabelActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // The container wraps its content, so chips wider than the screen make the row scroll.
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    public void init(final Activity activity, List<BeanAction> actions) {
        container.removeAllViews();
        // A null list just leaves the row empty. Unlike the other action layouts, the row's
        // visibility is not changed.
        if (actions == null) {
            return;
        }
        int margin = DisplayUtil2.dpToPx(4);
        for (final BeanAction action : actions) {
            // Null actions and actions without a title are skipped, so they produce no empty
            // chips.
            if (action == null || TextUtils.isEmpty(action.getText1())) {
                continue;
            }
            TextView tvLabel = new TextView(activity);
            tvLabel.setTextSize(12);
            tvLabel.setGravity(Gravity.CENTER);
            tvLabel.setPadding(DisplayUtil2.dpToPx(10), DisplayUtil2.dpToPx(4), DisplayUtil2.dpToPx(10), DisplayUtil2.dpToPx(4));
            tvLabel.setText(action.getText1());
            int color = parseColor(action.getBgColor(), 0xff797979);
            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(DisplayUtil2.dpToPx(12));
            // The border is 1 px, not dp, so it stays hairline at every density.
            background.setStroke(1, color);
            tvLabel.setBackground(background);
            tvLabel.setTextColor(color);
            tvLabel.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (!ClickGuard.isFastClick()) {
                        ActionNavigator.dispatchAction(activity, action);
                    }
                }
            });
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // Only a right margin, so the chips sit flush with the left edge and keep 4 dp between
            // each other.
            params.rightMargin = margin;
            container.addView(tvLabel, params);
        }
    }

    /** The label's colour, or the fallback when it has none or it is not a colour. */
    public static int parseColor(String color, int fallback) {
        // Covers both null and empty values before parsing.
        if (TextUtils.isEmpty(color)) {
            return fallback;
        }
        try {
            // Accepts formats such as "#ff5a00" or a colour name that Color.parseColor knows.
            // Anything else throws IllegalArgumentException and gets the fallback.
            return Color.parseColor(color);
        } catch (IllegalArgumentException e) {
            return fallback;
        }
    }
}
