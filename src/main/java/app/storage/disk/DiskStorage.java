/*
 * Keeps string entries for one namespace and subdirectory pair in an on-disk DiskLruCache under
 * the app cache directory, fronted by an in-memory LruCache. getInstance hands out one shared
 * instance per namespace_subDirectory key from the static instances map. putData encodes and
 * size-checks a value, then writeEntry stores it on disk and in memory; getPair reads memory first
 * and falls back to disk, and remove clears both. Calls that find the disk cache closed, as after
 * close, reopen it first through reopenDiskCache.
 */
package app.storage.disk;

import android.content.Context;
import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;
import java.io.StringWriter;
import java.lang.ref.WeakReference;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

public class DiskStorage {

    /**
     * Limit for one encoded entry, compared with its length in characters; putData rejects values
     * at or above it.
     */
    public static final int DISK_CACHE_SINGLE_MAX_SIZE = 1024 * 1024; // 1mb
    /** 异步写入时磁盘缓存的最大容量（10MB） */
    public static final int DISK_CACHE_MAX_SIZE = 10 * 1024 * 1024; // 10mb

    public static final String TAG = "Storage";
    /**
     * Stays null when the directory could not be built or opening failed; putData then reports
     * success without storing anything.
     */
    public DiskLruCache diskCache;
    /**
     * Assigned right after diskCache, and getPair returns null whenever this is null, even if
     * files exist on disk.
     */
    public LruCache<String, String> memoryCache;
    /**
     * Held weakly so this object does not keep the context alive; reopenDiskCache gives up once it
     * has been cleared.
     */
    public WeakReference<Context> contextRef;
    public String namespace;

    public String subDirectory;
    /**
     * Serves both as the disk cache limit and, divided among all registered instances, as the
     * memory cache size in characters.
     */
    public final int maxSize;

    /**
     * Nested inside the instances lock in getInstance, so the second lookup and the insert happen
     * under both locks.
     */
    public static final Object cacheLock = new Object();

    public DiskStorage(Context context, String namespace, String subDirectory, int maxSize) {
        this.maxSize = maxSize;
        try {
            String cacheDir = buildCacheDir(context.getCacheDir().getAbsolutePath(), namespace, subDirectory);
            if (TextUtils.isEmpty(cacheDir)) {
                QMLog.e(TAG, "[Storage] can not create dir");
            } else {
                contextRef = new WeakReference<>(context);
                this.namespace = namespace;
                this.subDirectory = subDirectory;
                diskCache = DiskLruCache.open(new File(cacheDir), 1, 1, maxSize);
                // Weighs an entry by the characters of key plus value, e.g. key "k1" with value
                // "abc" counts as 5 against maxSize.
                memoryCache = new LruCache<String, String>(maxSize) {
                    @Override
                    protected int sizeOf(String key, String value) {
                        return ((key == null) ? 0 : key.length()) + ((value == null) ? 0 : value.length());
                    }
                };
            }
        } catch (Throwable e) {
            // Any failure leaves the fields at their defaults, so the object exists but holds no
            // caches.
            QMLog.e(TAG, e.getMessage(), e);
        }
    }

    /**
     * Keyed by buildKey(namespace, subDirectory), one instance per pair for the life of the
     * process.
     */
    public static final ConcurrentHashMap<String, DiskStorage> instances = new ConcurrentHashMap<>();

    /**
     * Returns null for a null context. The first call for a pair creates and registers the
     * instance; later calls return that instance and ignore their own maxSize.
     */
    public static DiskStorage getInstance(Context context, String namespace, String subDirectory, int maxSize) {
        synchronized (instances) {
            DiskStorage inst = null;
            if (context != null) {
                String key = buildKey(namespace, subDirectory);
                if ((inst = instances.get(key)) == null) {
                    synchronized (cacheLock) {
                        inst = instances.get(buildKey(namespace, subDirectory));
                        if (inst == null) {
                            inst = new DiskStorage(context, namespace, subDirectory, maxSize);
                            instances.put(key, inst);
                        }
                    }
                }
            }
            return inst;
        }
    }

