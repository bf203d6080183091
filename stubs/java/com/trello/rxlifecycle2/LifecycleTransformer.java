// Stand-in for RxLifecycle 2 (the served 2.2.2 RxAppCompatActivity extends the old support
// AppCompatActivity): an androidx RxAppCompatActivity whose bindUntilEvent ends a stream at that event.
package com.trello.rxlifecycle2;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;

/** Lets the upstream run until the lifecycle observable emits. */
public final class LifecycleTransformer<T> implements ObservableTransformer<T, T> {
    /**
     * Covers Observables only; RxLifecycle's transformer also binds Flowable, Single, Maybe and
     * Completable.
     */
    private final Observable<?> observable;

    public LifecycleTransformer(Observable<?> observable) {
        this.observable = observable;
    }

    @Override
    public ObservableSource<T> apply(Observable<T> upstream) {
        return upstream.takeUntil(observable);
    }
}
