/*
 * Both methods return null for null and otherwise hand the string to EmojiEscaper: convert to
 * escape it, decode to unescape it. Neither does any other processing.
 */
package text;

import app.util2.EmojiEscaper;

/**
 * Comment text and the server: emoji are sent escaped (convert) and shown again after decode.
 */
public class UnicodeDecoder {

    /** Escapes the emoji in text that is about to be sent. */
    public static String convert(String content) {
        if (content == null) {
            return null;
        }
        return EmojiEscaper.escapeEmoji(content);
    }

    /** Turns escaped emoji from the server back into characters. */
    public static String decode(String content) {
        if (content == null) {
            return null;
        }
        return EmojiEscaper.unescapeEmoji(content);
    }
}
