/*
 * A confirm-only CommonDialog whose title and message setters return the dialog itself, so a
 * caller can set them and show it in one chained expression.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * A one-button notice for the strategy welfare pages; title and content are chained.
 */
public class StrategyCommonDialog extends CommonDialog {

    public StrategyCommonDialog(@NonNull Activity activity) {
        super(activity, false);
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }

    /**
     * Hands the title to the parent setter and returns this dialog type, which keeps the chain
     * typed.
     */
    public StrategyCommonDialog setTitle(String title) {
        super.setTitle(title);
        return this;
    }

    public StrategyCommonDialog setContent(String content) {
        setMsg(content);
        return this;
    }
}
