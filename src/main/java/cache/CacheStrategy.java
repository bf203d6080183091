/*
 * Gives Glide's disk cache strategies local names; each constant is the same Glide object.
 */
package cache;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

/**
 * The disk cache strategies of an image request.
 */
public final class CacheStrategy {
    /** Caches the original data and the decoded, transformed resource. */
    public static final DiskCacheStrategy ALL = DiskCacheStrategy.ALL;
    /** Caches nothing on disk. */
    public static final DiskCacheStrategy NONE = DiskCacheStrategy.NONE;
    /** Lets the loader choose by data source (the default). */
    public static final DiskCacheStrategy AUTOMATIC = DiskCacheStrategy.AUTOMATIC;
    /**
     * Caches only the retrieved data, before it is decoded.
     */
    public static final DiskCacheStrategy DATA = DiskCacheStrategy.DATA;
    /**
     * Caches only the decoded, transformed resource.
     */
    public static final DiskCacheStrategy RESOURCE = DiskCacheStrategy.RESOURCE;

    private CacheStrategy() {
    }
}
