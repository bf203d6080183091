/*
 * Small file helpers that log failures through LogUtil and return a fallback value. The exception
 * is copyFile, which lets open, read and write errors reach the caller.
 */
package app.proto;

import android.system.Os;

import app.log.LogUtil;

import java.io.File;

public class FileUtils {
    /**
     * Returns 0 both for a missing file and when stat fails, so callers cannot tell those cases
     * apart from an empty file.
     */
    public static long getFileSize(String path) {
        try {
            return new File(path).exists() ? Os.stat(path).st_size : 0;
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
            return 0;
        }
    }

    /** Creates the file and its parent directories when missing; false when that fails. */
    public static boolean createFile(File file) {
        try {
            if (file.exists()) {
                return true;
            }
            File parent = file.getParentFile();
            // The mkdirs result is not checked; if it fails, createNewFile throws, and the catch
            // turns that into false.
            if (parent != null && !parent.exists()) {
                parent.mkdirs();
            }
            return file.createNewFile();
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
            return false;
        }
    }

    /**
     * Overwrites target from its start, copying in 8 KiB chunks; an IOException reaches the
     * caller, but both streams are closed first.
     */
    public static void copyFile(File source, File target) throws java.io.IOException {
        java.io.FileInputStream in = null;
        java.io.FileOutputStream out = null;
        try {
            in = new java.io.FileInputStream(source);
            out = new java.io.FileOutputStream(target);
            byte[] buffer = new byte[8192];
            int n;
            while ((n = in.read(buffer)) != -1) {
                out.write(buffer, 0, n);
            }
            out.flush();
        } finally {
            // Close errors are only logged, so they never hide an exception thrown during the
            // copy.
            closeQuietly(in);
            closeQuietly(out);
        }
    }

    /**
     * Null is ignored, and any exception from close is logged rather than thrown.
     */
    public static void closeQuietly(java.io.Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (Exception e) {
                LogUtil.logThrowableError(e);
            }
        }
    }
}
