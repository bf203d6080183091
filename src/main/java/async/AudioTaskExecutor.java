/*
 * Holds one shared single-thread scheduler, so audio tasks never run at the same time.
 */
package async;

import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;

/**
 * The background thread that runs and schedules the audio source tasks (play, poll, stop), one
 * after another.
 */
public class AudioTaskExecutor {
    public static final ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
}
