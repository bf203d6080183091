/*
 * Runs one upload of a ReportStore when scheduled, then stamps the current time in the
 * "sp_client_report_status" preferences under a key built from the store's name.
 */
package app.proto;

import android.content.Context;

import app.log.LogUtil;
import app.store.ReportStore;

/**
 * Uploads what a report store has written and records the time under "<name>_last_upload_time",
 * which the manager reads when it schedules the next upload.
 */
public class UploadTask implements Runnable {
    public Context context;
    public ReportStore store;

    public void setContext(Context context) {
        this.context = context;
    }

    public void setStore(ReportStore store) {
        this.store = store;
    }

    @Override
    public void run() {
        // Both setters must be called first; otherwise run returns without uploading or recording
        // a time.
        if (store == null || context == null) {
            return;
        }
        try {
            store.upload();
            // Reached only when upload returns normally, so a failed upload is logged and the
            // previous time stays; e.g. a store named event writes event_last_upload_time.
            PrefsStore.getInstance(context).putLong("sp_client_report_status",
                    store.getName() + "_last_upload_time", System.currentTimeMillis());
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
        }
    }
}
