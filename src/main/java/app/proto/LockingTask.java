/*
 * Wraps a Runnable in an exclusive lock on a lock file created on demand, then releases the lock
 * and closes the file.
 */
package app.proto;

import android.content.Context;

import java.io.File;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

import app.log.LogUtil;

/**
 * Runs work while holding a file lock, so processes sharing a database file do not write it at
 * the same time.
 */
public final class LockingTask {
    private LockingTask() {
    }

    /** Errors are logged; the lock is always released. */
    public static void execute(Context context, File lockFile, Runnable work) {
        RandomAccessFile raf = null;
        FileLock lock = null;
        try {
            FileUtils.createFile(lockFile);
            raf = new RandomAccessFile(lockFile, "rw");
            // lock blocks while another process holds the file. A lock already held in this same
            // process makes it throw OverlappingFileLockException instead, which is logged, and
            // the work is skipped.
            lock = raf.getChannel().lock();
            work.run();
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
        } finally {
            if (lock != null && lock.isValid()) {
                try {
                    lock.release();
                } catch (Exception e) {
                    LogUtil.logThrowableError(e);
                }
            }
            // Closing the file comes after release, and closing the channel also drops a lock
            // whose release failed.
            FileUtils.closeQuietly(raf);
        }
    }
}
