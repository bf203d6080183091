/*
 * Appends a1, the separator and a2 to the given builder, and returns that same builder for
 * chaining.
 */
package app.text;

public final class StringAppender {
    public static StringBuilder appendWithSeparator(StringBuilder sb, String a1, char aSeparator, String a2) {
        sb.append(a1);
        sb.append(aSeparator);
        sb.append(a2);
        return sb;
    }
}
