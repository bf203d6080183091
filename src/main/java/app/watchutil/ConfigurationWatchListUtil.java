/*
 * Reads and stores the WatchList as a plain context object, so any code holding the logging
 * context reaches the same list. A null context reads as no list, and registering replaces any
 * list stored before.
 */
package app.watchutil;

import java.net.URL;

import app.watch.WatchList;
import ch.qos.logback.core.Context;
import ch.qos.logback.core.CoreConstants;

/**
 * Where a logging context keeps its configuration watch list: as the context object under
 * CoreConstants.CONFIGURATION_WATCH_LIST.
 */
public final class ConfigurationWatchListUtil {
    private ConfigurationWatchListUtil() {
    }

    public static WatchList getWatchList(Context context) {
        if (context == null) {
            return null;
        }
        // The stored object is cast, so anything other than a WatchList under that key throws
        // ClassCastException.
        return (WatchList) context.getObject(CoreConstants.CONFIGURATION_WATCH_LIST);
    }

    public static void registerWatchList(Context context, WatchList watchList) {
        context.putObject(CoreConstants.CONFIGURATION_WATCH_LIST, watchList);
    }

    /** The main configuration URL of the watch list, null when there is none. */
    public static URL getMainWatchUrl(Context context) {
        WatchList watchList = getWatchList(context);
        return watchList == null ? null : watchList.getMainUrl();
    }
}
