package app.proto;

import java.nio.charset.Charset;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * Key material for the local record and log encryption: a key word is turned into key bytes by a
 * SHA-256 digest; AES keys use its first 128 bits.
 */
public final class RouteSelector {
    private RouteSelector() {
    }

    public static byte[] deriveKey(String keyWord) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(keyWord.getBytes(Charset.forName("UTF-8")));
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    /** A fresh 16-byte AES key for the key word (callers may change it in place). */
    public static byte[] toKeyBytes(String key) {
        return Arrays.copyOf(deriveKey(key), 16);
    }
    /**
     * A configured comma-separated list with blanks trimmed and empty items dropped; null when
     * nothing is left.
     */
    public static String select(String value) {
        if (value == null) {
            return null;
        }
        StringBuilder builder = new StringBuilder();
        for (String item : value.split(",")) {
            String trimmed = item.trim();
            if (trimmed.length() > 0) {
                if (builder.length() > 0) {
                    builder.append(",");
                }
                builder.append(trimmed);
            }
        }
        return builder.length() > 0 ? builder.toString() : null;
    }
}
