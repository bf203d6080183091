// Stand-in for the Xiaomi push SDK: no push server is reached; what the app hands to the SDK is
// recorded locally (preferences and the log) and nothing is sent.
// The SDK ships this class under a shrunk name, which the app's code uses; it is kept here.
package com.xiaomi.push.service;

import com.xiaomi.mipush.sdk.PushLog;

import app.proto.ProtoException;

/** Hands messages from the service to client apps. */
public final class o000O000_2 {
    private o000O000_2() {
    }

    /** The permission a client's push receiver is guarded by. */
    public static String OooO00o(String packageName) {
        return packageName + ".permission.MIPUSH_RECEIVE";
    }

    /** Hands payload to the client packageName; with no server link it is only recorded. */
    public static void OooOO0O(XMPushService service, String packageName, byte[] payload) throws ProtoException {
        PushLog.record("to " + packageName + ": " + (payload == null ? 0 : payload.length) + " bytes");
    }
}
