/*
 * Turns Glide's delivery into a call of the abstract two-argument onResourceReady that takes the
 * app's ImageTransition. onLoadCleared is left empty, so subclasses need not implement it.
 */
package target;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import transition.ImageTransition;

/**
 * A Glide target for a loaded resource (a bitmap mostly) that is not shown in an ImageView: the
 * subclass gets the resource with its transition as an {@link ImageTransition}. Clearing the
 * request drops nothing, the subclass keeps no reference to the resource.
 */
public abstract class BitmapTarget<T> extends CustomTarget<T> {

    /**
     * Glide's CustomTarget default asks for the resource at its original size.
     */
    public BitmapTarget() {
        super();
    }

    /**
     * CustomTarget rejects sizes that are neither positive nor Target.SIZE_ORIGINAL with an
     * IllegalArgumentException.
     */
    public BitmapTarget(int width, int height) {
        super(width, height);
    }

    public abstract void onResourceReady(@NonNull T resource, @Nullable ImageTransition<? super T> transition);

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public final void onResourceReady(@NonNull T resource, @Nullable Transition<? super T> transition) {
        // Final, so subclasses can't bypass the wrapping; the raw cast lets ImageTransition.wrap
        // accept Glide's wildcard-typed transition.
        onResourceReady(resource, (ImageTransition<? super T>) ImageTransition.wrap((Transition) transition));
    }

    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {
    }
}
