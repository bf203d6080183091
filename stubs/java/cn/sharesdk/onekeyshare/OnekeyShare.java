// Stand-in for the MobTech ShareSDK: no share or sign-in platform is there; sign-in answers through
// the error callback that the platform is not available.
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import java.util.LinkedHashSet;
import java.util.Set;

import cn.sharesdk.framework.Platform;
import cn.sharesdk.framework.PlatformActionListener;

/**
 * The share panel. Its platforms are not there: show logs what was handed to it (title, text,
 * address) and that no platform can take it; a callback hears onError.
 */
public class OnekeyShare {
    private final Set<String> hiddenPlatforms = new LinkedHashSet<>();
    private String title;
    private String text;
    private String url;
    private String imageUrl;
    private PlatformActionListener callback;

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

    /** Shares nothing: no platform is available (hidden: the platforms the app turned off). */
    public void show(Context context) {
        Log.w("ShareSDK", "share \"" + title + "\": " + text + (url == null ? "" : " " + url)
                + (imageUrl == null ? "" : " [" + imageUrl + "]")
                + " -- no share platform is available in this build (hidden: " + hiddenPlatforms + ")");
        final PlatformActionListener l = callback;
        if (l != null) {
            new Handler(Looper.getMainLooper()).post(() -> l.onError(null, Platform.ACTION_SHARE,
                    new IllegalStateException("no share platform is available in this build")));
        }
    }
}
