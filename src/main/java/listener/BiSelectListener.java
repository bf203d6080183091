/*
 * A callback that takes the changed item and its new selection value, each with its own type.
 */
package listener;

/**
 * Selection change of one option: the option and its selection flag.
 */
public interface BiSelectListener<T, S> {
    void onSelect(T item, S selected);
}
