/*
 * Static entry points that set up and feed the reporting singleton. Each init path builds or
 * receives an upload config and two stores, then initializes the manager, and schedules the upload
 * jobs only when running in the main process. The report and config calls forward to the same
 * singleton and ignore null arguments. They depend on init having run first: without stores the
 * manager's add paths drop records, and without a config updateConfig does nothing.
 */
package app.report2;

import android.content.Context;

import app.report.EventRecord;
import app.report.PerfRecord;
import app.report.UploadConfig;

import app.log.LogUtil;

import app.proto.ProcessUtils;

import app.store.PerfReportStore;
import app.store.EventReportStore;
import app.store.EventStore;
import app.store.PerfStore;

public class ReportInitializer {
    /**
     * Uses the default upload config with an EventStore as event store and a PerfStore as perf
     * store.
     */
    public static void initDefault(Context context) {
        initInternal(context,
                UploadConfig.createDefault(context),
                new EventStore(context),
                new PerfStore(context));
    }

    /**
     * Same as initDefault but with a caller-supplied config; the stores are still a new EventStore
     * and PerfStore.
     */
    public static void initWithConfig(Context context, UploadConfig config) {
        initInternal(context, config, new EventStore(context), new PerfStore(context));
    }

    public static void initInternal(Context context,
                             UploadConfig config,
                             EventReportStore eventStore,
                             PerfReportStore perfStore) {
        LogUtil.logDebug("init in process " +
                ProcessUtils.getProcessName(context)
                + " pid :" + android.os.Process.myPid()
                + " threadId: " + Thread.currentThread().getId());

        // This runs in every process that calls init, so each process gets its config and stores
        // and hands its maps to the stores' load.
        ReportManager.getInstance(context).init(config, eventStore, perfStore);
        if (ProcessUtils.isMainProcess(context)) {

            LogUtil.logDebug("init in process　start scheduleJob");
            // when the app is initialized in the main process,
            // schedule the jobs that upload data if necessary.
            ReportManager.getInstance(context).scheduleJobs();
        }
    }

    public static void reportEvent(Context context, EventRecord event) {
        if (event != null) {
            ReportManager.getInstance(context).reportEvent(event);
        }
    }

    /**
     * A null config is ignored. Only the two switches and two frequencies are passed on; the
     * manager keeps its own key, file length and encryption flag from the current config.
     */
    public static void updateConfig(Context context, UploadConfig config) {
        if (config == null) {
            return ;
        }
        ReportManager.getInstance(context).updateConfig(
                config.isEventUploadSwitchOpen(),
                config.isPerfUploadSwitchOpen(),
                config.getEventUploadFrequency(),
                config.getPerfUploadFrequency()
        );
    }

    public static void reportPerf(Context context, PerfRecord report) {
        if (report != null) {
            ReportManager.getInstance(context).reportPerf(report);
        }
    }
}
