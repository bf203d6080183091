package app.ui.scroll;

/**
 * Receives the header alpha computed from the current scroll position.
 */
public interface OnScrollAlphaListener {

    void onScrolled(float alpha);
}
