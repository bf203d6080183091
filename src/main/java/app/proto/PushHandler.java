/*
 * Three callbacks that receive the same report map, differing in where the report goes.
 */
package app.proto;

import android.content.Context;

import java.util.HashMap;

/**
 * Where awake reports go, as PushReporter sends them: handled in the app, dispatched to the push
 * service, or uploaded.
 */
public interface PushHandler {
    void handle(Context context, HashMap<String, String> report);

    void dispatch(Context context, HashMap<String, String> report);

    void upload(Context context, HashMap<String, String> report);
}
