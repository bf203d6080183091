/*
 * Holds one shared push cloud configuration. It is read lazily from a private file on first use
 * and written back through persistConfig. Its version is compared with incoming metrics: when an
 * update's min value is above the loaded version, one CloudConfigSyncJob is submitted, and while
 * syncTask is non-null no further job is queued. Listeners are registered under the instance lock
 * and copied before each dispatch, so callbacks run outside that lock. The device UUID is a
 * separate cached value, taken from shared preferences or generated and stored there.
 */
package app.push.core;

import android.content.Context;
import android.content.SharedPreferences;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

import app.proto.AppContext;
import app.proto.CodedReader;
import app.proto.CodedWriter;
import app.proto.DeviceUtils;
import app.proto.IoUtils;
import app.proto.ProtoMessages;
import app.proto.PushMessages;
import app.proto.ScheduledJobManager;
import app.proto.TaskExecutor;
import app.log.LogUtil;

/**
 * 云配置管理器
 * <p>
 * 负责加载、缓存和保存推送云配置，
 * 并在配置变化时通知已注册的监听器。
 * </p>
 * <p>
 * 配置缓存在本地文件中，版本更新时提交同步任务。
 * </p>
 */
public class CloudConfig {
    /** 设备唯一标识 */
    public static String deviceUuid;

    /**
     * 获取设备UUID
     * <p>
     * 从SharedPreferences中获取设备UUID，如果不存在则通过DeviceUtils获取并保存
     * </p>
     * 
     * @return 设备UUID字符串
     */
    public static synchronized String getDeviceUuid() {
        // Checks the static cache first, then the stored preference, and generates a value only
        // when both are empty. A null from generateUuid is not stored, so the next call tries
        // again.
        if (deviceUuid == null) {
            SharedPreferences prefs = AppContext.get().getSharedPreferences("XMPushServiceConfig", Context.MODE_PRIVATE);
            deviceUuid = prefs.getString("DeviceUUID", null);
            if (deviceUuid == null) {
                String uuid = DeviceUtils.generateUuid(AppContext.get(), false);
                if (uuid != null) {
                    deviceUuid = uuid;
                    // The class lock keeps two callers from generating and storing different
                    // UUIDs, and commit writes synchronously, so the value is saved before the
                    // method returns.
                    prefs.edit().putString("DeviceUUID", deviceUuid).commit();
                }
            }
        }
        return deviceUuid;
    }

    /** 配置监听器列表 */
    public List<ConfigListener> listeners = new ArrayList<ConfigListener>();
    /** 单例实例 */
    public static CloudConfig instance = new CloudConfig();
    /** 云配置数据 */
    public PushMessages.Payload config;
    /** 同步任务 */
    public ScheduledJobManager.Job syncTask;

    /**
     * 配置监听接口
     * <p>
     * 定义云配置变化的回调方法。
     * </p>
     */
    public static abstract class ConfigListener {
        /**
         * 配置加载完成回调
         * 
         * @param config 加载的配置数据
         */
        public void onConfigLoaded(PushMessages.Payload config) {
        }

        /**
         * 配置变化回调
         * 
         * @param config 新的配置数据
         */
        public void onConfigChanged(ProtoMessages.Metrics config) {
        }
    }

    /**
     * 获取CloudConfig的单例实例
     * 
     * @return CloudConfig的单例实例
     */
    public static CloudConfig getInstance() {
        return instance;
    }

    /** 获取监听器列表 */
    public static List listenersOf(CloudConfig cloudConfig) {
        return cloudConfig.listeners;
    }

    /** 设置同步任务 */
    public static ScheduledJobManager.Job setSyncTask(CloudConfig cloudConfig, ScheduledJobManager.Job job) {
        // Returns the job it stored so callers can assign and use it in one expression. Storing
        // null lets the next scheduleSync submit a fresh job.
        cloudConfig.syncTask = job;
        return job;
    }

    /** 获取配置数据 */
    public static PushMessages.Payload configOf(CloudConfig cloudConfig) {
        return cloudConfig.config;
    }

    /** 设置配置数据 */
    public static PushMessages.Payload setConfig(CloudConfig cloudConfig, PushMessages.Payload config) {
        cloudConfig.config = config;
        return config;
    }

    /** 将配置写入本地文件 */
    public static void persistConfig(CloudConfig cloudConfig) {
        cloudConfig.writeConfigFile();
    }

