/*
 * String names for request parameters, kept in one place so every caller spells each key the same
 * way.
 */
package app.settings;

public class ParamKeys {
    // 固定参数
    public static final String APP_ID = "aid";
    public static final String LANGUAGE = "lang";
    public static final String SERIAL_NUMBER = "sn";
    public static final String BATCH_SEQUENCE = "bseq";
    public static final String CHANNEL = "ch";
    public static final String BUILD_MODE = "bmode";
    public static final String BUILD_TYPE = "btype";
    public static final String PROTOCOL_VERSION = "pver";
    public static final String SDK_VERSION = "sver";
    public static final String BUNDLE_ID = "bid";
    public static final String CLIENT_ID = "cid";
    /**
     * The key text does not match the constant name; renaming the constant leaves the key string
     * unchanged.
     */
    public static final String DEVICE_ID = "utdid";
}
