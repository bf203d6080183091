/*
 * A Glide bitmap transformation that center-crops the source to the target's aspect ratio at the
 * source's own resolution and paints the crop with rounded corners, optionally leaving chosen
 * corners square. transform works out the crop size, scales the corner radius from target pixels
 * to crop pixels, and draws the source through a shifted BitmapShader onto a bitmap taken from
 * Glide's pool. It then wraps that bitmap so the pool can reuse it. The radius and the four corner
 * flags are public fields read on each transform call, so setSquaredCorners or direct changes
 * affect later loads.
 */
package app.util2;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Shader;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.Transformation;
import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapResource;

import java.security.MessageDigest;

public class RoundedCornerTransform implements Transformation<Bitmap> {
    /**
     * The corner radius is in target pixels, relative to the width and height Glide requests
     * rather than to the source.
     */
    public float radius;
    /**
     * Taken from the Glide singleton at construction; it supplies the output bitmap and receives
     * it back through the returned resource.
     */
    public BitmapPool bitmapPool;

    /**
     * Each true flag paints that corner square; all flags default to false, so every corner is
     * rounded.
     */
    public boolean squareTopLeft;
    public boolean squareTopRight;
    public boolean squareBottomRight;
    public boolean squareBottomLeft;


    public RoundedCornerTransform(Context context, float radius) {
        this.bitmapPool = Glide.get(context).getBitmapPool();
        this.radius = radius;
    }



    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {

    }

    @NonNull
    @Override
    public Resource<Bitmap> transform(@NonNull Context context, @NonNull Resource<Bitmap> resource, int width, int height) {

        Bitmap source = resource.get();

        int srcWidth = source.getWidth();
        int srcHeight = source.getHeight();

        int scaledWidth = width;
        int scaledHeight = height;

        // For a wider target, the crop keeps the full source width and derives its height from the
        // target ratio; if that height exceeds the source, it keeps the full height instead. A
        // 200x100 target on an 800x600 source gives 800x400, but on an 800x300 source 400 exceeds
        // 300, so the crop becomes 600x300.
        if (width > height) {
            float rate = height / (float) width;
            scaledWidth = source.getWidth();
            scaledHeight = (int) (source.getWidth() * rate);
            if (scaledHeight > source.getHeight()) {
                scaledHeight = source.getHeight();
                scaledWidth = (int) (source.getHeight() * (width / (float) height));
            }
        } else if (width < height) {
            float rate = width / (float) height;
            scaledWidth = (int) (source.getHeight() * rate);
            scaledHeight = source.getHeight();
            if (scaledWidth > source.getWidth()) {
                scaledWidth = source.getWidth();
                scaledHeight = (int) (source.getWidth() * (height / (float) width));
            }
        } else {
            // Equal target sides give a square crop with the source's shorter side as its side.
            scaledWidth = Math.min(source.getWidth(), source.getHeight());
            scaledHeight = scaledWidth;
        }

        // Scales the radius from target pixels to crop pixels, for this call only.
        float radius = this.radius * (scaledHeight / (float) height);

        // With a radius of 10, an 800x400 crop and a 100-high target, the local radius here is 40;
        // the pool is tried first, and a fresh ARGB_8888 bitmap is made only if it returns null.
        Bitmap result = bitmapPool.get(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        if (result == null) {
            result = Bitmap.createBitmap(scaledWidth, scaledHeight, Bitmap.Config.ARGB_8888);
        }

        Canvas canvas = new Canvas(result);
        Paint paint = new Paint();

        BitmapShader shader = new BitmapShader(source, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP);

        // These are half of the unused source on each axis; shifting the shader by their negatives
        // centers the crop, so an 800x300 source with a 600x300 crop shifts left by 100.
        int offsetWidth = (srcWidth - scaledWidth) / 2;
        int offsetHeight = (srcHeight - scaledHeight) / 2;

        if (offsetWidth != 0 || offsetHeight != 0) {
            Matrix matrix = new Matrix();
            matrix.setTranslate(-offsetWidth, -offsetHeight);
            shader.setLocalMatrix(matrix);
        }

        paint.setShader(shader);
        paint.setAntiAlias(true);

        // The rounded rect covers the whole output bitmap, whose size is the crop size and not the
        // requested width and height.
        RectF rectF = new RectF(0, 0, canvas.getWidth(), canvas.getHeight());
        canvas.drawRoundRect(rectF, radius, radius, paint);


        // A square corner is made by painting a radius-by-radius block with the same shader over
        // the rounded corner, so its pixels come from the same spot of the source.
        if (squareTopLeft) {
            canvas.drawRect(0, 0, radius, radius, paint);
        }
        if (squareTopRight) {
            canvas.drawRect(canvas.getWidth() - radius, 0, canvas.getWidth(), radius, paint);
        }
        if (squareBottomLeft) {
            canvas.drawRect(0, canvas.getHeight() - radius, radius, canvas.getHeight(), paint);
        }
        if (squareBottomRight) {
            canvas.drawRect(canvas.getWidth() - radius, canvas.getHeight() - radius, canvas.getWidth(), canvas.getHeight(), paint);
        }

        // Wrapping with the pool lets Glide return result to it when the resource is released.
        return BitmapResource.obtain(result, bitmapPool);

    }

    /**
     * The argument order is top-left, top-right, bottom-left, bottom-right, which differs from the
     * order in which the fields are declared.
     */
    public void setSquaredCorners(boolean topLeft, boolean topRight, boolean bottomLeft, boolean bottomRight) {
        this.squareTopLeft = topLeft;
        this.squareTopRight = topRight;
        this.squareBottomLeft = bottomLeft;
        this.squareBottomRight = bottomRight;
    }
}
