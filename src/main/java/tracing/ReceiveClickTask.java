/*
 * A Runnable that disables the dialog's receive button and makes its prize layout INVISIBLE, which
 * keeps the layout's space so the dialog does not change size.
 */
package tracing;

import android.view.View;

import app.raffle.ui.RaffleSuccessDialog;

/**
 * Right after the prize page was opened: the prize and its receive button are taken away, so the
 * prize cannot be received twice.
 */
public class ReceiveClickTask implements Runnable {
    public final RaffleSuccessDialog dialog;

    public ReceiveClickTask(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        // Either view may be null, and each one is skipped on its own.
        if (dialog.receiveButton != null) {
            dialog.receiveButton.setEnabled(false);
        }
        if (dialog.prizeLayout != null) {
            dialog.prizeLayout.setVisibility(View.INVISIBLE);
        }
    }
}
