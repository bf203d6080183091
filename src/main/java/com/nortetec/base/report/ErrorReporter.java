/*
 * Builds each record from AppKeyManager.toJson plus kind, code, message, level, time and the
 * configured product, source and tracking fields, wraps it in a JSON array and posts it on one
 * background thread. Error and value reports go out once per call. reportEvent only appends to an
 * in-memory list, which flushEvents sends as one array and then empties; flushReport also sends a
 * session record to the collect address. The report switch and address are checked when a post is
 * made, not when a record is built. It also works out crash and log paths from the app's external
 * files folder or a custom log path.
 */
package com.nortetec.base.report;

import android.text.TextUtils;

import com.baidu.armvm.log.SWLog;
import com.nortetec.base.util.CommonUtils;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.io.File;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Error and event reports of the cloud-play SDK. Each record carries the session values of
 * AppKeyManager; errors are sent at once, events are queued until flushEvents(). Records go to the
 * configured stat address and are dropped while reporting is off or no address is set.
 */
public class ErrorReporter {
    private static final String TAG = "ErrorReporter";
    /**
     * One thread sends every post, so reports leave in the order they were handed over, and a slow
     * server delays later reports rather than the caller.
     */
    private static final ExecutorService SENDER = Executors.newSingleThreadExecutor();
    /**
     * Events waiting for flushEvents; each already holds a full snapshot of AppKeyManager from the
     * moment it was recorded.
     */
    private static final List<JSONObject> EVENTS = new ArrayList<>();

    /**
     * volatile, so a change from any thread is seen by the check in post.
     */
    private static volatile boolean sReportEnabled = true;
    private static String sStatUrl;
    private static String sCollectUrl;
    private static String sProductType;
    private static String sAppSecret;
    private static String sLogSource;
    private static String sTrackingData;

    public static synchronized void init() {
        // Pending events are discarded without being sent.
        EVENTS.clear();
    }

    public static void setReportEnabled(boolean enabled) {
        sReportEnabled = enabled;
    }

    public static void setStatUrl(String url) {
        sStatUrl = url;
    }

    public static void setCollectUrl(String url) {
        sCollectUrl = url;
    }

    public static void setProductType(String productType) {
        sProductType = productType;
    }

    public static void setAppSecret(String appSecret) {
        sAppSecret = appSecret;
    }

    public static void setLogSource(String source) {
        sLogSource = source;
    }

    public static void setTrackingData(String trackingData) {
        sTrackingData = trackingData;
    }

    private static File baseDir() {
        // Null before the application is known, or when external storage is unavailable; path()
        // then gives "".
        return CommonUtils.sApplication == null ? null : CommonUtils.sApplication.getExternalFilesDir(null);
    }

    private static String path(String child) {
        File base = baseDir();
        return base == null ? "" : new File(base, child).getAbsolutePath();
    }

    public static String getCrashPath() {
        return path("crash");
    }

    public static String getDefaultPath() {
        return path("log");
    }

    /**
     * The log folder the app chose (CommonUtils.setLogPath), or "" for none.
     */
    public static String getCustomPath() {
        String path = CommonUtils.getLogPath();
        return path == null ? "" : path;
    }

    public static String getLogFilePath() {
        // A custom path wins when set: with custom folder "/sdcard/logs" and source "cloud" the
        // file is /sdcard/logs/cloud.log, and with no source it is play.log.
        String dir = TextUtils.isEmpty(getCustomPath()) ? getDefaultPath() : getCustomPath();
        String name = TextUtils.isEmpty(sLogSource) ? "play" : sLogSource;
        // "" when neither a custom path nor the application's folder is available.
        return dir.isEmpty() ? "" : new File(dir, name + ".log").getAbsolutePath();
    }

    static JSONObject record(String kind, int code, String message, int level) {
        // Each record starts from a fresh toJson, so it carries the session values at the time of
        // this call, not at the time of sending.
        JSONObject obj = AppKeyManager.toJson();
        try {
            obj.put("kind", kind);
            obj.put("code", code);
            // A null message is stored as "" so the key is always present.
            obj.put("message", message == null ? "" : message);
            obj.put("level", level);
            obj.put("time", System.currentTimeMillis());
            // A null product type or log source leaves its key out, since Android's org.json
            // removes a key put with null.
            obj.put("productType", sProductType);
            obj.put("logSource", sLogSource);
            if (sTrackingData != null) {
                obj.put("tracking", sTrackingData);
            }
        } catch (JSONException e) {
            SWLog.ex(TAG, e);
        }
        return obj;
    }

