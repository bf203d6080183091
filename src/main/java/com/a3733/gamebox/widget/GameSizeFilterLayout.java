/*
 * Builds a drop-down filter in code as a dimmed full-size overlay holding a white panel of size
 * rows at the top. setSizeList copies the sizes, picks the first, rebuilds one text row per size
 * and colours them. A tap on a row stores it as selected, recolours the rows, hides the overlay
 * and tells the listener. show and hide only act on a change of visibility and report it to the
 * listener, so repeated calls give no repeated callbacks.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.bean.BeanIdTitle;

import java.util.ArrayList;
import java.util.List;

import app.util2.DisplayUtil2;

/**
 * The game size filter that drops down over a list: one row per size, the picked one
 * highlighted. Picking a row closes the panel and reports the size; a tap on the dimmed area
 * closes it too.
 */
public class GameSizeFilterLayout extends FrameLayout {

    /**
     * The text colour of the picked row; refreshRows gives every other row COLOR_NORMAL.
     */
    public static final int COLOR_SELECTED = Color.parseColor("#FF7A00");
    public static final int COLOR_NORMAL = Color.parseColor("#333333");

    /**
     * Child i of the panel belongs to sizeList entry i; refreshRows relies on that order.
     */
    public final LinearLayout panel;
    public final List<BeanIdTitle> sizeList = new ArrayList<>();
    /**
     * Null only when the size list is empty.
     */
    public BeanIdTitle selected;
    public OnSizeSelectedListener listener;

    /**
     * onSelected is called by the row tap; by default it forwards to onSizeSelected, so an
     * implementation may override either one.
     */
    public interface OnSizeSelectedListener {
        void onShow();

        void onHide();

        /** The size that was picked. */
        default void onSelected(BeanIdTitle size) {
            onSizeSelected(size);
        }

        default void onSizeSelected(BeanIdTitle size) {
        }
    }

    public GameSizeFilterLayout(Context context) {
        this(context, null);
    }

    public GameSizeFilterLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Half-transparent black fills the area under the panel and dims the content behind it.
        setBackgroundColor(0x80000000);
        setVisibility(GONE);
        panel = new LinearLayout(context);
        panel.setOrientation(LinearLayout.VERTICAL);
        panel.setBackgroundColor(Color.WHITE);
        // A clickable panel keeps taps between its rows from reaching the overlay listener, which
        // would close the filter.
        panel.setClickable(true);
        addView(panel, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT, Gravity.TOP));
        // Taps on the dimmed area outside the panel close the filter.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                hide();
            }
        });
    }

    public void setOnSizeSelectedListener(OnSizeSelectedListener listener) {
        this.listener = listener;
    }

    /** Fills the rows; the first size is the picked one until another is tapped. */
    public void setSizeList(List<BeanIdTitle> list) {
        sizeList.clear();
        if (list != null) sizeList.addAll(list);
        // Reset on every call, so a new list always starts with its first size picked, even if an
        // equal size was picked before.
        selected = sizeList.isEmpty() ? null : sizeList.get(0);
        panel.removeAllViews();
        int pad = DisplayUtil2.dpToPx(15.0F);
        for (final BeanIdTitle size : sizeList) {
            TextView row = new TextView(getContext());
            row.setText(size.getTitle());
            row.setTextSize(14);
            // Vertical padding is two thirds of the horizontal one with integer division; 45px
            // across gives 30px above and below.
            row.setPadding(pad, pad * 2 / 3, pad, pad * 2 / 3);
            row.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Selection and recolouring happen before hide and the callback, so the
                    // listener already sees the new state on the panel.
                    selected = size;
                    refreshRows();
                    hide();
                    if (listener != null) listener.onSelected(size);
                }
            });
            panel.addView(row, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.WRAP_CONTENT));
        }
        refreshRows();
    }

    public final void refreshRows() {
        for (int i = 0; i < panel.getChildCount(); i++) {
            TextView row = (TextView) panel.getChildAt(i);
            // Compares by reference, so only the object stored in selected is highlighted, not
            // other objects with the same content.
            row.setTextColor(sizeList.get(i) == selected ? COLOR_SELECTED : COLOR_NORMAL);
        }
    }

    public void show() {
        // Returns early when already showing, so the slide animation and onShow run once per
        // opening.
        if (getVisibility() == VISIBLE) return;
        setVisibility(VISIBLE);
        // The panel starts 40dp above its place and slides down over 200ms, while the dim overlay
        // appears at once.
        panel.setTranslationY(-DisplayUtil2.dpToPx(40.0F));
        panel.animate().translationY(0).setDuration(200).start();
        if (listener != null) listener.onShow();
    }

    public void hide() {
        // Returns early when already hidden, so a tap on a row and then on the overlay cannot call
        // onHide twice.
        if (getVisibility() != VISIBLE) return;
        setVisibility(GONE);
        if (listener != null) listener.onHide();
    }
}
