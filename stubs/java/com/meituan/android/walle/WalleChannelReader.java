// Stand-in for the Walle channel reader (com.meituan.android.walle, not served on Maven Central): reads
// the channel that Walle writes into the APK Signing Block (id 0x71777777, a JSON object).
package com.meituan.android.walle;

import android.content.Context;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

public final class WalleChannelReader {
    /** The Signing Block id Walle stores its JSON under. */
    public static final int CHANNEL_BLOCK_ID = 0x71777777;
    private static final String CHANNEL_KEY = "channel";

    private WalleChannelReader() {
    }

    /** The channel of the installed APK, or null when it has none. */
    public static String getChannel(Context context) {
        ChannelInfo info = getChannelInfo(context);
        return info == null ? null : info.getChannel();
    }

    /** The channel and extra values of the installed APK, or null when it has none. */
    public static ChannelInfo getChannelInfo(Context context) {
        String sourceDir = context.getApplicationInfo().sourceDir;
        if (sourceDir == null) {
            return null;
        }
        String json = PayloadReader.getString(new File(sourceDir), CHANNEL_BLOCK_ID);
        if (json == null) {
            return null;
        }
        try {
            JSONObject obj = new JSONObject(json);
            Map<String, String> extra = new HashMap<>();
            Iterator<String> keys = obj.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                if (!CHANNEL_KEY.equals(key)) {
                    extra.put(key, obj.getString(key));
                }
            }
            return new ChannelInfo(obj.optString(CHANNEL_KEY, null), extra);
        } catch (JSONException e) {
            return null;
        }
    }
}
