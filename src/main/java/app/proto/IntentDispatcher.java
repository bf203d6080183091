/*
 * Routes intents by action to registered handlers, either directly through dispatch or
 * asynchronously through post on a single worker thread.
 */
package app.proto;

import android.content.Context;
import android.content.Intent;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import app.log.LogUtil;

/**
 * Hands intents to the handler registered for their action. post runs the hand-over off the
 * caller's thread: an IntentTask on the dispatcher's executor, which schedules the IntentTaskStep
 * that calls dispatch.
 */
public class IntentDispatcher {
    public interface Handler {
        void handle(Context context, Intent intent);
    }

    /**
     * A concurrent map, because register may run on any thread while the worker reads; registering
     * an action again replaces its handler.
     */
    public final Map<String, Handler> handlers = new ConcurrentHashMap<>();
    /**
     * One thread only, so posted intents are handed over one at a time, in the order posted.
     */
    public final java.util.concurrent.ExecutorService executor = java.util.concurrent.Executors.newSingleThreadExecutor();

    public void register(String action, Handler handler) {
        handlers.put(action, handler);
    }

    public void post(Context context, Intent intent) {
        if (intent != null) {
            executor.execute(new IntentTask(this, context, intent));
        }
    }

    /** Intents without an action or without a handler for it are dropped. */
    public static void dispatch(IntentDispatcher owner, Context context, Intent intent) {
        String action = intent == null ? null : intent.getAction();
        // A null intent or action never reaches the map, since ConcurrentHashMap rejects null
        // keys.
        Handler handler = action == null ? null : owner.handlers.get(action);
        if (handler == null) {
            LogUtil.logVerbose("cde no handler for " + action);
            return;
        }
        handler.handle(context, intent);
    }
}
