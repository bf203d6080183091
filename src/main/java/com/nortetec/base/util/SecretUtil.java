/*
 * Encrypts request text with AES, using the MD5 of the app key as the key, and hashes files with
 * MD5 to hex. encrypt reads the key from AppKeyManager on every call, so a changed key applies to
 * the next request.
 */
package com.nortetec.base.util;

import android.text.TextUtils;
import android.util.Base64;

import com.nortetec.base.report.AppKeyManager;

import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Request body encryption for the library server (AES keyed by the MD5 of the app key, Base64
 * text) and file checksums.
 */
public class SecretUtil {

    /**
     * Throws when no app key is set or encryption fails.
     */
    public String encrypt(String text) throws Exception {
        String appKey = AppKeyManager.getAppKey();
        if (TextUtils.isEmpty(appKey)) {
            throw new IllegalStateException("app key not set");
        }
        // MD5 yields 16 bytes, so the cipher runs as AES-128.
        byte[] key = MessageDigest.getInstance("MD5").digest(appKey.getBytes(StandardCharsets.UTF_8));
        Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
        // PKCS5 pads to whole 16-byte blocks, so 20 bytes of text become 32 bytes and then 44
        // Base64 characters; NO_WRAP keeps them on one line.
        return Base64.encodeToString(cipher.doFinal(text.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
    }

    /**
     * Lower-case hex MD5 of the file, or def when it cannot be read.
     */
    public static String getFileMd5(File file, String def) {
        if (file == null || !file.isFile()) {
            return def;
        }
        try (InputStream in = new FileInputStream(file)) {
            MessageDigest md = MessageDigest.getInstance("MD5");
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) > 0) {
                md.update(buf, 0, n);
            }
            StringBuilder sb = new StringBuilder();
            for (byte b : md.digest()) {
                // A Byte formats as unsigned under %02x, so -1 gives "ff" and the result is always
                // 32 characters.
                sb.append(String.format("%02x", b));
            }
            return sb.toString();
        } catch (Exception e) {
            return def;
        }
    }
}
