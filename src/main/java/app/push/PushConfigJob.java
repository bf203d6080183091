/*
 * Scheduled job that reads the stored misc and plugin configurations, packs them into a serialized
 * config request, and sends it through the push manager as a daily client-config check command.
 */
package app.push;

import android.content.Context;

import app.proto.ConfigRequest;
import app.proto.ConfigType;
import app.proto.DataCommand;
import app.proto.JobScheduler;
import app.proto.MessageSerializer;
import app.proto.ActionType;
import app.proto.PushRequest;
import app.push.core.PushConfig;
import app.push.core.PushConfigs;

public class PushConfigJob extends JobScheduler.Job {
    public Context context;

    public PushConfigJob(Context context) {
        this.context = context;
    }

    @Override
    public void run() {
        PushConfig pushConfig = PushConfig.getInstance(this.context);
        ConfigRequest configRequest = new ConfigRequest();
        configRequest.setMiscConfig(PushConfigs.loadConfig(pushConfig, ConfigType.MISC_CONFIG));
        configRequest.setPluginConfig(PushConfigs.loadConfig(pushConfig, ConfigType.PLUGIN_CONFIG));
        // The request uses id "-1" and false, and only then gets its command and payload before
        // sending.
        PushRequest pushRequest = new PushRequest("-1", false);
        pushRequest.setCommand(DataCommand.DailyCheckClientConfig.value);
        pushRequest.setPayload(MessageSerializer.serialize(configRequest));
        // A null callback is passed, so this job does not observe any reply.
        PushManager.getInstance(this.context).sendMessageWithCallback(pushRequest, ActionType.Notification, null);
    }

    @Override
    public String getJobId() {
        // The scheduler identifies this job by this constant id.
        return "2";
    }
}
