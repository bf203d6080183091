/*
 * Reads the config file, compares its id with the loaded config's id, and lets the higher one win.
 * A newer file replaces the loaded config and is passed to a snapshot of the listeners. A newer
 * loaded config, or one with no file, is persisted. The sync task is cleared in every case, even
 * when a step throws.
 */
package app.push.core;

import java.io.BufferedInputStream;
import java.util.List;

import app.log.LogUtil;
import app.proto.AppContext;
import app.proto.CodedReader;
import app.proto.IoUtils;
import app.proto.PushMessages;
import app.proto.ScheduledJobManager;

/**
 * The config sync job of CloudConfig (scheduleSync): brings the loaded config and the config file
 * (XMCloudCfg, shared by the app's processes) to the same version. A newer file is adopted and
 * the listeners get onConfigLoaded; a newer loaded config is written back to the file. The job
 * clears CloudConfig's syncTask when it ends, so the next sync can be scheduled.
 */
public class CloudConfigSyncJob extends ScheduledJobManager.Job {
    public final CloudConfig cloudConfig;

    public CloudConfigSyncJob(CloudConfig cloudConfig) {
        this.cloudConfig = cloudConfig;
    }

    @Override
    public void run() {
        try {
            PushMessages.Payload fromFile = readFile();
            PushMessages.Payload loaded = CloudConfig.configOf(cloudConfig);
            // A missing loaded config counts as id 0, so any file config with a positive id is
            // adopted.
            int loadedId = loaded != null ? loaded.getId() : 0;
            // Example: file id 5 and loaded id 3 adopt the file; file 3 and loaded 5 persist the
            // loaded config; equal ids change nothing.
            if (fromFile != null && fromFile.getId() > loadedId) {
                CloudConfig.setConfig(cloudConfig, fromFile);
                List listeners;
                CloudConfig.ConfigListener[] toNotify;
                // The listener list is copied under the CloudConfig lock and the listeners are
                // called outside it, so a listener can add or remove listeners without a
                // concurrent modification.
                synchronized (cloudConfig) {
                    listeners = CloudConfig.listenersOf(cloudConfig);
                    toNotify = (CloudConfig.ConfigListener[]) listeners.toArray(new CloudConfig.ConfigListener[listeners.size()]);
                }
                for (CloudConfig.ConfigListener listener : toNotify) {
                    listener.onConfigLoaded(fromFile);
                }
            } else if (loaded != null && (fromFile == null || fromFile.getId() < loadedId)) {
                CloudConfig.persistConfig(cloudConfig);
            }
        } finally {
            // Done in finally, so a failed sync still lets the next one be scheduled.
            CloudConfig.setSyncTask(cloudConfig, null);
        }
    }

    /** The config in the file, or null when there is none or it cannot be read. */
    private PushMessages.Payload readFile() {
        BufferedInputStream in = null;
        try {
            in = new BufferedInputStream(AppContext.get().openFileInput("XMCloudCfg"));
            return PushMessages.Payload.parseFrom(CodedReader.newInstance(in));
        } catch (Exception e) {
            LogUtil.logInfo("sync config: " + e.getMessage());
            return null;
        } finally {
            IoUtils.closeQuietly(in);
        }
    }
}
