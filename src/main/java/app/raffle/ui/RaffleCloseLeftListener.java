/*
 * When the user clicks the confirmation's left button, both the confirmation and the prize dialog
 * are closed. "close" is then reported through the controller held by the prize dialog's listener.
 */
package app.raffle.ui;

import android.content.DialogInterface;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import raffle.RaffleController;
import raffle.RaffleController.RaffleSuccessListenerImpl;

/**
 * Left button of the "close the prize?" confirmation: the user gives the prize up. The
 * confirmation and the prize dialog are both closed and "close" is reported when a listener is
 * set.
 */
public class RaffleCloseLeftListener implements DialogInterface.OnClickListener {
    public final RaffleSuccessDialog dialog;

    public RaffleCloseLeftListener(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(DialogInterface confirmDialog, int which) {
        // The clicked dialog may be null; the prize dialog is closed either way.
        if (confirmDialog != null) confirmDialog.dismiss();
        this.dialog.dismiss();
        if (this.dialog.raffleListener != null) {
            // Assumes the listener is a RaffleSuccessListenerImpl, since its controller is needed
            // to report; a listener of another type would throw ClassCastException here.
            RaffleSuccessListenerImpl impl = (RaffleSuccessListenerImpl) this.dialog.raffleListener;
            QMLog.d(RaffleController.TAG, "onRaffleSuccessListener onCloseConfirm");
            impl.controller.reportAction("close");
        }
    }
}
