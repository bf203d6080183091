/*
 * Static front end to one shared SerialTaskProcessor: plain Runnables are wrapped in RunnableTask,
 * and tasks can be queued at once or after a delay in milliseconds.
 */
package app.proto;

public class TaskExecutor
{

    public static SerialTaskProcessor executor = new SerialTaskProcessor(true, 20);

    public TaskExecutor()
    {
    }

    public static void execute(Runnable runnable)
    {
        executor.submit(new RunnableTask(runnable));
    }

    public static void submit(SerialTaskProcessor.Task task)
    {
        executor.submit(task);
    }

    public static void submitDelayed(SerialTaskProcessor.Task task, long delayMs)
    {
        executor.submitDelayed(task, delayMs);
    }

}
