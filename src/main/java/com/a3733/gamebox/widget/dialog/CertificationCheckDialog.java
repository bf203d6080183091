/*
 * Configures a CommonDialog with a tip, a cancel button with no action, and a button that starts
 * CertificationActivity from the given activity.
 */
package com.a3733.gamebox.widget.dialog;

import android.app.Activity;
import android.view.View;

import androidx.annotation.NonNull;

import com.a3733.gamebox.R;
import com.a3733.gamebox.ui.account.CertificationActivity;

import app.util2.ActivityUtils;

/**
 * Shown to a user who has not passed real-name authentication: the button opens the
 * authentication screen, cancel closes the dialog.
 */
public class CertificationCheckDialog extends CommonDialog {

    public CertificationCheckDialog(@NonNull final Activity activity) {
        super(activity, true);
        setTitle(activity.getString(R.string.tips));
        setMsg(activity.getString(R.string.now_go_to_real_name_authentication));
        setCancelBtn(activity.getString(R.string.cancel), null);
        setPositiveBtn(activity.getString(R.string.de_authentication), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the activity passed to the constructor, which is declared final so this
                // listener can reach it.
                ActivityUtils.startActivity(activity, CertificationActivity.class);
            }
        });
    }
}
