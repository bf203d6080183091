package jalnotec;

import com.tencent.mobileqq.triton.script.Argument;
import com.tencent.mobileqq.tritonaudio.webaudio.AudioNativeManager;

import async.AudioTaskExecutor;


/**
 * Plays a buffer on a channel, then starts polling for its end so the script gets an
 * onJalnoTecSourceEnded event for this audioId.
 */
public class PlaySourceTask implements Runnable {

    public final JalnoTecContext context;
    public final int channelId;
    public final int bufferId;
    public final Argument argument;
    public final int audioId;

    public PlaySourceTask(JalnoTecContext context, int channelId, int bufferId, Argument argument, int audioId) {
        this.context = context;
        this.channelId = channelId;
        this.bufferId = bufferId;
        this.argument = argument;
        this.audioId = audioId;
    }

    @Override
    public void run() {
        AudioNativeManager.play(channelId, bufferId);
        // Polling is queued only after play is issued, so the first check cannot see the channel
        // as stopped before it started.
        AudioTaskExecutor.executor.execute(new PollSourceEndTask(context, channelId, audioId, argument));
    }
}
