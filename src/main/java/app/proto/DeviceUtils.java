/*
 * Reads device identifiers and facts for reports, each from one Android or JDK source, and turns
 * failures into null instead of exceptions. The identifier readers catch broadly, and the
 * telephony ones catch Throwable, so a missing permission yields null. The Build and
 * system-property readers return their values as they are. generateUuid and getHardwareId both
 * rest on getAndroidId.
 */
package app.proto;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.graphics.Point;
import android.util.DisplayMetrics;
import android.os.Build;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;
import java.util.UUID;

/**
 * Device identifiers and facts for the push and stat reports.
 */
public final class DeviceUtils {
    private DeviceUtils() {
    }

    /**
     * A device UUID: from the Android id when there is one (stable for the app), else random;
     * null without a context. With strict set, only the Android id is used.
     */
    public static String generateUuid(Context context, boolean strict) {
        if (context == null) {
            return null;
        }
        String androidId = getAndroidId(context);
        if (androidId != null && androidId.length() > 0) {
            // nameUUIDFromBytes builds a version-3 UUID from the MD5 of the bytes, so the same
            // Android id always maps to the same UUID; getBytes uses the platform charset.
            return UUID.nameUUIDFromBytes(androidId.getBytes()).toString();
        }
        // Non-strict callers get a new random UUID on every call, so the result is stable only
        // when an Android id exists.
        return strict ? null : UUID.randomUUID().toString();
    }

    public static String getAndroidId(Context context) {
        try {
            // Any exception from the settings lookup gives null, and the lookup itself may also
            // return null.
            return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        } catch (Exception e) {
            return null;
        }
    }

    /** The IMEI where the app may read it, else null. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImei(Context context) {
        try {
            // Catching Throwable turns a denied permission or any other failure into null.
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            return tm == null ? null : tm.getDeviceId();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The Wi-Fi MAC address as aa:bb:..., or null. */
    public static String getMacAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                // Only the interface named wlan0 counts, in any letter case; all others are
                // skipped.
                if (!"wlan0".equalsIgnoreCase(nif.getName())) {
                    continue;
                }
                byte[] mac = nif.getHardwareAddress();
                if (mac == null) {
                    // The first wlan0 without a hardware address ends the search with null.
                    return null;
                }
                StringBuilder sb = new StringBuilder();
                for (byte b : mac) {
                    if (sb.length() > 0) {
                        sb.append(':');
                    }
                    // Two lowercase hex digits per byte, joined by colons; e.g. bytes 0x0A and
                    // 0xFF give "0a:ff".
                    sb.append(String.format("%02x", b & 0xff));
                }
                return sb.toString();
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    public static String getBrand() {
        return Build.BRAND;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getPackageName(Context context) {
        // A null context gives null instead of throwing.
        return context == null ? null : context.getPackageName();
    }

    /** The app's version name, or null when it cannot be read. */
    public static String getVersionName(Context context) {
        try {
            // Flag 0 asks for no extra package details; a missing package or a null context throws
            // inside the try and gives null.
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), 0);
            return info.versionName;
        } catch (Exception e) {
            return null;
        }
    }

    /** The platform the requests come from. */
    public static String getFrom() {
        return "android";
    }

    /** The screen size in pixels (width, height), or null. */
    public static Point getScreenSize(Context context) {
        if (context == null) {
            return null;
        }
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // Width and height come from the resources' display metrics as they stand at the time of
        // the call.
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    /** The first non-loopback IPv4 address of the device, or null. */
    public static String getIpAddress() {
        try {
            for (NetworkInterface nif : Collections.list(NetworkInterface.getNetworkInterfaces())) {
                for (InetAddress address : Collections.list(nif.getInetAddresses())) {
                    // Interfaces and addresses are checked in the order the system lists them, so
                    // the result is the first match found; IPv6 addresses are passed over.
                    if (!address.isLoopbackAddress() && address instanceof Inet4Address) {
                        return address.getHostAddress();
                    }
                }
            }
        } catch (Exception ignored) {
        }
        return null;
    }

    /** The IMSI where the app may read it, else null. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static String getImsi(Context context) {
        try {
            TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Catching Throwable turns a denied permission or any other failure into null.
            return tm == null ? null : tm.getSubscriberId();
        } catch (Throwable e) {
            return null;
        }
    }

    /** The hardware id: the Android id of the device. */
    public static String getHardwareId(Context context) {
        // Same value as getAndroidId, including null on failure.
        return getAndroidId(context);
    }

    public static String getBuildId() {
        return Build.ID;
    }

    public static String getOsRelease() {
        return Build.VERSION.RELEASE;
    }

    /** The system's HTTP user agent. */
    public static String getUserAgent() {
        // Null when the http.agent property is not set.
        return System.getProperty("http.agent");
    }
}
