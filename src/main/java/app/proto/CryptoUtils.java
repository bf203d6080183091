/*
 * Encrypts and decrypts packet bodies with AES in CBC mode, hashes identifiers to hex and passes
 * random-string requests to IdGenerator. encrypt and decrypt share one layout, a 16-byte IV
 * followed by the cipher text, so decrypt only takes output of encrypt made with the same key.
 */
package app.proto;

import java.security.MessageDigest;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Body encryption of packets with the registration secret (AES/CBC/PKCS5Padding; a random IV is
 * put before the cipher text), one-way encoding of identifiers, and random strings.
 */
public final class CryptoUtils {
    private static final SecureRandom RANDOM = new SecureRandom();
    /**
     * AES works on 16-byte blocks, so the CBC IV is 16 bytes.
     */
    private static final int IV_LENGTH = 16;

    private CryptoUtils() {
    }

    public static byte[] encrypt(byte[] key, byte[] data) throws Exception {
        byte[] iv = new byte[IV_LENGTH];
        // A fresh IV on every call makes the same plaintext encrypt to different bytes each time.
        RANDOM.nextBytes(iv);
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        byte[] body = cipher.doFinal(data);
        // Output length is 16 plus the padded body; e.g. 20 data bytes pad to 32, giving 48.
        byte[] out = new byte[IV_LENGTH + body.length];
        System.arraycopy(iv, 0, out, 0, IV_LENGTH);
        System.arraycopy(body, 0, out, IV_LENGTH, body.length);
        return out;
    }

    public static byte[] decrypt(byte[] key, byte[] data) throws Exception {
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        // The IV is read from the first 16 bytes and the rest is taken as cipher text.
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(data, 0, IV_LENGTH));
        return cipher.doFinal(data, IV_LENGTH, data.length - IV_LENGTH);
    }

    /** A SHA-1 hex digest of the value, so the identifier itself is not sent; null stays null. */
    public static String encodeValue(String value) {
        if (value == null) {
            return null;
        }
        try {
            byte[] digest = MessageDigest.getInstance("SHA-1").digest(value.getBytes("UTF-8"));
            StringBuilder sb = new StringBuilder();
            for (byte b : digest) {
                // Each byte becomes two lowercase hex digits, so the 20-byte SHA-1 digest yields
                // 40 characters.
                sb.append(String.format("%02x", b & 0xff));
            }
            return sb.toString();
        } catch (Exception e) {
            // Any failure gives null, the same result as a null input.
            return null;
        }
    }

    /** length random letters and digits. */
    public static String generateRandomString(int length) {
        return IdGenerator.generate(length);
    }
}
