/*
 * A Runnable that reveals the dialog's after-receive layout; it only ever sets VISIBLE, so running
 * it again changes nothing, and a null layout is skipped.
 */
package tracing;

import android.view.View;

import app.raffle.ui.RaffleSuccessDialog;

/**
 * A while after the prize page was opened (the user is back): the dialog shows its after-receive
 * part (back to the game, draw again).
 */
public class ReceiveDelayedTask implements Runnable {
    public final RaffleSuccessDialog dialog;

    public ReceiveDelayedTask(RaffleSuccessDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void run() {
        if (dialog.afterReceiveLayout != null) {
            dialog.afterReceiveLayout.setVisibility(View.VISIBLE);
        }
    }
}
