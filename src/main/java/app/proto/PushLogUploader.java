/*
 * Queues log-file uploads and runs them one at a time through a SerialTaskProcessor. resetTimer
 * schedules a PendingTaskRunner for this uploader whenever the queue is non-empty. Each LogEntry
 * posts its file as a multipart form and counts the attempt. finish then deletes the file on
 * success, requeues it while attempts remain, and schedules the next run at once. The queue is
 * concurrent because tasks are added and taken from different threads.
 */
package app.proto;

import android.content.Context;

import java.io.File;
import java.io.IOException;
import java.util.concurrent.ConcurrentLinkedQueue;

import app.api.ServerConfig;
import app.log.LogUtil;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads the push client's log files: tasks wait in a queue and a runner takes the head task
 * when the timer fires (see PendingTaskRunner). A LogEntry posts one file to the app's configured
 * API server ("push/log/upload" under ServerConfig's API URL) and is retried a few times.
 */
public class PushLogUploader {
    /**
     * Upper bound on attempts per LogEntry, counting attempts that stop early because no server
     * URL is set.
     */
    private static final int MAX_TRIES = 3;

    private final Context context;
    private final ConcurrentLinkedQueue<Task> queue = new ConcurrentLinkedQueue<Task>();
    private final SerialTaskProcessor processor = new SerialTaskProcessor(true, 30);
    private final OkHttpClient client = new OkHttpClient();

    public PushLogUploader(Context context) {
        // Keeps the application context where there is one, falling back to the context passed in.
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    /** A queued step; it runs only once ready. */
    public abstract class Task extends SerialTaskProcessor.Item {
        /**
         * The base task is always ready; subclasses narrow this.
         */
        public boolean isReady() {
            return true;
        }
    }

    /** A log file to upload, under a category and name. */
    public class LogEntry extends Task {
        public final String category;
        public final String name;
        public final File file;
        public final boolean encrypt;
        private int tries;
        private boolean uploaded;

        public LogEntry(String category, String name, File file, boolean encrypt) {
            this.category = category;
            this.name = name;
            this.file = file;
            this.encrypt = encrypt;
        }

        /** Ready while the file is there and tries are left. */
        @Override
        public boolean isReady() {
            // After three failed attempts, or once the file is gone, the entry is no longer ready.
            return file.exists() && tries < MAX_TRIES;
        }

        @Override
        public void execute() {
            // Counted before any check, so a missing server URL still uses up one of the three
            // attempts.
            tries++;
            String base = ServerConfig.getInstance().getApiUrl();
            // With no URL the method returns with uploaded still false, and finish requeues the
            // entry if attempts remain.
            if (base == null || base.length() == 0) {
                return;
            }
            // Adds a slash just when the base lacks one, so the path never gets a doubled or
            // missing separator.
            String url = base.endsWith("/") ? base + "push/log/upload" : base + "/push/log/upload";
            RequestBody body = new MultipartBody.Builder().setType(MultipartBody.FORM)
                    .addFormDataPart("category", category)
                    .addFormDataPart("name", name)
                    .addFormDataPart("encrypted", String.valueOf(encrypt))
                    .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("application/octet-stream"), file))
                    .build();
            Response response = null;
            try {
                response = client.newCall(new Request.Builder().url(url).post(body).build()).execute();
                // True just for a 2xx response; any other status leaves the file for another
                // attempt.
                uploaded = response.isSuccessful();
            } catch (IOException e) {
                LogUtil.logInfo("log upload failed: " + e.getMessage());
            } finally {
                if (response != null) {
                    // Closing the response releases its connection whether or not the call
                    // succeeded.
                    response.close();
                }
            }
        }

        @Override
        public void finish() {
            // A successful upload removes the local file. A failure with attempts left puts the
            // entry back at the tail of the queue, behind any others. After the third failure the
            // entry is dropped and its file stays on disk.
            if (uploaded) {
                file.delete();
            } else if (tries < MAX_TRIES) {
                queue.add(this);
            }
            // A zero delay starts the next queued task right away; if the queue is empty, nothing
            // is scheduled.
            resetTimer(PushLogUploader.this, 0);
        }
    }

    /**
     * Static accessors expose the uploader's context and queue to other classes.
     */
    public static Context getContext(PushLogUploader request) {
        return request.context;
    }

    public static ConcurrentLinkedQueue<Task> getQueue(PushLogUploader request) {
        return request.queue;
    }

    /** Runs the head of the queue after delayMs milliseconds, while there is one. */
    public static void resetTimer(PushLogUploader request, long delayMs) {
        // No run is scheduled for an empty queue; adding to the queue later needs another
        // resetTimer call to start work.
        if (!request.queue.isEmpty()) {
            request.processor.submitDelayed(new PendingTaskRunner(request), delayMs);
        }
    }
}
