/*
 * init clears the block and adds one full-width row per game, or hides the block when there are
 * none. Each row is built from the game alone. The icon and download button need an Activity,
 * which getActivity finds by unwrapping the view's context; without one both are left out. Tapping
 * a row opens the game detail with the view's context.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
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

/**
 * The recommended new games of the new-game list: one row per game with its icon, name, subtitle
 * and a download button; a tap on a row opens the game detail. Init replaces the rows; without
 * games the block is hidden.
 */
public class NewGameRecommendLayout extends LinearLayout {

    public NewGameRecommendLayout(Context context) {
        this(context, null);
    }

    public NewGameRecommendLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(List<BeanGame> games) {
        // Clearing first makes a repeat init replace the rows instead of adding to them.
        removeAllViews();
        if (games == null || games.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (BeanGame game : games) {
            // Unlike the other checks here, a null entry is not skipped; createItemView reads from
            // it directly.
            addView(createItemView(game), new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    public final View createItemView(final BeanGame game) {
        Context context = getContext();
        // May be null when the view was inflated with a context that does not wrap an Activity.
        Activity activity = getActivity();
        LinearLayout row = new LinearLayout(context);
        row.setOrientation(HORIZONTAL);
        row.setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtil2.dpToPx(10);
        row.setPadding(DisplayUtil2.dpToPx(15), padding, DisplayUtil2.dpToPx(15), padding);

        ImageView ivIcon = new ImageView(context);
        int iconSize = DisplayUtil2.dpToPx(50);
        row.addView(ivIcon, new LayoutParams(iconSize, iconSize));
        // Without an activity the icon slot still takes 50 dp but stays empty.
        if (activity != null) {
            ImageLoader.loadRounded(activity, game.getTitlepic(), ivIcon, 10.0f, R.mipmap.img_loader_blank);
        }

        LinearLayout texts = new LinearLayout(context);
        texts.setOrientation(VERTICAL);
        // Zero width with weight 1 lets the texts take the space between the icon and the button,
        // with 10 dp on each side.
        LayoutParams lpTexts = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1);
        lpTexts.leftMargin = padding;
        lpTexts.rightMargin = padding;
        row.addView(texts, lpTexts);

        TextView tvTitle = new TextView(context);
        tvTitle.setSingleLine();
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setTextSize(15);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setText(game.getTitle());
        texts.addView(tvTitle);

        // An empty subtitle adds no view, so a row without one holds only the title line.
        if (!TextUtils.isEmpty(game.getSubtitle())) {
            TextView tvSubTitle = new TextView(context);
            tvSubTitle.setSingleLine();
            tvSubTitle.setEllipsize(TextUtils.TruncateAt.END);
            tvSubTitle.setTextSize(12);
            tvSubTitle.setTextColor(getResources().getColor(R.color.gray120));
            tvSubTitle.setText(game.getSubtitle());
            texts.addView(tvSubTitle);
        }

        // The button is left out entirely without an activity, so rows then have no download
        // control.
        if (activity != null) {
            DownloadButton btnDownload = new DownloadButton(context);
            btnDownload.init(activity, game);
            row.addView(btnDownload, new LayoutParams(DisplayUtil2.dpToPx(64), DisplayUtil2.dpToPx(28)));
        }

        row.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the view's context rather than the activity, so the tap works even in a row
                // built without one.
                GameDetailActivity.start(getContext(), game);
            }
        });
        return row;
    }

    /**
     * Follows the chain of base contexts until one is an Activity. A themed wrapper around an
     * Activity returns that Activity, and a chain that ends without one returns null.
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
