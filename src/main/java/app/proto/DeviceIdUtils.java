/*
 * Builds the device id from a hashed device UUID and tells ids in the older format apart.
 */
package app.proto;

import android.content.Context;

/**
 * The device id a registration is bound to. The current format is "a-" followed by the SHA-1 of
 * the device UUID; ids without that prefix are the legacy format and get replaced. The fallback
 * id is the one made from a random UUID when the device has no Android id, so a registration
 * made that way still matches.
 */
public final class DeviceIdUtils {
    private static final String PREFIX = "a-";

    private DeviceIdUtils() {
    }

    public static String getDeviceId(Context context) {
        // Without an Android id, the non-strict generateUuid returns a new random UUID on every
        // call, so two calls then give different ids.
        return PREFIX + CryptoUtils.encodeValue(String.valueOf(DeviceUtils.generateUuid(context, false)));
    }

    /** The id made from the device UUID stored by the push client (see CloudConfig). */
    public static String getFallbackDeviceId(Context context) {
        String uuid = context.getSharedPreferences("XMPushServiceConfig", Context.MODE_PRIVATE).getString("DeviceUUID", null);
        return uuid == null ? null : PREFIX + CryptoUtils.encodeValue(uuid);
    }

    public static boolean isLegacyDeviceId(String deviceId) {
        // Null does not count as legacy; any other id not starting with "a-" does, e.g. a bare
        // hash.
        return deviceId != null && !deviceId.startsWith(PREFIX);
    }
}
