package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * Shown when a strategy task pays gold: the amount as the message, the task text as the title.
 */
public class StrategyAddGoldDialog extends CommonDialog {

    public StrategyAddGoldDialog(@NonNull Activity activity) {
        super(activity, false);
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }

    public StrategyAddGoldDialog setAmount(String amount) {
        setMsg("+" + amount);
        return this;
    }

    public StrategyAddGoldDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }
}
