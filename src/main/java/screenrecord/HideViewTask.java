package screenrecord;

import android.view.View;

/**
 * Runnable that hides the given view after a delay; INVISIBLE keeps its layout space.
 */
public class HideViewTask implements Runnable {
    public final View view;

    public HideViewTask(GuideBubbleHelper guideBubbleHelper, View view) {
        this.view = view;
    }

    @Override
    public void run() {
        View view = this.view;
        if (view != null) {
            view.setVisibility(View.INVISIBLE);
        }
    }
}
