/*
 * Single-method listener with caller-chosen view and key types, so a lambda fits.
 */
package callback;

/**
 * Delete tap on a list item: the view that was tapped and the item key it carries (for example
 * the adapter position stored as the view's tag).
 */
public interface OnDeleteClickListener<V, K> {
    void onClick(V view, K key);
}
