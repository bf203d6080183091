/*
 * Builds the single string a storage entry is written as, pairing a value with its data type.
 */
package codec;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/**
 * How the mini-game storage keeps an entry: the value, a ':' and its data type, so that reading
 * splits at the last ':' (DiskStorage.getPair) and gets both back. Files are read and written as
 * UTF-8.
 */
public final class StorageCodec {
    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private StorageCodec() {
    }

    /** The stored form of value with its data type; null for a null value. */
    public static String encode(String dataType, String value) {
        if (value == null) {
            return null;
        }
        // Example: encode("int", "5") gives "5:int". The data type must hold no ':' for the split
        // at the last ':' to return it whole.
        return value + ":" + dataType;
    }
}
