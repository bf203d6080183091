/*
 * A Glide bitmap transformation that rounds corners through TransformationUtils.roundedCorners.
 * equals, hashCode and updateDiskCacheKey all depend only on radius, so two instances with the
 * same radius share memory and disk cache entries, while different radii get separate ones.
 */
package transform;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * Rounds the image's corners with the given radius in pixels.
 */
public class RadiusTransformation extends BitmapTransformation {
    private static final String ID = "transform.RadiusTransformation";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radius;

    public RadiusTransformation(int radiusPx) {
        this.radius = radiusPx;
    }

    @Override
    protected Bitmap transform(@NonNull BitmapPool pool, @NonNull Bitmap toTransform, int outWidth, int outHeight) {
        // outWidth and outHeight are ignored, so the bitmap keeps its incoming size.
        return TransformationUtils.roundedCorners(pool, toTransform, radius);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof RadiusTransformation && ((RadiusTransformation) o).radius == radius;
    }

    @Override
    public int hashCode() {
        return ID.hashCode() * 31 + radius;
    }

    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // The radius is written after the ID as four big-endian bytes, so a radius of 8 adds 00 00
        // 00 08.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radius).array());
    }
}
