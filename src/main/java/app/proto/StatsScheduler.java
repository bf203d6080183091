package app.proto;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import app.log.LogUtil;
import app.push.core.PushConfig;

import com.xiaomi.push.dj;

/**
 * A process-wide singleton. It sets up the periodic upload and collection jobs on JobScheduler.
 */
public class StatsScheduler {

    public static volatile StatsScheduler INSTANCE;
    public Context context;

    public StatsScheduler(Context context) {
        this.context = context;
    }

    public void schedule() {

        JobScheduler jobScheduler = JobScheduler.getInstance(context);
        jobScheduler.scheduleNow(new SchedulerTask(this));
    }
    
    /**
     * The context given on the first call is kept for good, and contexts passed later are ignored.
     */
    public static StatsScheduler getInstance(Context context){
        if(INSTANCE == null){
            synchronized (StatsScheduler.class){
                if(INSTANCE == null){
                    INSTANCE = new StatsScheduler(context);
                }
            }
        }
        return INSTANCE;
    }
    
    public final void scheduleUpload(PushConfig pushConfig, JobScheduler jobScheduler, boolean after) {
        boolean isEnabled = pushConfig.getBoolean(PushSetting.UploadSwitch.getValue(), true);

        if (isEnabled) {
            DataUploadJob dataUploadJob = new DataUploadJob(context);
            
            // With after false, the upload job is added now. With after true, it is added one
            // upload interval later.
            if (after) {
                // Frequencies are in the same unit as the addJobAfter delay. The default 86400 is
                // one day in seconds.
                int frequency = pushConfig.getInt(PushSetting.UploadFrequency.getValue(), 60 * 60 * 24);

                frequency = clampFrequency(frequency);

                jobScheduler.addJobAfter(dataUploadJob, frequency);
            } else {
                jobScheduler.addJob(dataUploadJob);
            }
        }
    }

    /**
     * Returns false, and logs the error, when the context cannot be cast to Application or
     * registration throws.
     */
    public final boolean registerLifecycleCallbacks(){
        
        try {
            Context context = this.context;
            
            Application application;

            if (context instanceof Application) {
                application = (Application)context;
            } else {
                application = (Application)context.getApplicationContext();
            }

            // The second argument is the current time in whole seconds, passed as a string.
            application.registerActivityLifecycleCallbacks(new dj(this.context, String.valueOf(System.currentTimeMillis() / 1000)));

            return true;
        } catch (Exception e) {
            LogUtil.logThrowableError(e);
        }

        return false;
    }

    /**
     * Does nothing for 48 hours after the first recorded try. Only after that does it queue an
     * upload, the enabled collectors, and a delayed upload.
     */
    public final void collectAndSchedule(){
        JobScheduler jobScheduler = JobScheduler.getInstance(context);

        PushConfig pushConfig = PushConfig.getInstance(context);

        SharedPreferences sharedPreferences = context.getSharedPreferences("mipush_extra",0);


        long currentTime = System.currentTimeMillis();

        // On the first run the preference is missing, so the default equals currentTime and that
        // value gets stored. A real stored value that happens to equal the current millisecond is
        // written again, which changes nothing.
        long specifiedTimeInstant = sharedPreferences.getLong("first_try_ts", currentTime);

        if(specifiedTimeInstant == currentTime) {
            sharedPreferences.edit().putLong("first_try_ts",specifiedTimeInstant).commit();
        }

        long timeOffset = currentTime - specifiedTimeInstant;

        // The absolute value means a clock moved backwards by less than 48 h still counts as
        // inside the window. 48 h is 172,800,000 ms.
        if(Math.abs(timeOffset) < 48* 60 * 60 * 1000l) {
            return;
        }

        scheduleUpload(pushConfig, jobScheduler, false);

        // 4.storage size.
        scheduleStorageSizeCollecting(pushConfig, jobScheduler);

        // 5.Installed application info.
        scheduleInstalledApplicationInfoCollecting(pushConfig, jobScheduler);

        // 6.Broadcast action info.
        scheduleBroadcastActionCollecting(pushConfig, jobScheduler);

        // 7.Activity TS
        scheduleActivityTSEnabling();

        scheduleUpload(pushConfig, jobScheduler, true);
    }
    
    private void scheduleStorageSizeCollecting(PushConfig pushConfig, JobScheduler jobScheduler) {
        boolean isEnabled = pushConfig.getBoolean(PushSetting.StorageCollectionSwitch.getValue(), true);

        if (isEnabled) {
            int frequency = pushConfig.getInt(PushSetting.StorageCollectionFrequency.getValue(), 60 * 60 * 24);

            frequency = clampFrequency(frequency);

            Task task = new StorageCollector(context, frequency);
            jobScheduler.addPeriodicJob(task, frequency, 0);
        }
    }

    public final int clampFrequency(int frequency) {
        // Sets a floor of 60 with no upper bound. For example, 10 becomes 60 and 0 becomes 60.
        frequency = Math.max(60, frequency);
        return frequency;
    }

    /**
     * Off by default. It also needs a non-empty package list before it schedules anything.
     */
    private void scheduleInstalledApplicationInfoCollecting(PushConfig pushConfig, JobScheduler jobScheduler) {
        boolean isEnabled = pushConfig.getBoolean(PushSetting.AppIsInstalledCollectionSwitch.getValue(), false);

        if (!isEnabled) {
            return;
        }
        String applications = pushConfig.getString(PushSetting.AppIsInstalledList.getValue(), null);

        if (TextUtils.isEmpty(applications)) {
            return;
        }

        // Collection frequency in seconds, defaulting to one day (86400).
        int frequency = pushConfig.getInt(PushSetting.AppIsInstalledCollectionFrequency.getValue(), 86400);

        frequency = clampFrequency(frequency);

        Task task = new AppInstalledCollector(context, frequency, applications);
        jobScheduler.addPeriodicJob(task, frequency, 0);
    }

    private void scheduleBroadcastActionCollecting(PushConfig pushConfig, JobScheduler jobScheduler) {
        boolean isEnabled = pushConfig.getBoolean(PushSetting.BroadcastActionCollectionSwitch.getValue(), true);

        if (isEnabled) {
            // Defaults to 900, so broadcast actions are collected more often than the other
            // defaults of 86400.
            int frequency = pushConfig.getInt(PushSetting.BroadcastActionCollectionFrequency.getValue(), 900);

            frequency = clampFrequency(frequency);

            Task task = new MessageReporter(context, frequency);

            jobScheduler.addPeriodicJob(task, frequency, 0);
        }
    }

    private void scheduleActivityTSEnabling() {
        // Reads the config singleton directly instead of using the instance passed to the other
        // schedule methods.
        PushConfig pushConfig = PushConfig.getInstance(context);
        boolean isEnabled = pushConfig.getBoolean(PushSetting.ActivityTSSwitch.getValue(), false);

        if(isEnabled) {
            registerLifecycleCallbacks();
        }
    }

    public static void runCollection(StatsScheduler statsScheduler) {
        statsScheduler.collectAndSchedule();
    }
}
