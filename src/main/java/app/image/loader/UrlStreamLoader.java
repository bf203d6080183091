/*
 * Turns each ImageUrl into Glide load data whose fetcher reads the url over HTTP with a
 * configurable timeout. An optional ModelCache, shared by every loader from one Factory, returns
 * an earlier equal url so repeated requests reuse one key instance.
 */
package app.image.loader;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.load.data.HttpUrlFetcher;

import java.io.InputStream;

import com.bumptech.glide.load.Option;
import com.bumptech.glide.load.Options;

import model.ImageUrl;
import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads {@link InputStream InputStreams} for {@link ImageUrl ImageUrls}.
 */
public class UrlStreamLoader implements ModelLoader<ImageUrl, InputStream> {
    /** Timeout option handed to the fetcher, 2500 by default. */
    public static final Option<Integer> TIMEOUT =
            Option.memory(
                    "com.bumptech.glide.load.model.stream.HttpGlideUrlLoader.Timeout",
                    /* default= */ 2500);

    /**
     * When this is null there is no reuse, and the model itself becomes the key.
     */
    @Nullable
    public final ModelCache<ImageUrl, ImageUrl> modelCache;

    public UrlStreamLoader() {
        this(null);
    }

    public UrlStreamLoader(@Nullable ModelCache<ImageUrl, ImageUrl> modelCache) {
        this.modelCache = modelCache;
    }

    @Override
    public LoadData<InputStream> buildLoadData(@NonNull ImageUrl model, int width, int height,
                                               @NonNull Options options) {
        // Reuse a cached equal url when there is one, otherwise cache this one.
        ImageUrl url = model;
        if (modelCache != null) {
            // Width and height are fixed at 0, so an entry is shared across all target sizes.
            url = modelCache.get(model, 0, 0);
            if (url == null) {
                modelCache.put(model, 0, 0, model);
                url = model;
            }
        }
        // Options match by key string, so a value set under this same key elsewhere is read here.
        // When it is unset, the 2500 default applies, which HttpUrlFetcher takes as milliseconds.
        int timeout = options.get(TIMEOUT);
        return new LoadData<>(url, new HttpUrlFetcher(url, timeout));
    }

    @Override
    public boolean handles(@NonNull ImageUrl url) {
        // Every ImageUrl is accepted, so this loader never declines a url model.
        return true;
    }

    /**
     * Factory whose loaders share one url cache.
     */
    public static class Factory implements ModelLoaderFactory<ImageUrl, InputStream> {
        /**
         * Holds up to 500 urls for all loaders built by this factory instance.
         */
        public final ModelCache<ImageUrl, ImageUrl> modelCache = new ModelCache<>(
                500L);

        @NonNull
        @Override
        public ModelLoader<ImageUrl, InputStream> build(MultiModelLoaderFactory multiFactory) {
            return new UrlStreamLoader(modelCache);
        }

        @Override
        public void teardown() {
            // Do nothing.
        }

    }
}
