/*
 * A Glide Transition subtype whose wrap helper adapts any Transition to it.
 */
package transition;

import com.bumptech.glide.request.transition.Transition;

/**
 * The animation from the placeholder to a loaded image.
 */
public interface ImageTransition<R> extends Transition<R> {

    static <R> ImageTransition<R> wrap(final Transition<R> transition) {
        if (transition == null) {
            return null;
        }
        // An ImageTransition comes back as is and null stays null, so wrapping twice adds no
        // second layer; anything else gets an anonymous adapter that forwards each call.
        if (transition instanceof ImageTransition) {
            return (ImageTransition<R>) transition;
        }
        return new ImageTransition<R>() {
            @Override
            public boolean transition(R current, ViewAdapter adapter) {
                return transition.transition(current, adapter);
            }
        };
    }
}
