/*
 * Adds up the sizes of the app's internal and external cache folders on a new thread for each
 * request, stores the total in lastResult and posts it to the callback on the main thread.
 */
package app.cache;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.io.File;

import app.data.CacheResult;
import app.util2.CountFormatter;

/**
 * Measures the app's cache folders (internal and external cache) on a background thread at start
 * and hands the result to the callback on the main thread. The last result is kept in lastResult.
 */
public class DataCacheManager {

    public interface CacheCallback {
        void onResult(CacheResult cr);
    }

    public static final DataCacheManager INSTANCE = new DataCacheManager();

    public static DataCacheManager getInstance() {
        return INSTANCE;
    }

    /**
     * Written on the worker thread and volatile so other threads see the newest result; null until
     * the first measurement finishes.
     */
    public volatile CacheResult lastResult;

    public void loadCache(Context context, final CacheCallback callback) {
        // Without a context, nothing runs and the callback is never called.
        if (context == null) return;
        final Context app = context.getApplicationContext();
        final Handler main = new Handler(Looper.getMainLooper());
        new Thread(new Runnable() {
            @Override
            public void run() {
                // getExternalCacheDir can return null when shared storage is unavailable; sizeOf
                // counts that as 0 bytes.
                long bytes = sizeOf(app.getCacheDir()) + sizeOf(app.getExternalCacheDir());
                final CacheResult result = new CacheResult(bytes, CountFormatter.formatSize(bytes));
                lastResult = result;
                // lastResult is updated even when no callback was given.
                if (callback != null) {
                    main.post(new Runnable() {
                        @Override
                        public void run() {
                            callback.onResult(result);
                        }
                    });
                }
            }
        }, "DataCacheManager").start();
    }

    public static long sizeOf(File file) {
        if (file == null || !file.exists()) return 0;
        if (file.isFile()) return file.length();
        // Folders are walked recursively: a folder holding files of 100 and 50 bytes plus a
        // subfolder with a 10-byte file gives 160, and a folder that cannot be listed adds 0.
        long total = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) total += sizeOf(child);
        }
        return total;
    }
}
