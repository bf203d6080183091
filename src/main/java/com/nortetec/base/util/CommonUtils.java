/*
 * Keeps the cloud-play SDK's process-wide settings in static fields. It saves the device id and
 * decode types in a private SharedPreferences file, which exists only once sApplication is set.
 * Until then every save is skipped, getEncodeType answers -1, and getUUID makes an id that lasts
 * only for the process. The plain settings are kept exactly as passed, with no range checks. The
 * two event helpers turn cloud-phone JSON into clipboard text or listener calls.
 */
package com.nortetec.base.util;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.nortetec.base.SWDataSourceListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.UUID;

/**
 * Process-wide play settings of the cloud-play SDK, and small helpers shared by its parts.
 */
public class CommonUtils {
    private static final String PREFS = "nortetec_play";
    private static final String KEY_UUID = "uuid";

    /**
     * Must be assigned before ids or decode types can be saved. prefs() reads it on every call, so
     * assigning it later makes saving work from then on.
     */
    public static Application sApplication;
    public static boolean enableKeyBoardSwitch = false;
    /** Largest stream size the device decodes; 0 means no limit. */
    public static int h264MaxWidth = 0;
    public static int h264MaxHeight = 0;
    public static int h265MaxWidth = 0;
    public static int h265MaxHeight = 0;

    /**
     * A Boolean, but the setter maps null to false and the start value is false, so
     * getForcePortrait never unboxes null.
     */
    private static Boolean sForcePortrait = false;
    private static int sProtocolMode = 0;
    private static int sH265StreamMode = 0;
    private static boolean sAllowDefaultVideoLevels = true;
    private static String sUUID;
    private static String sLogPath;

    private static SharedPreferences prefs() {
        return sApplication == null ? null : sApplication.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static void setForcePortrait(Boolean forcePortrait) {
        sForcePortrait = forcePortrait != null && forcePortrait;
    }

    public static boolean getForcePortrait() {
        return sForcePortrait;
    }

    public static void setProtocolMode(int mode) {
        sProtocolMode = mode;
    }

    public static int getProtocolMode() {
        return sProtocolMode;
    }

    public static void setH265StreamMode(int mode) {
        sH265StreamMode = mode;
    }

    public static int getH265StreamMode() {
        return sH265StreamMode;
    }

    public static void setAllowDefaultVideoLevels(boolean allow) {
        sAllowDefaultVideoLevels = allow;
    }

    public static boolean isAllowDefaultVideoLevels() {
        return sAllowDefaultVideoLevels;
    }

    public static void setLogPath(String path) {
        sLogPath = path;
    }

    public static String getLogPath() {
        return sLogPath;
    }

    /**
     * Sets the device id. With clear set, a null uuid forgets the stored id; otherwise a non-empty
     * uuid is kept (and stored when clear is set) and a null one leaves the id as it is.
     */
    public static void setUUID(String uuid, boolean clear) {
        SharedPreferences prefs = prefs();
        // Null and "" take the same branch, so an empty uuid can only clear the id and never
        // becomes the id.
        if (TextUtils.isEmpty(uuid)) {
            if (clear) {
                sUUID = null;
                if (prefs != null) {
                    prefs.edit().remove(KEY_UUID).apply();
                }
            }
            return;
        }
        // Without clear, the id lives only in memory: getUUID returns it for this process, and the
        // saved id is left as it was.
        sUUID = uuid;
        if (clear && prefs != null) {
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
    }

    /**
     * The device id: the one set, else the stored one, else a new random id that is stored.
     */
    public static String getUUID() {
        if (!TextUtils.isEmpty(sUUID)) {
            return sUUID;
        }
        SharedPreferences prefs = prefs();
        String stored = prefs == null ? null : prefs.getString(KEY_UUID, null);
        if (TextUtils.isEmpty(stored)) {
            // The random UUID text is 36 characters in 8-4-4-4-12 groups; dropping its four dashes
            // leaves 32 hex characters.
            stored = UUID.randomUUID().toString().replace("-", "");
            if (prefs != null) {
                prefs.edit().putString(KEY_UUID, stored).apply();
            }
        }
        // Caching means the prefs lookup and any new id happen once per process. Without prefs the
        // new id is still cached, so it stays the same until the process ends.
        sUUID = stored;
        return stored;
    }

    /**
     * key picks a slot in the same prefs file that holds the device id, so passing "uuid" would
     * overwrite that id.
     */
    public static void saveEncodeType(String key, int type) {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(key, type).apply();
        }
    }

    /**
     * The stored decode type, or -1 when none is stored.
     */
    public static int getEncodeType(String key) {
        SharedPreferences prefs = prefs();
        // -1 covers both "no Application" and "no entry", so callers cannot tell the two apart.
        return prefs == null ? -1 : prefs.getInt(key, -1);
    }

    /**
     * The clipboard text of a cloud-phone notification ("clipper" / "text" key, or the raw text
     * when it is not JSON).
     */
    public static String parseClipper(String notification) {
        if (TextUtils.isEmpty(notification)) {
            return "";
        }
        try {
            JSONObject obj = new JSONObject(notification);
            // "clipper" wins over "text" when both exist, and optString turns a non-string value
            // into its text: {"text":"hi"} gives "hi", and {} gives "".
            if (obj.has("clipper")) {
                return obj.optString("clipper");
            }
            return obj.optString("text", "");
        } catch (JSONException e) {
            // Any text that is not a JSON object, a JSON array included, is taken as the clipboard
            // text itself.
            return notification;
        }
    }

    /**
     * Passes a cloud-phone event to the listener: {"cmd": n, "type": m} as a cloud-app event,
     * anything else as a notification text.
     */
    public static void handleCloudPhoneEvent(SWDataSourceListener listener, String event) {
        if (listener == null || TextUtils.isEmpty(event)) {
            return;
        }
        try {
            JSONObject obj = new JSONObject(event);
            if (obj.has("cmd")) {
                // A missing "type" reads as 0 through optInt, so {"cmd":3} arrives as
                // onCloudAppEvent(3, 0).
                listener.onCloudAppEvent(obj.optInt("cmd"), obj.optInt("type"));
                return;
            }
        } catch (JSONException e) {
            // not JSON: plain notification text
        }
        // Reached by non-JSON text and by JSON objects without "cmd"; in both cases the unparsed
        // event string is passed on.
        listener.onCloudAppNotification(event);
    }
}
