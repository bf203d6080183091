/*
 * A CommonDialog with a fixed title and a single confirm button; the caller sets the message
 * through the inherited setter before showing it.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * Shown once a game is subscribed; the message (set by the caller) says where the launch notice
 * will be sent.
 */
public class SubscribeSuccessDialog extends CommonDialog {

    public SubscribeSuccessDialog(@NonNull Activity activity) {
        super(activity, false);
        setTitle(activity.getString(R.string.subscribe_game));
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }
}
