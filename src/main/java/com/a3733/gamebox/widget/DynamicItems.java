/*
 * Builds its rows in code. init clears the old rows, then either hides itself for a null or empty
 * list or shows one full-width SettingItem per action, in list order. A one-pixel lighter_gray
 * line is added before every row except the first.
 */
package com.a3733.gamebox.widget;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.a3733.gamebox.R;
import com.a3733.gamebox.bean.BeanAction;

import java.util.List;

/**
 * The server-configured entries of the "mine" page: one SettingItem row per action, each opening
 * its action, with a thin line between rows. Init replaces the rows, so it can be called again
 * when the configuration changes; without actions the block is hidden.
 */
public class DynamicItems extends LinearLayout {

    public DynamicItems(Context context) {
        this(context, null);
    }

    public DynamicItems(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void init(Activity activity, List<BeanAction> actions) {
        // Clearing first keeps a second init from stacking new rows under the old ones.
        removeAllViews();
        if (actions == null || actions.isEmpty()) {
            setVisibility(GONE);
            return;
        }
        setVisibility(VISIBLE);
        for (int i = 0; i < actions.size(); i++) {
            // Lines go only between rows: three actions give five children, row, line, row, line,
            // row.
            if (i > 0) {
                addView(getHorzLine());
            }
            addView(new SettingItem(activity, actions.get(i)),
                    new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        }
    }

    private View getHorzLine() {
        View v = new View(getContext());
        v.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 1));
        v.setBackgroundColor(getResources().getColor(R.color.lighter_gray));
        return v;
    }
}
