/*
 * Builds a one-row game header entirely in code: a fixed 60dp icon on the left, a weighted text
 * column with the name and a line of types and size, and a download button on the right. The view
 * starts hidden, and initData is the only place that shows it. initData needs both an activity and
 * a game; it loads the icon, fills the two texts, binds the download button to the game and makes
 * a tap on the whole row open the game detail. Calling initData again rebinds every part to the
 * new game.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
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
 * The game header of the strategy page: icon, name, types and size of the game and its download
 * button. A tap on the header opens the game detail.
 */
public class GameInfoHeaderView extends LinearLayout {

    /**
     * These public children are created once in the constructor and never replaced, so callers may
     * restyle them after construction.
     */
    public final ImageView ivGameIcon;
    public final TextView tvGameName;
    public final TextView tvGameInfo;
    public final DownloadButton downloadButton;

    public GameInfoHeaderView(Context context) {
        this(context, null);
    }

    public GameInfoHeaderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER_VERTICAL);
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, padding, padding, padding);

        ivGameIcon = new ImageView(context);
        int iconSize = DisplayUtil2.dpToPx(60);
        addView(ivGameIcon, new LayoutParams(iconSize, iconSize));

        LinearLayout layoutText = new LinearLayout(context);
        layoutText.setOrientation(VERTICAL);
        // Width 0 with weight 1 lets the text column take whatever the icon and the 70dp button
        // leave, so long names are ellipsized instead of pushing the button off the row.
        LayoutParams textParams = new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f);
        textParams.leftMargin = DisplayUtil2.dpToPx(10);
        textParams.rightMargin = DisplayUtil2.dpToPx(10);
        addView(layoutText, textParams);
        tvGameName = new TextView(context);
        tvGameName.setTextSize(16);
        tvGameName.setTextColor(getResources().getColor(R.color.black));
        tvGameName.setSingleLine();
        tvGameName.setEllipsize(TextUtils.TruncateAt.END);
        layoutText.addView(tvGameName);
        tvGameInfo = new TextView(context);
        tvGameInfo.setTextSize(12);
        tvGameInfo.setTextColor(getResources().getColor(R.color.gray120));
        tvGameInfo.setSingleLine();
        tvGameInfo.setEllipsize(TextUtils.TruncateAt.END);
        tvGameInfo.setPadding(0, DisplayUtil2.dpToPx(5), 0, 0);
        layoutText.addView(tvGameInfo);

        downloadButton = new DownloadButton(context);
        addView(downloadButton, new LayoutParams(DisplayUtil2.dpToPx(70), DisplayUtil2.dpToPx(30)));
        // Hidden until initData gets usable data, so an unbound header never shows empty texts.
        setVisibility(GONE);
    }

    /**
     * Binds the header to one game; with a null activity or game it hides the header and leaves
     * the previous texts and listener untouched.
     */
    public void initData(final Activity activity, final BeanGame game) {
        if (activity == null || game == null) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        ImageLoader.loadRounded(activity, game.getTitlepic(), ivGameIcon, 12.0f, R.mipmap.img_loader_blank);
        tvGameName.setText(game.getTitle());
        // Joins every type with a trailing space, then appends the size and trims the result. For
        // example, types [RPG, Card] with size "1.2G" give "RPG Card 1.2G"; with no size the
        // trailing space is trimmed, giving "RPG Card".
        StringBuilder info = new StringBuilder();
        List<String> types = game.getType();
        if (types != null) {
            for (String type : types) {
                info.append(type).append(' ');
            }
        }
        if (!TextUtils.isEmpty(game.getSizeA())) {
            info.append(game.getSizeA());
        }
        tvGameInfo.setText(info.toString().trim());
        // The button is bound to the same activity and game on each call, so a rebind also updates
        // its download state.
        downloadButton.init(activity, game);
        // The listener captures this call's activity and game; a later initData replaces it, so
        // the tap always opens the last bound game.
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                GameDetailActivity.start(activity, game);
            }
        });
    }
}
