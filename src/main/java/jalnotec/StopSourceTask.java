/*
 * Stops the native audio source on its channel when run, so a stop can be submitted as a task.
 */
package jalnotec;

import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;


public class StopSourceTask implements Runnable {

    public final int channelId;

    public StopSourceTask(JalnoTecContext context, int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void run() {
        AudioNativeManager.stopSource(channelId);
    }
}