    /**
     * Returns null for an empty subDirectory; otherwise, e.g. path "/cache", namespace null and
     * subDirectory "kv" give "/cache/mini/default/kv", created if missing.
     */
    public static String buildCacheDir(String path, String namespace, String subDirectory) {
        String cacheDir = null;
        if (!TextUtils.isEmpty(subDirectory)) {
            cacheDir = path + "/mini";

            cacheDir += "/" + (TextUtils.isEmpty(namespace) ? "default" : namespace);
            cacheDir += "/" + subDirectory;

            File cacheDirFile = new File(cacheDir);
            if (!cacheDirFile.exists()) {
                boolean mkdirsResult = cacheDirFile.mkdirs();
                // A failed mkdirs yields null, which the constructor and reopenDiskCache treat as
                // no usable directory.
                if (!mkdirsResult) {
                    return null;
                }
            }
            QMLog.i(TAG, "[Storage] getCacheDir: " + cacheDir);
        }
        return cacheDir;
    }

    /**
     * E.g. "app" and "kv" give "app_kv"; a null part appears as the text "null".
     */
    public static String buildKey(String namespace, String subDirectory) {
        return namespace + "_" + subDirectory;
    }

    public boolean putData(String key, String value, String callbackId) {
        String storeValue;
        try {
            // The encoded form, which carries callbackId along with the value, is what gets
            // measured and stored; an encoding error fails the call.
            storeValue = codec.StorageCodec.encode(callbackId, value);
        } catch (Throwable e) {
            QMLog.e(TAG, "data encode failed.", e);
            return false;
        }
        if (storeValue != null && storeValue.length() >= DISK_CACHE_SINGLE_MAX_SIZE) {
            QMLog.e(TAG, "exceeded the limit size");
            return false;
        }

        // 如果disk 磁盘缓存不可用
        if (diskCache == null) {
            return true;
            // 如果disk是可用的
        } else {
            // 但是处于关闭状态，则重新打开一次
            if (diskCache.isClosed()) {
                reopenDiskCache();
            }

            // writeEntry returns true on failure, so the result is inverted here.
            if (writeEntry(key, storeValue)) {
                return false;
            }
        }
        return true;
    }

    public void close() {
        if (diskCache != null) {
            try {
                QMLog.e(TAG, "------mDiskCache.closed-----");
                // After closing, the next putData, getPair or remove sees isClosed and reopens the
                // cache.
                diskCache.close();
            } catch (Throwable e) {
                QMLog.e(TAG, e.getMessage(), e);
            }
            if (memoryCache != null) {
                // The memory cache is emptied only when a disk cache existed, so reads after
                // reopening come from disk.
                memoryCache.evictAll();
            }
        }
    }

