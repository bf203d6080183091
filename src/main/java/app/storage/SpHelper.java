/*
 * Thin static wrappers over the default SPUtils instance, so every caller shares one preferences
 * file. getString falls back to "", which makes a missing key look the same as a stored empty
 * string. Booleans take their default from the caller.
 */
package app.storage;

import com.blankj.utilcode.util.SPUtils;

/**
 * Values kept in the app's default SPUtils preferences file (lists saved as JSON, small flags).
 * Writes are applied asynchronously.
 */
public class SpHelper {

    public static String getString(String key) {
        return SPUtils.getInstance().getString(key, "");
    }

    public static void putString(String key, String value) {
        SPUtils.getInstance().put(key, value);
    }

    public static boolean getBoolean(String key, boolean defValue) {
        return SPUtils.getInstance().getBoolean(key, defValue);
    }

    public static void putBoolean(String key, boolean value) {
        SPUtils.getInstance().put(key, value);
    }
}
