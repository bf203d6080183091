/*
 * Singleton that collects event and perf records, keeps in-memory record maps handed to the stores
 * at init, and drives flushing and upload scheduling. Reports are posted to a single-thread
 * executor, so adds, flushes and uploads run one at a time in submission order. Each add either
 * flushes the store at once when the counted records reach ten, or schedules a one-shot flush job
 * after reportInterval seconds, which posts its flush back to the executor. Upload jobs use a
 * period of at least 1800 seconds, plus an early run when the last stored upload time is older
 * than that period.
 */
package app.report2;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import app.report.EventRecord;
import app.report.UploadConfig;
import app.report.BaseReport;
import app.report.PerfRecord;

import app.log.LogUtil;

import app.proto.DebugUtils;
import app.proto.IdGenerator;
import app.proto.JobScheduler;
import app.proto.PrefsStore;
import app.proto.EventJob;
import app.proto.PerfJob;
import app.proto.UploadTask;

import app.store.PerfReportStore;
import app.store.EventReportStore;

public class ReportManager {
    public Context context;
    public UploadConfig config;
    public EventReportStore eventStore;
    public PerfReportStore perfStore;
    /**
     * One worker thread, so tasks posted here run one after another in the order they were
     * submitted.
     */
    public ExecutorService executor = Executors.newSingleThreadExecutor();
    /**
     * Perf records keyed by an outer string and then by id; passed to perfStore.load in init and
     * summed by countPerfRecords.
     */
    public HashMap<String, HashMap<String, BaseReport>> perfRecordMap = new HashMap<>();
    /**
     * Event records grouped in lists under a string key; passed to eventStore.load in init and
     * counted by countEventRecords.
     */
    public HashMap<String, ArrayList<BaseReport>> eventRecordMap = new HashMap<>();

    /**
     * Volatile so the double-checked lock in getInstance publishes a fully built instance to other
     * threads.
     */
    public volatile static ReportManager instance;
    public ReportManager(Context context) {
        this.context = context;
    }

    /**
     * Only the first caller's context is stored; contexts passed on later calls are not used.
     */
    public static ReportManager getInstance(Context context) {
        if (instance == null) {
            synchronized (ReportManager.class) {
                if (instance == null) {
                    instance = new ReportManager(context);
                }
            }
        }
        return instance;
    }
    public void init(UploadConfig config, EventReportStore eventStore, PerfReportStore perfStore) {
        this.config = config;
        this.eventStore = eventStore;
        this.perfStore = perfStore;
        // The maps are handed to the stores here, and the flush thresholds later count whatever
        // they contain.
        eventStore.load(eventRecordMap);
        perfStore.load(perfRecordMap);
    }
    /**
     * Sums list sizes over all keys, counting a null list as zero; e.g. lists of 3 and 7 give 10,
     * which reaches addEvent's flush threshold.
     */
    public final int countEventRecords() {
        int result = 0;
        if (eventRecordMap != null) {
            for (String key : eventRecordMap.keySet()) {
                ArrayList<BaseReport> reports = eventRecordMap.get(key);
                result = result + (reports != null ? reports.size() : 0);
            }
        }
        return result;
    }
    /**
     * Falls back to the default config when init has not set one, so the report paths can read the
     * switches before init; synchronized so only one default is built.
     */
    public synchronized UploadConfig getConfig() {
        if (config == null) {
            config = UploadConfig.createDefault(context);
        }
        return config;
    }
    public String userId;
    /**
     * Time is the current clock, the id comes from IdGenerator.generate(6), and production, report
     * type and interface id are fixed values; userId is passed to setSdkVersion and stays null
     * until setUserId is called.
     */
    public EventRecord createEvent(int eventType,
                                   String eventContent) {
        EventRecord event = new EventRecord();
        event.eventContent = eventContent;
        event.eventTime = System.currentTimeMillis();
        event.eventType = eventType;
        event.eventId = IdGenerator.generate(6);
        event.production = 1000;
        event.reportType = 1001;
        event.clientInterfaceId = "E100004";
        event.setPkgName(context.getPackageName());
        event.setSdkVersion(userId);
        return  event;
    }

    /**
     * Each schedule call checks its own switch, so a closed switch skips only that kind of job.
     */
    public void scheduleJobs() {
        getInstance(context).scheduleEventReport();
        getInstance(context).schedulePerfReport();
    }
    /**
     * 宿主设置用户ID
     */
    public void setUserId(String id) {
        this.userId = id;
    }

    /**
     * Dropped when the event switch is off; otherwise the add runs later on the executor thread,
     * not on the caller's thread.
     */
    public void reportEvent(EventRecord event) {
        if (getConfig().isEventUploadSwitchOpen()) {
            executor.execute(new ReportEventTask(this, event));
        }
    }

    public void reportPerf(PerfRecord report) {
        if (getConfig().isPerfUploadSwitchOpen()) {
            executor.execute(new PerfRecordTask(this, report));
        }
    }

