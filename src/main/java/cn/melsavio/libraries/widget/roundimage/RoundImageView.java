/*
 * Draws the image inside a clip shape rebuilt on every draw from the current size and radius. The
 * shape is a centred circle by default, or a rounded rectangle once a radius of 0 or more is set.
 */
package cn.melsavio.libraries.widget.roundimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image clipped to a circle, or to a rounded rectangle once setRadius gives a corner radius.
 */
public class RoundImageView extends AppCompatImageView {
    // Corner radius in dp; below 0 the image is clipped to a circle.
    public float radius = -1;
    /**
     * Reused by every draw instead of being allocated each frame.
     */
    public final Path clipPath = new Path();
    public final RectF bounds = new RectF();

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RoundImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    // Corner radius in dp.
    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void updateClipPath() {
        clipPath.reset();
        bounds.set(0, 0, getWidth(), getHeight());
        if (radius < 0) {
            // Example: a 200 x 100 view gets a circle of radius 50 at (100, 50).
            float r = Math.min(getWidth(), getHeight()) / 2f;
            clipPath.addCircle(getWidth() / 2f, getHeight() / 2f, r, Path.Direction.CW);
        } else {
            // dp to px: 8 dp at density 3 gives 24 px; a radius of 0 gives square corners.
            float px = radius * getResources().getDisplayMetrics().density;
            clipPath.addRoundRect(bounds, px, px, Path.Direction.CW);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        updateClipPath();
        // Saving before the clip and restoring after keeps the clip from reaching later drawing;
        // the background is drawn before onDraw and is not clipped.
        int save = canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restoreToCount(save);
    }
}
