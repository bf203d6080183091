package app.proto;

import android.content.Context;
import android.content.Intent;

import app.log.LogUtil;

/**
 * 处理intent 的runnalbe
 */

public class IntentTask implements Runnable {
    public final IntentDispatcher owner;
    public final Intent intent;
    public final Context context;

    public IntentTask(IntentDispatcher dispatcher, Context context, Intent intent) {
        this.owner = dispatcher;
        this.context = context;
        this.intent = intent;
    }

    @Override
    public void run() {
        LogUtil.logVerbose("cde handle intent in ht");
        // The intent is not handled here. It is handed to the scheduler to run right away.
        JobScheduler.getInstance(context).scheduleNow(new IntentTaskStep(this));
    }
}
