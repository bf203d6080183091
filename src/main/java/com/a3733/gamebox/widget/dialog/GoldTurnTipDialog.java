package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * A notice of the gold turntable (a result, or the rules). Shown for the rules, its one button
 * is a close button and the text is left aligned.
 */
public class GoldTurnTipDialog extends CommonDialog {

    public GoldTurnTipDialog(@NonNull Activity activity) {
        super(activity, false);
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }

    public void setContent(String title, String content) {
        setTitle(title);
        setMsg(content);
    }

    public void showIvClose(boolean show) {
        setPositiveBtn(activity.getString(show ? R.string.close : R.string.confirm), null);
        setMsgGravity(show ? Gravity.START : Gravity.CENTER);
        setCanceledOnTouchOutside(show);
    }
}
