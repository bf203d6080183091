/*
 * Downloads one URL on the calling thread into memory, optionally writes the bytes to a file, and
 * reports through IHttp. On success it calls onGameScreenshots with the URL and bytes. An empty
 * URL, a non-200 status or any exception goes to onGameScreenshotsFail with a message. The call
 * blocks for up to 10 s to connect and 20 s per read.
 */
package com.nortetec.base.http;

import android.text.TextUtils;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;

/**
 * Blocking HTTP download for the play SDK, run on the caller's thread.
 */
public class HttpUtils {
    /** downloadType: keep the bytes in memory only. */
    public static final int TYPE_MEMORY = 0;

    /**
     * Fetches url; with a save path and a non-zero type, the bytes are also written there.
     */
    public static void download(String url, String savePath, int downloadType, IHttp callback) {
        if (TextUtils.isEmpty(url)) {
            callback.onGameScreenshotsFail("empty url");
            return;
        }
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(10000);
            conn.setReadTimeout(20000);
            int code = conn.getResponseCode();
            if (code != HttpURLConnection.HTTP_OK) {
                callback.onGameScreenshotsFail("http " + code);
                return;
            }
            // The whole body is buffered before anything is written or reported, so a failure
            // mid-read reports only the error.
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            try (InputStream in = conn.getInputStream()) {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) > 0) {
                    out.write(buf, 0, n);
                }
            }
            byte[] bytes = out.toByteArray();
            if (downloadType != TYPE_MEMORY && !TextUtils.isEmpty(savePath)) {
                File file = new File(savePath);
                File parent = file.getParentFile();
                // Missing parent folders are created first. A path with no parent is written
                // relative to the working directory.
                if (parent != null) {
                    parent.mkdirs();
                }
                try (FileOutputStream fos = new FileOutputStream(file)) {
                    fos.write(bytes);
                }
            }
            // Success is reported only after the file, if any, is written; a failed write goes to
            // onGameScreenshotsFail instead.
            callback.onGameScreenshots(url, bytes);
        } catch (Exception e) {
            // A null exception message is reported as the text "null".
            callback.onGameScreenshotsFail(String.valueOf(e.getMessage()));
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
