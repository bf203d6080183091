/*
 * A one-button CommonDialog showing the authentication tip from resources, with its text aligned
 * to the start edge, which is the right edge in right-to-left layouts.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.Gravity;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;

/**
 * What the ID card photos for authentication must look like; one button closes it.
 */
public class UserAuthenticationDialog extends CommonDialog {

    public UserAuthenticationDialog(@NonNull Activity activity) {
        super(activity, false);
        setTitle(activity.getString(R.string.tips));
        setMsg(activity.getString(R.string.user_authentication_tip));
        setMsgGravity(Gravity.START);
        setPositiveBtn(activity.getString(R.string.confirm), null);
    }
}
