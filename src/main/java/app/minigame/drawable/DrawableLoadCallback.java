package app.minigame.drawable;

import android.graphics.Bitmap;

/**
 * Receives the result of a drawable load.
 */
public interface DrawableLoadCallback {

    /**
     * Called on the UI thread.
     */
    void onLoadSuccess(Bitmap bitmap);

    /**
     * May be called on any thread, including the worker or network thread.
     */
    void onFailed(DrawableLoadError error);
}
