/*
 * Holds a process-wide reconnecting flag, trims play-info JSON to a fixed set of stream keys, and
 * checks video levels against the ones AppKeyManager holds.
 */
package com.nortetec.base.stats;

import android.text.TextUtils;

import com.nortetec.base.SWPlayInfo;
import com.nortetec.base.report.AppKeyManager;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Helpers for the stream statistics kept with reports.
 */
public class StatsUtils {
    /**
     * parsePlayInfo copies only these keys; any other key is dropped.
     */
    static final String[] STREAM_KEYS = {"width", "height", "fps", "bitrate", "delayTime", "encodeType"};
    /**
     * volatile, so a flag set on one thread is seen by readers on others.
     */
    private static volatile boolean sReconnecting;

    public static void setReconnecting(boolean reconnecting) {
        sReconnecting = reconnecting;
    }

    public static boolean isReconnecting() {
        return sReconnecting;
    }

    /**
     * The stream figures of a play-info JSON as a compact JSON text; the text itself when it is
     * not JSON, "" for empty input.
     */
    public static String parsePlayInfo(String playInfo) {
        if (TextUtils.isEmpty(playInfo)) {
            return "";
        }
        try {
            JSONObject in = new JSONObject(playInfo);
            JSONObject out = new JSONObject();
            for (String key : STREAM_KEYS) {
                // Missing keys are skipped, e.g. {"fps":30,"codec":"h264"} becomes {"fps":30}.
                if (in.has(key)) {
                    out.put(key, in.get(key));
                }
            }
            return out.toString();
        } catch (JSONException e) {
            // Text that is not JSON, such as a plain stats line, is returned unchanged rather than
            // lost.
            return playInfo;
        }
    }

    /**
     * A level is valid when it is positive and, once video levels are configured, one of their
     * qualities.
     */
    public static boolean isValidVideoLevel(int level) {
        // Zero and negative levels always fail, even when a configured level has such a quality.
        if (level <= 0) {
            return false;
        }
        SWPlayInfo.VideoLevel[] levels = AppKeyManager.getVideoLevels();
        if (levels == null || levels.length == 0) {
            // With no levels configured, any positive level is accepted.
            return true;
        }
        for (SWPlayInfo.VideoLevel videoLevel : levels) {
            // Null entries are skipped; e.g. qualities {1, 3} accept 3 and reject 2.
            if (videoLevel != null && videoLevel.videoQuality == level) {
                return true;
            }
        }
        return false;
    }
}
