/*
 * Builds a separator-joined string with StringBuilder; each item goes in through its toString, so
 * a null item appears as "null".
 */
package app.proto;

import java.util.Collection;

/**
 * Joins the items of a collection with a separator ("a,b,c"); an empty or null collection gives "".
 */
public final class Joiner {
    private Joiner() {
    }

    public static String join(Collection<?> items, String separator) {
        StringBuilder sb = new StringBuilder();
        if (items != null) {
            for (Object item : items) {
                if (sb.length() > 0) {
                    sb.append(separator);
                }
                sb.append(item);
            }
        }
        return sb.toString();
    }
}
