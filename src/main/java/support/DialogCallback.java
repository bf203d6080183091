/*
 * A single callback with no arguments, so a lambda can stand for it.
 */
package support;

/**
 * Told when the user cancels a dialog (back key or touch outside).
 */
public interface DialogCallback {
    void onCancel();
}