    public static void report(int code) {
        report(code, "");
    }

    public static void report(int code, String message) {
        report(code, message, 0);
    }

    /**
     * reportId tells apart reports of the same code from one source.
     */
    public static void report(int code, String message, int reportId) {
        // Level is always 0 on this path; reportErrorWithLevel is the one that sets another level.
        JSONObject obj = record("error", code, message, 0);
        try {
            obj.put("reportId", reportId);
        } catch (JSONException e) {
            SWLog.ex(TAG, e);
        }
        send(obj);
    }

    public static void reportCode(int code) {
        // reportCode and reportError also store the code in AppKeyManager, so it appears in later
        // records until init. reportErrorCode, reportErrorWithLevel and reportValue leave it
        // unchanged.
        AppKeyManager.setErrorCode(code);
        send(record("error", code, "", 0));
    }

    public static void reportError(int code) {
        reportError(code, "");
    }

    public static void reportError(int code, String message) {
        AppKeyManager.setErrorCode(code);
        AppKeyManager.setErrorMessage(message);
        send(record("error", code, message, 0));
    }

    public static void reportErrorCode(int code, int value) {
        // The number goes into the message as text, e.g. value 42 gives message "42".
        send(record("error", code, String.valueOf(value), 0));
    }

    public static void reportErrorMessage(int code, String message) {
        // Same as reportError, so it also stores the code and message in AppKeyManager.
        reportError(code, message);
    }

    public static void reportErrorWithLevel(int code, String message, int level) {
        send(record("error", code, message, level));
    }

    public static void reportValue(int code, int value) {
        send(record("value", code, String.valueOf(value), 0));
    }

    public static void reportEvent(String event) {
        synchronized (EVENTS) {
            // Nothing is sent here; the record waits until flushEvents or flushReport.
            EVENTS.add(record("event", 0, event, 0));
        }
    }

    public static void flushEvents() {
        List<JSONObject> pending;
        synchronized (EVENTS) {
            // The list is copied and cleared under the lock, and the JSON is built and posted
            // outside it, so reportEvent is never blocked by that work.
            pending = new ArrayList<>(EVENTS);
            EVENTS.clear();
        }
        if (pending.isEmpty()) {
            return;
        }
        JSONArray array = new JSONArray();
        for (JSONObject obj : pending) {
            array.put(obj);
        }
        // The events have already left the list, so if post drops them because reporting is off or
        // no address is set, they are gone.
        post(sStatUrl, array.toString());
    }

    /**
     * Sends queued events and the collected session figures.
     */
    public static void flushReport() {
        flushEvents();
        // The session record is built only when a collect address is set.
        if (!TextUtils.isEmpty(sCollectUrl)) {
            post(sCollectUrl, record("session", 0, "", 0).toString());
        }
    }

    private static void send(JSONObject obj) {
        // A single record is still wrapped in an array, matching the batch format of flushEvents.
        post(sStatUrl, new JSONArray().put(obj).toString());
    }

    private static void post(final String url, final String body) {
        // Checked at call time, so records made while reporting is off are never queued for later.
        if (!sReportEnabled || TextUtils.isEmpty(url)) {
            return;
        }
        // The network work runs on SENDER; the caller returns at once.
        SENDER.execute(() -> {
            HttpURLConnection conn = null;
            try {
                conn = (HttpURLConnection) new URL(url).openConnection();
                conn.setRequestMethod("POST");
                // Connecting and reading may each wait up to 10 seconds.
                conn.setConnectTimeout(10000);
                conn.setReadTimeout(10000);
                conn.setDoOutput(true);
                conn.setRequestProperty("Content-Type", "application/json; charset=utf-8");
                // The secret is read when the task runs on the sender thread, not when the report
                // was made.
                if (!TextUtils.isEmpty(sAppSecret)) {
                    conn.setRequestProperty("appSecret", sAppSecret);
                }
                try (OutputStream out = conn.getOutputStream()) {
                    out.write(body.getBytes(StandardCharsets.UTF_8));
                }
                int code = conn.getResponseCode();
                // Non-200 answers are only logged; nothing is retried.
                if (code != HttpURLConnection.HTTP_OK) {
                    SWLog.w(TAG, "report answered " + code);
                }
            } catch (Exception e) {
                // Any failure, including a bad address, is logged, and the record is lost.
                SWLog.ex(TAG, e);
            } finally {
                if (conn != null) {
                    // Runs on success and on failure, so no connection stays open.
                    conn.disconnect();
                }
            }
        });
    }
}
