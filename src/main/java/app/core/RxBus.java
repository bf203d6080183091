/*
 * A process-wide event bus. Posted events go through a serialized PublishRelay, and subscribers
 * filter them by type with ofType. Sticky events are also stored under their exact runtime class,
 * so observeStickyEvent can replay the stored one to a new subscriber before any later posts. The
 * map operations are wrapped in synchronized blocks on the map, so each one is atomic with the
 * lookup inside observeStickyEvent.
 */
package app.core;

import com.jakewharton.rxrelay2.PublishRelay;
import com.jakewharton.rxrelay2.Relay;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.disposables.Disposable;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public class RxBus {

    /**
     * toSerialized lets accept be called from several threads, with events delivered one at a
     * time. A PublishRelay gives subscribers only events posted after they subscribe.
     */
    public final Relay<Object> bus = PublishRelay.create().toSerialized();

    /**
     * Keyed by event.getClass(), so one sticky event is kept per concrete class, and a newer one
     * replaces the older.
     */
    public final Map<Class<?>, Object> stickyEvents = new ConcurrentHashMap<>();

    public static class SingletonHolder {
        public static final RxBus instance = new RxBus();

        public static RxBus getInstance() {
            return instance;
        }
    }

    /**
     * Ignores null and already-disposed subscriptions, so callers can call it unconditionally.
     */
    public static void dispose(Disposable d) {
        if (d != null && !d.isDisposed()) {
            d.dispose();
        }
    }

    public RxBus() {
    }

    public static RxBus getDefault() {
        return SingletonHolder.getInstance();
    }


    public Observable<Object> asObservable() {
        return bus;
    }


    public <T> T getStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            // Returns null when nothing is stored for exactly this class, because cast passes null
            // through.
            return eventType.cast(stickyEvents.get(eventType));
        }
    }

    public boolean hasObservers() {
        return bus.hasObservers();
    }

    public void postSticky(Object event) {
        synchronized (stickyEvents) {
            stickyEvents.put(event.getClass(), event);
        }
        // The event is stored before it is posted, so it stays available even if no one is
        // subscribed yet.
        post(event);
    }


    public void post(Object event) {
        bus.accept(event);
    }


    public void clearStickyEvents() {
        synchronized (stickyEvents) {
            stickyEvents.clear();
        }
    }


    public <T> T removeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            return eventType.cast(stickyEvents.remove(eventType));
        }
    }


    public <T> Observable<T> observeEvent(final Class<T> eventType) {
        // ofType also passes instances of subclasses of eventType, while the sticky lookup matches
        // only the exact class.
        return bus.ofType(eventType);
    }

    // The names some screens subscribe by.
    public <T> Observable<T> toObservable(Class<T> eventType) {
        // Aliases that only forward to observeEvent and observeStickyEvent.
        return observeEvent(eventType);
    }

    public <T> Observable<T> toObservableSticky(Class<T> eventType) {
        return observeStickyEvent(eventType);
    }


    @SuppressWarnings("unchecked")
    public <T> Observable<T> observeStickyEvent(Class<T> eventType) {
        synchronized (stickyEvents) {
            Observable<T> eventObservable = bus.ofType(eventType);
            // The stored event is read when this Observable is built, not when it is subscribed. A
            // sticky event posted in between is not replayed, though it still arrives through the
            // bus if the subscription is already active.
            final Object event = stickyEvents.get(eventType);

            if (event != null) {
                // The inner Observable emits the stored event once per subscription and never
                // completes, so the merged stream stays open like the bus.
                return eventObservable.mergeWith(Observable.create((ObservableEmitter<T> emitter) -> {
                    emitter.onNext(eventType.cast(event));
                }));
            } else {
                return eventObservable;
            }
        }
    }
}
