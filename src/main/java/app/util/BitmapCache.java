/*
 * Holds decoded bitmaps in one process-wide least-recently-used cache keyed by string, so every
 * caller of getInstance shares a single memory budget.
 */
package app.util;

import android.graphics.Bitmap;
import android.util.LruCache;

public class BitmapCache {

    public LruCache<String, Bitmap> cache;
    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built cache.
     */
    public static  volatile BitmapCache instance;

    public BitmapCache() {
        // The budget is one eighth of the heap limit in bytes; for example, a 256 MB limit gives
        // 33,554,432 bytes.
        int maxMemory = (int) (Runtime.getRuntime().maxMemory() / 8);

        cache = new LruCache<String, Bitmap>(maxMemory) {
            @Override
            public int sizeOf(String key, Bitmap value) {
                // Sizing entries by byte count makes the budget a byte total, so eviction starts
                // once stored pixels exceed it.
                return value.getByteCount();
            }
        };
    }
    public static BitmapCache getInstance() {
        if (instance == null) {
            synchronized (BitmapCache.class) {
                if (instance == null) {
                    instance = new BitmapCache();
                }
            }
        }
        return instance;
    }

    public Bitmap getBitmap(String key) {
        return cache.get(key);
    }

    public void putBitmap(String key, Bitmap bitmap) {
        cache.put(key, bitmap);
    }
}
