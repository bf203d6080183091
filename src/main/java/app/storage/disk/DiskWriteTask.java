/*
 * Performs one asynchronous write for a DiskStorage: encodes the value, checks it against the
 * per-entry and total limits, stores it on disk and in the memory cache, flushes, and reports the
 * outcome through the callback. Too-large entries and a missing disk cache go to onFailed, while a
 * total-limit breach, an exception during the write, or success go to the callback's request
 * through fail or ok. A throwable escaping the outer block is rethrown unchanged from run.
 */
package app.storage.disk;

import android.text.TextUtils;
import android.util.LruCache;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import app.storage.disk.StoragePlugin$AsyncWrite$WriteCallback;

public class DiskWriteTask implements Runnable{

    public final String key;
    public final String value;
    public final String callbackId;
    /**
     * May be null, in which case outcomes are only logged; when set it must be a
     * StoragePlugin$AsyncWrite$WriteCallback, since run casts it.
     */
    public final DiskStorage.Callback2 callback;
    public final DiskStorage storage;

    public DiskWriteTask(DiskStorage storage, String key, String value, DiskStorage.Callback2 callback, String callbackId) {
        this.storage = storage;
        this.key = key;
        this.value = value;
        this.callback = callback;
        this.callbackId = callbackId;
    }

    @Override
    public void run() {
        try {
            // The encoded form is what gets measured and stored. The single-entry and total limits
            // apply to the encoded length, not to the raw value. As in putData, callbackId is the
            // type kept with the value and key is the entry it is stored under.
            String newValue = codec.StorageCodec.encode(callbackId, value);
            // Strictly greater, so an encoded value of exactly 1,048,576 characters passes here.
            if(newValue != null && newValue.length() > DiskStorage.DISK_CACHE_SINGLE_MAX_SIZE){
                if (callback != null) {
                    ((StoragePlugin$AsyncWrite$WriteCallback) callback).onFailed(callbackId, "size limit reached");
                }
                return;
            }
            // 如果disk 磁盘缓存不可用，放弃存储
            if (storage.diskCache == null) {
                // With no disk cache the write is rejected, whereas putData reports success in the
                // same state.
                QMLog.e("Storage", "mDiskCache.isClosed(): ");
                if (callback != null) {
                    ((StoragePlugin$AsyncWrite$WriteCallback) callback).onFailed(callbackId, "can not write");
                }
                // 如果disk是可用的
            } else {
                // 但是处于关闭状态，则重新打开一次
                if (storage.diskCache.isClosed()) {
                    storage.reopenDiskCache();
                }
                // 到这里如果上面逻辑都正常，那么磁盘可能就没有问题，然后开始写入
                try {
                    if (!TextUtils.isEmpty(newValue)) {
                        // Uses the fixed 10 MB limit rather than storage.maxSize, e.g. getSize
                        // 10240 gives 10,240,000, and a 500,000-character value exceeds
                        // 10,485,760.
                        if (storage.getSize() * 1000L + newValue.length() > DiskStorage.DISK_CACHE_MAX_SIZE) {
                            QMLog.e("Storage", "exceeded the limit size");
                            if (callback != null) {
                                ((StoragePlugin$AsyncWrite$WriteCallback) callback).this$1.val$request
                                        .fail("exceeded the limit size");
                            }
                            return;
                        }
                        // The entry is stored under key, and the memory cache below uses
                        // the same key. A null editor means no write happened, yet ok is still
                        // reported.
                        DiskLruCache.Editor editor = storage.diskCache.edit(key);
                        if (editor != null) {
                            try {
                                editor.set(0, newValue);
                                editor.commit();
                            } finally {
                                // Does nothing after commit; a failed write releases the entry.
                                editor.abort();
                            }
                        }
                        LruCache<String, String> memoryCache = storage.memoryCache;
                        if (memoryCache != null) {
                            memoryCache.put(key, newValue);
                            synchronized (DiskStorage.instances) {
                                // Gives each registered instance an equal share of maxSize, as
                                // writeEntry does.
                                storage.memoryCache.trimToSize(storage.maxSize / DiskStorage.instances.keySet().size());
                            }
                        }
                    }
                    if (callback != null) {
                        ((StoragePlugin$AsyncWrite$WriteCallback) callback).this$1.val$request.ok();
                    }
                } catch (Throwable e) {
                    if (callback != null) {
                        ((StoragePlugin$AsyncWrite$WriteCallback) callback).this$1.val$request.fail(e.getMessage());
                    }
                    QMLog.e("Storage", e.getMessage(), e);
                } finally {
                    // Flushes after every outcome of the inner block, including the early return
                    // at the total limit.
                    DiskLruCache diskCache = storage.diskCache;
                    if (diskCache != null) {
                        try {
                            diskCache.flush();
                        } catch (Throwable e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        } catch (Throwable t) {
            // sneakyThrow always throws, so the throw keyword here only ends the path; the
            // original throwable propagates as is, checked or not.
            throw DiskWriteTask.<RuntimeException>sneakyThrow(t);
        }
    }

    // 不声明受检异常，原样重新抛出
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable t) throws T {
        // The cast is unchecked and erased at runtime, so the original object is thrown without
        // wrapping.
        throw (T) t;
    }
}
