package app.minigame.drawable;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Looper;
import android.widget.Toast;

import app.ui.MainThreadHandler;

import com.tencent.qqmini.sdk.core.manager.ThreadManager;
import com.tencent.qqmini.sdk.launcher.log.QMLog;
import com.tencent.qqmini.sdk.utils.MiniSDKConst;

import java.io.BufferedInputStream;
import java.io.Closeable;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Optional;

/**
 * Helpers for loading drawables: sampled decoding, the cache directory, callback dispatch and file
 * copying.
 */
public class MiniDrawableUtils {
    
    // sizes holds the requested {width, height}
    public static Bitmap decodeSampledBitmap(int[] sizes, String path) {
        try {
            int reqWidth = sizes[0];
            int reqHeight = sizes[1];

            BitmapFactory.Options options = new BitmapFactory.Options();
            // First pass reads only the dimensions without allocating pixels.
            options.inJustDecodeBounds = true;
            BitmapFactory.decodeFile(path, options);
            int imageHeight = options.outHeight;
            int imageWidth = options.outWidth;
            int inSampleSize = 1;

            if ((reqHeight > 0 && imageHeight > reqHeight) || (reqWidth > 0 && imageWidth > reqWidth)) {
                final int halfHeight = imageHeight / 2;
                final int halfWidth = imageWidth / 2;
                // Doubles the factor while both halved sides still meet the request. Example:
                // 4000x3000 with request 500x500 gives 4, decoding 1000x750.
                while ((halfHeight / inSampleSize) >= reqHeight && (halfWidth / inSampleSize) >= reqWidth) {
                    inSampleSize *= 2;
                }
            }
            options.inSampleSize = inSampleSize;
            options.inJustDecodeBounds = false;
            return BitmapFactory.decodeFile(path, options);
        } catch (Exception e) {
            QMLog.e("MiniDrawable", "createFromFile: failed.", e);
            return null;
        }
    }

    public static String getImageCacheDir() {
        File apkgCache = new File(MiniSDKConst.getMiniCacheFilePath(), "minigameimagecache");
        if (!apkgCache.exists()) {
            apkgCache.mkdirs();
        }
        return apkgCache.getAbsolutePath();
    }

    public static void notifyFailed(DrawableLoadCallback callback, DrawableLoadError error) {
        // A null callback is skipped. Unlike notifySuccess, this runs on the caller's thread.
        Optional.ofNullable(callback).ifPresent(e -> e.onFailed(error));
    }

    public static void notifySuccess(DrawableLoadCallback callback, Bitmap bitmap) {
        if (callback == null) {
            return;
        }
        // Success is always delivered on the UI thread.
        ThreadManager.getUIHandler().post(new Runnable() {
            @Override
            public void run() {
                callback.onLoadSuccess(bitmap);
            }
        });
    }

    public static void closeQuietly(Closeable closeable) {
        if (closeable != null) {
            try {
                closeable.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites dst. Returns false on an IO error or out-of-memory, which may leave dst partly
     * written.
     */
    public static boolean copyFile(File src, File dst) {
        boolean isSuccess = false;
        FileOutputStream fosto = null;
        BufferedInputStream bufferedInputStream = null;
        try {
            if (dst.exists()) {
                dst.delete();
            }
            fosto = new FileOutputStream(dst);
            bufferedInputStream = new BufferedInputStream(new FileInputStream(src));
            byte[] bt = new byte[1024];
            int count;
            while ((count = bufferedInputStream.read(bt)) != -1) {
                fosto.write(bt, 0, count);
                fosto.flush();
            }
            isSuccess = true;
        } catch (IOException ignored) {
        } catch (OutOfMemoryError e) {
        } finally {
            if (fosto != null) {
                try {
                    fosto.close();
                } catch (IOException e) {
                }
            }
            if (bufferedInputStream != null) {
                try {
                    bufferedInputStream.close();
                } catch (IOException e) {
                }
            }
        }
        return isSuccess;
    }

    public static void showToast(Context context, String msg) {
        // Toasts must be shown from the main looper, so other threads post to it.
        if (Looper.getMainLooper() == Looper.myLooper()) {
            Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
        } else {
            MainThreadHandler.mainHandler.post(() -> Toast.makeText(context, msg, Toast.LENGTH_SHORT).show());
        }
    }
}
