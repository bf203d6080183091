/*
 * Adapts a View's window-detach events into an RxJava Observable source. Each subscription
 * registers its own listener on the view, and that listener emits the shared DETACH_SIGNAL every
 * time the view is detached. Disposing the subscription removes that listener again. The stream
 * never completes or errors on its own, so the subscriber ends it by disposing.
 */
package app.view;

import android.view.View;

import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.MainThreadDisposable;

/**
 * 用于监听 View detach事件的 Observable.
 *
 */
public final class ViewDetachObservable implements ObservableOnSubscribe<Object> {

    /**
     * The same object is emitted for every detach, so it carries no data.
     */
    public static final Object DETACH_SIGNAL = new Object();

    public final View view;

    public ViewDetachObservable(View view) {
        this.view = view;
    }

    @Override
    public void subscribe(ObservableEmitter<Object> emitter) throws Exception {
        // Must be subscribed on the main thread, because verifyMainThread throws otherwise.
        MainThreadDisposable.verifyMainThread();

        DetachListener listener = new DetachListener(emitter);
        // Linking the listener to the emitter means disposing the subscription triggers onDispose
        // below.
        emitter.setDisposable(listener);
        view.addOnAttachStateChangeListener(listener);
    }

    public class DetachListener extends MainThreadDisposable
            implements android.view.View.OnAttachStateChangeListener{

        public final ObservableEmitter<Object> emitter;

        public DetachListener(ObservableEmitter<Object> emitter) {
            this.emitter = emitter;
        }


        @Override
        public void onViewAttachedToWindow(android.view.View v) {

        }

        @Override
        public void onViewDetachedFromWindow(android.view.View v) {
            emitter.onNext(DETACH_SIGNAL);
        }

        @Override
        public void onDispose() {
            // MainThreadDisposable runs this on the main thread even when disposal happens on
            // another thread.
            view.removeOnAttachStateChangeListener(this);
        }
    }
}
