/*
 * One process-wide holder for the handler that receives awake reports and the upload way the
 * server chose. The way is loaded from preferences when the holder is built, defaulting to 0.
 * uploadAwakeInfo replaces the way in memory and in preferences, and getReportType reads it back.
 */
package app.proto;

import android.content.Context;

/**
 * Awake reports of the push client: the handler they go to and the way the server chose for them
 * (AwakeInfoUploadWaySwitch: 1 handler, 2 uploader, 3 both; anything else only the dispatcher).
 * The way is kept in the "mipush_extra" preferences so it holds across restarts.
 */
public class AwakeReportConfig {
    /**
     * volatile is needed for the double-checked locking in getInstance, so another thread never
     * sees a partly built instance.
     */
    private static volatile AwakeReportConfig instance;

    public final Context context;
    public volatile PushHandler handler;
    /**
     * volatile because setters and readers run on different threads without a lock; a new value is
     * visible at once.
     */
    public volatile int reportType;

    private AwakeReportConfig(Context context) {
        this.context = context;
        this.reportType = context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).getInt("awake_upload_way", 0);
    }

    public static AwakeReportConfig getInstance(Context context) {
        if (instance == null) {
            synchronized (AwakeReportConfig.class) {
                if (instance == null) {
                    // Only the first caller's context is used; contexts passed in later calls are
                    // ignored.
                    Context app = context.getApplicationContext();
                    instance = new AwakeReportConfig(app != null ? app : context);
                }
            }
        }
        return instance;
    }

    public PushHandler getHandler() {
        return handler;
    }

    public void setHandler(PushHandler handler) {
        this.handler = handler;
    }

    public int getReportType() {
        return reportType;
    }

    /** Takes the upload way the server set; later awake reports follow it. */
    public void uploadAwakeInfo(int way) {
        // An unchanged way skips the preference write.
        if (way == reportType) {
            return;
        }
        reportType = way;
        // The field is updated before apply, which writes asynchronously, so readers in this
        // process see the new way before it reaches the disk.
        context.getSharedPreferences("mipush_extra", Context.MODE_PRIVATE).edit().putInt("awake_upload_way", way).apply();
    }
}
