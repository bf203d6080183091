/*
 * A lazily created singleton over the "mipush_oc" preferences. Every typed getter fetches the raw
 * value for the key as a string from getAll and returns it only when it has the expected type.
 * getConfigVersion is the exception: it reads an int under a "version_" key directly. Jobs pair a
 * setting id with data for code that runs once the setting arrives.
 */
package app.push.core;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The settings the push server hands down (see PushSetting), kept in the "mipush_oc" preferences
 * under their numeric keys. Every getter falls back to the caller's default when the server has
 * sent no value for the key, or when the stored value does not have the asked type.
 */
public class PushConfig {
    /**
     * Volatile for the double-checked lock in getInstance.
     */
    private static volatile PushConfig instance;

    private final SharedPreferences prefs;

    /**
     * Work that runs when a setting arrives; the id names the setting, data carries its context.
     */
    public static abstract class Job implements Runnable {
        public final int jobId;
        public final String data;

        public Job(int jobId, String data) {
            this.jobId = jobId;
            this.data = data;
        }
    }

    private PushConfig(Context context) {
        this.prefs = context.getSharedPreferences("mipush_oc", Context.MODE_PRIVATE);
    }

    public static PushConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (PushConfig.class) {
                if (instance == null) {
                    // The application context is kept when there is one; the context of the first
                    // caller is the one used.
                    instance = new PushConfig(context.getApplicationContext() != null ? context.getApplicationContext() : context);
                }
            }
        }
        return instance;
    }

    private Object get(int key) {
        // Reading the whole map instead of a typed getter lets a value of any stored type be
        // type-checked here rather than raising ClassCastException.
        return prefs.getAll().get(String.valueOf(key));
    }

    public boolean getBoolean(int key, boolean defaultValue) {
        Object value = get(key);
        return value instanceof Boolean ? (Boolean) value : defaultValue;
    }

    public int getInt(int key, int defaultValue) {
        Object value = get(key);
        // Any stored Number is accepted and truncated, so a stored long 4294967297 reads as 1 and
        // a float 2.9 reads as 2.
        return value instanceof Number ? ((Number) value).intValue() : defaultValue;
    }

    public int getIntValue(int key, int defaultValue) {
        // Same as getInt.
        return getInt(key, defaultValue);
    }

    public long getLong(int key, long defaultValue) {
        Object value = get(key);
        return value instanceof Number ? ((Number) value).longValue() : defaultValue;
    }

    public String getString(int key, String defaultValue) {
        Object value = get(key);
        return value instanceof String ? (String) value : defaultValue;
    }

    /** The version of the server config of that type last stored ("version_" + type value), 0 for none. */
    public int getConfigVersion(app.proto.ConfigType type) {
        // Read with the typed getter, under a key such as "version_" followed by the type's value.
        return prefs.getInt("version_" + type.getValue(), 0);
    }

    /** The boot mode value (BootMode.getValue) stored under the key, or the default. */
    public int resolveBootMode(int key, int defaultMode) {
        // Same lookup as getInt; the value is returned as stored, with no check against the known
        // modes.
        return getInt(key, defaultMode);
    }
}
