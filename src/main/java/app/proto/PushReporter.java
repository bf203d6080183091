package app.proto;

import android.content.Context;
import android.text.TextUtils;

import app.log.LogUtil;

import java.util.HashMap;

public class PushReporter {
    /**
     * Runs the report later on the job scheduler instead of on the calling thread.
     */
    public static void postAwakeEvent(Context context, String awakeInfo, int eventType, String description) {
        JobScheduler.getInstance(context).scheduleNow(new ReportTask(context, awakeInfo, eventType, description));
    }

    public static void reportViaHandler(Context context, HashMap<String, String> map) {
        PushHandler handler = AwakeReportConfig.getInstance(context).getHandler();
        if (handler != null) {
            handler.handle(context, map);
        }
    }

    public static void reportAwake(Context context, String awakeInfo, int eventType, String description) {
        reportAwakeEvent(context, awakeInfo, eventType, description);
    }

    public static void reportViaDispatcher(Context context, HashMap<String, String> map) {
        PushHandler handler = AwakeReportConfig.getInstance(context).getHandler();
        if (handler != null) {
            handler.dispatch(context, map);
        }
    }

    public static void reportViaUploader(Context context, HashMap<String, String> map) {
        PushHandler handler = AwakeReportConfig.getInstance(context).getHandler();
        if (handler != null) {
            handler.upload(context, map);
        }
    }

    public static void reportAwakeEvent(Context context, String awakeInfo, int eventType, String description) {
        if (context == null || TextUtils.isEmpty(awakeInfo)) {
            return;
        }
        try {
            HashMap<String, String> map = new HashMap<>();
            map.put("awake_info", awakeInfo);
            map.put("event_type", String.valueOf(eventType));
            map.put("description", description);
            // Report type 1 goes to the handler, 2 to the uploader and 3 to both. Any other value
            // reaches only the dispatcher below.
            switch (AwakeReportConfig.getInstance(context).getReportType()) {
                case 1:
                    reportViaHandler(context, map);
                    break;
                case 2:
                    reportViaUploader(context, map);
                    break;
                case 3:
                    reportViaHandler(context, map);
                    reportViaUploader(context, map);
                    break;
            }
            // The dispatcher receives every report, whatever the report type.
            reportViaDispatcher(context, map);
        } catch (Exception e) {
            // Failures are logged and not thrown, so a reporting error never reaches the caller.
            LogUtil.logThrowableError(e);
        }
    }
}
