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
}
