/*
 * Passes the icon URL to the AlbumRequestTask base and keeps the shortcut details. parseStream
 * decodes the stream it receives into a Bitmap and posts a PostBitmapRunnable to the main looper,
 * so the shortcut is created on the UI thread.
 */
package app.util;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Looper;

import java.io.InputStream;
import java.util.Map;

import app.core.AdjustTracker;
import app.core.AlbumRequestTask;

public class ShortcutIconTask extends AlbumRequestTask {

    public final Activity activity;
    public final String url;
    public final String title;
    public final boolean isToast;

    public ShortcutIconTask(Activity context, String iconUrl, Map<String, String> params, AdjustTracker adjustTracker, Activity activity1, String url, String title, boolean isToast) {
        super(context, iconUrl, params, adjustTracker);
        activity = activity1;
        this.url = url;
        this.title = title;
        this.isToast = isToast;
    }

    @Override
    public String parseStream(InputStream is) {
        Bitmap bitmap = BitmapFactory.decodeStream(is);
        Handler mainHandler = new Handler(Looper.getMainLooper());
        mainHandler.post(new PostBitmapRunnable(this, bitmap));
        // The empty string carries no data; the bitmap leaves only through the posted runnable.
        return "";
    }
}
