/*
 * Lets code written against the app's own LoadError, ImageTarget and DataSource types act as a
 * Glide RequestListener. Glide calls the two overridden defaults, which wrap Glide's types and
 * forward to the app-typed methods. onResourceReady then forwards to onLoadSuccess, which answers
 * false unless it is overridden.
 */
package request;

import androidx.annotation.Nullable;

import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import datasource.DataSource;
import engine.LoadError;
import target.ImageTarget;

/**
 * Hears how an image request ends. Return true from a callback when it has dealt with the result
 * itself (the target is then left alone), false to let the target get it as usual.
 * Implement onLoadFailed and onResourceReady, or onLoadSuccess in place of onResourceReady.
 */
public interface ImageLoadListener<R> extends RequestListener<R> {

    /**
     * The only abstract method, so failure handling must always be implemented.
     */
    boolean onLoadFailed(@Nullable LoadError e, Object model, ImageTarget<R> target, boolean isFirstResource);

    default boolean onResourceReady(R resource, Object model, ImageTarget<R> target, DataSource dataSource, boolean isFirstResource) {
        // Overriding this method bypasses onLoadSuccess; overriding neither returns false, so
        // Glide sets the image itself.
        return onLoadSuccess(resource, model, target, dataSource, isFirstResource);
    }

    default boolean onLoadSuccess(R resource, Object model, ImageTarget<R> target, DataSource dataSource, boolean isFirstResource) {
        return false;
    }

    @Override
    default boolean onLoadFailed(@Nullable GlideException e, Object model, Target<R> target, boolean isFirstResource) {
        // e is null when Glide has no exception to give, and it is passed on unchanged.
        return onLoadFailed(LoadError.from(e), model, ImageTarget.wrap(target), isFirstResource);
    }

    @Override
    default boolean onResourceReady(R resource, Object model, Target<R> target,
                                    com.bumptech.glide.load.DataSource dataSource, boolean isFirstResource) {
        // Two DataSource types share the name: the Glide one is fully qualified and converted with
        // DataSource.from.
        return onResourceReady(resource, model, ImageTarget.wrap(target), DataSource.from(dataSource), isFirstResource);
    }
}
