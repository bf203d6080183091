/*
 * Builds one download Task per attach() call on a shared OkHttp client, streams the response on
 * OkHttp's thread and posts each outcome back through one main-thread Handler. start() checks the
 * request, opens the optional dialog and enqueues the call; writeBody() copies into the temporary
 * file and renames it. progress, succeed and fail are the only paths back to the UI, and each
 * handled path ends in succeed or fail.
 */
package app.user;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import app.util2.ActivityUtils;
import app.util2.ProgressDialogUtils;
import app.util2.ToastUtil;
import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Downloads one apk (the app update, the sandbox plug-ins) to a given path, reporting to a
 * listener on the main thread. Usage: getInstance().attach(activity), then the setters, then
 * start(). The file is written to "path.tmp" and renamed when complete, so a failed download never
 * leaves a truncated apk under the target name.
 * <p>
 * Error codes: -1 bad request (no url or target path), -2 the server could not be reached or
 * answered with an error (the caller may try another address), -3 the file could not be written.
 */
public class ApkDownloader {

    public static final int ERROR_BAD_REQUEST = -1;
    public static final int ERROR_NETWORK = -2;
    public static final int ERROR_FILE = -3;

    public static final ApkDownloader INSTANCE = new ApkDownloader();

    public static ApkDownloader getInstance() {
        return INSTANCE;
    }

    /**
     * Connecting may take up to 20 s. The 60 s read timeout applies between reads, so a slow but
     * steady large apk is not cut off.
     */
    public final OkHttpClient client = new OkHttpClient.Builder()
            .connectTimeout(20, TimeUnit.SECONDS)
            .readTimeout(60, TimeUnit.SECONDS)
            .build();

    /**
     * Callbacks arrive on OkHttp worker threads, so all UI and listener work is posted here.
     */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Task attach(Activity activity) {
        // Each call returns a new Task, so downloads running at the same time keep separate
        // settings.
        return new Task(activity);
    }

    public interface DownloadListener2 {
        void onStart();

        /**
         * Percent 0..100; only called when the server tells the length.
         */
        void onProgress(int progress);

        void onSuccess(File file);

        void onError(int code, String message);
    }

    /**
     * One download. Without a listener only the optional dialog and toast show the outcome.
     */
    public class Task {
        public final Activity activity;
        public String dialogTitle;
        public String targetPath;
        public String url;
        public boolean toastEnabled = true;
        public DownloadListener2 listener;

        public Task(Activity activity) {
            this.activity = activity;
        }

        public Task setDialogTitle(String title) {
            this.dialogTitle = title;
            return this;
        }

        public Task setTargetPath(String path) {
            this.targetPath = path;
            return this;
        }

        public Task setUrl(String url) {
            this.url = url;
            return this;
        }

        public Task setToastEnabled(boolean enabled) {
            this.toastEnabled = enabled;
            return this;
        }

        public Task setListener(DownloadListener2 listener) {
            this.listener = listener;
            return this;
        }

        public void start() {
            // An empty url or path fails before any dialog or onStart, so onError can arrive
            // without onStart.
            if (TextUtils.isEmpty(url) || TextUtils.isEmpty(targetPath)) {
                fail(ERROR_BAD_REQUEST, "no download address or target path");
                return;
            }
            if (!TextUtils.isEmpty(dialogTitle) && !ActivityUtils.isActivityDead(activity)) {
                // The dialog opens only with a title and a live activity; the title also decides
                // whether later steps touch the dialog.
                ProgressDialogUtils.showProgressWithTitle(activity, dialogTitle, "0%");
            }
            if (listener != null) listener.onStart();
            final File target = new File(targetPath);
            Request request;
            try {
                // OkHttp rejects a malformed or non-http url with IllegalArgumentException. It is
                // reported as a bad request, after onStart has already run.
                request = new Request.Builder().url(url).build();
            } catch (IllegalArgumentException e) {
                fail(ERROR_BAD_REQUEST, e.getMessage());
                return;
            }
            client.newCall(request).enqueue(new okhttp3.Callback() {
                @Override
                public void onFailure(Call call, IOException e) {
                    // Connection failures, timeouts and cancellation all arrive here and are
                    // reported as ERROR_NETWORK.
                    fail(ERROR_NETWORK, e.getMessage());
                }

                @Override
                public void onResponse(Call call, Response response) {
                    try {
                        // A non-2xx status such as 404 fails as "HTTP 404" without touching the
                        // target file.
                        if (!response.isSuccessful() || response.body() == null) {
                            fail(ERROR_NETWORK, "HTTP " + response.code());
                            return;
                        }
                        writeBody(response.body(), target);
                    } finally {
                        // Closing the response also closes the body stream that writeBody read
                        // from, on every path.
                        response.close();
                    }
                }
            });
        }

        public void writeBody(ResponseBody body, File target) {
            File parent = target.getParentFile();
            // Missing parent folders are created; only a failed creation stops here.
            if (parent != null && !parent.exists() && !parent.mkdirs()) {
                fail(ERROR_FILE, "cannot create " + parent);
                return;
            }
            File tmp = new File(target.getPath() + ".tmp");
            // contentLength is -1 when the server sends no length, and then no progress is
            // reported at all.
            long total = body.contentLength();
            long done = 0;
            int lastPercent = -1;
            InputStream in = body.byteStream();
            try (OutputStream out = new FileOutputStream(tmp)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                    done += read;
                    if (total > 0) {
                        // Multiplying before dividing keeps small steps visible: 3 MB done of 12
                        // MB gives 25. The long arithmetic avoids int overflow on large files.
                        int percent = (int) (done * 100 / total);
                        // Only a change in percent is posted, so there are at most 101 posts per
                        // download instead of one per 8 KB chunk.
                        if (percent != lastPercent) {
                            lastPercent = percent;
                            progress(percent);
                        }
                    }
                }
            } catch (IOException e) {
                // The partial temporary file is removed before the failure is reported.
                tmp.delete();
                // A broken stream is a network failure; the caller may retry elsewhere.
                fail(ERROR_NETWORK, e.getMessage());
                return;
            }
            // Reads as (target exists and cannot be deleted) or (rename fails). An old file is
            // deleted first because renameTo may not replace an existing file.
            if (target.exists() && !target.delete() || !tmp.renameTo(target)) {
                tmp.delete();
                fail(ERROR_FILE, "cannot write " + target);
                return;
            }
            // Reached only once the complete file sits under the target name.
            succeed(target);
        }

        public void progress(final int percent) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    // The dialog opened by start() shows the percent; it is updated, not reopened.
                    if (!TextUtils.isEmpty(dialogTitle) && ProgressDialogUtils.progressDialog != null
                            && ProgressDialogUtils.progressDialog.isShowing()) {
                        ProgressDialogUtils.progressDialog.setMessage(percent + "%");
                    }
                    if (listener != null) listener.onProgress(percent);
                }
            });
        }

        public void succeed(final File file) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(dialogTitle)) ProgressDialogUtils.dismissProgressDialog();
                    if (listener != null) listener.onSuccess(file);
                }
            });
        }

        public void fail(final int code, final String message) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    if (!TextUtils.isEmpty(dialogTitle)) ProgressDialogUtils.dismissProgressDialog();
                    // A toast needs toasts enabled, a non-empty message and a live activity; the
                    // listener is told in every case.
                    if (toastEnabled && !TextUtils.isEmpty(message) && !ActivityUtils.isActivityDead(activity)) {
                        ToastUtil.show(activity, message);
                    }
                    if (listener != null) listener.onError(code, message);
                }
            });
        }
    }
}
