/*
 * A subclass of Glide's RequestOptions whose overrides only call the parent and cast the result
 * back, so a fluent chain keeps the GlideOptions type. The casts hold because RequestOptions'
 * builder methods return the same object, or a clone of it, which keeps the runtime class. The
 * three varargs methods transform, transforms and transformAll all make the same parent call and
 * behave identically.
 */
package options;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;

import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestOptions;

/**
 * Glide request options whose builder calls keep the GlideOptions type, so a chain can be assigned
 * to a GlideOptions variable (as Glide's generated options class does).
 */
public class GlideOptions extends RequestOptions {

    @NonNull
    @Override
    public GlideOptions placeholder(@DrawableRes int resourceId) {
        // Like every override here, this adds no behaviour beyond the cast.
        return (GlideOptions) super.placeholder(resourceId);
    }

    @NonNull
    @Override
    public GlideOptions placeholder(Drawable drawable) {
        return (GlideOptions) super.placeholder(drawable);
    }

    @NonNull
    @Override
    public GlideOptions error(@DrawableRes int resourceId) {
        return (GlideOptions) super.error(resourceId);
    }

    @NonNull
    @Override
    public GlideOptions diskCacheStrategy(@NonNull DiskCacheStrategy strategy) {
        return (GlideOptions) super.diskCacheStrategy(strategy);
    }

    @NonNull
    @Override
    public GlideOptions centerCrop() {
        return (GlideOptions) super.centerCrop();
    }

    @NonNull
    @Override
    public GlideOptions circleCrop() {
        return (GlideOptions) super.circleCrop();
    }

    @NonNull
    @Override
    public GlideOptions override(int width, int height) {
        // Sizes are in pixels; Target.SIZE_ORIGINAL keeps the source size.
        return (GlideOptions) super.override(width, height);
    }

    @NonNull
    @Override
    public GlideOptions skipMemoryCache(boolean skip) {
        // true skips only the memory cache; the disk cache still follows diskCacheStrategy.
        return (GlideOptions) super.skipMemoryCache(skip);
    }

    @NonNull
    @Override
    public GlideOptions dontAnimate() {
        return (GlideOptions) super.dontAnimate();
    }

    @NonNull
    @Override
    public GlideOptions transform(@NonNull Transformation<Bitmap> transformation) {
        // A single transformation replaces any bitmap transformation set earlier on these options.
        return (GlideOptions) super.transform(transformation);
    }

    @NonNull
    @Override
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideOptions transform(@NonNull Transformation<Bitmap>... transformations) {
        // More than one transformation is wrapped into one MultiTransformation and applied in the
        // given order; @SafeVarargs requires the method to be final.
        return (GlideOptions) super.transform(transformations);
    }

    /** All the transformations, applied one after another. */
    @NonNull
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideOptions transforms(@NonNull Transformation<Bitmap>... transformations) {
        // Makes the same parent call as the varargs transform.
        return (GlideOptions) super.transform(transformations);
    }

    @NonNull
    @SafeVarargs
    @SuppressWarnings("varargs")
    public final GlideOptions transformAll(@NonNull Transformation<Bitmap>... transformations) {
        // Makes the same parent call as the varargs transform.
        return (GlideOptions) super.transform(transformations);
    }
}
