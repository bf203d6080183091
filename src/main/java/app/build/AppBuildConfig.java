/*
 * Compile-time constants marking a release, non-debug build for this package.
 */
package app.build;

public final class AppBuildConfig {

    public static final boolean DEBUG = false;

    public static final String PACKAGE_NAME = "com.example.lib";

    public static final String BUILD_TYPE = "release";

}
