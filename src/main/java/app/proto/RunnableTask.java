/*
 * Lets any Runnable be queued as a SerialTaskProcessor.Task; run simply forwards to the wrapped
 * delegate.
 */
package app.proto;

/**
 * 封装一个Runnable
 */
public final class RunnableTask extends SerialTaskProcessor.Task
{

    public final Runnable delegate;

    public RunnableTask(Runnable runnable)
    {
        delegate = runnable;
    }

    public void run()
    {
        delegate.run();
    }
}
