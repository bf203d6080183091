/*
 * Answers connectivity and battery questions from the system services, and fetches a URL body over
 * HTTP. Every network check starts from one lookup of the active network. Any failure there counts
 * as "no network", so the checks answer false instead of throwing. isUploadAllowed combines the
 * connectivity checks with the battery check into the single gate for uploads. getContent returns
 * null on any failure, so callers test for null rather than catch.
 */
package app.proto;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.BatteryManager;
import android.telephony.TelephonyManager;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Network and battery state for the push client, and a plain HTTP GET.
 */
public final class NetUtils {
    private NetUtils() {
    }

    /**
     * Returns null both when the service is missing and when the query throws, so every caller
     * needs only a null check.
     */
    private static NetworkInfo activeNetwork(Context context) {
        try {
            ConnectivityManager cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
            return cm == null ? null : cm.getActiveNetworkInfo();
        } catch (Exception e) {
            return null;
        }
    }

    public static boolean isNetworkAvailable(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected();
    }

    public static boolean isWifi(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
    }

    public static boolean isMobileNetwork(Context context) {
        NetworkInfo info = activeNetwork(context);
        return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_MOBILE;
    }

    /**
     * The mobile check comes first, so the subtype below is read only after a connected mobile
     * network was seen.
     */
    public static boolean is3GNetwork(Context context) {
        if (!isMobileNetwork(context)) {
            return false;
        }
        // Each listed subtype counts as 3G. LTE and every subtype not listed fall to default and
        // give false.
        switch (activeNetwork(context).getSubtype()) {
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
            case TelephonyManager.NETWORK_TYPE_TD_SCDMA:
                return true;
            default:
                return false;
        }
    }

    /**
     * Only the LTE subtype counts as 4G; anything else on a mobile network gives false.
     */
    public static boolean is4GNetwork(Context context) {
        return isMobileNetwork(context) && activeNetwork(context).getSubtype() == TelephonyManager.NETWORK_TYPE_LTE;
    }

    /** True below 15% charge while not charging; unknown state counts as not low. */
    public static boolean isLowBattery(Context context) {
        try {
            // With a null receiver, registerReceiver registers nothing and returns the last sticky
            // battery broadcast, or null if there is none.
            Intent battery = context.registerReceiver(null, new IntentFilter(Intent.ACTION_BATTERY_CHANGED));
            if (battery == null) {
                return false;
            }
            int status = battery.getIntExtra(BatteryManager.EXTRA_STATUS, -1);
            // While charging or full, the battery never counts as low, whatever the level.
            if (status == BatteryManager.BATTERY_STATUS_CHARGING || status == BatteryManager.BATTERY_STATUS_FULL) {
                return false;
            }
            int level = battery.getIntExtra(BatteryManager.EXTRA_LEVEL, -1);
            int scale = battery.getIntExtra(BatteryManager.EXTRA_SCALE, -1);
            // Cross-multiplying avoids integer division. Level 10 of scale 100 gives 1000 < 1500,
            // which is low. Level 15 gives 1500 < 1500, which is not low, so exactly 15% is not
            // low. Missing extras read as -1 and give false.
            return level >= 0 && scale > 0 && level * 100 < scale * 15;
        } catch (Exception e) {
            return false;
        }
    }

    /** Uploads need a connection; on a metered one the battery must not be low. */
    public static boolean isUploadAllowed(Context context) {
        if (!isNetworkAvailable(context)) {
            return false;
        }
        // On Wi-Fi the battery is ignored. On any other connected network the upload needs a
        // battery that is not low.
        return isWifi(context) || !isLowBattery(context);
    }

    /**
     * The body of a GET of the URL as UTF-8 text; null when the request fails or the server
     * answers with an error status (the caller then tries its next address).
     */
    public static String getContent(Context context, URL url) {
        HttpURLConnection connection = null;
        InputStream in = null;
        try {
            connection = (HttpURLConnection) url.openConnection();
            // A connect that takes more than 10 s, or a read that stalls for 15 s, throws an
            // IOException, and the method then returns null.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            int code = connection.getResponseCode();
            // Any status outside 200–299 returns null before the body is read. The finally block
            // still disconnects.
            if (code < 200 || code >= 300) {
                return null;
            }
            in = connection.getInputStream();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buffer = new byte[4096];
            int n;
            // read returns -1 at end of stream, which ends the loop. The bytes pile up in memory,
            // so the whole body is held before it is decoded.
            while ((n = in.read(buffer)) > 0) {
                out.write(buffer, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return null;
        } finally {
            // Runs on every path, including the early returns: the stream is closed if it was
            // opened, and the connection is dropped.
            IoUtils.closeQuietly(in);
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
