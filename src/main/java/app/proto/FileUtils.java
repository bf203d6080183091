package app.proto;

import android.system.Os;

import app.log.LogUtil;

import java.io.File;

public class FileUtils {
    /**
     * Returns 0 for a missing file and for any stat failure, so an error looks like an empty file.
     */
    public static long getFileSize(String str) {
        try {
            return new File(str).exists() ? Os.stat(str).st_size : 0;
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
            return 0;
        }
    }
}
