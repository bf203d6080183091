/*
 * Builds the row entirely in code as a horizontal LinearLayout with a fixed-width rank column, a
 * square icon, and a title that takes the remaining width. The adapters fill tvTitle and ivIcon
 * directly and call setRank with the adapter position.
 */
package com.a3733.gamebox.ui.game.search;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.Typeface;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.util2.DisplayUtil2;

/**
 * One row of the hot lists under the search box: rank number, icon, title. The first three ranks
 * are drawn in the accent colour.
 */
public class SearchBeforeHotRow extends LinearLayout {

    public final TextView tvRank;
    public final ImageView ivIcon;
    public final TextView tvTitle;

    public SearchBeforeHotRow(Activity activity) {
        super(activity);
        // 8 dp is the base spacing, converted to pixels. The sides get twice that (16 dp), top and
        // bottom get 8 dp, and the icon and title each sit 8 dp from their left neighbour.
        int padding = DisplayUtil2.dpToPx(8.0F);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        setPadding(padding * 2, padding, padding * 2, padding);
        // RecyclerView.LayoutParams are used because the row serves directly as a RecyclerView
        // item view.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        tvRank = new TextView(activity);
        tvRank.setTextSize(15);
        tvRank.setTypeface(Typeface.DEFAULT_BOLD);
        tvRank.setGravity(Gravity.CENTER);
        // The rank column has a fixed 24 dp width, so icons line up whether the rank has one digit
        // or two.
        addView(tvRank, new LayoutParams(DisplayUtil2.dpToPx(24.0F), ViewGroup.LayoutParams.WRAP_CONTENT));

        ivIcon = new ImageView(activity);
        int size = DisplayUtil2.dpToPx(32.0F);
        LayoutParams iconLp = new LayoutParams(size, size);
        iconLp.leftMargin = padding;
        addView(ivIcon, iconLp);

        tvTitle = new TextView(activity);
        tvTitle.setTextSize(14);
        tvTitle.setSingleLine(true);
        tvTitle.setTextColor(Color.DKGRAY);
        // Zero width with weight 1 makes the title fill whatever the rank and icon leave. The
        // single-line setting keeps every row the same height.
        LayoutParams titleLp = new LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        titleLp.leftMargin = padding;
        addView(tvTitle, titleLp);
    }

    public void setRank(int position) {
        tvRank.setText(String.valueOf(position + 1));
        // Positions 0 to 2, shown as ranks 1 to 3, get the accent colour; position 3 (rank 4) and
        // after are grey.
        tvRank.setTextColor(position < 3 ? 0xFFFF6A00 : Color.GRAY);
    }
}