    /** 写入失败时返回 true */
    public final boolean writeEntry(String key, String value) {
        try {
            if (!TextUtils.isEmpty(value)) {
                // getSize is in rounded-up thousands, so with 2500 stored units and a
                // 400-character value the check is 400 + 3000 against maxSize.
                long newSize = value.length() + getSize() * 1000L;
                if (newSize <= maxSize) {
                    DiskLruCache.Editor editor = diskCache.edit(key);
                    if (editor != null) {
                        try {
                            editor.set(0, value);
                            editor.commit();
                        } finally {
                            // Does nothing after commit; a failed write releases the entry.
                            editor.abort();
                        }
                    }
                    if (memoryCache != null) {
                        memoryCache.put(key, value);
                        synchronized (instances) {
                            // Each instance's memory cache gets an equal share, e.g. maxSize
                            // 10,485,760 with 4 registered instances trims to 2,621,440.
                            memoryCache.trimToSize(maxSize / instances.keySet().size());
                        }
                    }
                } else {
                    QMLog.e(TAG, "exceeded the limit size");
                    return true;
                }
            }
        } catch (Throwable e) {
            QMLog.e(TAG, e.getMessage(), e);
            return true;
        } finally {
            try {
                if (diskCache != null) {
                    // Runs on every path, including the early failure returns above.
                    diskCache.flush();
                }
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
        return false;
    }

    public long getSize() {
        if (diskCache != null) {
            synchronized (diskCache) {
                // Rounds up to thousands, e.g. a size of 2500 gives 3 and 2001 gives 3.
                return (int) Math.ceil(diskCache.size / 1000.0);
            }
        }
        // -1 signals that there is no disk cache.
        return -1;
    }

    public String[] getPair(String key) {
        if (memoryCache != null) {
            String value = memoryCache.get(key);
            DiskLruCache.Snapshot snapshot = null;
            // Disk is consulted only on a memory miss or an empty cached value, and a hit is
            // copied into memory.
            if (TextUtils.isEmpty(value) && diskCache != null) {
                try {
                    if (diskCache.isClosed()) {
                        reopenDiskCache();
                    }
                    snapshot = diskCache.get(key);
                    if (snapshot != null) {
                        String fileContent = readFile(snapshot, 0);
                        value = fileContent;
                        memoryCache.put(key, fileContent);
                        synchronized (instances) {
                            memoryCache.trimToSize(maxSize / instances.keySet().size());
                        }
                    }
                } catch (Throwable e) {
                    QMLog.e(TAG, e.getMessage(), e);
                } finally {
                    if (snapshot != null) {
                        try {
                            snapshot.close();
                        } catch (Throwable ignore) {
                        }
                    }
                }
            }

            if (!TextUtils.isEmpty(value)) {
                // 按最后一个 ':' 拆成两段
                int separator = value.lastIndexOf(":");
                // Splits at the last colon, e.g. "a:b:c" gives ["a:b", "c"]; a value ending in a
                // colon or lacking one yields null.
                if (separator != -1 && value.length() > separator + 1) {
                    return new String[]{value.substring(0, separator), value.substring(separator + 1)};
                }
            }
        }
        return null;
    }

    private String readFile(DiskLruCache.Snapshot snapshot, int index) throws IOException {
        // Decodes stream index with the codec charset in 1024-character chunks and closes the
        // reader even when reading fails.
        InputStream is = snapshot.inputStreams[index];
        Reader in = new InputStreamReader(is, codec.StorageCodec.CHARSET);
        try {
            final StringWriter writer = new StringWriter();
            final char[] buffer = new char[1024];
            int read;
            while ((read = in.read(buffer)) != -1) {
                writer.write(buffer, 0, read);
            }
            return writer.toString();
        } finally {
            in.close();
        }
    }

    public boolean remove(String key) {
        if (TextUtils.isEmpty(key)) {
            return false;
        }
        if (memoryCache != null) {
            // Memory is cleared before disk, so when the disk removal throws and false is
            // returned, the memory entry is already gone.
            memoryCache.remove(key);
        }
        if (diskCache != null) {
            if (diskCache.isClosed()) {
                reopenDiskCache();
            }
            try {
                diskCache.remove(key);
            } catch (Throwable e) {
                QMLog.e(TAG, e.getMessage(), e);
                return false;
            }
        }
        return true;
    }


    public Set<String> keys() {
        // Returns null rather than an empty set when the disk cache is missing, closed or has no
        // entry map.
        if (diskCache == null || diskCache.isClosed() || diskCache.entries == null) {
            return null;
        }
        return diskCache.entries.keySet();
    }

    /**
     * Carries no methods; DiskWriteTask casts it to StoragePlugin$AsyncWrite$WriteCallback to
     * report results.
     */
    public interface Callback2 {

    }

    /**
     * Rebuilds the directory path, recreating it if needed, and opens a fresh cache; if opening
     * throws, the closed cache stays in place and the error is logged.
     */
    public final void reopenDiskCache() {
        if (contextRef == null || contextRef.get() == null) {
            return;
        }
        String cacheDir = buildCacheDir(contextRef.get().getCacheDir().getAbsolutePath(), this.namespace,
                this.subDirectory);
        if (!TextUtils.isEmpty(cacheDir)) {
            contextRef = new WeakReference<>(contextRef.get());
            try {
                diskCache = DiskLruCache.open(new File(cacheDir), 1, 1, maxSize);
            } catch (Throwable e) {
                QMLog.e(TAG, e.getMessage(), e);
            }
        }
    }

}
