package app.util;

import android.text.TextUtils;
import android.util.Base64;

import java.nio.charset.StandardCharsets;

import app.user.AppPrefs;
import app.util2.Md5Util;

/**
 * Small text transforms for data the app keeps on the device:
 * <ul>
 * <li>encrypt: the saved login passwords, with the app's AES key (AppPrefs.encrypt);</li>
 * <li>hash: one-way MD5 of device identifiers, "" for an empty identifier;</li>
 * <li>encode / decode: Base64 (no line breaks) of UTF-8 text for local files, so they are not
 * plain text; decode gives "" for text that is not Base64.</li>
 * </ul>
 */
public class PasswordCrypto {

    public static String encrypt(String password) {
        if (TextUtils.isEmpty(password)) return "";
        return AppPrefs.getInstance().encrypt(password);
    }

    public static String hash(String value) {
        if (TextUtils.isEmpty(value)) return "";
        return Md5Util.md5(value);
    }

    public static String encode(String text) {
        if (text == null) return "";
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    public static String decode(String encoded) {
        if (TextUtils.isEmpty(encoded)) return "";
        try {
            return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
        } catch (IllegalArgumentException e) {
            return "";
        }
    }
}
