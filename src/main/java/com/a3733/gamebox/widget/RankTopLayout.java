/*
 * Builds a three-column podium in code as the item view of a RecyclerView row. init clears the
 * layout and builds it again on every call, walking COLUMN_PLACES so the first game lands in the
 * middle. A missing game leaves an empty weighted View, so the other columns keep their slots.
 * createColumn stacks the place number, the icon, a one-line title and a DownloadButton, and a tap
 * on the column opens GameDetailActivity. Places 2 and 3 get 20dp of top padding and smaller text
 * and icons.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;
import com.a3733.gamebox.download.DownloadButton;
import com.a3733.gamebox.ui.game.GameDetailActivity;

import java.util.List;

import app.image.ImageLoader;
import app.util2.DisplayUtil2;

/**
 * The head of a ranking list: the first three games side by side as a podium, second on the
 * left, first in the middle (raised, with a bigger icon) and third on the right. Each shows its
 * place, icon, name and a download button; a tap opens the game detail.
 */
public class RankTopLayout extends LinearLayout {

    /** Places of the three columns, left to right. */
    private static final int[] COLUMN_PLACES = {2, 1, 3};

    public RankTopLayout(Activity activity) {
        super(activity);
        setOrientation(HORIZONTAL);
        // Bottom gravity lines up the columns of different heights along their bottom edge.
        setGravity(Gravity.BOTTOM);
        int padding = DisplayUtil2.dpToPx(10);
        setPadding(padding, padding, padding, padding);
        // The layout is the item view of a recycler view row.
        setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
    }

    /** games holds the first, second and third game in that order. */
    public void init(Activity activity, List<BeanGame> games) {
        removeAllViews();
        for (int place : COLUMN_PLACES) {
            // place is 1-based, so a game exists only when the list has at least that many
            // entries: with two games, place 3 gets null and a blank column. A null list blanks
            // all three.
            BeanGame game = games != null && games.size() >= place ? games.get(place - 1) : null;
            View column = game == null ? new View(activity) : createColumn(activity, game, place);
            // A width of 0 with weight 1 splits the row into equal thirds, placeholders included.
            addView(column, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    public final View createColumn(Activity activity, final BeanGame game, int place) {
        LinearLayout column = new LinearLayout(activity);
        column.setOrientation(VERTICAL);
        column.setGravity(Gravity.CENTER_HORIZONTAL);
        if (place != 1) {
            column.setPadding(0, DisplayUtil2.dpToPx(20), 0, 0);
        }

        TextView tvPlace = new TextView(activity);
        // setTextSize takes sp here: 20 for the winner, 16 for the others.
        tvPlace.setTextSize(place == 1 ? 20 : 16);
        tvPlace.setTextColor(getResources().getColor(R.color.colorPrimary));
        tvPlace.setText(String.valueOf(place));
        column.addView(tvPlace);

        ImageView ivIcon = new ImageView(activity);
        // The winner's icon is 70dp square and the others 56dp, converted to pixels.
        int iconSize = DisplayUtil2.dpToPx(place == 1 ? 70 : 56);
        column.addView(ivIcon, new LayoutParams(iconSize, iconSize));
        ImageLoader.loadRounded(activity, game.getTitlepic(), ivIcon, 12.0f, R.mipmap.img_loader_blank);

        TextView tvTitle = new TextView(activity);
        tvTitle.setSingleLine();
        // A long name is cut with an ellipsis so all three columns keep the same width.
        tvTitle.setEllipsize(TextUtils.TruncateAt.END);
        tvTitle.setGravity(Gravity.CENTER);
        tvTitle.setTextSize(13);
        tvTitle.setTextColor(getResources().getColor(R.color.black));
        tvTitle.setText(game.getTitle());
        LayoutParams lpTitle = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lpTitle.topMargin = DisplayUtil2.dpToPx(5);
        column.addView(tvTitle, lpTitle);

        DownloadButton btnDownload = new DownloadButton(activity);
        btnDownload.init(activity, game);
        LayoutParams lpDownload = new LayoutParams(DisplayUtil2.dpToPx(64), DisplayUtil2.dpToPx(26));
        lpDownload.topMargin = DisplayUtil2.dpToPx(5);
        column.addView(btnDownload, lpDownload);

        column.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each column holds its own game, so a new init gives new listeners that point at
                // the new games.
                GameDetailActivity.start(activity, game);
            }
        });
        return column;
    }
}
