// Stand-in for the in-house fork of the JiaoZi video player (fm.jiecao.jcvideoplayer_lib; the
// served 5.7 lacks the fork's members): plays through android.media.MediaPlayer on a TextureView.
package fm.jiecao.jcvideoplayer_lib;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;

import androidx.appcompat.app.AppCompatActivity;

public final class JCUtils {
    private JCUtils() {
    }

    /** The Activity a (possibly wrapped) context belongs to, or null. */
    public static Activity scanForActivity(Context context) {
        if (context == null) {
            return null;
        }
        if (context instanceof Activity) {
            return (Activity) context;
        }
        if (context instanceof ContextWrapper) {
            return scanForActivity(((ContextWrapper) context).getBaseContext());
        }
        return null;
    }

    /** The AppCompatActivity a context belongs to, or null. */
    public static AppCompatActivity getAppCompActivity(Context context) {
        Activity activity = scanForActivity(context);
        return activity instanceof AppCompatActivity ? (AppCompatActivity) activity : null;
    }
}
