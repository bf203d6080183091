/*
 * Stops the native source on one channel when executed, so the stop can be queued on an executor.
 */
package jalnotec;

import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;


public class StopSourceRunnable implements Runnable {

    public final int channelId;

    public StopSourceRunnable(JalnoTecContext context, int channelId) {
        this.channelId = channelId;
    }

    @Override
    public void run() {
        AudioNativeManager.stopSource(channelId);
    }
}
