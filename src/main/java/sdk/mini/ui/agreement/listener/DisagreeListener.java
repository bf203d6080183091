/*
 * Closes the dialog first and then finishes the activity it was built with; either may be null.
 */
package sdk.mini.ui.agreement.listener;

import android.app.Activity;
import android.content.DialogInterface;

/**
 * The disagree button of the user agreement dialog: without agreement the game cannot be
 * entered, so the dialog closes and the game page is left.
 */
public class DisagreeListener implements DialogInterface.OnClickListener {

    public final Activity activity;

    public DisagreeListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (dialog != null) {
            dialog.dismiss();
        }
        // The isFinishing check keeps a second tap, or a page that is already closing, from
        // calling finish again.
        if (activity != null && !activity.isFinishing()) {
            activity.finish();
        }
    }
}
