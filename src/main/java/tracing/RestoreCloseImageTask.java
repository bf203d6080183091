/*
 * A Runnable that makes the given close image clickable again; run never reads dialog, and a null
 * closeImage makes run throw.
 */
package tracing;

import android.widget.ImageView;

import app.raffle.ui.RaffleSuccessDialog;

/**
 * Makes the prize dialog's close image clickable again after its click lock.
 */
public class RestoreCloseImageTask implements Runnable {
    public final RaffleSuccessDialog dialog;
    public final ImageView closeImage;

    public RestoreCloseImageTask(RaffleSuccessDialog dialog, ImageView closeImage) {
        this.dialog = dialog;
        this.closeImage = closeImage;
    }

    @Override
    public void run() {
        closeImage.setClickable(true);
    }
}
