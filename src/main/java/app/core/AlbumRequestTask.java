/*
 * Runs one HTTP request on a shared cached thread pool with a shared OkHttpClient, turns a
 * successful body into text through parseStream, and posts onSuccess or onFail to the main looper.
 * execute only queues the work, and the constructor's fields are read later on the pool thread.
 * Delivery is skipped when there is no tracker, or when the activity has died by the time the post
 * runs.
 */
package app.core;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.util2.ActivityUtils;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * A request whose answer is handed on as text: with params they are posted as a form, without
 * them the url is fetched. The body is turned into the result by parseStream on the task's
 * thread; the tracker (if any) hears the result on the main thread while the activity lives.
 */
public class AlbumRequestTask {

    /**
     * Shared by every task so connections and threads are reused; the cached pool adds a thread
     * for each concurrent request.
     */
    private static final OkHttpClient CLIENT = new OkHttpClient();
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    public final Activity context;
    public final String requestUrl;
    public final Map<String, String> params;
    public final AdjustTracker tracker;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public AlbumRequestTask(Activity context, String url, Map<String, String> params, AdjustTracker tracker) {
        this.context = context;
        this.requestUrl = url;
        this.params = params;
        this.tracker = tracker;
    }

    public void execute() {
        EXECUTOR.execute(this::run);
    }

    private void run() {
        Request.Builder builder = new Request.Builder().url(requestUrl);
        // Null or empty params leave the builder as a GET.
        if (params != null && !params.isEmpty()) {
            FormBody.Builder form = new FormBody.Builder();
            for (Map.Entry<String, String> e : params.entrySet()) {
                // A null value is sent as an empty field instead of failing the form build.
                form.add(e.getKey(), e.getValue() == null ? "" : e.getValue());
            }
            builder.post(form.build());
        }
        // try-with-resources closes the response, and its body, on every path.
        try (Response response = CLIENT.newCall(builder.build()).execute()) {
            // Example: a 404 reaches onFail(404, message), and parseStream is never called.
            if (!response.isSuccessful() || response.body() == null) {
                deliverFail(response.code(), response.message());
                return;
            }
            String result = parseStream(response.body().byteStream());
            deliver(() -> tracker.onSuccess(result));
        } catch (IOException e) {
            // Network errors and any IOException from parseStream land here with code 0, since
            // there is no usable status.
            deliverFail(0, e.getMessage());
        }
    }

    /** The body as UTF-8 text; subclasses read it their own way. */
    public String parseStream(InputStream is) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buffer = new byte[4096];
        int len;
        while ((len = is.read(buffer)) != -1) {
            out.write(buffer, 0, len);
        }
        // Decoding only after all bytes are collected keeps a multi-byte UTF-8 character that was
        // split across two reads intact.
        return out.toString("UTF-8");
    }

    private void deliverFail(int code, String msg) {
        deliver(() -> tracker.onFail(code, msg));
    }

    private void deliver(Runnable r) {
        // Without a tracker nothing is posted, although the request and the parsing still ran.
        if (tracker == null) return;
        mainHandler.post(() -> {
            // The activity is checked when the post runs on the main thread, not when the request
            // started.
            if (!ActivityUtils.isActivityDead(context)) r.run();
        });
    }
}
