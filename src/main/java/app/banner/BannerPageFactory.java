/*
 * Declares the one factory method a banner adapter uses to get the HolderCreator that builds and
 * binds its pages.
 */
package app.banner;

public interface BannerPageFactory<T> {
    HolderCreator<T> getHolderCreator();
}
