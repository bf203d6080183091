// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
package com.xiaomi.mipush.sdk;

import android.content.Context;

public final class MiTinyDataClient {
    private MiTinyDataClient() {
    }

    /** Records the counter locally; nothing is uploaded. */
    public static boolean upload(Context context, String category, long counter, String data) {
        PushLog.record("tiny data " + category + " " + counter + " " + data);
        return true;
    }
}
