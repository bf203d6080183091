/*
 * Single-method interface, so a lambda (index, item, extra) -> boolean can serve as the matcher.
 */
package app.matcher;

/**
 * The condition of ListUtils.anyMatch: called with each item's index and the item; extra is for
 * a value the caller wants to pass along (ListUtils passes null).
 */
public interface ItemMatcher<T> {
    boolean match(int index, T item, Object extra);
}
