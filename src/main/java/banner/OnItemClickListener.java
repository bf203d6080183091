/*
 * Single-method listener a lambda can implement; T is the banner item type.
 */
package banner;

/**
 * Tap on a banner page: the real data index (already reduced modulo the item count for looping
 * banners) and the item shown on that page.
 */
public interface OnItemClickListener<T> {
    void onItemClick(int position, T item);
}
