package app.proto;

import app.log.LogUtil;

/**
 * 继续处理 intent processing
 */

public class IntentTaskStep implements Runnable {
    public final IntentTask task;

    public IntentTaskStep(IntentTask intentTask) {
        this.task = intentTask;
    }

    @Override
    public void run() {
        LogUtil.logVerbose("cde handle intent in sjm");
        IntentDispatcher.dispatch(task.owner, task.context, task.intent);

    }
}
