// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
// The SDK ships this class under a shrunk name, which the app's code uses; it is kept here.
package com.xiaomi.push.service;

import android.content.Context;

import com.xiaomi.mipush.sdk.PushLog;

import java.util.LinkedList;

/** Message reports: recorded locally, nothing is sent. */
public final class OooO0OO_2 {
    private OooO0OO_2() {
    }

    public static void OooOooo(Context context, LinkedList<? extends Object> reports) {
        PushLog.record("reports " + (reports == null ? 0 : reports.size()));
    }
}
