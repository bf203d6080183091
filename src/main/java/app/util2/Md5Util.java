/*
 * Hashes text or bytes with MD5 and writes the 16-byte digest as 32 lower-case hex digits. The
 * String overload encodes the text as UTF-8 and hands it to the byte overload. Null input gives an
 * empty string, not a hash.
 */
package app.util2;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * MD5 as 32 lower-case hex digits. Strings are hashed as UTF-8.
 */
public class Md5Util {

    public static String md5(String text) {
        if (text == null) return "";
        return md5(text.getBytes(StandardCharsets.UTF_8));
    }

    public static String md5(byte[] bytes) {
        if (bytes == null) return "";
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(bytes);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                // The mask drops the sign extension of a negative byte: 0xA7 is -89, (b >> 4) &
                // 0xF gives 10, written 'a', and b & 0xF gives 7, so the byte becomes "a7".
                sb.append(Character.forDigit((b >> 4) & 0xF, 16));
                sb.append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            // Every Java platform has MD5.
            throw new IllegalStateException(e);
        }
    }
}
