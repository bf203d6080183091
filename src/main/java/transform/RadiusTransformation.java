package transform;

import com.bumptech.glide.load.resource.bitmap.RoundedCorners;

/**
 * Rounds the image's corners with the given radius in pixels.
 */
public class RadiusTransformation extends RoundedCorners {

    public RadiusTransformation(int radiusPx) {
        super(radiusPx);
    }
}
