/*
 * Holds a decoded icon and the task that fetched it; when run, it creates a shortcut from the
 * task's activity, url, title and toast flag.
 */
package app.util;

import android.graphics.Bitmap;

public class PostBitmapRunnable implements Runnable {
    private final ShortcutIconTask task;
    private final Bitmap bitmap;

    public PostBitmapRunnable(ShortcutIconTask shortcutIconTask, Bitmap bitmap) {
        task = shortcutIconTask;
        this.bitmap = bitmap;
    }

    @Override
    public void run() {
        // A null bitmap, as from a failed decode, silently skips shortcut creation.
        if (bitmap != null)
            ShortcutHelper.createShortcut(task.activity, task.url, bitmap, task.title, task.isToast);
    }
}
