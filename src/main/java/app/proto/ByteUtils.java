/*
 * Turns four big-endian bytes back into an int, the inverse of the length prefix BaseReporter
 * writes before each record.
 */
package app.proto;

/**
 * Byte order helpers: record lengths in the cache file are four bytes, big-endian.
 */
public final class ByteUtils {
    private ByteUtils() {
    }

    public static int bytesToInt(byte[] bytes) {
        // Needs at least four bytes. The & 0xff masks stop sign extension: 00 00 01 2C gives 300.
        return ((bytes[0] & 0xff) << 24) | ((bytes[1] & 0xff) << 16) | ((bytes[2] & 0xff) << 8) | (bytes[3] & 0xff);
    }
}
