/*
 * A tip dialog with one confirm button; the blessing text is supplied afterwards through
 * setContent, which passes it to setMsg.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * Shows the blessing received from the gold turntable's box.
 */
public class GoldTurnBlessDialog extends CommonDialog {

    public GoldTurnBlessDialog(@NonNull Activity activity) {
        super(activity, false);
        setTitle(activity.getString(R.string.tips));
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }

    public void setContent(String content) {
        setMsg(content);
    }
}
