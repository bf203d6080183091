/*
 * One process-wide list of callbacks. register and unregister change it, and post calls every
 * registered callback in registration order with the event name and data.
 */
package app.minigame.plugin.overlay.event;

import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Passes the game page's events (shown, hidden, float state changes) to the overlay plugins that
 * registered for them. Callbacks run on the posting thread.
 */
public class EventCenter {

    private static final EventCenter INSTANCE = new EventCenter();

    /**
     * Copy-on-write: post walks a snapshot, so a callback may register or unregister during a post
     * without error, and the change applies from the next post.
     */
    private final CopyOnWriteArrayList<EventCallback> callbacks = new CopyOnWriteArrayList<>();

    public static EventCenter getInstance() {
        return INSTANCE;
    }

    public void register(EventCallback callback) {
        if (callback != null) {
            // Null is ignored, and a callback already present is not added again, so it hears each
            // event once.
            callbacks.addIfAbsent(callback);
        }
    }

    public void unregister(EventCallback callback) {
        callbacks.remove(callback);
    }

    public void post(String event, Object data) {
        for (EventCallback callback : callbacks) {
            // A callback that throws stops the ones after it for this post.
            callback.onEvent(event, data);
        }
    }

    /**
     * A listener picks the events it cares about; the others are ignored.
     */
    public interface EventCallback {
        default void onEvent(String event, Object data) {
        }
    }
}
