/*
 * Closes only the confirmation dialog that was clicked and leaves the prize dialog alone.
 */
package app.raffle.ui;

import android.content.DialogInterface;

/**
 * Right button of the "close the prize?" confirmation: the user stays. Only the confirmation is
 * closed; the prize dialog stays open so the prize can still be received.
 */
public class RaffleCloseRightListener implements DialogInterface.OnClickListener {
    public final RaffleSuccessDialog dialog;

    public RaffleCloseRightListener(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int which) {
        // A null confirmation leaves nothing to close.
        if (confirmDialog != null) confirmDialog.dismiss();
    }
}
