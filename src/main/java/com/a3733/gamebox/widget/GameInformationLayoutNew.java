/*
 * Builds a titled block of text rows in code; initData clears the rows, then adds one row per game
 * fact that has a value, so calling it again for another game replaces the previous rows rather
 * than adding to them. addRow drops empty values, so when none of the three facts has a value,
 * initData adds a single empty-text row in the same style. The title is set once in the
 * constructor and never changes.
 */
package com.a3733.gamebox.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanGame;

import app.util2.DisplayUtil2;

/**
 * The "game information" block of the game detail: a title and one row per known fact of the game
 * (version, size, update time). A fact the game doesn't have leaves its row out; with none the
 * empty text shows.
 */
public class GameInformationLayoutNew extends LinearLayout {

    public final TextView tvTitle;
    public final LinearLayout layoutRows;

    public GameInformationLayoutNew(Context context) {
        this(context, null);
    }

    public GameInformationLayoutNew(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        int padding = DisplayUtil2.dpToPx(15);
        setPadding(padding, padding, padding, padding);
        tvTitle = new TextView(context);
        tvTitle.setTextSize(16);
        tvTitle.setTextColor(Color.BLACK);
        tvTitle.getPaint().setFakeBoldText(true);
        tvTitle.setText(R.string.w3_game_information);
        addView(tvTitle, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        layoutRows = new LinearLayout(context);
        layoutRows.setOrientation(VERTICAL);
        addView(layoutRows, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    /**
     * The game must not be null: its getters are called with no check.
     */
    public void initData(BeanGame game) {
        layoutRows.removeAllViews();
        addRow(R.string.w3_game_info_version, game.getVersion());
        addRow(R.string.w3_game_info_size, game.getSizeA());
        addRow(R.string.w3_game_info_update_time, game.getNewsTimeString());
        // Only true when all three addRow calls skipped their value, since each non-empty value
        // adds exactly one child.
        if (layoutRows.getChildCount() == 0) {
            TextView tvEmpty = createRowView();
            tvEmpty.setText(R.string.game_information_is_empty);
            layoutRows.addView(tvEmpty);
        }
    }

    /**
     * A null or empty value adds nothing, which is how a missing fact leaves its row out.
     */
    public final void addRow(int formatRes, String value) {
        if (TextUtils.isEmpty(value)) {
            return;
        }
        TextView tvRow = createRowView();
        // The value is passed as the single format argument of the string resource; a pattern such
        // as "Version: %s" with "1.0.3" yields "Version: 1.0.3".
        tvRow.setText(getContext().getString(formatRes, value));
        layoutRows.addView(tvRow);
    }

    /**
     * Shared by the fact rows and the empty row so both get the same size, grey colour and 8dp top
     * spacing.
     */
    public final TextView createRowView() {
        TextView tvRow = new TextView(getContext());
        tvRow.setTextSize(13);
        tvRow.setTextColor(getResources().getColor(R.color.color_797979));
        tvRow.setPadding(0, DisplayUtil2.dpToPx(8), 0, 0);
        return tvRow;
    }
}
