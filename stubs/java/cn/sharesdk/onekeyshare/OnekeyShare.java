// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.onekeyshare;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The share panel. Its platforms are not there: show logs what was handed to it (title, text,
 * address) and that no platform can take it, and offers the text to the system share sheet; a
 * callback hears onError.
 */
public class OnekeyShare {
    private final Set<String> hiddenPlatforms = new LinkedHashSet<>();
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private PlatformActionListener callback;

    /**
     * Here the set only ends up in the log, whereas in OnekeyShare a hidden platform is left out
     * of the share panel.
     */
    public void addHiddenPlatform(String platform) {
        hiddenPlatforms.add(platform);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public void setCallback(PlatformActionListener callback) {
        this.callback = callback;
    }

    /** Shares through no platform: none is available (hidden: the platforms the app turned off). */
    public void show(Context context) {
        Log.w("ShareSDK", "share \"" + title + "\": " + text + (url == null ? "" : " " + url)
                + (imageUrl == null ? "" : " [" + imageUrl + "]")
                + " -- no share platform is available in this build (hidden: " + hiddenPlatforms + ")");
        Intent send = new Intent(Intent.ACTION_SEND).setType("text/plain").putExtra(Intent.EXTRA_TEXT, text);
        if (title != null) send.putExtra(Intent.EXTRA_SUBJECT, title);
        Intent chooser = Intent.createChooser(send, title);
        if (!(context instanceof Activity)) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        try {
            context.startActivity(chooser);
        } catch (ActivityNotFoundException e) {
            Log.w("ShareSDK", "no system share sheet either: " + e);
        }
        final PlatformActionListener l = callback;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(null, Platform.ACTION_SHARE,
                    new IllegalStateException("no share platform is available in this build")));
        }
    }
}
