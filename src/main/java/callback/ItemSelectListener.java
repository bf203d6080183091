/*
 * A lambda implements onItemSelected; callers may use any of the three names, and overriding a
 * default name changes only that entry.
 */
package callback;

/**
 * Hears that an item was chosen (a filter entry, a tag, a value sent back by a web page).
 * One method to implement; onItemSelect and onSelect are other names for it.
 */
public interface ItemSelectListener<T> {

    void onItemSelected(T item);

    default void onItemSelect(T item) {
        onItemSelected(item);
    }

    default void onSelect(T item) {
        onItemSelected(item);
    }
}
