package app.proto;

/**
 * Limits for the stats database clean chain started by CleanDbTask.
 */
public class DbCleanConfig {
    /**
     * A database file larger than this many bytes (10 MB) gets cleaned.
     */
    public static long maxDbSize = 10 * 1024 * 1024;
}
