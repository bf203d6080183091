/*
 * Treats every default locale whose country is not CN, an empty country included, as
 * international.
 */
package app.proto;

import java.util.Locale;

/**
 * Region of the device: outside mainland China some identifiers are not sent.
 */
public final class DeviceInfo {
    private DeviceInfo() {
    }

    public static boolean isInternational() {
        return !"CN".equalsIgnoreCase(Locale.getDefault().getCountry());
    }
}
