/*
 * Looks up the app's own manifest meta-data through PackageManager and returns the UMENG_CHANNEL
 * value as a string, turning every missing piece into null rather than an error.
 */
package manifest;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

/**
 * Reads the channel that packaging tools write into the manifest meta-data under the analytics
 * key "UMENG_CHANNEL" (the "CHANNEL" key is read by ChannelManager itself).
 */
public class ManifestChannelReader {

    public static final String META_KEY = "UMENG_CHANNEL";

    /** The meta-data value as text, or null when it is missing or cannot be read. */
    public static String readChannel(Context context) {
        try {
            // GET_META_DATA is required, because without it info.metaData stays null.
            ApplicationInfo info = context.getPackageManager()
                    .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // The manifest declares no meta-data at all.
            if (metaData == null) {
                return null;
            }
            Object value = metaData.get(META_KEY);
            // get is used rather than getString because a numeric android:value is stored as an
            // Integer; String.valueOf turns 1001 back into "1001".
            return value == null ? null : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            // The checked exception must be handled, and it is also reported as null.
            return null;
        }
    }
}