    /**
     * Seconds a pending flush job waits before it runs: 30 in debug mode, 10 otherwise.
     */
    public static final int reportInterval =
            DebugUtils.isDebugMode() ? 30 : 10;
    public final void scheduleJob(final JobScheduler.Job localTask, final int delaySeconds) {
        JobScheduler.getInstance(context).scheduleOnce(localTask, delaySeconds);
    }

    /**
     * Returns at once if no config has been set. A new config is built only when a switch or
     * frequency differs, copying key, max file length and encryption flag from the old one.
     */
    public void updateConfig(boolean isEventUploadSwitchOpen,
                      boolean isPerfUploadSwitchOpen,
                      long frequencyOfEventUpload,
                      long frequencyOfPerfUpload) {
        if (config == null) {
            return ;
        }
        // !a == b is true when a and b differ; e.g. new switch true against old false gives false
        // == false, which is true.
        if (!isEventUploadSwitchOpen == config.isEventUploadSwitchOpen()
                || !isPerfUploadSwitchOpen == config.isPerfUploadSwitchOpen()
                || (frequencyOfEventUpload != config.getEventUploadFrequency())
                || (frequencyOfPerfUpload != config.getPerfUploadFrequency())){
            // The old frequencies are kept so a job is rescheduled only when its frequency really
            // changed.
            long oldEventTask = config.getEventUploadFrequency();
            long oldPerfTask = config.getPerfUploadFrequency();

            this.config = UploadConfig.builder()
                    .setAesKey(config.aesKey)
                    .setMaxFileLength(config.getMaxFileLength())
                    .setEventEncrypted(config.isEventEncrypted())
                    .setEventUploadSwitch(isEventUploadSwitchOpen)
                    .setEventUploadFrequency(frequencyOfEventUpload)
                    .setPerfUploadSwitch(isPerfUploadSwitchOpen)
                    .setPerfUploadFrequency(frequencyOfPerfUpload)
                    .build(context);
            // If only a switch was reopened with the same frequency, neither branch runs and no
            // event job is scheduled here.
            if (!this.config.isEventUploadSwitchOpen()) {
                // when close the switch of event upload, remove scheduled event job.
                JobScheduler.getInstance(context).cancel("100886");
            } else if (oldEventTask != this.config.getEventUploadFrequency()){
                LogUtil.logDebug(context.getPackageName() + "reset event job " + this.config.getEventUploadFrequency());
                // when the switch is open,
                // and the new frequency differs from the old one,
                // schedule the event job again.
                scheduleEventReport();
            }

            if (!this.config.isPerfUploadSwitchOpen()) {
                // when close the switch of perf upload, remove schedule perf job.
                JobScheduler.getInstance(context).cancel("100887");
            } else if (oldPerfTask != this.config.getPerfUploadFrequency()){
                LogUtil.logDebug(context.getPackageName() + "reset perf job " + this.config.getPerfUploadFrequency());
                // when the switch is open,
                // and the new frequency differs from the old one,
                // schedule the perf job again.
                schedulePerfReport();
            }
        }
    }
    /**
     * Adds perfCounts of every PerfRecord in the nested map, skipping other report types and null
     * inner maps, and casts the running sum to int after each step; e.g. counts 4 and 6 give 10,
     * reaching addPerfRecord's flush threshold.
     */
    public final int countPerfRecords() {
        int result = 0;
        if (perfRecordMap != null) {
            for (String key : perfRecordMap.keySet()) {
                HashMap<String, BaseReport> reports = perfRecordMap.get(key);
                if (reports != null) {
                    for (String id : reports.keySet()) {
                        BaseReport report = reports.get(id);
                        if (report instanceof PerfRecord) {
                            result = (int) (result + ((PerfRecord)report).perfCounts);
                        }
                    }
                }
            }
        }
        return result;
    }
    /**
     * The upload task reads from the event store and runs on the executor; skipped when the event
     * switch is off.
     */
    public void uploadEvents() {
        if (getConfig().isEventUploadSwitchOpen()) {
            UploadTask task = new UploadTask();
            task.setContext(context);
            task.setStore(eventStore);
            executor.execute(task);
        }
    }

    /**
     * Flush errors are logged and swallowed, so a failing store does not throw out of the executor
     * task or the add that called it.
     */
    public final void flushEventStore() {
        try {
            eventStore.flush();
        } catch (Exception e) {
            LogUtil.logError("we: " + e.getMessage());
        }
    }

    /**
     * A null store, as before init, drops the record. Ten or more counted perf units flush at once
     * and cancel the pending flush job; fewer schedule a new flush job reportInterval seconds out.
     */
    public final void addPerfRecord(PerfRecord report) {
        if (perfStore != null) {
            perfStore.add(report);
            if (countPerfRecords() >= 10) {
                flushPerfStore();
                JobScheduler.getInstance(context).cancel("100889");
            } else {
                scheduleJob(new PerfFlushJob(this), reportInterval);
            }
        }
    }

