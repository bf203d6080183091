/*
 * Treats a null collection the same as an empty one, so one call covers both cases.
 */
package app.proto;

import java.util.Collection;

public class CollectionUtils {
    public static <T> boolean isEmpty(Collection<T> collection) {
        return collection == null || collection.isEmpty();
    }
}
