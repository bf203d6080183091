/*
 * A GlideUrl subclass that only forwards its four constructors, so it loads and caches exactly as
 * a GlideUrl does; headers go out with the request but not into the cache key.
 */
package model;

import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.load.model.Headers;

import java.net.URL;

/**
 * An image address with the headers sent with it (Referer); its cache key is the address.
 */
public class ImageUrl extends GlideUrl {

    public ImageUrl(String url) {
        super(url);
    }

    public ImageUrl(String url, Headers headers) {
        super(url, headers);
    }

    public ImageUrl(URL url) {
        super(url);
    }

    public ImageUrl(URL url, Headers headers) {
        super(url, headers);
    }
}
