package app.push;

/**
 * Start and stop hooks for a component with a lifecycle.
 */
public interface PushLifecycle {
    void onStart();

    void onStop();
}
