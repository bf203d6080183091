/*
 * Symmetric helpers: encrypt turns UTF-8 text into Base64 cipher text and decrypt reverses it.
 * Both sides must use the same key and IV.
 */
package app.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * AES in CBC mode with PKCS5 padding. The cipher text travels as Base64 without line breaks, so it
 * fits in a form field or a preference value.
 */
public final class AesCipher {

    public static final String TRANSFORMATION = "AES/CBC/PKCS5Padding";

    private AesCipher() {
    }

    /**
     * The key must be 16, 24 or 32 bytes and the IV 16 bytes; anything else (an empty key too)
     * throws.
     */
    public static String encrypt(String plainText, byte[] key, byte[] iv) throws GeneralSecurityException {
        // A fresh Cipher on every call, so calls on different threads share no state.
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // PKCS5 pads to a multiple of 16 bytes. A 5-byte text becomes 16 bytes (24 Base64
        // characters), and a 16-byte text gets a full extra block: 32 bytes, 44 characters.
        byte[] encrypted = cipher.doFinal(plainText.getBytes(StandardCharsets.UTF_8));
        return Base64.encodeToString(encrypted, Base64.NO_WRAP);
    }

    /**
     * The reverse of encrypt: Base64 text in, the UTF-8 plain text out.
     */
    public static String decrypt(String cipherText, byte[] key, byte[] iv) throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
        // A wrong key, a wrong IV or altered text usually fails the padding check here and throws.
        byte[] decrypted = cipher.doFinal(Base64.decode(cipherText, Base64.NO_WRAP));
        return new String(decrypted, StandardCharsets.UTF_8);
    }
}
