package app.image.loader;

import java.io.InputStream;

import model.BaseLegacyLoader;
import model.ImageUrl;
import model.ModelLoader;

/**
 * {@link InputStream} variant of {@link BaseLegacyLoader}.
 */
@Deprecated
public class LegacyUrlLoader extends BaseLegacyLoader<InputStream> {

  @Deprecated
  public static class Factory extends BaseLegacyLoader.Factory {
  }

	/**
	 * Only passes the url loader on to BaseLegacyLoader.
	 */
	public LegacyUrlLoader(ModelLoader<ImageUrl, InputStream> urlLoader) {
		super(urlLoader);
	}
}
