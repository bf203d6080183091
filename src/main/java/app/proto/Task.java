/*
 * Base for jobs that subclasses hand to the JobScheduler, holding the Context and the frequency
 * fixed once at construction.
 */
package app.proto;

import android.content.Context;

/**
 * A periodic collection job: it runs every frequency seconds on the JobScheduler.
 */
public abstract class Task extends JobScheduler.Job {
    public final Context context;
    public final int frequency;

    public Task(Context context, int frequency) {
        this.context = context;
        this.frequency = frequency;
    }
}