    /**
     * Same threshold rule as addPerfRecord, but counting event records: ten or more flush at once
     * and cancel job 100888, fewer schedule an EventFlushJob.
     */
    public final void addEvent(EventRecord event) {
        if (eventStore != null) {
            eventStore.add(event);
            if (countEventRecords() >= 10) {
                flushEventStore();
                JobScheduler.getInstance(context).cancel("100888");
            } else {
                scheduleJob(new EventFlushJob(this), reportInterval);
            }
        }
    }
    /**
     * Same as uploadEvents but reading from the perf store and gated by the perf switch.
     */
    public void uploadPerf() {
        if (getConfig().isPerfUploadSwitchOpen()) {
            UploadTask task = new UploadTask();
            task.setStore(perfStore);
            task.setContext(context);
            executor.execute(task);
        }
    }

    public final void flushPerfStore() {
        try {
            perfStore.flush();
        } catch (Exception e) {
            LogUtil.logError("wp: " + e.getMessage());
        }
    }

    /**
     * Posts an early run of the event job ten seconds out when the last upload is older than the
     * period, then adds the job with the period as its delay.
     */
    public final void scheduleEventReport() {
        if (!ReportManager.getInstance(context).getConfig().isEventUploadSwitchOpen()) {
            return;
        }

        EventJob job = new EventJob(context);
        int delaySeconds = (int) ReportManager.getInstance(context).getConfig().getEventUploadFrequency();
        // set delay with 30 minutes, if task interval < 30 minutes
        if (delaySeconds < 1800) {
            delaySeconds = 1800;
        }

        // With no stored time the default 0 makes the elapsed time far larger than the period, so
        // the early run is posted.
        long lastEventUploadTime =
                PrefsStore.getInstance(context).getLong(
                        "sp_client_report_status",
                        "event_last_upload_time",
                        0L);
        // delaySeconds * 1000 is int arithmetic; at the 1800 floor it is 1,800,000 ms, or 30
        // minutes.
        if (System.currentTimeMillis() - lastEventUploadTime > delaySeconds * 1000) {
            JobScheduler.getInstance(context).scheduleAfter(new EventJobTask(ReportManager.this, job), 10);
        }
        // If the scheduler refuses the add, job 100886 is cancelled and the add is retried; the
        // class lock keeps two callers from interleaving that pair.
        synchronized (ReportManager.class) {
            if (!JobScheduler.getInstance(context).addJobAfter(job, delaySeconds)) {
                JobScheduler.getInstance(context).cancel("100886");
                JobScheduler.getInstance(context).addJobAfter(job, delaySeconds);
            }
        }
    }

    /**
     * Same flow as scheduleEventReport for perf, using the perf switch and frequency, a 15-second
     * early run, the perf last-upload time and job id 100887.
     */
    public final void schedulePerfReport() {
        if (!ReportManager.getInstance(context).getConfig().isPerfUploadSwitchOpen()) {
            return;
        }

        PerfJob job = new PerfJob(context);
        int perfDelaySeconds = (int) ReportManager.getInstance(context).getConfig().getPerfUploadFrequency();
        // set delay with 30 minutes, if task interval < 30 minutes
        if (perfDelaySeconds < 1800) {
            perfDelaySeconds = 1800;
        }
        long lastPerfUploadTime =
                PrefsStore.getInstance(context).getLong(
                        "sp_client_report_status",
                        "perf_last_upload_time",
                        0L);

        if (System.currentTimeMillis() - lastPerfUploadTime >  perfDelaySeconds * 1000) {
            JobScheduler.getInstance(context).scheduleAfter(new PerfJobTask(ReportManager.this, job), 15);
        }
        synchronized (ReportManager.class) {
            if (!JobScheduler.getInstance(context).addJobAfter(job, perfDelaySeconds)) {
                JobScheduler.getInstance(context).cancel("100887");
                JobScheduler.getInstance(context).addJobAfter(job, perfDelaySeconds);
            }
        }
    }

    /**
     * These static accessors let the job and task classes reach the manager's executor, counts,
     * add and flush methods.
     */
    public static ExecutorService getExecutor(ReportManager manager) {
        return manager.executor;
    }

    public static int getEventCount(ReportManager reportManager) {
        return reportManager.countEventRecords();
    }

    public static void flushEvents(ReportManager reportManager) {
        reportManager.flushEventStore();
    }

    public static void queuePerfRecord(ReportManager reportManager, PerfRecord perfRecord) {
        reportManager.addPerfRecord(perfRecord);
    }

    public static void queueEvent(ReportManager manager, EventRecord event) {
        manager.addEvent(event);
    }

    public static int getPerfCount(ReportManager reportManager) {
        return reportManager.countPerfRecords();
    }

    public static void flushPerf(ReportManager reportManager) {
        reportManager.flushPerfStore();
    }
}
