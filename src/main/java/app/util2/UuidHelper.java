/*
 * Derives the UUID from ANDROID_ID with UUID.nameUUIDFromBytes, an MD5-based version 3 UUID, so
 * the same id always gives the same UUID. A null context, a missing id or the excluded shared id
 * gives a new random UUID on every call.
 */
package app.util2;

import android.annotation.SuppressLint;
import android.content.Context;
import android.provider.Settings;
import android.text.TextUtils;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * A device UUID: name-based on ANDROID_ID, so it stays the same for this app on this device; a
 * random one when ANDROID_ID is missing. AppPrefs stores the result, so it is made only once.
 */
public class UuidHelper {

    @SuppressLint("HardwareIds")
    public static UUID getDeviceUuid(Context context) {
        String androidId = null;
        if (context != null) {
            androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        }
        // 9774d56d682e549c is the known ANDROID_ID that many devices share, so it is not used.
        if (TextUtils.isEmpty(androidId) || "9774d56d682e549c".equals(androidId)) {
            return UUID.randomUUID();
        }
        return UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8));
    }
}
