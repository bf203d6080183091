package app.minigame.drawable;

import android.graphics.Bitmap;
import android.text.TextUtils;

import com.tencent.qqmini.minigame.external.net.MiniOkHttpClientFactory;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.launcher.utils.MD5Utils;

import java.io.File;

import lombok.RequiredArgsConstructor;
import okhttp3.Call;
import okhttp3.Request;

/**
 * Loads an image from cache, a network URL or a local path, and reports the result through
 * callback exactly once.
 */
@RequiredArgsConstructor
public final class DrawableLoadTask implements Runnable {
    public final String url;
    public final int[] sizes;
    public final DrawableLoadCallback callback;

    @Override
    public void run() {
        DrawableLoadError error = null;
        // An empty or null url fails at once with PARAMS_ERROR.
        if (TextUtils.isEmpty(url)) {
            MiniDrawableUtils.notifyFailed(callback, DrawableLoadError.PARAMS_ERROR);
        } else {
            boolean success = false;
            // The cache file name is the MD5 of the url, so each url maps to a single cache entry.
            String cacheName = MD5Utils.toMD5(this.url);
            File imageCacheDir = new File(MiniDrawableUtils.getImageCacheDir(), cacheName);
            if (imageCacheDir.exists()) {
                Bitmap bitmap = MiniDrawableUtils.decodeSampledBitmap(sizes, imageCacheDir.getAbsolutePath());
                if (bitmap != null) {
                    success = true;
                    MiniDrawableUtils.notifySuccess(callback, bitmap);
                }
            }
            // A cache file that fails to decode falls through and is downloaded or copied again.
            if (success) {
                QMLog.i("MiniDrawable", "load from cache!");
                return;
            }
            // Only http and https prefixes go to the network; anything else is treated as a local
            // file path.
            boolean isNetworkImg = this.url.startsWith("https://") || this.url.startsWith("http://");
            if (isNetworkImg) {
                Request request;
                try {
                    request = new Request.Builder().url(this.url).build();
                } catch (IllegalArgumentException e) {
                    MiniDrawableUtils.notifyFailed(callback, DrawableLoadError.PARAMS_ERROR);
                    return;
                }
                Call call = MiniOkHttpClientFactory.getDownloadClient().newCall(request);
                // The result arrives later on the OkHttp callback thread.
                call.enqueue(new NetworkDownloadCallback(callback, cacheName, sizes));
            } else {
                File srcFile = new File(this.url);
                if (srcFile.exists()) {
                    // Local files are copied into the cache first so later loads hit the cache.
                    File imageDesFile = new File(MiniDrawableUtils.getImageCacheDir(), cacheName);
                    boolean copyResult = MiniDrawableUtils.copyFile(srcFile, imageDesFile);
                    if (copyResult) {
                        Bitmap loadBitmap = MiniDrawableUtils.decodeSampledBitmap(sizes, imageDesFile.getAbsolutePath());
                        if (loadBitmap != null) {
                            MiniDrawableUtils.notifySuccess(callback, loadBitmap);
                            return;
                        }
                        error = DrawableLoadError.CREATE_ERROR;
                    } else {
                        error = DrawableLoadError.LOCAL_PATH_ERROR;
                    }
                } else {
                    error = DrawableLoadError.LOCAL_PATH_ERROR;
                }
                MiniDrawableUtils.notifyFailed(callback, error);
            }
        }
    }
}
