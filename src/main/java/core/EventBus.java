/*
 * Static pass-throughs to RxBus: getDefault returns RxBus's own instance, and dispose hands the
 * subscription to RxBus.dispose.
 */
package core;

import app.core.RxBus;
import io.reactivex.disposables.Disposable;

/**
 * The app-wide event bus (the same bus as RxBus): getDefault() to post and observe events.
 */
public class EventBus {

    public static RxBus getDefault() {
        return RxBus.getDefault();
    }

    public static void dispose(Disposable disposable) {
        RxBus.dispose(disposable);
    }
}
