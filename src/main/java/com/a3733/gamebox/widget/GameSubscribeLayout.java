/*
 * Lays out games as cells in a horizontal scroller: init clears the strip, returns to the start,
 * works out one cell width from the strip width and the wanted number of visible cells, then adds
 * one cell per game. createItemView builds each cell from the current flags, so setShowTime and
 * showDownLoadButton must be called before init to take effect, and changing them later does
 * nothing until the next init. Icons and download buttons need an Activity, found by unwrapping
 * the view's context; when none is found, cells show only text and the tap.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;

import java.util.List;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;
import calendar.lunar.DateUtil;

/**
 * A horizontal strip of games: icon, name, optionally the opening time, and a download button.
 * The cell width is set so that a given number of cells (4 unless told) fills the width of the
 * strip; a fractional number leaves part of the next cell visible as a hint that it scrolls.
 * A tap on a cell opens the game detail.
 */
public class GameSubscribeLayout extends HorizontalScrollView {

    /**
     * A float so callers may pass fractions such as 4.5 to the three-argument init.
     */
    public static final float DEFAULT_VISIBLE_ITEM_NUM = 4f;

    /**
     * The only child of the scroller; it wraps its content so its width grows with the number of
     * cells and the strip can scroll.
     */
    public final LinearLayout container;
    public boolean showTime;
    /**
     * On by default, so every cell has a download button unless turned off before init.
     */
    public boolean showDownloadButton = true;

    public GameSubscribeLayout(Context context) {
        this(context, null);
    }

    public GameSubscribeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        container = new LinearLayout(context);
        container.setOrientation(LinearLayout.HORIZONTAL);
        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
    }

    /** Whether each cell shows the opening time under the name (used for coming games). */
    public void setShowTime(boolean showTime) {
        this.showTime = showTime;
    }

    public void showDownLoadButton(boolean show) {
        this.showDownloadButton = show;
    }

    public void init(List<BeanGame> games) {
        init(games, DEFAULT_VISIBLE_ITEM_NUM);
    }

    /** Shows at most maxCount games of the list. */
    public void initLimited(List<BeanGame> games, int maxCount) {
        // A longer list is cut to its first maxCount games; a shorter or null list is passed on
        // unchanged.
        if (games != null && games.size() > maxCount) {
            games = games.subList(0, maxCount);
        }
        init(games, DEFAULT_VISIBLE_ITEM_NUM);
    }

    /**
     * Rebuilds the strip from scratch; a null or empty list leaves it empty, scrolled to the
     * start.
     */
    public void init(List<BeanGame> games, float visibleItemNum) {
        container.removeAllViews();
        // Resetting the scroll keeps a new list from opening at the offset of the previous one.
        scrollTo(0, 0);
        if (games == null || games.isEmpty()) {
            return;
        }
        // Before the first layout getWidth is 0, so the screen width is used instead; that matches
        // the strip only when it spans the screen.
        int width = getWidth() > 0 ? getWidth() : getResources().getDisplayMetrics().widthPixels;
        // Width divided by the visible number, truncated: 1080px over 4 gives 270px cells, over
        // 4.5 gives 240px, so half a cell peeks out at the edge. Zero or a negative number falls
        // back to 4.
        int itemWidth = (int) (width / (visibleItemNum > 0 ? visibleItemNum : DEFAULT_VISIBLE_ITEM_NUM));
        for (BeanGame game : games) {
            container.addView(createItemView(game), new LinearLayout.LayoutParams(itemWidth, LinearLayout.LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Builds one cell; the icon is square at 60dp and the cell is centred, so cells narrower than
     * the icon plus padding clip it.
     */
    public final View createItemView(BeanGame game) {
        Activity activity = getActivity();
        Context context = getContext();
        LinearLayout item = new LinearLayout(context);
        item.setOrientation(LinearLayout.VERTICAL);
        item.setGravity(Gravity.CENTER_HORIZONTAL);
        int padding = DisplayUtil2.dpToPx(5);
        item.setPadding(padding, padding, padding, padding);

        ImageView ivIcon = new ImageView(context);
        int iconSize = DisplayUtil2.dpToPx(60);
        item.addView(ivIcon, new LinearLayout.LayoutParams(iconSize, iconSize));
        // Without an activity the icon stays empty, because the loader is given the activity.
        if (activity != null) {
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivIcon, 12.0f, R.mipmap.img_loader_blank);
        }

        TextView tvTitle = new TextView(context);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(13);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setText(game.getTitle());
        item.addView(tvTitle, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));

        if (showTime) {
            TextView tvTime = new TextView(context);
            tvTime.setSingleLine();
            tvTime.setTextSize(11);
            tvTime.setGravity(Gravity.CENTER);
            tvTime.setTextColor(getResources().getColor(R.color.gray120));
            // startTime is in seconds; 0 means the time is not fixed yet.
            long startTime = game.getStartTime();
            tvTime.setText(startTime == 0 ? context.getString(R.string.coming_soon)
                    : DateUtil.formatDate(startTime * 1000L, DateUtil.DEFAULT_FORMAT_NO_YEAR));
            item.addView(tvTime, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        }

        // Both the flag and an activity are needed, since the button is bound with the activity.
        if (showDownloadButton && activity != null) {
            DownloadButton btnDownload = new DownloadButton(context);
            btnDownload.init(activity, game);
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(DisplayUtil2.dpToPx(56), DisplayUtil2.dpToPx(24));
            lp.topMargin = DisplayUtil2.dpToPx(5);
            item.addView(btnDownload, lp);
        }

        item.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's context, so the tap works even when no activity was found for
                // the icon and button.
                GameDetailActivity.start(getContext(), game);
            }
        });
        return item;
    }

    /**
     * Walks down the wrapper chain until it reaches an Activity; a context that is not a
     * ContextWrapper, or a chain without an Activity, gives null.
     */
    private Activity getActivity() {
        Context context = getContext();
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
