/*
 * Checks whether a database file has grown past DbCleanConfig.maxDbSize and, if it has, queues a
 * three-step cleanup chain on DatabaseManager. The steps are linked through setNext and only the
 * first is enqueued. Nothing happens when the context has already been collected.
 */
package app.proto;

import android.content.Context;

import app.log.LogUtil;

import java.lang.ref.WeakReference;

public class CleanDbTask implements Runnable {
    /**
     * Held weakly so a waiting task does not keep the Context alive; run returns silently once it
     * is cleared.
     */
    public WeakReference<Context> contextRef;
    public String dbPath;

    public CleanDbTask(String dbPath, WeakReference<Context> contextRef) {
        this.dbPath = dbPath;
        this.contextRef = contextRef;
    }

    @Override
    public void run() {
        WeakReference weakReference = this.contextRef;
        if (weakReference != null) {
            Context context = (Context) weakReference.get();
            if (context != null) {
                // FileUtils.getFileSize reports 0 for a missing file, so an absent database never
                // triggers cleanup.
                if (FileUtils.getFileSize(this.dbPath) > DbCleanConfig.maxDbSize) {
                    DatabaseManager.DbOperation startOp = CleanStartOperation.create(this.dbPath);
                    DatabaseManager.DbOperation followOp = CleanFollowOperation.create(this.dbPath);
                    startOp.setNext(followOp);
                    followOp.setNext(CleanFinishOperation.create(context, this.dbPath, 1000));
                    // Only the head of the chain is enqueued; when a step's runChain runs, the
                    // default onResult enqueues its successor, so the steps run one after another.
                    DatabaseManager.getInstance(context).enqueue(startOp);
                    return;
                }
                LogUtil.logVerbose("=====> do not need clean db");
            }
        }
    }
}
