/*
 * Reads one frame with ThumbnailUtils.createVideoThumbnail, then center-crops it to the requested
 * size.
 */
package videoutil;

import android.graphics.Bitmap;
import android.media.ThumbnailUtils;

/**
 * Thumbnails of local video files.
 */
public class VideoThumbnails {

    /**
     * Takes a frame of the video at videoPath at the given MediaStore thumbnail kind (1 = MINI_KIND,
     * 3 = MICRO_KIND) and center-crops it to width x height. Returns null when no frame can be
     * read.
     */
    @SuppressWarnings("deprecation")
    public static Bitmap createThumbnail(String videoPath, int width, int height, int kind) {
        Bitmap bitmap = ThumbnailUtils.createVideoThumbnail(videoPath, kind);
        if (bitmap == null) {
            return null;
        }
        // OPTIONS_RECYCLE_INPUT recycles the frame bitmap after cropping, so only the returned
        // bitmap may be used afterwards.
        return ThumbnailUtils.extractThumbnail(bitmap, width, height, ThumbnailUtils.OPTIONS_RECYCLE_INPUT);
    }
}
