package app.image.loader;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.bumptech.glide.load.Key;
import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.Headers;
import model.ImageUrl;
import com.bumptech.glide.load.model.ModelCache;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * A base implementation for {@link ModelLoader ModelLoaders} that translate model into Url Strings.
 *
 * <p>Subclasses are required to implement {@link #getUrl(Object, int, int, Options)} to return a
 * string.
 *
 * @param <Model> The type of Model the loader will handle.
 */
public abstract class BaseModelLoader<Model> implements ModelLoader<Model, InputStream> {
    public final ModelLoader<ImageUrl, InputStream> urlLoader;
    @Nullable
    public final ModelCache<Model, ImageUrl> modelCache;

    public BaseModelLoader(ModelLoader<ImageUrl, InputStream> urlLoader) {
        this(urlLoader, null);
    }

    /**
     * One ImageUrl per entry, in input order; an empty collection gives an empty list.
     */
    public static List<Key> wrapUrls(Collection<String> urls) {
        List<Key> result = new ArrayList<>(urls.size());
        for (String url : urls) {
            result.add(new ImageUrl(url));
        }
        return result;
    }

    public BaseModelLoader(ModelLoader<ImageUrl, InputStream> urlLoader, @Nullable ModelCache<Model, ImageUrl> modelCache) {
        this.urlLoader = urlLoader;
        this.modelCache = modelCache;
    }

    /**
     * Returns the String URL for the given {@code model}, width, height, and options.
     *
     * @see #buildLoadData(Object, int, int, Options)
     */
    public abstract String getUrl(Model model, int width, int height, Options options);

    /**
     * Returns additional urls for the given model; they become the alternate keys of the load data.
     * Empty by default.
     */
    public List<String> getAlternateUrls(Model model, int width, int height, Options options) {
        return Collections.emptyList();
    }

    /**
     * Returns the headers for the url built from the model.
     *
     * @see #buildLoadData(Object, int, int, Options)
     */
    @Nullable
    public Headers getOptions(Model model, int width, int height, Options options) {
        // Not null by default, even though subclasses may return null.
        return Headers.DEFAULT;
    }

    @Nullable
    @Override
    public LoadData<InputStream> buildLoadData(
            @NonNull Model model, int width, int height, @NonNull Options options) {
        ImageUrl url = null;
        if (modelCache != null) {
            // The cache key is model, width and height only, so differing options reuse whatever
            // entry was stored first.
            url = modelCache.get(model, width, height);
        }
        if (url == null) {
            String stringUrl = getUrl(model, width, height, options);
            // TextUtils.isEmpty covers null too; no url means no load data for this model.
            if (TextUtils.isEmpty(stringUrl)) {
                return null;
            }
            // Headers are read only when a url is built, never for a cache hit.
            url = new ImageUrl(stringUrl, getOptions(model, width, height, options));
            if (modelCache != null) {
                modelCache.put(model, width, height, url);
            }
        }

        List<String> mutableAlternateUrls = getAlternateUrls(model, width, height, options);
        LoadData<InputStream> urlLoadData = urlLoader.buildLoadData(url, width, height, options);
        // Alternate keys are attached only when the url loader produced data and the list is not
        // empty.
        if (urlLoadData == null || mutableAlternateUrls.isEmpty()) {
            return urlLoadData;
        }

        // Keeps the url loader's source key and fetcher and swaps in the alternate keys.
        return new LoadData<>(
                urlLoadData.sourceKey, wrapUrls(mutableAlternateUrls), urlLoadData.fetcher);
    }
}
