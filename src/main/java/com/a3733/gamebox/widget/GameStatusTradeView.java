/*
 * Turns a text view into a trading mark that setIvStatusTrade restyles per game. The app-wide
 * HomeConfig switch is checked first and hides the mark for every game. Otherwise the selected
 * state, the strike-through flag and the text colour are set together in both branches, so a
 * reused view never keeps the style of a game it showed before.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

import com.a3733.gamebox.R;

import app.user.HomeConfig;

/**
 * The "account trading" mark of a game, as on the game detail: selected when the game's accounts
 * can be traded, grey and struck through when trading is disabled for the game (dis_xh_trade 1).
 * It is hidden when account trading is hidden for the whole app.
 */
public class GameStatusTradeView extends AppCompatTextView {

    public GameStatusTradeView(Context context) {
        this(context, null);
    }

    public GameStatusTradeView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setTextSize(10);
        setText(R.string.account_transaction);
    }

    public void setIvStatusTrade(Activity activity, int disXhTrade) {
        // The global switch wins over the game value: the mark is hidden whatever disXhTrade is.
        if (HomeConfig.getInstance().isHideXhTrade()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        // Only the value 1 means disabled; any other value, such as 0, gives the selected style.
        if (disXhTrade == 1) {
            setSelected(false);
            // The flag is added with OR and removed with AND NOT, so the other paint flags stay as
            // they were.
            setPaintFlags(getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            setTextColor(Color.parseColor("#BFBFBF"));
        } else {
            setSelected(true);
            setPaintFlags(getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            setTextColor(getResources().getColor(R.color.colorPrimary));
        }
    }
}
