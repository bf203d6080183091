/*
 * Builds a tinted full-size frame holding one image view inset by a fixed margin.
 * setScreenSnapshot supplies the still, and any tap on the frame goes to the listener set through
 * setClickListener.
 */
package app.ui.action.record.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

/**
 * The overlay shown when a screen recording hit its time limit: a dimmed, shrunken still of the
 * game screen. A tap on it tells the click listener, which hides the overlay.
 */
public class OvertimeSnapshotView extends FrameLayout {

    public interface ClickListener {
        void hideSnapshot();
    }

    public final ImageView snapshotImage;
    public ClickListener clickListener;

    public OvertimeSnapshotView(Context context) {
        super(context);
        // An alpha of 0x99 out of 0xFF leaves the black about 60% opaque, so the game stays
        // faintly visible around the still.
        setBackgroundColor(Color.parseColor("#99000000"));
        snapshotImage = new ImageView(context);
        snapshotImage.setScaleType(ImageView.ScaleType.FIT_CENTER);
        // 48 dp in pixels, truncated; at density 3.0 that is 144 px on each side.
        int margin = (int) (48 * context.getResources().getDisplayMetrics().density);
        LayoutParams lp = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT);
        lp.setMargins(margin, margin, margin, margin);
        addView(snapshotImage, lp);
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Taps that come before a listener is set are ignored.
                if (clickListener != null) clickListener.hideSnapshot();
            }
        });
    }

    public void setClickListener(ClickListener listener) {
        this.clickListener = listener;
    }

    public void setScreenSnapshot(Bitmap bitmap) {
        snapshotImage.setImageBitmap(bitmap);
    }
}
