/*
 * Public-key RSA helpers. Text or bytes are split into blocks, each block goes through one Cipher,
 * and the outputs are joined, then Base64-wrapped on the way out or unwrapped on the way in.
 * Encrypt and decrypt share parsePublicKey and doFinalInBlocks and differ only in mode and block
 * size.
 */
package app.crypto;

import android.util.Base64;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.GeneralSecurityException;
import java.security.KeyFactory;
import java.security.interfaces.RSAPublicKey;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

/**
 * RSA with PKCS#1 v1.5 padding against the server's public key (X.509/PKCS#8 "MIGf..." Base64
 * text; spaces in it are ignored). Encrypting gives what only the server can read; decrypting
 * with the public key reads what the server encrypted with its private key. Input longer than one
 * block is handled block by block.
 * <p>
 * Failures are logged and give null, since callers use the result directly.
 */
public final class RsaCipher {

    public static final String TRANSFORMATION = "RSA/ECB/PKCS1Padding";

    /**
     * PKCS#1 v1.5 padding takes 11 bytes of every block.
     */
    public static final int PADDING_SIZE = 11;

    private RsaCipher() {
    }

    public static String encrypt(String plainText, String publicKey) {
        // A null text throws here, outside the try, instead of giving null.
        return encrypt(plainText.getBytes(StandardCharsets.UTF_8), publicKey);
    }

    /**
     * Base64 text (no line breaks) of the encrypted blocks, or null on failure.
     */
    public static String encrypt(byte[] data, String publicKey) {
        try {
            RSAPublicKey key = parsePublicKey(publicKey);
            // Plain block size is the modulus bytes minus the padding: a 1024-bit key gives 128 -
            // 11 = 117. So 300 bytes go in as 117, 117 and 66 and come out as three 128-byte
            // blocks, 384 bytes in all.
            byte[] encrypted = doFinalInBlocks(Cipher.ENCRYPT_MODE, key, data,
                    key.getModulus().bitLength() / 8 - PADDING_SIZE);
            return Base64.encodeToString(encrypted, Base64.NO_WRAP);
        } catch (Exception e) {
            // Any failure, bad key text included, ends as null.
            e.printStackTrace();
            return null;
        }
    }

    /**
     * The UTF-8 text of what decryptToBytes gives, or null on failure.
     */
    public static String decrypt(String cipherText, String publicKey) {
        byte[] decrypted = decryptToBytes(cipherText, publicKey);
        return decrypted == null ? null : new String(decrypted, StandardCharsets.UTF_8);
    }

    /**
     * Base64 cipher text made with the matching private key, or null on failure.
     */
    public static byte[] decryptToBytes(String cipherText, String publicKey) {
        try {
            RSAPublicKey key = parsePublicKey(publicKey);
            // Cipher blocks are full modulus size, 128 bytes for a 1024-bit key. If the input
            // length is not a multiple of that, the short last block makes doFinal throw and the
            // result is null. DEFAULT decoding also accepts line breaks.
            return doFinalInBlocks(Cipher.DECRYPT_MODE, key, Base64.decode(cipherText, Base64.DEFAULT),
                    key.getModulus().bitLength() / 8);
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    public static RSAPublicKey parsePublicKey(String publicKey) throws GeneralSecurityException {
        // Whitespace is removed before decoding, so a key copied with line breaks still parses.
        byte[] encoded = Base64.decode(publicKey.replaceAll("\\s", ""), Base64.DEFAULT);
        return (RSAPublicKey) KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(encoded));
    }

    public static byte[] doFinalInBlocks(int mode, RSAPublicKey key, byte[] input, int blockSize)
            throws GeneralSecurityException {
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        // Initialised once; each doFinal resets the cipher for the next block.
        cipher.init(mode, key);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // Empty input runs no block and gives an empty array.
        for (int offset = 0; offset < input.length; offset += blockSize) {
            byte[] block = cipher.doFinal(input, offset, Math.min(blockSize, input.length - offset));
            out.write(block, 0, block.length);
        }
        return out.toByteArray();
    }
}
