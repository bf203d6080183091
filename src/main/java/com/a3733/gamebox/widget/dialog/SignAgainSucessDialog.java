package com.a3733.gamebox.widget.dialog;

import android.app.Activity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * Shown after a missed day is signed again; the caller's message says what was gained.
 */
public class SignAgainSucessDialog extends CommonDialog {

    public SignAgainSucessDialog(@NonNull Activity activity) {
        super(activity, false);
        setTitle(activity.getString(R.string.tips));
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }
}
