/*
 * A Runnable that reads the host app's icon from the package manager on whatever thread runs it,
 * then posts the image to the overlay's icon view.
 */
package briveno;

import android.content.Context;
import android.graphics.drawable.Drawable;

import app.minigame.overlay.BackToGameView;

/**
 * Loads the host app's icon off the UI thread and shows it on the back-to-game overlay. It runs
 * before the overlay knows its game, so it does not depend on the app info.
 */
public class IconLoader implements Runnable {
    public final BackToGameView view;

    public IconLoader(BackToGameView view) {
        this.view = view;
    }

    @Override
    public void run() {
        Context context = view.getContext();
        final Drawable icon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
        // view.post runs the update on the view's UI thread; a missing iconView leaves the overlay
        // unchanged.
        view.post(() -> {
            if (view.iconView != null) {
                view.iconView.setImageDrawable(icon);
            }
        });
    }
}
