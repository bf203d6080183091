/*
 * Constant extra keys for intents; the private constructor keeps the class from being
 * instantiated, and the senders and receivers must use the same strings.
 */
package app.push.core;

/**
 * Names of the intent extras the client sends to the push service.
 */
public final class PushIntentExtras {
    private PushIntentExtras() {
    }

    public static final String EXTRA_PACKAGE_NAME = "ext_pkg_name";
    public static final String EXTRA_NOTIFY_ID = "ext_notify_id";
    public static final String EXTRA_NOTIFY_TYPE = "ext_notify_type";
    public static final String EXTRA_KEY = "ext_key";
    public static final String EXTRA_KEY_VALUE = "ext_key_value";
    public static final String EXTRA_HASH = "ext_hash";
}
