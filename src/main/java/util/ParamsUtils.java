/*
 * A debug helper that joins a parameter map into one log line.
 */
package util;

import java.util.Map;

import app.util2.LogUtils;

/**
 * Request parameter helpers.
 */
public class ParamsUtils {

    public static final String TAG = "ParamsUtils";

    /**
     * Logs the parameters a filter produced as "key=value&..." in the map's order; the map itself
     * is left unchanged, so empty values are still sent.
     */
    public static void process(Map<String, String> params) {
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> entry : params.entrySet()) {
            if (sb.length() > 0) {
                sb.append('&');
            }
            // Nothing is URL-encoded and null values print as "null", so {a=1, b=null} logs
            // "a=1&b=null"; a null map throws.
            sb.append(entry.getKey()).append('=').append(entry.getValue());
        }
        LogUtils.debug(TAG, sb.toString());
    }
}
