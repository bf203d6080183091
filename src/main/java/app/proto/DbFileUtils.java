/*
 * Derives companion file names from a database path; e.g. "/data/db/stats.db" gives the lock name
 * "stats.db.lock", with no directory.
 */
package app.proto;

import java.io.File;

/**
 * File names beside a database file.
 */
public final class DbFileUtils {
    private DbFileUtils() {
    }

    /** Name of the lock file that guards the database at dbPath: its own name plus ".lock". */
    public static String getLockFileName(String dbPath) {
        return new File(dbPath).getName() + ".lock";
    }
}
