/*
 * Builds one icon view per list entry inside a single horizontal LinearLayout, the scroll view's
 * only child, and remembers the highlighted icon in selectedIndex. setData clears and rebuilds
 * every icon and then calls select(0); each icon tap calls select with its own index. select is
 * the only place that restyles the icons and notifies the listener. It ignores the index already
 * selected, so tapping the current icon again does not notify anyone.
 */
package com.a3733.cwbgamebox.widget;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.a3733.cwbgamebox.bean.BeanSignInList;
import com.bumptech.glide.Glide;

import java.util.List;

/**
 * The row of game icons on the welfare center's game sign-in card. Each entry of the sign-in list
 * gets one icon; tapping an icon selects it and hands its entry to the listener, which fills the
 * rest of the card (title, description, sign button) for that game. setData selects the first
 * entry right away, or reports null when the list is empty.
 */
public class GameSignInSwitchView extends HorizontalScrollView {

    /**
     * The icon edge length and the gap between icons, both in dp and converted to pixels by dp().
     */
    private static final int ICON_SIZE_DP = 48;
    private static final int ICON_SPACE_DP = 10;
    /**
     * The ARGB colour of the frame stroke drawn around the selected icon.
     */
    private static final int SELECTED_STROKE_COLOR = 0xFFF05F29;

    private final LinearLayout container;
    private List<BeanSignInList> list;
    private OnSelectListener listener;
    /**
     * -1 means that no icon is selected.
     */
    private int selectedIndex = -1;

    public GameSignInSwitchView(Context context) {
        this(context, null);
    }

    public GameSignInSwitchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GameSignInSwitchView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // A HorizontalScrollView takes one direct child, so all icons go into this container.
        addView(container, new LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    /**
     * Shows one icon per entry and selects the first one. The listener is called once here and
     * again on every tap on another icon.
     */
    public void setData(List<BeanSignInList> list, OnSelectListener listener) {
        this.list = list;
        this.listener = listener;
        container.removeAllViews();
        // Reset so that select(0) below is not skipped when the previous data also had index 0
        // selected.
        selectedIndex = -1;
        // A null or empty list hides the whole row and still calls the listener once, with null.
        if (list == null || list.isEmpty()) {
            setVisibility(GONE);
            if (listener != null) {
                listener.onSelect(null);
            }
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < list.size(); i++) {
            // Copied to a final local so that each click handler keeps its own index.
            final int index = i;
            ImageView icon = new ImageView(getContext());
            icon.setScaleType(ImageView.ScaleType.CENTER_CROP);
            int padding = dp(2);
            icon.setPadding(padding, padding, padding, padding);
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(ICON_SIZE_DP), dp(ICON_SIZE_DP));
            // Only the icons after the first get a left margin, so the row starts flush.
            if (i > 0) {
                params.leftMargin = dp(ICON_SPACE_DP);
            }
            container.addView(icon, params);
            BeanSignInList bean = list.get(i);
            // A null entry keeps its slot and its click handler but loads no image; selecting it
            // passes null to the listener.
            if (bean != null) {
                Glide.with(this).load(bean.getGame_titlepic()).into(icon);
            }
            icon.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    select(index);
                }
            });
        }
        select(0);
    }

    private void select(int index) {
        // A missing list, an out-of-range index or the index already selected returns without
        // touching the views or the listener.
        if (list == null || index < 0 || index >= list.size() || index == selectedIndex) {
            return;
        }
        selectedIndex = index;
        // Every icon is restyled on each selection: the chosen one gets a new rounded frame and
        // full opacity, and the others lose their frame and drop to 60%.
        for (int i = 0; i < container.getChildCount(); i++) {
            View icon = container.getChildAt(i);
            if (i == index) {
                GradientDrawable frame = new GradientDrawable();
                frame.setCornerRadius(dp(12));
                frame.setStroke(dp(2), SELECTED_STROKE_COLOR);
                icon.setBackground(frame);
                icon.setAlpha(1f);
            } else {
                icon.setBackground(null);
                icon.setAlpha(0.6f);
            }
        }
        if (listener != null) {
            listener.onSelect(list.get(index));
        }
    }

    private static int dp(int value) {
        // Uses the system density and rounds to the nearest pixel. For example, 10 dp at density
        // 2.75 gives 27.5 + 0.5 = 28.0, cast to 28 px.
        return (int) (value * Resources.getSystem().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Receives the selected entry, or null when the list is empty.
     */
    public interface OnSelectListener {
        void onSelect(BeanSignInList bean);
    }
}
