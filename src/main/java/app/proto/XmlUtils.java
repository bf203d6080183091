/*
 * Replaces the five XML special characters with their entities, one character at a time, and
 * leaves every other character unchanged.
 */
package app.proto;

/**
 * Escapes text for XML attribute values and element text.
 */
public final class XmlUtils {
    private XmlUtils() {
    }

    public static String escapeForXml(String text) {
        // Null passes through as null rather than becoming an empty string.
        if (text == null) {
            return null;
        }
        // Sized 16 chars over the input to leave room for a few entities; e.g. a<b&c becomes
        // a&lt;b&amp;c.
        StringBuilder sb = new StringBuilder(text.length() + 16);
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            switch (c) {
                case '<': sb.append("&lt;"); break;
                case '>': sb.append("&gt;"); break;
                case '&': sb.append("&amp;"); break;
                case '"': sb.append("&quot;"); break;
                case '\'': sb.append("&apos;"); break;
                default: sb.append(c); break;
            }
        }
        return sb.toString();
    }
}
