/*
 * Takes a video path and an activity, checks the file, then writes it to the album by one of two
 * routes chosen by SDK level; both routes stream through copy(). A logged IOException counts as
 * failure. The resulting boolean is the only thing passed back, and it picks the toast posted to
 * the UI thread.
 */
package app.ui.action.record.album;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.provider.MediaStore;

import com.tencent.qqmini.sdk.launcher.log.QMLog;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import app.util2.ToastUtil;

/**
 * Copies a recorded game video into the album (runs on a disk thread). From Android 10 it goes
 * through MediaStore into DCIM/Camera; before that the file is copied to AlbumSaveHelper.albumDir
 * and the media scanner is told. The player gets a toast with the outcome.
 */
public class SaveVideoToAlbumTask implements Runnable {

    public static final String TAG = "SaveVideoToAlbumTask";

    public final String path;
    public final Activity activity;

    public SaveVideoToAlbumTask(String path, Activity activity) {
        this.path = path;
        this.activity = activity;
    }

    @Override
    public void run() {
        // A null path, a missing file, a directory or a null activity skips saving, so saved stays
        // false.
        File source = path == null ? null : new File(path);
        boolean saved = false;
        if (source != null && source.isFile() && activity != null) {
            try {
                // RELATIVE_PATH exists only from Android 10, so older systems copy straight into
                // the album folder.
                saved = Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q ? saveWithMediaStore(source) : copyToAlbumDir(source);
            } catch (IOException e) {
                QMLog.e(TAG, "save video failed: " + e.getMessage());
            }
        }
        if (activity != null) {
            final boolean ok = saved;
            activity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    ToastUtil.show(activity, ok ? "视频已保存到相册" : "视频保存失败");
                }
            });
        }
    }

    public boolean saveWithMediaStore(File source) throws IOException {
        ContentResolver resolver = activity.getContentResolver();
        ContentValues values = new ContentValues();
        values.put(MediaStore.Video.Media.DISPLAY_NAME, source.getName());
        values.put(MediaStore.Video.Media.MIME_TYPE, "video/mp4");
        values.put(MediaStore.Video.Media.RELATIVE_PATH, Environment.DIRECTORY_DCIM + "/Camera");
        Uri uri = resolver.insert(MediaStore.Video.Media.EXTERNAL_CONTENT_URI, values);
        // A null URI means the store refused the entry; false reaches the toast.
        if (uri == null) return false;
        // Both streams close when the copy ends or throws. A null resource is skipped at close, so
        // the early return is allowed.
        try (InputStream in = new FileInputStream(source); OutputStream out = resolver.openOutputStream(uri)) {
            if (out == null) return false;
            copy(in, out);
        }
        return true;
    }

    public boolean copyToAlbumDir(File source) throws IOException {
        File dir = new File(AlbumSaveHelper.albumDir);
        if (!dir.exists() && !dir.mkdirs()) return false;
        File target = new File(dir, source.getName());
        // A file of the same name already in the album is overwritten, since FileOutputStream
        // truncates it.
        try (InputStream in = new FileInputStream(source); OutputStream out = new FileOutputStream(target)) {
            copy(in, out);
        }
        // The scan request makes the gallery index the new file.
        activity.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(target)));
        return true;
    }

    public static void copy(InputStream in, OutputStream out) throws IOException {
        byte[] buffer = new byte[8192];
        int read;
        // Only the bytes read on each pass are written, so a final 1000-byte chunk is not padded
        // to 8192; -1 marks the end.
        while ((read = in.read(buffer)) != -1) {
            out.write(buffer, 0, read);
        }
    }
}
