/*
 * Fixed build constants for a non-debug release build with version code 1, named 1.0.
 */
package app.config4;

/** 构建信息常量。 */
public final class AppBuildConfig {
    public static final boolean DEBUG = false;
    public static final String APPLICATION_ID = "com.like.view";
    public static final String BUILD_TYPE = "release";
    public static final String FLAVOR = "";

    public static final int VERSION_CODE = 1;
    public static final String VERSION_NAME = "1.0";
}
