/*
 * Callback that receives an item together with its integer index.
 */
package app.banner;

public interface ItemCallback<T> {
    void onItem(int i, T t);
}
