/*
 * Returns the name of the most recently modified ".log" file at the top level of a directory, and
 * moves a log aside to a ".last" name. getLogFileName gives a bare file name, not a path, so a
 * caller passing its result to keepAsLast must join it with the directory first. findName only
 * forwards to getLogFileName.
 */
package tools;

import java.io.File;

/**
 * The play SDK's log files in its data directory: the native runtime writes "*.log" files there.
 * At start-up the log the previous run left is kept aside as "<name>.last" (one generation), so
 * the new run writes a fresh log whose name getLogFileName then gives.
 */
public final class SdkLogFiles {
    static final String LOG_SUFFIX = ".log";
    static final String LAST_SUFFIX = ".last";

    private SdkLogFiles() {
    }

    /** Name of the newest log file in the directory, or null when there is none. */
    public static String getLogFileName(String dirPath) {
        if (dirPath == null) {
            return null;
        }
        File[] files = new File(dirPath).listFiles();
        // listFiles gives null when dirPath is not a directory or cannot be read, and that also
        // ends in null.
        if (files == null) {
            return null;
        }
        File newest = null;
        for (File file : files) {
            // Only a strictly later lastModified replaces newest, so on a tie the file listed
            // first is kept.
            if (file.isFile() && file.getName().endsWith(LOG_SUFFIX)
                    && (newest == null || file.lastModified() > newest.lastModified())) {
                newest = file;
            }
        }
        return newest == null ? null : newest.getName();
    }

    /** Name of the log the previous run left in the directory, or null. */
    public static String findName(String dirPath) {
        return getLogFileName(dirPath);
    }

    /** Keeps the log at filePath as "<filePath>.last", replacing an older kept one. */
    public static void keepAsLast(String filePath) {
        File log = new File(filePath);
        if (!log.isFile()) {
            return;
        }
        File last = new File(filePath + LAST_SUFFIX);
        // An existing ".last" is removed first so that the rename has a free target; if the rename
        // still fails, the log keeps its own name and the method returns normally.
        if (last.exists()) {
            last.delete();
        }
        log.renameTo(last);
    }
}
