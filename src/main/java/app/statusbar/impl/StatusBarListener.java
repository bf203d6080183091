/*
 * Callback that hands over one filled StatusBarInfo.
 */
package app.statusbar.impl;

/**
 * Receives the status bar values once the bar has been made transparent.
 */
public interface StatusBarListener {
    void onResult(StatusBarInfo info);
}
