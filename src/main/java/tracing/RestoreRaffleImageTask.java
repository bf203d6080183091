/*
 * A Runnable that makes the given image clickable again; run never reads raffle, and a null
 * imageView makes run throw.
 */
package tracing;

import android.widget.ImageView;

import app.raffle.ui.RaffleDisplay;

/**
 * Makes an option image of the failed-draw dialog clickable again after its click lock.
 */
public class RestoreRaffleImageTask implements Runnable {
    public final RaffleDisplay raffle;
    public final ImageView imageView;

    public RestoreRaffleImageTask(RaffleDisplay raffle, ImageView imageView) {
        this.raffle = raffle;
        this.imageView = imageView;
    }

    @Override
    public void run() {
        imageView.setClickable(true);
    }
}
