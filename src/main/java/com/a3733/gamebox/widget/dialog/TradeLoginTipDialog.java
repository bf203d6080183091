/*
 * A CommonDialog whose title, message and single confirm button all come from string resources, so
 * the caller only constructs and shows it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * Tells a buyer how to log in to a bought trade account; one button closes it.
 */
public class TradeLoginTipDialog extends CommonDialog {

    public TradeLoginTipDialog(@NonNull Activity activity) {
        super(activity, false);
        setTitle(activity.getString(R.string.tips));
        setMsg(activity.getString(R.string.trade_login_tip_content));
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }
}
