/*
 * Subclasses supply a type code, a report type and the data, and run wraps them, with the time and
 * package name, into a CacheRecord. run is gated by the collection check and by a per-type
 * last-run time kept in preferences. That time is stored only after the record was appended, so a
 * failed save is tried again on the next run. save serializes the record, encrypts it with the
 * current handler's name and appends it under an in-process lock and a file lock.
 */
package app.proto;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.RandomAccessFile;
import java.nio.channels.FileLock;

/**
 * A collector: each run that is allowed and due stores one record of its type in the local cache
 * (push_cdata.data), which DataUploadJob uploads later. A record is written as a 4-byte big-endian
 * length and the record bytes encrypted with the handler name, under the same locks the reader
 * takes.
 */
public abstract class BaseReporter extends Task {
    /** Stops growing the cache past this size (DataUploadJob drops larger files). */
    private static final long MAX_CACHE_SIZE = 1863680L;

    /**
     * frequency is in seconds; isDue multiplies it by 1000.
     */
    public BaseReporter(Context context, int frequency) {
        super(context, frequency);
    }

    /** The type code, also the job id and the key of the collection checks. */
    public abstract String getTypeCode();

    public abstract ReportType getType();

    /** The collected data; null or empty stores nothing. */
    public abstract String getData();

    @Override
    public String getJobId() {
        return getTypeCode();
    }

    @Override
    public void run() {
        long now = System.currentTimeMillis();
        // The same timestamp feeds the collection check, the due check, the record time and the
        // stored last-run time.
        if (!CipherUtils.isCollectionAllowed(context, getTypeCode(), now) || !isDue(now)) {
            return;
        }
        String data = getData();
        if (TextUtils.isEmpty(data)) {
            return;
        }
        CacheRecord record = new CacheRecord().setCategory(getType()).setData(data).setTime(now)
                .setPackageName(context.getPackageName());
        if (save(record)) {
            // Only a successful append moves the last-run time; empty data or a failed save leaves
            // the record due.
            prefs().edit().putLong(lastRunKey(), now).apply();
        }
    }

    /** A record is due once frequency seconds have passed since the last stored one. */
    private boolean isDue(long now) {
        long last = prefs().getLong(lastRunKey(), 0L);
        // abs makes a clock that moved backwards count as elapsed time too. Example: frequency
        // 3600 and last 10,000,000 ms give due at now 13,600,000 (difference 3,600,000) but not at
        // 13,599,999. A missing key reads as 0, so the first run is due.
        return Math.abs(now - last) >= frequency * 1000L;
    }

    private SharedPreferences prefs() {
        return context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE);
    }

    private String lastRunKey() {
        return "dc_job_last_run_" + getTypeCode();
    }

    private boolean save(CacheRecord record) {
        MessageHandler handler = HandlerHolder.getInstance().getHandler();
        String name = handler == null ? null : handler.getName();
        // Without a handler name there is no encryption key, so nothing is stored and run keeps
        // the record due.
        if (TextUtils.isEmpty(name)) {
            return false;
        }
        byte[] bytes = MessageSerializer.serialize(record);
        if (bytes == null) {
            return false;
        }
        byte[] encrypted = CipherUtils.encrypt(name, bytes);
        if (encrypted == null || encrypted.length == 0) {
            return false;
        }
        FileLock lock = null;
        RandomAccessFile lockFile = null;
        FileOutputStream out = null;
        // The monitor orders threads of this process and the file lock orders other processes;
        // both are needed because FileChannel.lock throws when this JVM already holds an
        // overlapping lock.
        synchronized (BroadcastActions.LOCK) {
            try {
                File lockPath = new File(context.getExternalFilesDir(null), "push_cdata.lock");
                IoUtils.ensureFile(lockPath);
                lockFile = new RandomAccessFile(lockPath, "rw");
                lock = lockFile.getChannel().lock();
                File file = new File(context.getExternalFilesDir(null), "push_cdata.data");
                // The size is checked before appending, so the file can pass the limit by one
                // record: at 1,863,000 bytes a 2,000-byte record is still written.
                if (file.length() > MAX_CACHE_SIZE) {
                    return false;
                }
                // Append mode keeps earlier records, which the reader splits using the length
                // prefixes.
                out = new FileOutputStream(file, true);
                int n = encrypted.length;
                // Big-endian length prefix: 300 becomes 00 00 01 2C, which ByteUtils.bytesToInt
                // turns back into 300.
                out.write(new byte[]{(byte) (n >> 24), (byte) (n >> 16), (byte) (n >> 8), (byte) n});
                out.write(encrypted);
                out.flush();
                return true;
            } catch (Exception e) {
                return false;
            } finally {
                IoUtils.closeQuietly(out);
                // The lock is released before its file is closed. Failures here are ignored so
                // they cannot replace the value returned from the try block.
                if (lock != null && lock.isValid()) {
                    try {
                        lock.release();
                    } catch (Exception ignored) {
                    }
                }
                IoUtils.closeQuietly(lockFile);
            }
        }
    }
}
