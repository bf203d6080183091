/*
 * A builder that records whether the system bars should show, and applyTo applies that to the
 * activity's window through the AndroidX insets controller.
 */
package app.screen;

import android.app.Activity;
import android.view.Window;

import androidx.core.view.WindowCompat;
import androidx.core.view.WindowInsetsCompat;
import androidx.core.view.WindowInsetsControllerCompat;

/**
 * Shows or hides the system bars of an activity. Hidden bars come back for a moment on a swipe
 * from the edge and hide again.
 */
public class FullScreenHelper {

    public static Builder newBuilder() {
        return new Builder();
    }

    public static class Builder {
        /**
         * The default is visible, so applyTo with no setter call shows the bars and restores
         * normal fitting.
         */
        public boolean barsVisible = true;

        public Builder setBarsVisible(boolean visible) {
            this.barsVisible = visible;
            return this;
        }

        public void applyTo(Activity activity) {
            // A missing activity or window leaves everything unchanged.
            if (activity == null || activity.getWindow() == null) return;
            Window window = activity.getWindow();
            // Content is laid out behind the bars only while they are hidden.
            WindowCompat.setDecorFitsSystemWindows(window, barsVisible);
            WindowInsetsControllerCompat controller = new WindowInsetsControllerCompat(window, window.getDecorView());
            if (barsVisible) {
                // Showing does not reset the swipe behavior set by an earlier hide.
                controller.show(WindowInsetsCompat.Type.systemBars());
            } else {
                // The behavior is set before hiding so that the first hide already uses the
                // swipe-to-peek mode.
                controller.setSystemBarsBehavior(WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE);
                controller.hide(WindowInsetsCompat.Type.systemBars());
            }
        }
    }
}
