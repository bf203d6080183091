/*
 * Holds static settings that the accelerator classes share. The API base addresses stay null until
 * setBaseUrls runs, and until then RequestUrlRewriter leaves requests unchanged. Log files live
 * under the app's files folder and the zip under its cache folder.
 */
package app.vpn;

import java.io.File;

/**
 * Accelerator settings: request attempts, the API base addresses (set from the app's
 * configuration) and the log locations.
 */
public class Constants {
    /** Attempts per API request, alternating primary and backup address. */
    public static int mode = 2;
    public static String primaryBaseUrl;
    public static String backupBaseUrl;

    public static void setBaseUrls(String primary, String backup) {
        primaryBaseUrl = primary;
        backupBaseUrl = backup;
    }

    public static String logDirPath() {
        return new File(VpnController.getApplication().getFilesDir(), "quickfox_log").getAbsolutePath();
    }

    public static String zipLogPath() {
        return new File(VpnController.getApplication().getCacheDir(), "zip_log.zip").getAbsolutePath();
    }
}
