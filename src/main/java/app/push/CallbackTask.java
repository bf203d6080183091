package app.push;

import android.content.Context;

import app.proto.ActionType;
import app.proto.JobScheduler;
import app.proto.PushRequest;
import app.proto.IdGenerator;

/**
 * Handles push callback notifications in a separate thread.
 * This class is responsible for processing push messages and sending
 * callback notifications to the application.
 */
public final class CallbackTask extends JobScheduler.Job {

    public final PushRequest callback;
    public final Context context;

    /**
     * Constructor for push callback task.
     *
     * @param request The push request containing callback data
     */
    public CallbackTask(PushRequest request, Context context) {
        this.callback = request;
        this.context = context;
    }

    /**
     * Returns the unique identifier for this job.
     *
     * @return The callback task identifier
     */
    @Override
    public String getJobId() {
        // This fixed ID is shared by every instance, so all callback tasks are scheduled under the
        // same job ID.
        return "22";
    }

    /**
     * Executes the callback task. Generates a message ID for the push request
     * and sends the message to the push service if the callback is not null.
     */
    @Override
    public void run() {
        if (callback != null) {
            // A fresh message ID is set on each run, so running the same task twice sends two
            // differently identified messages.
            callback.setMessageId(IdGenerator.generateId());
            // The application context is used so the service singleton does not hold on to a
            // shorter-lived context.
            PushManager.getInstance(context.getApplicationContext()).sendMessage(callback,
                    ActionType.Notification, true, null, true);
        }
    }
}
