package app.image.loader;

import android.content.Context;
import android.net.Uri;

import androidx.annotation.NonNull;

import java.io.InputStream;

import com.bumptech.glide.load.data.mediastore.MediaStoreUtil;
import com.bumptech.glide.load.data.mediastore.ThumbFetcher;

import com.bumptech.glide.signature.ObjectKey;

import com.bumptech.glide.load.Options;

import com.bumptech.glide.load.model.ModelLoader;
import com.bumptech.glide.load.model.ModelLoaderFactory;
import com.bumptech.glide.load.model.MultiModelLoaderFactory;

/**
 * Loads {@link InputStream InputStreams} for supported {@link Uri Uris} at supported sizes.
 */
public class UriStreamLoader implements ModelLoader<Uri, InputStream> {
	public final Context appContext;

	public UriStreamLoader(Context context) {
		// Keeps the application context so the loader never holds an Activity.
		appContext = context.getApplicationContext();
	}

	@Override
	public LoadData<InputStream> buildLoadData(@NonNull Uri uri, int width, int height, @NonNull Options options) {
		// Unsupported sizes give null, meaning this loader does not load that request.
		return MediaStoreUtil.isThumbnailSize(width, height)
				? new LoadData<>(new ObjectKey(uri), ThumbFetcher.buildImageFetcher(appContext, uri)) : null;
	}

	@Override
	public boolean handles(@NonNull Uri model) {
		// Whether a Uri is accepted depends only on MediaStoreUtil.
		return MediaStoreUtil.isMediaStoreImageUri(model);
	}

	/**
	 * Factory for loading {@link InputStream InputStreams} from {@link Uri Uris}.
	 */
	public static class Factory implements ModelLoaderFactory<Uri, InputStream> {
		public final Context appContext;

		public Factory(Context appContext) {
			this.appContext = appContext;
		}

		@NonNull
		@Override
		public ModelLoader<Uri, InputStream> build(MultiModelLoaderFactory multiFactory) {
			// Each build returns a new loader; it switches to the application context itself.
			return new UriStreamLoader(appContext);
		}

		@Override
		public void teardown() {
			// Do nothing.
		}
	}
}
