/*
 * Builds its layout in code: a transparent, untitled window holding a vertical column with the
 * share image above the watch-ad image. Each image gets a click listener that is given this dialog
 * and the image. onCreate copies shareDrawable and watchAdDrawable into the images only once, so
 * changing those fields later does not update the views.
 */
package app.raffle.ui;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.Gravity;
import android.view.Window;
import android.widget.ImageView;
import android.widget.LinearLayout;

import raffle.RaffleController.RaffleFailListener;

/**
 * Dialog shown after a raffle without a prize. It offers two ways to try again, each an image:
 * share the game, or watch a rewarded ad. Clicks go to RaffleShareClickListener and
 * RaffleWatchAdClickListener, which read failListener. Like the success dialog, the drawables are
 * read only in onCreate, so they must be set before the dialog is first shown.
 */
public class RaffleDisplay extends Dialog {
    public final Context context;
    /**
     * Public and not final, so the click listeners read it from the dialog and it can be replaced
     * before a click.
     */
    public RaffleFailListener failListener;
    /**
     * A null drawable leaves its image empty but still clickable.
     */
    public Drawable shareDrawable;
    public Drawable watchAdDrawable;
    public ImageView shareImage;
    public ImageView watchAdImage;

    public RaffleDisplay(Context context, RaffleFailListener listener) {
        super(context);
        this.context = context;
        this.failListener = listener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestFeature must come before setContentView below, or the window rejects it.
        if (getWindow() != null) {
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
            // A transparent window background, so only the two images show.
            getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        }
        LinearLayout root = new LinearLayout(this.context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setGravity(Gravity.CENTER_HORIZONTAL);
        this.shareImage = new ImageView(this.context);
        this.shareImage.setImageDrawable(this.shareDrawable);
        // The listener gets the view as well as the dialog, so it can tell which image was
        // clicked.
        this.shareImage.setOnClickListener(new RaffleShareClickListener(this, this.shareImage));
        this.watchAdImage = new ImageView(this.context);
        this.watchAdImage.setImageDrawable(this.watchAdDrawable);
        this.watchAdImage.setOnClickListener(new RaffleWatchAdClickListener(this, this.watchAdImage));
        root.addView(this.shareImage);
        root.addView(this.watchAdImage);
        setContentView(root);
    }
}
