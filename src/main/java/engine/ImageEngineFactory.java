/*
 * Supplies the picture selector with a Glide-backed image engine that createEngine builds anew on
 * each call. Each load first asks ActivityCompatHelper whether the context can still take a
 * request, and returns silently if not. Full images, grid thumbnails and album covers differ only
 * in the target size and scaling they request from Glide. Pause and resume pass straight through
 * to Glide for the given context.
 */
package engine;

import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.luck.picture.lib.engine.ImageEngine;
import com.luck.picture.lib.utils.ActivityCompatHelper;

/**
 * Image loading for the picture selector, done with Glide.
 */
public class ImageEngineFactory {

    /**
     * The engine holds no state, so separate instances behave the same.
     */
    public static ImageEngine createEngine() {
        return new GlideEngine();
    }

    /**
     * Loads nothing for a context whose activity is already gone, as Glide would throw there.
     */
    public static class GlideEngine implements ImageEngine {

        @Override
        public void loadImage(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            Glide.with(context).load(url).into(imageView);
        }

        @Override
        public void loadImage(Context context, ImageView imageView, String url, int maxWidth, int maxHeight) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            // override makes Glide decode to these bounds rather than to the view's measured size.
            Glide.with(context).load(url).override(maxWidth, maxHeight).into(imageView);
        }

        @Override
        public void loadAlbumCover(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            // A 180 by 180 target scaled by sizeMultiplier 0.5 gives a 90 by 90 request, decoded
            // as a bitmap and center-cropped.
            Glide.with(context).asBitmap().load(url).override(180, 180).sizeMultiplier(0.5f)
                    .apply(new RequestOptions().centerCrop()).into(imageView);
        }

        @Override
        public void loadGridImage(Context context, String url, ImageView imageView) {
            if (!ActivityCompatHelper.assertValidRequest(context)) {
                return;
            }
            Glide.with(context).load(url).override(200, 200).centerCrop().into(imageView);
        }

        @Override
        public void pauseRequests(Context context) {
            Glide.with(context).pauseRequests();
        }

        @Override
        public void resumeRequests(Context context) {
            Glide.with(context).resumeRequests();
        }
    }
}
