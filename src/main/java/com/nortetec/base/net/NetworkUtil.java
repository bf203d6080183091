/*
 * Reads the active network's capabilities from ConnectivityManager through the application stored
 * in CommonUtils and maps its transport to a short label. typeOf holds that mapping, so it can
 * also be applied to capabilities directly.
 */
package com.nortetec.base.net;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.nortetec.base.util.CommonUtils;

/**
 * The current network as a short name for reports: "wifi", "cellular", "ethernet", "other",
 * "none", or "unknown" before the SDK knows the application.
 */
public class NetworkUtil {
    public static String getNetworkType() {
        if (CommonUtils.sApplication == null) {
            return "unknown";
        }
        ConnectivityManager cm = (ConnectivityManager) CommonUtils.sApplication.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return "unknown";
        }
        try {
            // Capabilities that come back null are reported as "none" by typeOf; a
            // SecurityException from the system service is reported as "unknown".
            NetworkCapabilities caps = cm.getNetworkCapabilities(cm.getActiveNetwork());
            return typeOf(caps);
        } catch (SecurityException e) {
            return "unknown";
        }
    }

    static String typeOf(NetworkCapabilities caps) {
        if (caps == null) {
            return "none";
        }
        // The order of the tests sets priority: a network with both wifi and cellular transports
        // is reported as "wifi", and any transport not tested here is "other".
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_WIFI)) {
            return "wifi";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR)) {
            return "cellular";
        }
        if (caps.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET)) {
            return "ethernet";
        }
        return "other";
    }
}
