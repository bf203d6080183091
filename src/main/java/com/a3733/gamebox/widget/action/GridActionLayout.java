/*
 * Lays out the actions as a vertical stack of horizontal rows, opening a new row every
 * COLUMN_COUNT actions. Each cell is an equal-weight column holding an icon, a one-line title and
 * an optional one-line subtitle. init rebuilds everything on each call and hides the grid when
 * there is nothing to show. createCell and createText build the cells, and a tap hands the action
 * to ActionNavigator unless it came too soon after the last one.
 */
package com.a3733.gamebox.widget.action;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;

import java.util.List;

import app.image.ImageLoader;
import app.util.ActionNavigator;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

/**
 * The grid of actions of the index: {@link #COLUMN_COUNT} to a row, each an icon with its title
 * and subtitle under it. A tap runs the action.
 */
public class GridActionLayout extends LinearLayout {

    /**
     * Cells per row. It drives both the row breaks and the number of fillers added to the last
     * row.
     */
    public static final int COLUMN_COUNT = 4;

    public GridActionLayout(Context context) {
        this(context, null);
    }

    public GridActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        setPadding(0, DisplayUtil2.dpToPx(5), 0, DisplayUtil2.dpToPx(5));
    }

    public void init(Activity activity, List<BeanAction> actions) {
        // Removing old rows first makes repeated calls replace the grid rather than add to it.
        removeAllViews();
        if (activity == null || actions == null || actions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        LinearLayout row = null;
        for (int i = 0; i < actions.size(); i++) {
            // Indices 0, 4, 8 and so on start a new row, so row is always set before the first
            // cell is added.
            if (i % COLUMN_COUNT == 0) {
                row = new LinearLayout(activity);
                row.setOrientation(HORIZONTAL);
                addView(row, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
            }
            row.addView(createCell(activity, actions.get(i)), new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        }
        // The last row keeps its cells at a quarter of the width.
        for (int i = actions.size() % COLUMN_COUNT; i > 0 && i < COLUMN_COUNT; i++) {
            // The filler is 1 px tall, so it takes width but adds no height.
            row.addView(new View(activity), new LayoutParams(0, 1, 1.0f));
        }
    }

    public final View createCell(final Activity activity, final BeanAction action) {
        LinearLayout cell = new LinearLayout(activity);
        cell.setOrientation(VERTICAL);
        cell.setGravity(Gravity.CENTER_HORIZONTAL);
        cell.setPadding(0, DisplayUtil2.dpToPx(8), 0, DisplayUtil2.dpToPx(8));
        ImageView ivIcon = new ImageView(activity);
        int iconSize = DisplayUtil2.dpToPx(40);
        cell.addView(ivIcon, new LayoutParams(iconSize, iconSize));
        ImageLoader.loadWithCacheStrategy(activity, action.getIconUrl(), ivIcon);
        TextView tvTitle = createText(activity, 13, R.color.black);
        tvTitle.setPadding(0, DisplayUtil2.dpToPx(5), 0, 0);
        tvTitle.setText(action.getText1());
        cell.addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // The subtitle line is added only when there is text, so cells without one are shorter.
        if (!TextUtils.isEmpty(action.getText2())) {
            TextView tvSubTitle = createText(activity, 11, R.color.gray120);
            tvSubTitle.setText(action.getText2());
            cell.addView(tvSubTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
        cell.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick()) {
                    ActionNavigator.dispatchAction(activity, action);
                }
            }
        });
        return cell;
    }

    /**
     * Shared settings for both lines: a single line, ellipsized at the end, centred. Colour is a
     * resource id resolved through this view's resources.
     */
    public final TextView createText(Context context, int textSizeSp, int colorRes) {
        TextView textView = new TextView(context);
        textView.setTextSize(textSizeSp);
        textView.setTextColor(getResources().getColor(colorRes));
        textView.setSingleLine();
        textView.setEllipsize(TextUtils.TruncateAt.END);
        textView.setGravity(Gravity.CENTER);
        return textView;
    }
}
