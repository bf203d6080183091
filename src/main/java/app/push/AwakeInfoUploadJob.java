/*
 * A push config job that, when run, asks AwakeReportConfig to upload wake-up info, passing the
 * upload-way switch read from PushConfig with 0 as the default.
 */
package app.push;

import android.content.Context;

import app.push.core.PushConfig;
import app.proto.AwakeReportConfig;
import app.proto.PushSetting;

/**
 * 用于上传唤醒的Job。
 */
public final class AwakeInfoUploadJob extends PushConfig.Job {
    /**
     * 上下文。
     */
    public final Context context;

    public AwakeInfoUploadJob(int jobId, String waveId, Context context) {
        super(jobId, waveId);
        this.context = context;
    }

    @Override
    public void run() {
        AwakeReportConfig.getInstance(context).uploadAwakeInfo(PushConfig.getInstance(context)
                .getInt(PushSetting.AwakeInfoUploadWaySwitch.getKey(), 0));
    }
}
