/*
 * Two constants for an expanded or a contracted state.
 */
package app.ui.state;

public enum ExpandState {
    STATUS_EXPAND,
    STATUS_CONTRACT,
}
