/*
 * Waits for a playing channel to stop, then notifies the script with an onJalnoTecSourceEnded
 * event carrying the audio and channel ids. Each run checks once and, until the event is
 * delivered, reschedules itself on the shared executor.
 */
package jalnotec;

import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

import java.util.concurrent.TimeUnit;

import async.AudioTaskExecutor;

import org.json.JSONException;
import org.json.JSONObject;


public class PollSourceEndTask implements Runnable {

    public final int channelId;
    public final int audioId;
    public final Argument argument;

    public PollSourceEndTask(JalnoTecContext context, int channelId, int audioId, Argument argument) {
        this.channelId = channelId;
        this.audioId = audioId;
        this.argument = argument;
    }

    @Override
    public void run() {
        if (AudioNativeManager.isSourceStopped(channelId)) {
            JSONObject json = new JSONObject();
            try {
                json.put("audioId", audioId);
                json.put("channelId", channelId);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // With no argument the event cannot be sent, so the task keeps rescheduling even after
            // the source has stopped.
            if (null != argument) {
                argument.subscribe("onJalnoTecSourceEnded", json.toString());
                return;
            }
        }
        // 每秒重新检查一次，直到回调onEnded
        AudioTaskExecutor.executor.schedule(this, 1000L, TimeUnit.MILLISECONDS);
    }
}
