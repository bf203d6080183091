/*
 * Produces random key material from one shared SecureRandom, either as printable letters and
 * digits (generateKey) or as raw bytes (generateRandomBytes).
 */
package app.crypto;

import java.nio.charset.StandardCharsets;
import java.security.SecureRandom;

/**
 * Random key material for the request encryption in ApiBase and ResponseHandler.
 */
public final class KeyGenerator {

    /**
     * Characters a text key is drawn from, so the key stays printable when the server reads it
     * back as a string.
     */
    public static final String KEY_CHARS = "abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789";

    public static final SecureRandom random = new SecureRandom();

    private KeyGenerator() {
    }

    /**
     * A key of length letters and digits, as its UTF-8 bytes (one byte a character). 32 gives an
     * AES-256 key, 16 an IV.
     */
    public static byte[] generateKey(int length) {
        StringBuilder sb = new StringBuilder(length);
        for (int i = 0; i < length; i++) {
            // Uniform pick from the 62 characters. Each carries about 5.95 bits, so 32 characters
            // hold about 190 random bits.
            sb.append(KEY_CHARS.charAt(random.nextInt(KEY_CHARS.length())));
        }
        return sb.toString().getBytes(StandardCharsets.UTF_8);
    }

    /**
     * length bytes from a SecureRandom, any value 0-255.
     */
    public static byte[] generateRandomBytes(int length) {
        // Length 0 gives an empty array; a negative length throws.
        byte[] bytes = new byte[length];
        random.nextBytes(bytes);
        return bytes;
    }
}
