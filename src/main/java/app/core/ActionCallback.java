/*
 * A callback that takes no arguments and returns nothing, run through call().
 */
package app.core;

public interface ActionCallback {
    void call();
}
