package app.banner;

/**
 * Builds and fills one banner page; a HolderCreator under the name the page classes use, so a
 * creator can be handed to LoopPagerAdapter as it is.
 */
public interface PageViewCreator<T> extends HolderCreator<T> {
}
