// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/** The local record of what the app handed to push: kept in memory (last 200) and logged. */
public final class PushLog {
    private static final int MAX = 200;
    private static final List<String> RECORDS = new ArrayList<>();

    private PushLog() {
    }

    public static synchronized void record(String what) {
        if (RECORDS.size() >= MAX) {
            RECORDS.remove(0);
        }
        RECORDS.add(what);
        Log.d("MiPush", what + " (recorded locally, nothing sent)");
    }

    public static synchronized List<String> recorded() {
        return new ArrayList<>(RECORDS);
    }
}
