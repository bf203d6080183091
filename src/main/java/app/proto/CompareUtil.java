/*
 * Static, null-aware comparisons of ints, Comparable values and lists, returning -1, 0, 1 or the
 * compareTo result.
 */
package app.proto;

import java.util.Iterator;
import java.util.List;

/**
 * Orderings used by the structs' compareTo: a null sorts before a value.
 */
public final class CompareUtil {
    private CompareUtil() {
    }

    public static int compareInts(int a, int b) {
        return a < b ? -1 : (a == b ? 0 : 1);
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    public static int compareObjects(Comparable a, Comparable b) {
        if (a == null || b == null) {
            // Two nulls are equal; otherwise the null side is smaller.
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        return a.compareTo(b);
    }

    /** Shorter lists first; lists of one length item by item. */
    @SuppressWarnings({"rawtypes"})
    public static int compareLists(List a, List b) {
        if (a == null || b == null) {
            return a == b ? 0 : (a == null ? -1 : 1);
        }
        // Lengths are compared first, so [9] sorts before [1, 2] whatever the items.
        int size = compareInts(a.size(), b.size());
        if (size != 0) {
            return size;
        }
        Iterator ia = a.iterator();
        Iterator ib = b.iterator();
        while (ia.hasNext()) {
            Object x = ia.next();
            // Cannot run past the end because the sizes already match.
            Object y = ib.next();
            // Items that are not both Comparable fall back to equals, then to hashCode order, so
            // unequal items with equal hash codes compare as 0.
            int c = (x instanceof Comparable && y instanceof Comparable) ? compareObjects((Comparable) x, (Comparable) y)
                    : (x == null ? (y == null ? 0 : -1) : (y == null ? 1 : (x.equals(y) ? 0 : compareInts(x.hashCode(), y.hashCode()))));
            if (c != 0) {
                return c;
            }
        }
        return 0;
    }
}
