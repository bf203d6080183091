/*
 * Gets the channel name from the installed APK by delegating to ChannelManager's singleton, adding
 * no caching or default of its own.
 */
package fallback;

import android.content.Context;

import app.user.ChannelManager;

/**
 * Last channel source inside the APK: the empty marker entry "META-INF/channel_&lt;name&gt;" that
 * older channel packaging added to the archive.
 */
public class ChannelFallbackReader {

    /** The name after "channel_" (up to the next '_'), or null when the APK has no such entry. */
    @SuppressWarnings("deprecation")
    public static String readChannel(Context context) {
        return ChannelManager.getInstance().readChannelFromApkZip(context);
    }
}
