package config;

/**
 * 配置
 */
public final class AppConfig2 {
    /**
     * Fixed build constants for a release build with debugging off.
     */
    public static final String APPLICATION_ID = "com.zx.a2_quickfox";
    public static final String BUILD_TYPE = "release";
    public static final boolean DEBUG = false;

    /** Umeng analytics settings. */
    public static final class UmengConfig {
        /** Manifest meta-data that holds the Umeng app key. */
        public static final String META_UMENG_APPKEY = "UMENG_APPKEY";

        /** The app key from the manifest meta-data, "" when it is not set. */
        public static String getUmengKey(android.content.Context context) {
            try {
                android.content.pm.ApplicationInfo info = context.getPackageManager().getApplicationInfo(
                        context.getPackageName(), android.content.pm.PackageManager.GET_META_DATA);
                if (info.metaData != null) {
                    Object value = info.metaData.get(META_UMENG_APPKEY);
                    return value == null ? "" : String.valueOf(value);
                }
            } catch (android.content.pm.PackageManager.NameNotFoundException ignored) {
            }
            return "";
        }
    }
}
