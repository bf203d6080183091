/*
 * Immutable pair fixed at construction: bytes for arithmetic and comparison, sizeText ready for
 * display.
 */
package app.data;

/**
 * What DataCacheManager measured: the bytes held in the app's cache folders and the same as a
 * short size text.
 */
public class CacheResult {

    public final long bytes;
    public final String sizeText;

    public CacheResult(long bytes, String sizeText) {
        this.bytes = bytes;
        this.sizeText = sizeText;
    }
}