    /**
     * 添加配置监听器
     * <p>
     * 注册配置变化监听器，当配置发生变化时会收到通知。
     * </p>
     * 
     * @param listener 配置监听器
     */
    public synchronized void addListener(ConfigListener listener) {
        listeners.add(listener);
    }

    /**
     * 清除所有配置监听器
     * <p>
     * 清空已注册的配置监听器列表。
     * </p>
     */
    public synchronized void clearListeners() {
        listeners.clear();
    }

    /**
     * 获取配置版本
     * <p>
     * 获取当前加载的配置版本ID，如果配置未加载则返回0。
     * </p>
     * 
     * @return 配置版本ID
     */
    public int getConfigVersion() {
        ensureLoaded();
        // The 0 branch covers a config that is still null after the load attempt.
        return config != null ? config.getId() : 0;
    }

    /**
     * 获取已加载的配置
     * 
     * @return 云配置数据
     */
    public PushMessages.Payload getLoadedConfig() {
        ensureLoaded();
        return config;
    }

    /**
     * 确保配置已加载
     * <p>
     * 检查配置是否已加载，如果未加载则读取配置文件。
     * </p>
     */
    public final void ensureLoaded() {
        if (config == null) {
            // Afterwards config is non-null, because a missing or unreadable file yields an empty
            // Payload. The file is therefore read at most once unless config is set back to null.
            readConfigFile();
        }
    }

    /**
     * 分发配置更新
     * <p>
     * 处理配置更新并通知所有监听器。
     * </p>
     * 
     * @param config 新的配置数据
     */
    public void dispatchConfigUpdate(ProtoMessages.Metrics config) {
        // Calling getConfigVersion may trigger the first file load here. Example: loaded version 3
        // and min 5 gives 5 > 3, so a sync is scheduled; a min of 3 or no min schedules nothing,
        // but listeners are still notified.
        if (config.hasMin() && config.getMin() > getConfigVersion()) {
            // 新的配置版本，需要同步
            scheduleSync();
        }
        ConfigListener[] toNotify;
        synchronized (this) {
            List<ConfigListener> list = this.listeners;
            // The copy is taken under the lock, so a listener may add listeners or clear the list
            // during its callback without disturbing this loop. The callbacks themselves run
            // without holding the lock.
            toNotify = list.toArray(new ConfigListener[list.size()]);
        }
        // 通知所有监听器配置变化
        for (ConfigListener listener : toNotify) {
            listener.onConfigChanged(config);
        }
    }

    /**
     * 安排配置同步任务
     * <p>
     * 提交配置同步任务到任务执行器。
     * </p>
     */
    public final void scheduleSync() {
        // While a job is recorded in syncTask, further calls return at once, so repeated updates
        // do not submit duplicate sync jobs.
        if (this.syncTask != null) {
            return;
        }
        this.syncTask = new CloudConfigSyncJob(this);
        TaskExecutor.submit(this.syncTask);
    }

    /**
     * 读取配置文件
     * <p>
     * 从本地文件系统读取配置信息。
     * </p>
     */
    public final void readConfigFile() {
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(AppContext.get().openFileInput("XMCloudCfg"));
            // parseFrom consumes the whole stream. The close here covers success, and closeQuietly
            // in finally covers the failure path.
            config = PushMessages.Payload.parseFrom(CodedReader.newInstance(in));
            in.close();
        } catch (Exception e) {
            // A missing file on first run also ends up here: it is logged, and the code falls
            // through to the empty default.
            LogUtil.logInfo("load config failure: " + e.getMessage());
        } finally {
            IoUtils.closeQuietly(in);
        }
        
        if (config == null) {
            // The empty default makes later ensureLoaded calls skip the file instead of retrying a
            // failed read.
            config = new PushMessages.Payload();
        }
    }

    /**
     * 写入配置文件
     * <p>
     * 将配置信息写入本地文件系统。
     * </p>
     */
    public final void writeConfigFile() {
        try {
            // With a null config nothing is written, and any existing file keeps its old content.
            if (this.config != null) {
                // 将配置写入本地文件
                OutputStream os = new BufferedOutputStream(AppContext.get().openFileOutput("XMCloudCfg", Context.MODE_PRIVATE));
                CodedWriter cs = CodedWriter.newInstance(os);
                this.config.writeTo(cs);
                // flush moves the coded writer's buffered bytes into the buffered stream, and
                // close then writes them to the file.
                cs.flush();
                os.close();
            }
        } catch (Exception e) {
            LogUtil.logInfo("save config failure: " + e.getMessage());
        }
    }
}
