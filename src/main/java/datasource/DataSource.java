/*
 * Mirrors Glide's DataSource constant by constant. from converts by name through valueOf, which
 * throws IllegalArgumentException for a name missing here; isCached is true only for the three
 * cache sources.
 */
package datasource;

/**
 * Where a loaded image came from (the loader's own data sources, by the same names).
 */
public enum DataSource {
    LOCAL,
    REMOTE,
    DATA_DISK_CACHE,
    RESOURCE_DISK_CACHE,
    MEMORY_CACHE;

    public static DataSource from(com.bumptech.glide.load.DataSource source) {
        return source == null ? null : valueOf(source.name());
    }

    /** True when the image did not have to be fetched from the network. */
    public boolean isCached() {
        return this == DATA_DISK_CACHE || this == RESOURCE_DISK_CACHE || this == MEMORY_CACHE;
    }
}
