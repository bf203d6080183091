/*
 * Base64-encodes the UTF-8 bytes of a string, without line breaks.
 */
package app.proto;

import android.util.Base64;

import java.nio.charset.Charset;

/**
 * Stores collected text in preferences as Base64 of its UTF-8 bytes; null stays null.
 */
public final class StringCodec {
    private StringCodec() {
    }

    public static String encode(String text) {
        if (text == null) {
            return null;
        }
        // NO_WRAP keeps the result on one line, and naming UTF-8 makes it independent of the
        // platform's default charset.
        return Base64.encodeToString(text.getBytes(Charset.forName("UTF-8")), Base64.NO_WRAP);
    }
}
