/*
 * Applies Base64 to the UTF-8 bytes in both directions: encode("hi") gives "aGk=", and decode
 * turns it back. NO_WRAP keeps the output on one line.
 */
package app.vpn;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Wire encoding of accelerator request and answer bodies (Base64 of the UTF-8 text, no line
 * breaks).
 */
public class BodyEncoder {

    public static String encode(String text) {
        return Base64.encodeToString(text.getBytes(StandardCharsets.UTF_8), Base64.NO_WRAP);
    }

    /**
     * An empty text for null input.
     */
    public static String decode(String data) {
        if (data == null) {
            return "";
        }
        return new String(Base64.decode(data, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
