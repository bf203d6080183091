package app.image.loader;

import java.io.InputStream;

import com.bumptech.glide.load.model.UrlUriLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.ModelLoader;

/**
 * {@link InputStream} variant of {@link UrlUriLoader}.
 */
@Deprecated
public class LegacyUrlLoader extends UrlUriLoader<InputStream> {

  @Deprecated
  public static class Factory extends UrlUriLoader.StreamFactory {
  }

	/**
	 * Only passes the url loader on to UrlUriLoader.
	 */
	public LegacyUrlLoader(ModelLoader<GlideUrl, InputStream> urlLoader) {
		super(urlLoader);
	}
}
