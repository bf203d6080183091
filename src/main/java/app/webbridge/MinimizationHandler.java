/*
 * Declares the single callback that carries the page's minimize request to its host.
 */
package app.webbridge;

/**
 * A web page host that can shrink to a small window (picture in picture); the page's
 * "minimize" call is passed to it.
 */
public interface MinimizationHandler {
    void minimization();
}
