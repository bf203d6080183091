/*
 * Builds a horizontally scrolling row of icon-over-title tiles, all the same width, derived from
 * the screen width and getVisibleCount(). init resets the row, hides it when there is nothing to
 * show, and creates the tiles through createTile. createTile also records each icon in icons so
 * onShownChanged can start or stop animated drawables later. Subclasses change the look only
 * through the getVisibleCount, getIconSizeDp and getVerticalPaddingDp hooks.
 */
package com.a3733.gamebox.widget.action;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;

import java.util.ArrayList;
import java.util.List;

import app.image.ImageLoader;
import app.util.ActionNavigator;
import app.util2.ClickGuard;
import app.util2.DisplayUtil2;

/**
 * The row of tab actions of the index (icon over title): up to {@link #VISIBLE_COUNT} fill the
 * width, more scroll sideways. A tap runs the action. The icons may be animated (GIF): they play
 * only while the row's screen is shown ({@link #onShownChanged}).
 */
public class TabActionLayout extends HorizontalScrollView {

    /**
     * Default number of tiles across the screen. Subclasses can override getVisibleCount instead.
     */
    public static final int VISIBLE_COUNT = 5;

    public final LinearLayout container;
    /**
     * Holds the icon views of the current tiles only. init clears it, and createTile adds to it.
     */
    public final List<ImageView> icons = new ArrayList<>();
    public boolean shown = true;

    public TabActionLayout(Context context) {
        this(context, null);
    }

    public TabActionLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        // This is called from the constructor, so an override must not depend on fields of the
        // subclass.
        int padding = DisplayUtil2.dpToPx(getVerticalPaddingDp());
        container.setPadding(0, padding, 0, padding);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** How many tiles fill the width. */
    public float getVisibleCount() {
        return VISIBLE_COUNT;
    }

    public int getIconSizeDp() {
        return 44;
    }

    public int getVerticalPaddingDp() {
        return 10;
    }

    public void init(final Activity activity, List<BeanAction> actions) {
        container.removeAllViews();
        // Clearing the list keeps onShownChanged from touching icons of tiles that have been
        // removed.
        icons.clear();
        // Scrolls back to the start, so refreshed content does not open part-way along.
        scrollTo(0, 0);
        if (activity == null || actions == null || actions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        int width = activity.getResources().getDisplayMetrics().widthPixels;
        int count = actions.size();
        // Fewer tiles than the visible count share the whole width.
        int tileWidth = (int) (width / Math.min(getVisibleCount(), count));
        for (BeanAction action : actions) {
            // Null entries get no tile.
            if (action != null) {
                container.addView(createTile(activity, action), new LinearLayout.LayoutParams(tileWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
            }
        }
    }

    public View createTile(final Activity activity, final BeanAction action) {
        LinearLayout tile = new LinearLayout(activity);
        tile.setOrientation(LinearLayout.VERTICAL);
        tile.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView ivIcon = new ImageView(activity);
        int iconSize = DisplayUtil2.dpToPx(getIconSizeDp());
        tile.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        ImageLoader.loadWithCacheStrategy(activity, action.getIconUrl(), ivIcon);
        // The icon is recorded whether or not its drawable later turns out to be animated.
        // onShownChanged checks that when it runs.
        icons.add(ivIcon);
        TextView tvTitle = new TextView(activity);
        tvTitle.setTextSize(12);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setPadding(0, DisplayUtil2.dpToPx(5), 0, 0);
        tvTitle.setText(action.getText1());
        tile.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        tile.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!ClickGuard.isFastClick()) {
                    ActionNavigator.dispatchAction(activity, action);
                }
            }
        });
        return tile;
    }

    /** The screen holding the row was shown or hidden: animated icons play only while shown. */
    public void onShownChanged(boolean shown) {
        this.shown = shown;
        for (ImageView icon : icons) {
            Drawable drawable = icon.getDrawable();
            if (drawable instanceof Animatable) {
                if (shown) {
                    ((Animatable) drawable).start();
                } else {
                    ((Animatable) drawable).stop();
                }
            }
        }
    }
}
