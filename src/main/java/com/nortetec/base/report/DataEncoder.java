/*
 * Derives a 16-byte AES key as the MD5 digest of the UTF-8 token, encrypts the UTF-8 data in ECB
 * mode with PKCS5 padding, and returns the result as one-line Base64.
 */
package com.nortetec.base.report;

import android.text.TextUtils;
import android.util.Base64;

import com.baidu.armvm.log.SWLog;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts connect data for the server that issued the token: AES with the MD5 of the token as
 * key, Base64 text. "" when the token is empty or encryption fails.
 */
public class DataEncoder {
    public static String encode(String token, String data) {
        // Empty data still encrypts: padding turns 0 bytes into one 16-byte block.
        if (TextUtils.isEmpty(token) || data == null) {
            return "";
        }
        try {
            // The 16-byte digest makes this AES-128, and the same token always gives the same key.
            byte[] key = MessageDigest.getInstance("MD5").digest(token.getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"));
            byte[] out = cipher.doFinal(data.getBytes(StandardCharsets.UTF_8));
            return Base64.encodeToString(out, Base64.NO_WRAP);
        } catch (Exception e) {
            // Failures are logged and give the same empty result as an empty token, so callers
            // cannot tell the two apart.
            SWLog.ex("DataEncoder", e);
            return "";
        }
    }
}
