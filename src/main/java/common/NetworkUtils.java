/*
 * Thin wrappers over NetworkUtils2. The one-argument check passes false, so it never shows a
 * message, and isWifi forwards its argument unchanged.
 */
package common;

import android.content.Context;

import app.util2.NetworkUtils2;

/**
 * Network state checks; isNetworkConnected can tell the user when there is no connection.
 */
public class NetworkUtils {

    public static boolean isNetworkConnected(Context context, boolean showToast) {
        return NetworkUtils2.isNetworkConnected(context, showToast);
    }

    public static boolean isNetworkConnected(Context context) {
        return NetworkUtils2.isNetworkConnected(context, false);
    }

    public static boolean isWifi(Context context) {
        return NetworkUtils2.isWifi(context);
    }
}
