/*
 * A CommonDialog holding fixed rule text from resources, aligned to the start edge, with a single
 * confirm button that has no action of its own.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * The rules a comment must follow; one button closes it.
 */
public class CommentRuleDialog extends CommonDialog {

    public CommentRuleDialog(@NonNull Activity activity) {
        super(activity, false);
        setTitle(activity.getString(R.string.rules));
        setMsg(activity.getString(R.string.comment_rule_content));
        setMsgGravity(Gravity.START);
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }
}
