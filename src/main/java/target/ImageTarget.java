/*
 * Extends Glide's Target with nothing beyond the static wrap, so any implementation is still a
 * Target that Glide can load into. wrap returns null for null and returns an existing ImageTarget
 * as it is. Otherwise it puts a Wrapper around the target, and the Wrapper forwards each of
 * Target's methods unchanged, lifecycle and request bookkeeping included.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;
import com.bumptech.glide.request.transition.Transition;

/**
 * Where an image request delivers its result (the loader's own target, under the app's name).
 * Loader targets met in listener callbacks are handed over wrapped by {@link #wrap(Target)}.
 */
public interface ImageTarget<R> extends Target<R> {

    /** The loader's target as an ImageTarget; one that already is one is returned as it is. */
    static <R> ImageTarget<R> wrap(Target<R> target) {
        if (target == null) return null;
        // The cast is unchecked: the type argument of the given target is not verified at runtime.
        if (target instanceof ImageTarget) return (ImageTarget<R>) target;
        // Makes a new Wrapper on every call, so wrapping the same target twice gives two different
        // objects that share one target.
        return new Wrapper<>(target);
    }

    /** Hands every call on to the wrapped loader target. */
    final class Wrapper<R> implements ImageTarget<R> {
        private final Target<R> target;

        Wrapper(Target<R> target) {
            this.target = target;
        }

        /**
         * Gives back the target that was wrapped, for callers that need the object the loader
         * itself calls.
         */
        public Target<R> getTarget() {
            return target;
        }

        @Override
        public void onLoadStarted(@Nullable Drawable placeholder) {
            target.onLoadStarted(placeholder);
        }

        @Override
        public void onLoadFailed(@Nullable Drawable errorDrawable) {
            target.onLoadFailed(errorDrawable);
        }

        @Override
        public void onResourceReady(@NonNull R resource, @Nullable Transition<? super R> transition) {
            target.onResourceReady(resource, transition);
        }

        @Override
        public void onLoadCleared(@Nullable Drawable placeholder) {
            target.onLoadCleared(placeholder);
        }

        @Override
        public void getSize(@NonNull SizeReadyCallback cb) {
            target.getSize(cb);
        }

        @Override
        public void removeCallback(@NonNull SizeReadyCallback cb) {
            target.removeCallback(cb);
        }

        @Override
        public void setRequest(@Nullable Request request) {
            // The request is stored on the wrapped target, so getRequest on either object sees the
            // same request.
            target.setRequest(request);
        }

        @Nullable
        @Override
        public Request getRequest() {
            return target.getRequest();
        }

        @Override
        public void onStart() {
            target.onStart();
        }

        @Override
        public void onStop() {
            target.onStop();
        }

        @Override
        public void onDestroy() {
            target.onDestroy();
        }
    }
}
