// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
// The SDK ships this class under a shrunk name, which the app's code uses; it is kept here.
package com.xiaomi.mipush.sdk;

import android.content.Context;

/** Scheduled hybrid jobs, kept by key in the app's preferences. */
public final class o000oOoO_2 {
    private static final String PREFS = "mipush_jobs";

    private o000oOoO_2() {
    }

    /** Clears the job kept under jobKey. */
    public static void OooO0oo(Context context, String jobKey) {
        if (jobKey == null) {
            return;
        }
        context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().remove(jobKey).apply();
        PushLog.record("job cleared " + jobKey);
    }
}
