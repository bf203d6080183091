package app.minigame.drawable;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import lombok.RequiredArgsConstructor;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Response;

/**
 * Saves the response body to the cache file named cacheName, then decodes it using sizes.
 */
@RequiredArgsConstructor
public final class NetworkDownloadCallback implements Callback {
    public final DrawableLoadCallback callback;
    public final String cacheName;
    public final int[] sizes;

    @Override
    public void onFailure(@NonNull Call call, @NonNull IOException e) {
        // Any transport failure is reported as REQUEST_ERROR.
        MiniDrawableUtils.notifyFailed(callback, DrawableLoadError.REQUEST_ERROR);
    }

    @Override
    public void onResponse(@NonNull Call call, @NonNull Response response) {
        DrawableLoadError error = null;
        if (response.isSuccessful() && response.body() != null) {
            File imageCacheDir = new File(MiniDrawableUtils.getImageCacheDir(), cacheName);
            InputStream in = null;
            FileOutputStream out = null;
            try {
                // Deletes any stale cached file so the new body replaces it in full.
                if (imageCacheDir.exists()) {
                    imageCacheDir.delete();
                }
                imageCacheDir.createNewFile();
                out = new FileOutputStream(imageCacheDir);
                in = response.body().byteStream();
                byte[] buf = new byte[4096];
                int len;
                while ((len = in.read(buf)) != -1) {
                    out.write(buf, 0, len);
                }
                out.flush();
            } catch (Exception e) {
                QMLog.e("MiniDrawable", "loadFromNet: failed.", e);
                imageCacheDir.delete();
            } finally {
                MiniDrawableUtils.closeQuietly(in);
                MiniDrawableUtils.closeQuietly(out);
                response.close();
            }
            // Runs even after a failed copy; the partial file is deleted, so decoding fails and
            // ends as CREATE_ERROR.
            Bitmap bitmap = MiniDrawableUtils.decodeSampledBitmap(sizes, imageCacheDir.getAbsolutePath());
            if (bitmap != null) {
                MiniDrawableUtils.notifySuccess(callback, bitmap);
                return;
            }
            error = DrawableLoadError.CREATE_ERROR;
        } else {
            // A non-2xx status or a missing body is reported as DOWNLOAD_ERROR.
            error = DrawableLoadError.DOWNLOAD_ERROR;
            if (response.body() != null) {
                response.body().close();
            }
        }
        MiniDrawableUtils.notifyFailed(callback, error);
    }
}
