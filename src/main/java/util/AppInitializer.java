/*
 * Hands the context to ShareHelper.init, so this must run before the bridge's share calls reach
 * ShareHelper.
 */
package util;

import android.content.Context;

import app.util.ShareHelper;

/**
 * Makes sure what a web page's JS bridge needs is set up when the page is created, also when the
 * app was started straight into it: the share helper, which the bridge's share calls go through.
 */
public class AppInitializer {

    /** A null context sets nothing up. */
    public static void init(Context context) {
        if (context == null) {
            return;
        }
        ShareHelper.init(context);
    }
}
