package app.ui.scroll;

/**
 * Contract for a scrolling view that reports a header alpha to one listener and can apply it to
 * the main header.
 */
public interface HeaderScrollController {

    void setOnScrollListener(OnScrollAlphaListener listener);

    void setMainHeaderViewAlpha();
}
